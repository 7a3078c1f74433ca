/**
 * Builds and sends the barn's client requests. A lazily created single instance keeps the
 * PacketSink taken from Connection.getInstance when it is constructed. Each request fills a fresh
 * ByteDataBuffer: 97 for barn actions, and 96 for the three select calls. It then writes a
 * subcommand byte and the arguments through DataOutput, sends the buffer and closes its streams.
 * Write errors are swallowed, so the buffer is still sent with whatever was written before the
 * failure.
 */
public final class BarnRequestSender {
	private static BarnRequestSender instance;
	private PacketSink connection;

	private BarnRequestSender() {
		connection = Connection.getInstance();
	}

	public static BarnRequestSender getInstance() {
		if (instance == null) {
			instance = new BarnRequestSender();
		}
		return instance;
	}

	/**
	 * Sends a packet that holds only the one subcommand byte, for example 0 for the own barn or 13
	 * for medicine costs.
	 */
	private void sendCommand(final int commandId, final byte value) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(value);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	/**
	 * Sends the subcommand byte followed by a four-byte big-endian int, such as an animal, type or
	 * player id.
	 */
	private void sendCommandWithInt(final int commandId, final byte value1, final int value2) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(value1);
			dataBuffer.getDataOutput().writeInt(value2);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void requestShopList(final byte listIndex) {
		// A request for list 0 first sets every cached list in ServerMessages.itemLists to null,
		// so BarnShopScreen.loadItems must not read a list before its reply refills it.
		if (listIndex == 0) {
			for (int i = 0; i < ServerMessages.itemLists.length; i++) {
				ServerMessages.itemLists[i] = null;
			}
		}
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(5);
			// The list index goes out one-based, so listIndex 0 is sent as byte 1 and listIndex 2
			// as byte 3.
			dataBuffer.getDataOutput().writeByte(listIndex + 1);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	/**
	 * The three select calls share packet 96 and subcommand 11. They differ only in the next byte
	 * (1, 2 or 3) that comes before the int value.
	 */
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

	public final void requestOwnBarn() {
		sendCommand(97, (byte) 0);
	}

	public final void buyAnimal(final int typeId) {
		sendCommandWithInt(97, (byte) 2, typeId);
	}

	public final void feed(final int animalId) {
		sendCommandWithInt(97, (byte) 4, animalId);
	}

	public final void giveMedicine(final int animalId) {
		sendCommandWithInt(97, (byte) 7, animalId);
	}

	public final void feedFromBag(final int animalId, final int foodId) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(9);
			dataBuffer.getDataOutput().writeInt(animalId);
			// The cast keeps only the low eight bits of foodId, so a food id of 300 goes out as
			// 44.
			dataBuffer.getDataOutput().writeByte((byte) foodId);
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

	/**
	 * Harvest sends subcommand 3 and no argument.
	 */
	public final void harvest() {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(3);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void sellAnimal(final int animalId) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(10);
			dataBuffer.getDataOutput().writeInt(animalId);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}

	public final void requestFriendBarn(final int playerId) {
		sendCommandWithInt(97, (byte) 11, playerId);
	}

	public final void requestMedicineCosts() {
		sendCommand(97, (byte) 13);
	}

	/**
	 * Subcommand 14 is followed by two ints: the food id, then the quantity that BarnBuyCommand
	 * reads from the shop's quantity field.
	 */
	public final void buyFood(final int foodId, final int quantity) {
		ByteDataBuffer dataBuffer = new ByteDataBuffer(97);
		try {
			dataBuffer.getDataOutput().writeByte(14);
			dataBuffer.getDataOutput().writeInt(foodId);
			dataBuffer.getDataOutput().writeInt(quantity);
		} catch (Exception e) {}
		connection.send(dataBuffer);
		dataBuffer.closeStreams();
	}
}
