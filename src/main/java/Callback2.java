public interface Callback2 {
	void handle(ByteDataBuffer in);
}
