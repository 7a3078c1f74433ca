/**
 * A player or friend entry: the fields inherited from ItemData plus public numeric fields.
 */
public final class PlayerRecord extends ItemData {

    /**
     * Player id; SendGiftAction uses it as the gift's recipient id.
     */
    public int id;
    public int itemId;
    public int grade;
    public int quantity;
    public int price;
    public int nextLevelExp;
    public int state;
    public long expiry;
    public int x;
    public int y;
}
