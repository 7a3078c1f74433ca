/*
 * Plain data holder for an item type, its icon, count and title.
 */
import javax.microedition.lcdui.Image;

public final class ItemRecord {
	public short typeId;

	// icon item
	public Image icon;

	// số lượng
	public int count;

	// Tiêu đề
	public String title;
}
