/*
 * Part of the stand-in game server: the crop farm (99) and the farm shop's avatar tab (39).
 * Answer layouts as the client's FarmPacketHandler reads them (see its comment).
 */
package server;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

final class FarmArea {
    /** Farm shop: {id, tab, price, level, harvests, yield, growSeconds, regrowSeconds, sellPrice, basePrice}; tab 2 = items (mode 3). */
    static final int[][] CATALOGUE = {
        {1, 0, 60, 1, 1, 10, 40, 0, 12, 10}, {2, 0, 80, 1, 1, 15, 180, 0, 10, 10}, {3, 0, 200, 3, 1, 20, 600, 0, 14, 12},
        {11, 1, 500, 2, 3, 20, 900, 300, 30, 25},
        {21, 2, 100, 1}};
    static final String[] NAMES = {"Cà rốt", "Cà chua", "Bí ngô", "Cây cam", "Phân bón"};
    static final int PLOTS = 16;

    /** One farm: per plot the kind (0 empty), its growth start and duration, and which catalogue entry. */
    static final class Farm {
        final int[] kind = new int[PLOTS];
        final long[] start = new long[PLOTS];
        final int[] grow = new int[PLOTS];
    }

    private static final Hashtable FARMS = new Hashtable();
    /** The farm each client looks at (its own or a friend's). */
    private static final Hashtable VIEWING = new Hashtable();

    static Farm of(Player player) {
        Farm f = (Farm) FARMS.get(player);
        if (f == null) {
            f = new Farm();
            FARMS.put(player, f);
            // starting content: a growing plot, a ripe one and a few seeds
            f.kind[0] = 1;
            f.start[0] = System.currentTimeMillis();
            f.grow[0] = 30;
            f.kind[1] = 2;
            f.start[1] = System.currentTimeMillis() - 180000L;
            f.grow[1] = 180;
            give(player.bag, 0, 5);
        }
        return f;
    }

    static int find(int id) {
        for (int i = 0; i < CATALOGUE.length; i++) {
            if (CATALOGUE[i][0] == id) {
                return i;
            }
        }
        return -1;
    }

    /** Adds qty of catalogue entry i to a bag or storage vector (mode: the client's image table, tab + 1). */
    static void give(java.util.Vector items, int i, int qty) {
        for (int k = 0; k < items.size(); k++) {
            Player.Item item = (Player.Item) items.elementAt(k);
            if (item.id == CATALOGUE[i][0]) {
                item.qty += qty;
                return;
            }
        }
        items.addElement(new Player.Item(CATALOGUE[i][0], NAMES[i], CATALOGUE[i][1] + 1, qty));
    }

    /** Seconds the plot has grown; a plot left ripe as long again perishes (kind sent negative). */
    static Packet plot(Packet p, Farm f, int slot) throws IOException {
        int elapsed = (int) ((System.currentTimeMillis() - f.start[slot]) / 1000L);
        int kind = f.kind[slot];
        if (kind != 0 && elapsed >= 2 * f.grow[slot]) {
            kind = -kind;
        }
        return p.i(kind).i(f.grow[slot]).i(elapsed);
    }

    static void sendFarm(Client client, Player owner) throws IOException {
        VIEWING.put(client, owner);
        Farm f = of(owner);
        Packet p = new Packet(99).b(0).i(owner.id).utf(owner.name).i(ShopArea.of(owner).avatar)
                .i(owner.level).i(owner.exp).i(owner.level * 100).l(owner.coins).b(PLOTS);
        for (int i = 0; i < PLOTS; i++) {
            plot(p, f, i);
        }
        client.send(p);
    }

    static void sendPlot(Client client, Farm f, int slot, String message) throws IOException {
        Packet p = new Packet(99).b(2).i(slot);
        if (slot < 0) {
            p.i(0).i(0).i(0);
        } else {
            plot(p, f, slot);
        }
        client.send(p.utf(message));
    }

    static void register() {
        // entering the farm world (61 [10], AccountArea): the own farm
        GameServer.on("enter/10", (client, code, in) -> sendFarm(client, client.player));
        // 99 [0]: back to the own farm
        GameServer.on("99/0", (client, code, in) -> sendFarm(client, client.player));
        // 99 [1][96][int id]: a friend's farm
        GameServer.on("99/1", (client, code, in) -> {
            in.readByte();
            in.readByte();
            int id = in.readInt();
            for (Enumeration e = GameServer.PLAYERS.elements(); e.hasMoreElements();) {
                Player p = (Player) e.nextElement();
                if (p.id == id) {
                    sendFarm(client, p);
                }
            }
        });
        // 99 [2][85][int seed][int slot]: plant; 99 [2][93][int slot]: harvest a ripe plot (to the storage) or clear a perished one
        GameServer.on("99/2", (client, code, in) -> {
            in.readByte();
            int action = in.readByte();
            Player owner = VIEWING.containsKey(client) ? (Player) VIEWING.get(client) : client.player;
            Farm f = of(owner);
            if (action == 85) {
                int seed = in.readInt();
                int slot = in.readInt();
                int i = find(seed);
                Player.Item item = null;
                for (int k = 0; k < client.player.bag.size(); k++) {
                    Player.Item it = (Player.Item) client.player.bag.elementAt(k);
                    if (it.id == seed) {
                        item = it;
                    }
                }
                if (owner != client.player || slot < 0 || slot >= PLOTS || f.kind[slot] != 0) {
                    sendPlot(client, f, -1, "Không trồng được ở ô đất này.");
                } else if (item == null || i < 0 || CATALOGUE[i][1] == 2) {
                    sendPlot(client, f, -1, "Bạn không có hạt giống này.");
                } else {
                    if (--item.qty <= 0) {
                        client.player.bag.removeElement(item);
                    }
                    f.kind[slot] = seed;
                    f.start[slot] = System.currentTimeMillis();
                    f.grow[slot] = CATALOGUE[i][6];
                    sendPlot(client, f, slot, "");
                }
            } else if (action == 93) {
                int slot = in.readInt();
                int i = slot < 0 || slot >= PLOTS ? -1 : find(f.kind[slot]);
                long elapsed = i < 0 ? 0 : (System.currentTimeMillis() - f.start[slot]) / 1000L;
                if (i < 0) {
                    sendPlot(client, f, -1, "Ô đất trống.");
                } else if (elapsed >= 2 * f.grow[slot]) {
                    f.kind[slot] = 0;
                    sendPlot(client, f, slot, "Đã dọn ô đất.");
                } else if (elapsed < f.grow[slot]) {
                    sendPlot(client, f, -1, "Cây chưa chín.");
                } else {
                    give(client.player.storage, i, CATALOGUE[i][5]);
                    if (CATALOGUE[i][7] > 0) {
                        f.start[slot] = System.currentTimeMillis();
                        f.grow[slot] = CATALOGUE[i][7];
                    } else {
                        f.kind[slot] = 0;
                    }
                    sendPlot(client, f, slot, "Thu hoạch được " + CATALOGUE[i][5] + " " + NAMES[i] + ".");
                    if (owner != client.player) {
                        FriendsArea.notice(owner, client.player, "đã thu hoạch ở nông trại của bạn.", 1);
                    }
                }
            }
        });
        // 99 [3][121..123][0][100]: a shop tab; 99 [3][94][int id][int qty]: buy into the bag
        GameServer.on("99/3", (client, code, in) -> {
            in.readByte();
            int sub = in.readByte() & 0xFF;
            Player player = client.player;
            if (sub == 94) {
                int i = find(in.readInt());
                int qty = in.readInt();
                int cost = i < 0 || qty <= 0 ? 0 : CATALOGUE[i][2] * qty;
                if (cost == 0 || player.coins < cost || player.level < CATALOGUE[i][3]) {
                    client.send(new Packet(99).b(3).b(94).i(0).utf("Bạn không đủ tiền hoặc chưa đạt đến cấp độ cần thiết."));
                } else {
                    player.coins -= cost;
                    give(player.bag, i, qty);
                    client.send(new Packet(99).b(3).b(94).i(cost).utf("Mua thành công " + qty + " " + NAMES[i] + "."));
                }
                return;
            }
            int tab = sub - 121;
            int n = 0;
            for (int i = 0; i < CATALOGUE.length; i++) {
                if (CATALOGUE[i][1] == tab) {
                    n++;
                }
            }
            Packet p = new Packet(99).b(3).b(sub).b(n);
            for (int i = 0; i < CATALOGUE.length; i++) {
                int[] c = CATALOGUE[i];
                if (c[1] != tab) {
                    continue;
                }
                p.i(c[0]).utf(NAMES[i]).i(c[2]).i(c[3]).b(tab == 2 ? 3 : tab + 1);
                if (tab == 2) {
                    p.utf("Giúp cây lớn nhanh hơn.");
                } else {
                    p.b(c[4]).i(c[5]).i(c[6]).i(c[7]).i(c[8]).i(c[9]);
                }
            }
            client.send(p);
        });
        // 39 []: the farm shop's avatar tab -> 39 [(i16 id, utf name, i32 price)*] (43 buys, ShopArea)
        GameServer.on("39", (client, code, in) -> {
            Packet p = new Packet(39);
            for (int i = 0; i < ShopArea.AVATARS.length; i++) {
                p.s(ShopArea.AVATARS[i][0]).utf("Avatar " + ShopArea.AVATARS[i][0]).i(ShopArea.AVATARS[i][1]);
            }
            client.send(p);
        });
    }
}
