public final class ItemData3 extends ItemData {

    public int id;
    public int itemId;
    public int grade;
    public int quantity;
    public int price;
    public int level2;
    public int state;
    public long expiry;
    public int x;
    public int y;
}
