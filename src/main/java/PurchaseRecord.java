/**
 * One top-up option of packet 44: kind 0 is an SMS top-up, kind 1 a card (with its index).
 */
final class PurchaseRecord {
	byte kind;
	byte index;
	String name;
	String value;
	String extra;

	PurchaseRecord(byte kind) {
		this.kind = kind;
	}
}
