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
    /** Names of this player's friends. */
    final Vector friends = new Vector();

    Player(String name, String password) {
        this.name = name;
        this.password = password;
    }
}
