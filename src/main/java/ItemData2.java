import javax.microedition.lcdui.Image;

public final class ItemData2 {
	public byte kind;
	public String label;
	public int count;
	public int power;
	public int duration;
	public int level;
	public int cost;
	public int price;
	/**
	 * Icon of the item, null until set.
	 */
	public Image icon = null;
}
