public interface EventHandler {
    void handle(ByteDataBuffer framesReceived);
	void onStart();
	void onPause();
	void onStop();
}
