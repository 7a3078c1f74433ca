/*
 * Keeps one shared socket client with its state flags. connect starts a SocketConnector thread
 * only when the client is neither connected nor connecting, and send queues onto writeLoop only
 * while connected. close clears both flags, empties the queue and closes the input stream, output
 * stream and socket, ignoring each failure. sendPacket writes one frame and flushes it, and the
 * static get and set pairs expose the private socket, streams and loops to other classes in the
 * package.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.SocketConnection;

/**
 * The game's one socket: SocketConnector opens it, WriteLoop sends the queued
 * packets, ReadLoop hands each frame to the listener.
 * Frames both ways: [i8 code][u16 length][payload].
 */
final class Connection implements PacketSink {
	/**
	 * Created on the first getInstance call; getInstance uses no locking.
	 */
	private static Connection instance;
	static boolean compressed;
	static boolean handshakeEnabled;
	/**
	 * connected and connecting together stop connect from starting a second connector thread.
	 */
	boolean connected;
	boolean connecting;
	int bytesReceived;
	ConnectionListener listener;
	private SocketConnection socket;
	private DataOutputStream out;
	private DataInputStream in;
	private WriteLoop writeLoop;
	private ReadLoop readLoop;
	/**
	 * One codec shared by every Connection; getCodec returns it whichever connection is passed.
	 */
	private static final Codec codec = new Codec();

	static Connection getInstance() {
		if (instance == null)
			instance = new Connection();
		return instance;
	}

	public final boolean isConnected() {
		return connected;
	}

	public final void setHandler(ConnectionListener handler) {
		listener = handler;
	}

	public final void connect(String host, int port) {
		if (!connected && !connecting)
			new Thread(new SocketConnector(this, host, port)).start();
	}

	/** Sends a packet; dropped while not connected. */
	public final void send(ByteDataBuffer buffer) {
		if (connected)
			writeLoop.enqueue(buffer);
	}

	public final void close() {
		connected = false;
		connecting = false;
		if (writeLoop != null)
			writeLoop.clearQueue();
		try {
			// Each close has its own try, so a null or failing stream still lets the remaining
			// stream and the socket close.
			in.close();
		} catch (Exception e) {
		}
		try {
			out.close();
		} catch (Exception e) {
		}
		try {
			socket.close();
		} catch (Exception e) {
		}
	}

	final void sendHandshake(long time) {
	}

	static void sendPacket(Connection c, ByteDataBuffer buffer) throws IOException {
		byte[] data = buffer.getOutputBytes();
		// A null payload goes out as an empty frame: the code, a length of 0 and no bytes.
		if (data == null)
			data = new byte[0];
		c.out.writeByte(buffer.code);
		// The length field is 16 bits, so the length matches the payload only for payloads of at
		// most 65535 bytes.
		c.out.writeShort(data.length);
		c.out.write(data);
		// Each frame is flushed at once instead of waiting in the stream buffer.
		c.out.flush();
	}

	static void setSocket(Connection c, SocketConnection s) { c.socket = s; }
	static SocketConnection getSocket(Connection c) { return c.socket; }
	static void setDataOutput(Connection c, DataOutputStream s) { c.out = s; }
	static DataOutputStream getDataOutput(Connection c) { return c.out; }
	static void setDataInput(Connection c, DataInputStream s) { c.in = s; }
	static DataInputStream getInput(Connection c) { return c.in; }
	static void setWriteLoop(Connection c, WriteLoop w) { c.writeLoop = w; }
	static WriteLoop getWriteLoop(Connection c) { return c.writeLoop; }
	static void setReadLoop(Connection c, ReadLoop r) { c.readLoop = r; }
	static ReadLoop getReadLoop(Connection c) { return c.readLoop; }
	static Codec getCodec(Connection c) { return codec; }

	/** Frame codec; compression is never switched on, so frames pass as they are. */
	static final class Codec {
		byte[] decode(byte[] data) {
			return data;
		}
	}
}
