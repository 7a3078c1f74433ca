public final class ItemRecord2 {
	public int value;
	public String text;
	public String name;
	public byte kind;
}
