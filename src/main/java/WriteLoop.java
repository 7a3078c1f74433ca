/*
 * Queues outgoing packets for one sender thread. enqueue appends a packet and wakes the thread;
 * run, while connected, sends queued packets oldest first through Connection.sendPacket and then
 * waits on the queue. clearQueue drops pending packets and wakes it, and an IOException ends the
 * thread.
 */
import java.io.IOException;
import java.util.Vector;

final class WriteLoop implements Runnable {
	private final Vector queue;
	private final Connection connection;
	private WriteLoop(final Connection connection, final byte b) {
		this.connection = connection;
		queue = new Vector();
	}

	public final void enqueue(final ByteDataBuffer dataBuffer) {
		synchronized (queue) {
			queue.addElement(dataBuffer);
			queue.notifyAll();
		}
	}
	
	@Override
	public final void run() {
		try {
			while (connection.connected) {
				synchronized (queue) {
					while (queue.size() > 0 && connection.connected) {
						if (connection.connected) {
							ByteDataBuffer dataBuffer = (ByteDataBuffer) queue.elementAt(0);
							queue.removeElementAt(0);
							Connection.sendPacket(connection, dataBuffer);
						}
					}
					try {
						// Draining and waiting under one lock means an enqueue cannot slip in
						// between them and be missed.
						queue.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		} catch (IOException e) {
			return;
		}
	}
	
	public final void clearQueue() {
		synchronized (queue) {
			queue.removeAllElements();
			queue.notifyAll();
		}
	}

	WriteLoop(final Connection connection) {
		this(connection, (byte) 0);
	}
}
