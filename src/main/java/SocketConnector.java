import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Asynchronously establishes a {@link SocketClient} connection.
 *
 * Run on its own thread, it opens the socket and its streams, starts the
 * read and write loops and then tells the client's connect listener whether
 * connecting succeeded or failed.
 */
final class SocketConnector implements Runnable {
	/**
	 * The socket client this runnable will attempt to connect.
	 */
	private final SocketClient owner;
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
	SocketConnector(SocketClient owner, String host, int port) {
		this.owner = owner;
		this.host = host;
		this.port = port;
	}
	
	public final void run() {
		owner.connecting = true;
		java.lang.Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		try {
			String host = this.host;
			int port = this.port;
			SocketClient.setConnection(owner,(SocketConnection)Connector.open(new StringBuffer().append("socket://").append(host).append(":").append(port).toString()));
			SocketClient.setDataOutput(owner,SocketClient.getConnection(owner).openDataOutputStream());
			SocketClient.setDataInput(owner,SocketClient.getConnection(owner).openDataInputStream());			
			if (SocketClient.handshakeEnabled) {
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
				SocketClient.getDataOutput(owner).write(data);
				SocketClient.getDataOutput(owner).flush();
				owner.sendHandshake(now);
			}
			SocketClient.setWriteLoop(owner,new WriteLoop(owner));
			SocketClient.setReadLoop(owner,new ReadLoop(owner));
			owner.connected = true;
			new Thread(SocketClient.getWriteLoop(owner)).start();
			new Thread(SocketClient.getReadLoop(owner)).start();
			owner.connecting = false;
			owner.connectListener.onConnected();
		} catch (Exception ex) {
			if(owner.connectListener!=null){
				owner.close();
				owner.connectListener.onFailed();
			}
		}
	}
}
