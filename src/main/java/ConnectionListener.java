/**
 * Callbacks for one connection: each received packet, a connect that succeeds or fails, and a
 * disconnect.
 */
public interface ConnectionListener {
    void handle(ByteDataBuffer packet);
	void onConnected();
	void onConnectFailed();
	void onDisconnected();
}
