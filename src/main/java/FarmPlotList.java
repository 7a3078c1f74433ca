/*
 * Single shared list of farm plots that FarmPacketHandler fills in slot order and FarmScreen
 * reads. addItem raises version on each add, and flags is a 100-entry boolean array that starts as
 * all false.
 */
import java.util.Vector;

public final class FarmPlotList {

    public byte capacity = 16;
    public byte version = 6;
    public boolean ownFarm;
    /**
     * 16 is only the Vector's starting capacity; more items still fit.
     */
    public Vector items = new Vector<TimedItem>(capacity);
    public boolean[] flags;

    private static FarmPlotList instance;

    public static FarmPlotList getInstance() {
        if (instance == null) {
            instance = new FarmPlotList();
        }
        return instance;
    }

    private FarmPlotList() {
        this.resetFlags();
    }

    public final void resetFlags() {
        this.flags = new boolean[100];
        for (int i = 0; i < 100; i++) {
            this.flags[i] = false;
        }
    }

    public final TimedItem getItem(int idx) {
        // An index past the end returns null instead of throwing, but a negative index still
        // throws.
        if (this.items.size() > idx) {
            return (TimedItem) this.items.elementAt(idx);
        }
        return null;
    }

    public final void addItem(TimedItem item) {
        // version is a byte, so after 127 it wraps to -128.
        this.version++;
        this.items.addElement(item);
    }
}
