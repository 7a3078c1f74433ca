public final class InboxMessage {
	public int value;
	public String text;
	public String name;
	public byte kind;
}
