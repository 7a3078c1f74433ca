/*
 * Static hub for game-wide shared state and event fan-out. Each dispatch method walks the
 * listeners Vector by index and calls one ValueCallback method on each registered listener. It
 * also holds a table of screen callbacks keyed by int id, a list of AnimalData items searched by
 * imageId, and the session and profile records. Friend panel and scroll settings are persisted
 * through RecordStoreHelper under keys prefixed with the session name. The parallel keys and
 * values arrays map a byte key to an int.
 */
import java.util.Hashtable;
import java.util.Vector;

public final class EventHub {
    /**
     * Stays null until clearItems first runs. findItem tolerates null, but getItem and removeItem
     * need the Vector to exist.
     */
    public static Vector items;
    /**
     * Shared by every dispatch method; listeners are called in the order they were added.
     */
    public static Vector listeners = new Vector();

    /**
     * Calls setColor on each listener with the animal id and the three delta bytes.
     */
    public static void dispatchAnimalChange(int animalId, byte stageDelta, byte growthDelta, byte progressDelta, byte tier, String tag, byte flag) {
        for (int i = 0; i < listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)listeners.elementAt(i);
            listener.setColor(animalId, stageDelta, growthDelta, progressDelta);
        }
    }

    /**
     * Calls setValue(exp, money) on each listener in turn.
     */
    public static void dispatchGains(int exp, long money) {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.setValue(exp, money);
        }
    }

    public static void dispatchLevelUp() {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.onStart();
        }
    }

    public static void dispatchSelect(int id) {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.onSelect(id);
        }
    }


    public static void dispatchIntEvent(int id, int value) {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.setPosition(id, value);
        }
    }

    public static void dispatchHarvest() {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.onStop();
        }
    }

    public static void dispatchAnimalSold(int value) {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.onIndex(value);
        }
    }

    public static void dispatchUpdate() {
        for (int i = 0; i < EventHub.listeners.size(); ++i) {
            ValueCallback listener = (ValueCallback)EventHub.listeners.elementAt(i);
            listener.onNext();
        }
    }
    /**
     * Maps Integer ids to Callbacks. Calling putScreen again with the same id replaces the earlier
     * callback, since this is Hashtable.put.
     */
    private static Hashtable screens = new Hashtable();
    public static PlayerRecord session;
    public static PlayerRecord profile;
    public static byte world;

    public static void putScreen(Callback callback, int id) {
        screens.put(new Integer(id), callback);
    }

    /**
     * Requires a prior putScreen for this id. Otherwise get returns null and invoke throws
     * NullPointerException.
     */
    public static void showScreen(int id) {
        Callback s = (Callback)screens.get(new Integer(id));
        s.invoke();
    }

    /**
     * Empties the existing Vector in place, so other holders of the reference see the change. The
     * Vector is only created on the first call.
     */
    public static void clearItems() {
        if (items != null) {
            items.removeAllElements();
        } else {
            items = new Vector();
        }
    }

    /**
     * The argument is an imageId, not a position. The first match is removed, and the list is left
     * unchanged when nothing matches.
     */
    public static void removeItem(int i) {
        AnimalData item = findItem(i);
        items.removeElement(item);
    }

    /**
     * Looks up by position, so an index outside 0..size-1 throws from elementAt.
     */
    public static AnimalData getItem(int index) {
        AnimalData item = (AnimalData)items.elementAt(index);
        return item;
    }

    /**
     * Linear scan that returns the first item whose imageId equals itemId. Returns null when there
     * is no list or no match.
     */
    public static AnimalData findItem(int itemId) {
        if (items == null) {
            return null;
        }
        AnimalData item = null;
        for (int i = 0; i < items.size(); ++i) {
            item = (AnimalData)items.elementAt(i);
            if (item.imageId == itemId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds the session name plus "."; a session named "an" yields keys such as "an.friendPanel".
     * session must be set beforehand.
     */
    private static String keyPrefix() {
        return new StringBuffer().append(EventHub.session.name).append(".").toString();
    }

    /**
     * Write failures are ignored, so a failed save leaves no trace.
     */
    public static void saveFriendPanel(int panel) {
        try {
            RecordStoreHelper.writeInt(new StringBuffer().append(keyPrefix()).append("friendPanel").toString(), panel);
        } catch (Exception exception) {
            // swallow
        }
    }

    public static void saveFriendScroll(int scr) {
        try {
            RecordStoreHelper.writeInt(new StringBuffer().append(keyPrefix()).append("friendScr").toString(), scr);
        } catch (Exception exception) {
            // swallow
        }
    }

    /**
     * Reads both values in order. If the first read throws, the second is skipped and both fields
     * keep their earlier values; if only the second throws, friendPanelId is already updated.
     */
    public static void loadFriendSettings() {
        try {
            EventHub.friendPanelId = RecordStoreHelper.readInt(new StringBuffer().append(EventHub.keyPrefix()).append("friendPanel").toString());
            EventHub.friendScrId = RecordStoreHelper.readInt(new StringBuffer().append(EventHub.keyPrefix()).append("friendScr").toString());
        } catch (Exception exception) {
            // swallow
        }
    }

    public static byte[] keys = null;
    public static String[] names = null;
    public static int[] values = null;
    public static int[] offsets = null;
    public static boolean enabled = true;
    public static int friendPanelId = 0;
    public static int friendScrId = 0;

    /**
     * keys and values are parallel arrays: the value at the first index whose key matches is
     * returned. For example, keys {3,7} with values {10,20} and key 7 gives 20. Returns -1 when
     * values is null or empty, or when no key matches. The loop runs over keys.length, so keys
     * must not be longer than values.
     */
    public static int lookupValue(byte key) {
        if ((values == null) || (values.length == 0)) {
            return -1;
        }
        for (int i = 0; i < keys.length; ++i) {
            if (key == keys[i]) {
                return values[i];
            }
        }
        return -1;
    }
}
