/**
 * Outgoing side: takes a filled ByteDataBuffer and sends it.
 */
public interface PacketSink {
	void send(ByteDataBuffer buffer);
}
