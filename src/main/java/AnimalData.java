/**
 * Data holder for one barn animal that adds public price, growth, product, type, text and timing
 * fields to ImageItem and has no behaviour of its own.
 */
public final class AnimalData extends ImageItem {

    public int sellPrice;
    public byte stage;
    public byte progress;
    public byte growth;
    public int productCount;
    public byte kind;
    public int typeId;
    public byte tier;
    public String statusText;
    public String tag;
    public byte flag;
    public long endTime;
    public long startTime;
    public long deadline;
}
