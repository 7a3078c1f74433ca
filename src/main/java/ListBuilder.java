/**
 * Holds four slots of ImageItem arrays, each with a loaded flag. allocateTiles creates an empty array
 * for a slot, setTile fills its positions, and getTiles or tileCount read it back; tileCount
 * returns 0 for a slot never allocated. markLoaded always sets the flag to true, and clearLoaded
 * resets all four flags. Calling setTile before allocateTiles, or using an index outside 0 to 3,
 * throws.
 */
public final class ListBuilder {

    private static ImageItem[][] tiles = new ImageItem[4][];
    private static boolean[] loaded;

    static {
        loaded = new boolean[4];
        for (int i = 0; i < 4; i++) {
            loaded[i] = false;
        }
    }

    public static boolean isLoaded(int index) {
        return loaded[index];
    }

    public static void clearLoaded(boolean force) {
        for (int i = 0; i < 4; i++) {
            loaded[i] = false;
        }
    }

    public static void markLoaded(int index, boolean value) {
        loaded[index] = true;
    }

    public static int tileCount(int index) {
        if (tiles[index] != null) {
            return tiles[index].length;
        } else {
            return 0;
        }
    }

    public static ImageItem[] getTiles(int index) {
        return tiles[index];
    }

    public static void allocateTiles(int index, int count) {
        tiles[index] = new ImageItem[count];
    }

    public static void setTile(int index, int position, ImageItem tile) {
        tiles[index][position] = tile;
    }
}
