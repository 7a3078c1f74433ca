import javax.microedition.lcdui.Image;

public final class ClothingItem {
	public byte gender;
	public String label;
	public int slot;
	public int offsetY;
	public int price;
	public int offsetX;
	public int layer;
	public int id;
	/**
	 * Icon of the item, null until set.
	 */
	public Image icon = null;
}
