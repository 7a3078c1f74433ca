public interface EventHandler {
    void handle(ByteDataBuffer packet);
	void onConnected();
	void onConnectFailed();
	void onDisconnected();
}
