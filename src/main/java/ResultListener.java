public interface ResultListener {
	void send(ByteDataBuffer buffer);
}
