/**
 * Reads framed packets from the connection's input while it is connected and hands each one to
 * connection.listener, dropping any exception the listener throws. An uncompressed frame is a type
 * byte plus an unsigned two-byte length. A compressed frame carries only the length, and its
 * payload is decoded through the connection's codec. A zero length, an end of stream before the
 * length, or a read or decode exception ends the loop; if the connection still counts as
 * connected, the listener is told and the connection is closed.
 */
final class ReadLoop implements Runnable {
	private final Connection connection;
	private ReadLoop(final Connection connection, final byte b) {
		this.connection = connection;
	}
	@Override
	public final void run() {
		try {
			while (connection.connected) {
				ByteDataBuffer dataBuffer = null;
				int type = -1;
				int length = 0;
				if (!Connection.compressed) {
					type = Connection.getInput(connection).readByte();
					length = Connection.getInput(connection).readUnsignedShort();
				}
				else {
					// Compressed frames carry only a two-byte big-endian length
					final byte highByte;
					if ((highByte = (byte) Connection.getInput(connection).read()) == -1) {
						dataBuffer = null;
						break;
					}
					length = ((highByte & 0xFF) << 8) + (((byte) Connection.getInput(connection).read()) & 0xFF);
				}
				byte[] array = new byte[length];
				int offset = 0;
				int count = 0;
				// read may return fewer bytes than asked, so it repeats until the payload is full
				// or the stream ends.
				while (count != -1 && offset < length) {
					count = Connection.getInput(connection).read(array, offset, length - offset);
					if (count > 0) {
						offset += count;
					}
				}
				if (length == 0) {
					dataBuffer = null;
				}
				else {
					if (Connection.compressed) {
						dataBuffer = new ByteDataBuffer(Connection.getCodec(connection).decode(array));
					}
					else {
						dataBuffer = new ByteDataBuffer(type, array);
					}
					connection.bytesReceived += length + 2;
				}
				if (dataBuffer == null) {
					break;
				}

				try {
					connection.listener.handle(dataBuffer);
				}
				catch (Exception ex) {}
			}
		}
		catch (Exception ex2) {}
		if (connection.connected) {
			if (connection.listener != null) {
				connection.listener.onDisconnected();
			}
			connection.close();
		}
	}

	ReadLoop(final Connection connection) {
		this(connection, (byte) 0);
	}
}
