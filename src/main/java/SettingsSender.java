public final class SettingsSender {
	private static SettingsSender instance;
	private PacketSink connection;

	private SettingsSender() {
		connection = Connection.getInstance();
	}

	public static SettingsSender getInstance() {
		if (instance == null) {
			instance = new SettingsSender();
		}
		return instance;
	}

	private void sendCommand(final int commandId, final byte value) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(value);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	private void sendCommandWithInt(final int commandId, final byte value1, final int value2) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(value1);
			dataBuffer.getDataOutput().writeInt(value2);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendSetting(final byte selectedIndex) {
		if (selectedIndex == 0) {
			for (int i = 0; i < ServerMessages.itemLists.length; i++) {
				ServerMessages.itemLists[i] = null;
			}
		}
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(5);
			dataBuffer.getDataOutput().writeByte(selectedIndex + 1);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendSelectOne(final int value) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(96);
		try {
			dataBuffer.getDataOutput().writeByte(11);
			dataBuffer.getDataOutput().writeByte(1);
			dataBuffer.getDataOutput().writeInt(value);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendSelectTwo(final int value) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(96);
		try {
			dataBuffer.getDataOutput().writeByte(11);
			dataBuffer.getDataOutput().writeByte(2);
			dataBuffer.getDataOutput().writeInt(value);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendReset() {
		sendCommand(97, (byte) 0);
	}

	public final void sendCode2Value(final int value) {
		sendCommandWithInt(97, (byte) 2, value);
	}

	public final void sendCode4Value(final int value) {
		sendCommandWithInt(97, (byte) 4, value);
	}

	public final void sendCode7Value(final int value) {
		sendCommandWithInt(97, (byte) 7, value);
	}

	public final void sendCode9Pair(final int value1, final int value2) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(9);
			dataBuffer.getDataOutput().writeInt(value1);
			dataBuffer.getDataOutput().writeByte((byte) value2);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendSelectThree(final int value) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(96);
		try {
			dataBuffer.getDataOutput().writeByte(11);
			dataBuffer.getDataOutput().writeByte(3);
			dataBuffer.getDataOutput().writeInt(value);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendCode3() {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(3);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendCode10Value(final int value) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(10);
			dataBuffer.getDataOutput().writeInt(value);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sendCode11Value(final int value) {
		sendCommandWithInt(97, (byte) 11, value);
	}

	public final void sendCode13() {
		sendCommand(97, (byte) 13);
	}

	public final void sendCode14Pair(final int value1, final int value2) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(14);
			dataBuffer.getDataOutput().writeInt(value1);
			dataBuffer.getDataOutput().writeInt(value2);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}
}
