/*
 * Part of the stand-in game server: the dressing room (93), the avatars (102, 43) and the bag strip (98/15/120).
 * Clothes entries as PacketDispatcher reads them: i32 id, i32 slot, utf name, i32 dy, i32 dx, i32 layer
 * (worn set), + i8 gender (bag), + i32 price (shop).
 */
package server;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

final class ShopArea {
    /** Clothes: {id, tab (1 eyes, 2 shirts, 3 hair; also the slot), gender (-1 both), price, layer, dx, dy}. */
    static final int[][] CLOTHES = {
        {201, 2, 0, 0, 1, 0, 40}, {202, 2, 0, 300, 1, 0, 40}, {203, 2, 1, 0, 1, 0, 40},
        {204, 2, -1, 500, 1, 0, 40}, {205, 2, -1, 99000, 1, 0, 40},
        {301, 3, 0, 0, 2, 0, 0}, {302, 3, 1, 0, 2, 0, 0}, {303, 3, -1, 200, 2, 0, 0},
        {101, 1, -1, 0, 3, 10, 15}, {102, 1, -1, 150, 3, 10, 15}};
    static final String[] NAMES = {"Áo thun", "Áo sơ mi", "Áo đầm", "Áo khoác", "Áo vest",
        "Tóc ngắn", "Tóc dài", "Tóc xoăn", "Mắt đen", "Mắt xanh"};
    /** Avatars: {id, price}; the farm shop's avatar tab can list these, 43 buys one. */
    static final int[][] AVATARS = {{1, 0}, {2, 300}, {3, 800}};

    /** Per player: gender (-1 not chosen), worn and owned clothes (Integer ids), owned avatars, chosen avatar. */
    static final class Wardrobe {
        int gender = -1;
        final Vector worn = new Vector();
        final Vector owned = new Vector();
        final Vector avatars = new Vector();
        int avatar = 1;

        Wardrobe() {
            avatars.addElement(new Integer(1));
        }
    }

    private static final Hashtable WARDROBES = new Hashtable();

    static Wardrobe of(Player player) {
        Wardrobe w = (Wardrobe) WARDROBES.get(player);
        if (w == null) {
            w = new Wardrobe();
            WARDROBES.put(player, w);
        }
        return w;
    }

    /** The session update 98/16, laid out as the login answer 3: it moves the coins the client shows. */
    static Packet session(Player me) throws IOException {
        return new Packet(98).b(16).i(me.id).i(me.level).i(me.exp).i(me.level * 100).l(me.coins).i(of(me).avatar);
    }

    private static int find(int id) {
        for (int i = 0; i < CLOTHES.length; i++) {
            if (CLOTHES[i][0] == id) {
                return i;
            }
        }
        return -1;
    }

    private static void entry(Packet p, int i) throws IOException {
        int[] c = CLOTHES[i];
        p.i(c[0]).i(c[1]).utf(NAMES[i]).i(c[6]).i(c[5]).i(c[4]);
    }

    /** Writes the player's worn set (E6 entries); 98/5 and the 93 answers end with it. */
    static void writeWorn(Packet p, Player player) throws IOException {
        Vector worn = of(player).worn;
        for (int i = 0; i < worn.size(); i++) {
            entry(p, find(((Integer) worn.elementAt(i)).intValue()));
        }
    }

    private static void sendProfile(Client client) throws IOException {
        Wardrobe w = of(client.player);
        Packet p = new Packet(93).b(1).b(3).i(0).b(w.gender);
        if (w.gender < 0) {
            p.i(0).utf("Nam").i(1).utf("Nữ");
        } else {
            writeWorn(p, client.player);
        }
        client.send(p);
    }

    /** Answers 98/15/120 with the player's bag; other 98/15 subs go to a handler registered as "98/15/sub". */
    static void sendBag(Client client) throws IOException {
        Vector bag = client.player.bag;
        Packet p = new Packet(98).b(15).b(120).i(bag.size());
        for (int i = 0; i < bag.size(); i++) {
            Player.Item item = (Player.Item) bag.elementAt(i);
            p.i(item.id).utf(item.name).b(item.mode).i(item.qty);
        }
        client.send(p);
    }

    static void register() {
        GameServer.on("93/1", (client, code, in) -> {
            in.readByte();
            Wardrobe w = of(client.player);
            int action = in.readByte();
            if (action == 3) {
                if (in.available() > 0 && w.gender < 0) {
                    w.gender = in.readByte();
                    for (int i = 0; i < CLOTHES.length; i++) {
                        if (CLOTHES[i][3] == 0 && (CLOTHES[i][2] == w.gender || CLOTHES[i][2] == -1)) {
                            w.owned.addElement(new Integer(CLOTHES[i][0]));
                            w.worn.addElement(new Integer(CLOTHES[i][0]));
                        }
                    }
                }
                sendProfile(client);
            } else if (action == 1 || action == 5) {
                int tab = in.readByte();
                Packet p = new Packet(93).b(1).b(action).b(tab);
                for (int i = 0; i < CLOTHES.length; i++) {
                    if (CLOTHES[i][1] == tab && (action == 1 || w.owned.contains(new Integer(CLOTHES[i][0])))) {
                        entry(p, i);
                        p.b(CLOTHES[i][2]);
                        if (action == 1) {
                            p.i(CLOTHES[i][3]);
                        }
                    }
                }
                client.send(p);
            } else if (action == 4) {
                int n = in.readInt();
                Vector buy = new Vector();
                int total = 0;
                for (int k = 0; k < n; k++) {
                    Integer id = new Integer(in.readInt());
                    int i = find(id.intValue());
                    if (i >= 0 && !w.owned.contains(id) && !buy.contains(id)) {
                        buy.addElement(id);
                        total += CLOTHES[i][3];
                    }
                }
                if (buy.isEmpty()) {
                    client.send(new Packet(93).b(1).b(4).i(-1).utf("Bạn đã có đồ này."));
                } else if (client.player.coins < total) {
                    client.send(new Packet(93).b(1).b(4).i(-1).utf("Bạn không đủ tiền."));
                } else {
                    client.player.coins -= total;
                    for (int k = 0; k < buy.size(); k++) {
                        w.owned.addElement(buy.elementAt(k));
                    }
                    client.send(new Packet(93).b(1).b(4).i(total));
                }
            }
        });
        GameServer.on("93/2", (client, code, in) -> {
            in.readByte();
            in.readByte();
            Wardrobe w = of(client.player);
            w.worn.removeAllElements();
            for (int n = in.readInt(); n > 0; n--) {
                Integer id = new Integer(in.readInt());
                if (w.owned.contains(id)) {
                    w.worn.addElement(id);
                }
            }
            Packet p = new Packet(93).b(2).b(1).i(0).b(w.gender);
            writeWorn(p, client.player);
            client.send(p);
        });
        GameServer.on("102", (client, code, in) -> {
            Wardrobe w = of(client.player);
            if (in.readByte() == 1) {
                Packet p = new Packet(102).b(1).s(w.avatars.size());
                for (int i = 0; i < w.avatars.size(); i++) {
                    p.i(((Integer) w.avatars.elementAt(i)).intValue());
                }
                client.send(p);
                return;
            }
            int id = in.readInt();
            if (w.avatars.contains(new Integer(id))) {
                w.avatar = id;
                client.send(new Packet(102).b(2).utf("Đổi avatar thành công."));
            } else {
                client.send(new Packet(102).b(2).utf("Bạn chưa có avatar này."));
            }
        });
        GameServer.on("43", (client, code, in) -> {
            int id = in.readShort();
            Wardrobe w = of(client.player);
            for (int i = 0; i < AVATARS.length; i++) {
                if (AVATARS[i][0] == id && !w.avatars.contains(new Integer(id))
                        && client.player.coins >= AVATARS[i][1]) {
                    client.player.coins -= AVATARS[i][1];
                    w.avatars.addElement(new Integer(id));
                }
            }
            client.send(new Packet(43).s(id));
            // the coins the client shows follow the session update 98/16 (as after a barn sale)
            client.send(session(client.player));
        });
        GameServer.on("98/15", (client, code, in) -> {
            in.readByte();
            int sub = in.readByte();
            if (sub == 120) {
                sendBag(client);
                return;
            }
            Handler other = (Handler) GameServer.HANDLERS.get("98/15/" + sub);
            if (other != null) {
                other.handle(client, code, in);
            }
        });
    }
}
