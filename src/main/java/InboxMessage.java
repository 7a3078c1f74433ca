/**
 * Plain record of one inbox entry: sender id and name, body text, kind byte.
 */
public final class InboxMessage {
	public int senderId;
	public String senderName;
	public String body;
	public byte kind;
}
