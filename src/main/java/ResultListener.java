public interface ResultListener {
	void onResult(ByteDataBuffer buffer);
}
