/**
 * Plain public holder for coin, level, experience, hit point, active and timestamp values.
 */
public class ItemData {
	public int coins;
	public String name;
	public int level;
	public int exp;
	public int maxHp;
	public int hp;
	public boolean active;
	public long timestamp;
}
