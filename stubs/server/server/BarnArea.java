/*
 * Part of the stand-in game server: the barn (97), its shop, and the storage (98/17, 98/18).
 * ANIMAL body (97/0, 97/2, 97/8, 97/12), after the animal's i32 id: i32 type, i8 shed, utf name, utf -,
 * i32 products, [i32 cost: 97/2 only], i32 price, i8 health, i8 energy, i8 resistance, i8 -, utf need,
 * i8 -, i8 disease, utf disease name, i8 flag, i64 age, i64 -, i64 max age, i64 harvest interval, i64 -
 * (times in seconds). Every 30 s an animal loses energy; hungry it loses health, weak it falls ill;
 * healthy ones give a product each interval. Pushes 97/8 (one changed animal) or 97/12 (several).
 */
package server;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class BarnArea {
    /** Animals: {type (also image and product id), shed, price, level, life s, mature s, interval s, resale, product price}. */
    static final int[][] ANIMALS = {
        {10, 1, 500, 1, 604800, 86400, 60, 300, 20}, {20, 0, 2000, 1, 1209600, 172800, 300, 1200, 60},
        {30, 0, 1500, 1, 1209600, 172800, 240, 900, 50}, {40, 0, 8000, 1, 2419200, 259200, 600, 5000, 150}};
    static final String[] NAMES = {"Gà", "Bò", "Cừu", "Ngựa"};
    static final String[] PRODUCTS = {"Trứng gà", "Sữa bò", "Lông cừu", "Bờm ngựa"};
    /** Food: {id (a byte on the wire of 97/9), price, energy}; "Thức ăn thường" (97/4) is free and gives 30. */
    static final int[][] FOOD = {{111, 20, 50}, {112, 50, 80}};
    static final String[] FOOD_NAMES = {"Cỏ khô", "Cám"};
    /** Diseases (97/13): {key, cost of the medicine, health lost every 30 s}. */
    static final int[][] DISEASES = {{1, 200, 5}, {2, 300, 8}};
    static final String[] DISEASE_NAMES = {"Cúm", "Tiêu chảy"};
    static final long TICK = 30000L;

    static final class Animal {
        final int id = ++lastId;
        int kind, products, disease, health = 100, energy = 100, resistance = 80;
        long born = System.currentTimeMillis(), lastProduct = born, lastTick = born;

        Animal(int kind) {
            this.kind = kind;
        }
    }

    private static int lastId;
    private static final Hashtable BARNS = new Hashtable();
    /** The barn each client looks at (its own or a friend's). */
    private static final Hashtable VIEWING = new Hashtable();

    static Vector of(Player player) {
        Vector barn = (Vector) BARNS.get(player);
        if (barn == null) {
            barn = new Vector();
            BARNS.put(player, barn);
            // starting content: a hungry chicken with eggs, a chicken, a sick cow; eggs in the storage
            Animal a = new Animal(0);
            a.energy = 30;
            a.products = 2;
            barn.addElement(a);
            a = new Animal(0);
            a.energy = 70;
            barn.addElement(a);
            a = new Animal(1);
            a.energy = 60;
            a.disease = 1;
            a.resistance = 15;
            barn.addElement(a);
            store(player, 10, PRODUCTS[0], 5, ANIMALS[0][8]);
        }
        return barn;
    }

    static void register() {
        GameServer.on("enter/11", (client, code, in) -> barn(client, client.player));
        GameServer.on("97", (client, code, in) -> answer(client, in));
        GameServer.on("98/17", (client, code, in) -> storage(client, in));
        GameServer.on("98/18", (client, code, in) -> storage(client, in));
        Thread ticker = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(5000L);
                    tick();
                } catch (Exception e) {
                    // keep ticking
                }
            }
        }, "barn-ticker");
        ticker.setDaemon(true);
        ticker.start();
    }

    /** 97/0: the owner (id, name, avatar, level, exp, next-level exp, i64 coins) and the animals of a barn. */
    static synchronized void barn(Client client, Player owner) throws IOException {
        VIEWING.put(client, owner);
        Vector barn = of(owner);
        grow(barn, System.currentTimeMillis());
        Packet p = new Packet(97).b(0).i(owner.id).utf(owner.name).i(ShopArea.of(owner).avatar).i(owner.level).i(owner.exp)
                .i(owner.level * 100).l(owner.coins).b(barn.size());
        for (int i = 0; i < barn.size(); i++) {
            body(p.i(((Animal) barn.elementAt(i)).id), (Animal) barn.elementAt(i), -1);
        }
        client.send(p);
    }

    private static Packet body(Packet p, Animal a, int cost) throws IOException {
        int[] t = ANIMALS[a.kind];
        p.i(t[0]).b(t[1]).utf(NAMES[a.kind]).utf("").i(a.products);
        if (cost >= 0) {
            p.i(cost);
        }
        return p.i(t[7]).b(a.health).b(a.energy).b(a.resistance).b(0).utf(a.energy < 40 ? "Đói, cần cho ăn." : "")
                .b(0).b(a.disease).utf(a.disease == 0 ? "" : DISEASE_NAMES[a.disease - 1]).b(0)
                .l((System.currentTimeMillis() - a.born) / 1000L).l(0).l(t[4]).l(t[6]).l(0);
    }

    private static synchronized void answer(Client client, Packet.Reader in) throws IOException {
        Player me = client.player;
        Player owner = (Player) VIEWING.get(client);
        Vector barn = of(owner == null ? me : owner);
        int sub = in.readByte();
        switch (sub) {
        case 0:
            barn(client, me);
            break;
        case 11: {
            // a friend's barn [i32 player id] -> 97/0
            Player friend = me;
            int id = in.readInt();
            for (Enumeration e = GameServer.PLAYERS.elements(); e.hasMoreElements();) {
                Player p = (Player) e.nextElement();
                if (p.id == id) {
                    friend = p;
                }
            }
            barn(client, friend);
            break;
        }
        case 13: {
            // medicine costs -> [13, n, (key, name, cost, health lost)*]
            Packet p = new Packet(97).b(13).b(DISEASES.length);
            for (int i = 0; i < DISEASES.length; i++) {
                p.b(DISEASES[i][0]).utf(DISEASE_NAMES[i]).i(DISEASES[i][1]).i(DISEASES[i][2]);
            }
            client.send(p);
            break;
        }
        case 5: {
            // shop lists [i8 list]: 1 animals, 2 food -> [5, list, n, entries]
            int list = in.readByte();
            int[][] items = list == 1 ? ANIMALS : FOOD;
            Packet p = new Packet(97).b(5).b(list).b(items.length);
            for (int i = 0; i < items.length; i++) {
                int[] t = items[i];
                if (list == 1) {
                    p.i(t[0]).utf(NAMES[i]).i(t[2]).b(0).i(t[3]).utf(PRODUCTS[i]).l(t[4]).l(t[5]).l(t[6]).i(t[7]);
                } else {
                    p.i(t[0]).utf(FOOD_NAMES[i]).i(t[1]).b(0).i(1);
                }
            }
            client.send(p);
            break;
        }
        case 2: {
            // buy an animal: [i32 type] -> [2, new id, body with cost] or [2, 0, error]
            int type = in.readInt();
            int k = 0;
            while (k < ANIMALS.length && ANIMALS[k][0] != type) {
                k++;
            }
            if (k == ANIMALS.length || me.coins < ANIMALS[k][2]) {
                client.send(new Packet(97).b(2).i(0).utf(k == ANIMALS.length ? "Không có con vật này." : "Không đủ tiền."));
                break;
            }
            me.coins -= ANIMALS[k][2];
            Animal a = new Animal(k);
            of(me).addElement(a);
            client.send(body(new Packet(97).b(2).i(a.id), a, ANIMALS[k][2]));
            break;
        }
        case 14: {
            // buy food: [i32 id, i32 qty] -> [14, id, 0, qty bought (0 refused), cost]
            int food = in.readInt();
            int qty = in.readInt();
            int k = 0;
            while (k < FOOD.length && FOOD[k][0] != food) {
                k++;
            }
            int cost = k < FOOD.length && qty > 0 ? FOOD[k][1] * qty : 0;
            if (cost == 0 || me.coins < cost) {
                client.send(new Packet(97).b(14).i(food).b(0).i(0).i(0));
                break;
            }
            me.coins -= cost;
            add(me.bag, food, FOOD_NAMES[k], qty, 0);
            client.send(new Packet(97).b(14).i(food).b(0).i(qty).i(cost));
            break;
        }
        case 4:
        case 9: {
            // feed normal food [i32 animal] or food from the bag [i32 animal, i8 food] -> 97/4
            Animal a = find(barn, in.readInt());
            int energy = 30;
            if (sub == 9) {
                int food = in.readByte();
                Player.Item item = item(me.bag, food);
                int k = 0;
                while (k < FOOD.length && FOOD[k][0] != food) {
                    k++;
                }
                if (item == null || k == FOOD.length) {
                    client.send(new Packet(4).utf("Không có thức ăn này."));
                    break;
                }
                if (--item.qty <= 0) {
                    me.bag.removeElement(item);
                }
                energy = FOOD[k][2];
            }
            if (a == null) {
                break;
            }
            a.energy = Math.min(100, a.energy + energy);
            a.health = Math.min(100, a.health + 5);
            me.exp += 2;
            client.send(new Packet(97).b(4).i(a.id).b(a.health).b(a.resistance).b(a.energy).i(2));
            if (owner != null && owner != me) {
                FriendsArea.notice(owner, me, "đã cho vật nuôi trong chuồng của bạn ăn.", 2);
            }
            break;
        }
        case 7: {
            // medicine [i32 animal] -> [7, id, health, energy, cost, disease, name, flag, exp]
            Animal a = find(barn, in.readInt());
            if (a == null || a.disease == 0) {
                break;
            }
            int cost = DISEASES[a.disease - 1][1];
            if (me.coins < cost) {
                client.send(new Packet(4).utf("Không đủ tiền mua thuốc."));
                break;
            }
            me.coins -= cost;
            me.exp += 3;
            a.disease = 0;
            a.resistance = Math.max(a.resistance, 50);
            a.health = Math.min(100, a.health + 10);
            client.send(new Packet(97).b(7).i(a.id).b(a.health).b(a.energy).i(cost).b(0).utf("").b(0).i(3));
            break;
        }
        case 10: {
            // sell an own animal [i32 animal] -> [10, id, price, exp] or [10, 0, error]
            Animal a = find(of(me), in.readInt());
            if (a == null) {
                client.send(new Packet(97).b(10).i(0).utf("Không bán được con vật này."));
                break;
            }
            of(me).removeElement(a);
            me.coins += ANIMALS[a.kind][7];
            me.exp += 5;
            client.send(new Packet(97).b(10).i(a.id).i(ANIMALS[a.kind][7]).i(5));
            // the client does not credit a sale itself: the session update 98/16 (laid out as the login answer 3)
            client.send(ShopArea.session(me));
            break;
        }
        case 3: {
            // harvest the own animals' products into the storage -> [3, true] or [3, false, text]
            Vector mine = of(me);
            if (barn != mine) {
                client.send(new Packet(97).b(3).bool(false).utf("Không thu hoạch được ở chuồng của bạn bè."));
                break;
            }
            int total = 0;
            for (int i = 0; i < mine.size(); i++) {
                total += ((Animal) mine.elementAt(i)).products;
            }
            if (total == 0 || used(me) + total > 50 * me.storeLevel) {
                client.send(new Packet(97).b(3).bool(false).utf(total == 0 ? "Không có gì để thu hoạch." : "Nhà kho đã đầy."));
                break;
            }
            for (int i = 0; i < mine.size(); i++) {
                Animal a = (Animal) mine.elementAt(i);
                if (a.products > 0) {
                    store(me, ANIMALS[a.kind][0], PRODUCTS[a.kind], a.products, ANIMALS[a.kind][8]);
                    a.products = 0;
                }
            }
            client.send(new Packet(97).b(3).bool(true));
            break;
        }
        default:
            break;
        }
    }

    /** Storage: 98/18 [120] contents, [93, id, qty] sell, [92] sell all, [90] upgrade; 98/17 [id, qty] makes food. */
    private static synchronized void storage(Client client, Packet.Reader in) throws IOException {
        Player me = client.player;
        Vector items = me.storage;
        int sub = in.readByte();
        if (sub == 18) {
            sub = in.readByte();
        }
        if (sub == 120) {
            Packet p = new Packet(98).b(18).b(120).i(me.storeLevel).i(0).i(used(me)).i(50 * me.storeLevel).i(items.size());
            for (int i = 0; i < items.size(); i++) {
                Player.Item item = (Player.Item) items.elementAt(i);
                p.i(item.id).utf(item.name).i(item.qty).i(price(item));
            }
            client.send(p);
        } else if (sub == 93 || sub == 17) {
            Player.Item item = item(items, in.readInt());
            int qty = in.readInt();
            int n = item == null || qty <= 0 ? 0 : Math.min(qty, item.qty);
            if (n > 0 && (item.qty -= n) == 0) {
                items.removeElement(item);
            }
            int id = item == null ? 0 : item.id;
            if (sub == 17) {
                if (n > 0) {
                    add(me.bag, FOOD[0][0], FOOD_NAMES[0], n, 0);
                }
                client.send(new Packet(98).b(17).i(id).i(n).i(0));
            } else {
                int money = n > 0 ? n * price(item) : 0;
                me.coins += money;
                client.send(new Packet(98).b(18).b(93).i(money).i(id).i(n));
            }
        } else if (sub == 92) {
            int money = 0;
            for (int i = 0; i < items.size(); i++) {
                Player.Item item = (Player.Item) items.elementAt(i);
                money += item.qty * price(item);
            }
            items.removeAllElements();
            me.coins += money;
            client.send(new Packet(98).b(18).b(92).i(money));
        } else if (sub == 90) {
            int cost = 1000 * me.storeLevel;
            if (me.coins < cost) {
                client.send(new Packet(98).b(18).b(90).i(0).utf("Không đủ tiền nâng cấp kho (cần " + cost + ")."));
            } else {
                me.coins -= cost;
                me.storeLevel++;
                client.send(new Packet(98).b(18).b(90).i(cost).i(me.storeLevel).utf("Nhà kho đã được nâng cấp, chứa được " + 50 * me.storeLevel + "."));
            }
        }
    }

    /** Ages every looked-at barn and pushes the animals that changed to everyone looking at it. */
    private static synchronized void tick() throws IOException {
        Hashtable changes = new Hashtable();
        for (Enumeration e = VIEWING.keys(); e.hasMoreElements();) {
            Client client = (Client) e.nextElement();
            Player owner = (Player) VIEWING.get(client);
            if (client.player == null || GameServer.online(client.player.name) != client) {
                VIEWING.remove(client);
                continue;
            }
            Vector changed = (Vector) changes.get(owner);
            if (changed == null) {
                changed = grow(of(owner), System.currentTimeMillis());
                changes.put(owner, changed);
            }
            if (changed.size() == 1) {
                Animal a = (Animal) changed.elementAt(0);
                client.send(body(new Packet(97).b(8).i(a.id), a, -1));
            } else if (changed.size() > 1) {
                Packet p = new Packet(97).b(12).b(changed.size());
                for (int i = 0; i < changed.size(); i++) {
                    body(p.i(((Animal) changed.elementAt(i)).id), (Animal) changed.elementAt(i), -1);
                }
                client.send(p);
            }
        }
    }

    /** Applies the time passed since the last step; dead animals (health 0) are sent once more, then removed. */
    private static Vector grow(Vector barn, long now) {
        Vector changed = new Vector();
        for (int i = barn.size() - 1; i >= 0; i--) {
            Animal a = (Animal) barn.elementAt(i);
            int[] t = ANIMALS[a.kind];
            boolean change = false;
            if (a.health == 0) {
                barn.removeElementAt(i);
                continue;
            }
            while (now - a.lastTick >= TICK) {
                a.lastTick += TICK;
                change = true;
                a.energy = Math.max(0, a.energy - 5);
                if (a.energy == 0) {
                    a.health = Math.max(0, a.health - 10);
                }
                if (a.energy < 40) {
                    a.resistance = Math.max(0, a.resistance - 2);
                }
                if (a.disease == 0 && a.resistance < 20) {
                    a.disease = 1;
                }
                if (a.disease != 0) {
                    a.health = Math.max(0, a.health - DISEASES[a.disease - 1][2]);
                }
            }
            if (now - a.born >= t[4] * 1000L) {
                a.health = 0;
            }
            while (now - a.lastProduct >= t[6] * 1000L) {
                a.lastProduct += t[6] * 1000L;
                if (a.health >= 50 && a.products < 9) {
                    a.products++;
                    change = true;
                }
            }
            if (change || a.health == 0) {
                changed.insertElementAt(a, 0);
            }
        }
        return changed;
    }

    private static Animal find(Vector barn, int id) {
        for (int i = 0; i < barn.size(); i++) {
            if (((Animal) barn.elementAt(i)).id == id) {
                return (Animal) barn.elementAt(i);
            }
        }
        return null;
    }

    private static Player.Item item(Vector items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (((Player.Item) items.elementAt(i)).id == id) {
                return (Player.Item) items.elementAt(i);
            }
        }
        return null;
    }

    private static void add(Vector items, int id, String name, int qty, int price) {
        Player.Item item = item(items, id);
        if (item == null) {
            item = new Player.Item(id, name, 0, 0);
            item.price = price;
            items.addElement(item);
        }
        item.qty += qty;
    }

    private static void store(Player p, int id, String name, int qty, int price) {
        add(p.storage, id, name, qty, price);
    }

    private static int used(Player p) {
        int n = 0;
        for (int i = 0; i < p.storage.size(); i++) {
            n += ((Player.Item) p.storage.elementAt(i)).qty;
        }
        return n;
    }

    /** The unit price of a storage entry; the farm's crops sell at the farm catalogue's price. */
    private static int price(Player.Item item) {
        int i = FarmArea.find(item.id);
        return item.price != 0 || i < 0 ? item.price : FarmArea.CATALOGUE[i][8];
    }
}
