import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Asynchronously establishes a {@link Connection} connection.
 *
 * Run on its own thread, it opens the socket and its streams, starts the
 * read and write loops and then tells the client's connect listener whether
 * connecting succeeded or failed.
 */
final class SocketConnector implements Runnable {
	/**
	 * The socket client this runnable will attempt to connect.
	 */
	private final Connection owner;
	/**
	 * Hostname to connect to.
	 */
	private final String host;
	/**
	 * Port to connect to.
	 */
	private final int port;

	/**
	 * Creates a SocketConnector instance.
	 *
	 * @param owner socket client to attempt connecting
	 * @param host hostname to connect to
	 * @param port port to connect to
	 */
	SocketConnector(Connection owner, String host, int port) {
		this.owner = owner;
		this.host = host;
		this.port = port;
	}
	
	public final void run() {
		owner.connecting = true;
		java.lang.Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		try {
			Connection.setSocket(owner,(SocketConnection)Connector.open(new StringBuffer().append("socket://").append(this.host).append(":").append(this.port).toString()));
			Connection.setDataOutput(owner,Connection.getSocket(owner).openDataOutputStream());
			Connection.setDataInput(owner,Connection.getSocket(owner).openDataInputStream());			
			if (Connection.handshakeEnabled) {
				// message 6 followed by the current time, most significant byte first
				long now = System.currentTimeMillis();
				byte[] data = new byte[] {
					6,
					(byte)(now>>>56),//NOSONAR
					(byte)(now>>>48),//NOSONAR
					(byte)(now>>>40),//NOSONAR
					(byte)(now>>>32),//NOSONAR
					(byte)(now>>>24),//NOSONAR
					(byte)(now>>>16),//NOSONAR
					(byte)(now>>> 8),//NOSONAR
					(byte) now
				};
				Connection.getDataOutput(owner).write(data);
				Connection.getDataOutput(owner).flush();
				owner.sendHandshake(now);
			}
			Connection.setWriteLoop(owner,new WriteLoop(owner));
			Connection.setReadLoop(owner,new ReadLoop(owner));
			owner.connected = true;
			new Thread(Connection.getWriteLoop(owner)).start();
			new Thread(Connection.getReadLoop(owner)).start();
			owner.connecting = false;
			owner.listener.onConnected();
		} catch (Exception ex) {
			if(owner.listener!=null){
				owner.close();
				owner.listener.onConnectFailed();
			}
		}
	}
}
