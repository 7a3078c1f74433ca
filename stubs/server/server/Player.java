/* Part of the stand-in game server: one account and the state shared by the areas. */
package server;

import java.util.Vector;

final class Player {
    private static int lastId;
    final int id = ++lastId;
    final String name;
    String password;
    int coins = 5000;
    int level = 1;
    int exp;
    /** The world chosen with 61: 10 the crop farm, 11 the barn. */
    int world;
    /** Names of this player's friends. */
    final Vector friends = new Vector();
    /** The bag strip (98/15/120, the farm's seeds, the barn's food, gifts): Item entries; an id shows once. */
    final Vector bag = new Vector();
    /** Storage level: it holds 50 units a level (BarnArea, 98/18); storage entries carry their unit price. */
    int storeLevel = 1;
    /** The storage "Nhà kho" (98/18): Item entries (harvested crops, barn products); an id shows once. */
    final Vector storage = new Vector();

    /** One bag entry: id (item/image id), name, mode (the client's ImageItem.mode: which image table), qty. */
    static final class Item {
        int id, mode, qty, price;
        String name;

        Item(int id, String name, int mode, int qty) {
            this.id = id;
            this.name = name;
            this.mode = mode;
            this.qty = qty;
        }
    }

    Player(String name, String password) {
        this.name = name;
        this.password = password;
    }
}
