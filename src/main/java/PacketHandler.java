/**
 * Callback that receives one incoming packet's data as a ByteDataBuffer.
 */
public interface PacketHandler {
	void handle(ByteDataBuffer in);
}
