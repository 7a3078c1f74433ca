/*
 * Part of the stand-in game server: friends (98/1, 98/3/*), player info (98/5), gifts (98/15/91),
 * private messages (20) and chat (5). FRIEND record: i32 id, utf name, i64 gold, i32 level, i32 avatar, bool online.
 * A push to a player who is not connected waits in the inbox until that player's next request here.
 */
package server;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class FriendsArea {
    /** Player -> Vector of the Players asking to be their friend; and of those they refuse for good. */
    private static final Hashtable REQUESTS = new Hashtable();
    private static final Hashtable BLOCKED = new Hashtable();
    /** Player name -> Vector of Packets waiting for that player. */
    private static final Hashtable INBOX = new Hashtable();

    static void register() {
        // top players 98[1] -> 98 [1, n, FRIEND*]: everyone by level, highest first
        GameServer.on("98/1", (client, code, in) -> {
            deliver(client);
            Vector all = new Vector();
            for (Enumeration e = GameServer.PLAYERS.elements(); e.hasMoreElements();) {
                Player p = (Player) e.nextElement();
                int i = 0;
                while (i < all.size() && ((Player) all.elementAt(i)).level >= p.level) {
                    i++;
                }
                all.insertElementAt(p, i);
            }
            client.send(list(new Packet(98).b(1), all));
        });
        GameServer.on("98/3", (client, code, in) -> {
            deliver(client);
            in.readByte();
            Player me = client.player;
            int sub = in.readByte();
            if (sub == 92 || sub == 93) {
                // friends 98[3,92] (list) and 98[3,93] (friends to gift)
                Vector friends = new Vector();
                for (int i = 0; i < me.friends.size(); i++) {
                    friends.addElement(GameServer.player((String) me.friends.elementAt(i)));
                }
                client.send(list(new Packet(98).b(3).b(sub), friends));
            } else if (sub == 82) {
                // suggestions 98[3,82]: players who are not friends yet
                Vector others = new Vector();
                for (Enumeration e = GameServer.PLAYERS.elements(); e.hasMoreElements();) {
                    Player p = (Player) e.nextElement();
                    if (p != me && !me.friends.contains(p.name)) {
                        others.addElement(p);
                    }
                }
                client.send(list(new Packet(98).b(3).b(82), others));
            } else if (sub == 86) {
                // invite by nick 98[3,86,utf] -> 98 [3,86,bool,utf]; the invited player gets 98/3/90
                Player p = GameServer.player(in.readUTF());
                String text;
                if (p == null || p == me) {
                    text = "Không tìm thấy người chơi này.";
                } else if (me.friends.contains(p.name)) {
                    text = p.name + " đã là hàng xóm của bạn.";
                } else {
                    if (!of(REQUESTS, p).contains(me) && !of(BLOCKED, p).contains(me)) {
                        of(REQUESTS, p).addElement(me);
                        push(p, new Packet(98).b(3).b(90).i(1).i(me.id).utf(me.name).i(0));
                    }
                    text = "Đã gửi lời mời kết bạn tới " + p.name + ".";
                }
                client.send(new Packet(98).b(3).b(86).bool(p != null).utf(text));
            } else if (sub == 87) {
                // 98[3,87,id]: delete a friend, or accept that player's request -> 98 [3,87,bool,utf]
                Player p = byId(in.readInt());
                String text = "Không có yêu cầu kết bạn.";
                if (p != null && me.friends.contains(p.name)) {
                    me.friends.removeElement(p.name);
                    p.friends.removeElement(me.name);
                    text = "Đã xóa " + p.name + " khỏi danh sách bạn.";
                } else if (p != null && of(REQUESTS, me).removeElement(p)) {
                    me.friends.addElement(p.name);
                    p.friends.addElement(me.name);
                    text = "Bạn và " + p.name + " đã là hàng xóm.";
                }
                client.send(new Packet(98).b(3).b(87).bool(p != null).utf(text));
            } else if (sub == 90) {
                // 98[3,90,0] ack; [1,id] refuse; [2,id] refuse for good; [3,n,ids] refuse all: no answer
                int how = in.readByte();
                int n = how == 3 ? in.readInt() : how == 0 ? 0 : 1;
                for (int i = 0; i < n; i++) {
                    Player p = byId(in.readInt());
                    of(REQUESTS, me).removeElement(p);
                    if (how == 2 && p != null) {
                        of(BLOCKED, me).addElement(p);
                    }
                }
            }
        });
        // player info 98[5,id] -> 98 [5, id, title, theft, kindness, fame, worn clothes]
        GameServer.on("98/5", (client, code, in) -> {
            deliver(client);
            in.readByte();
            Player p = byId(in.readInt());
            if (p == null) {
                p = client.player;
            }
            Packet answer = new Packet(98).b(5).i(p.id).utf(p.name + " - Cấp " + p.level).i(0).i(0).i(p.friends.size() * 10);
            ShopArea.writeWorn(answer, p);
            client.send(answer);
        });
        // gift 98[15,91,item,n,n ids]: one of the item moves from the giver's bag to each friend's -> 98 [15,91,utf]
        GameServer.on("98/15/91", (client, code, in) -> {
            deliver(client);
            Player me = client.player;
            int id = in.readInt();
            int n = in.readInt();
            Player.Item item = item(me, id);
            if (item == null || item.qty < n) {
                client.send(new Packet(98).b(15).b(91).utf("Số lượng không đủ để tặng."));
                return;
            }
            for (int i = 0; i < n; i++) {
                Player p = byId(in.readInt());
                if (p == null) {
                    continue;
                }
                item.qty--;
                Player.Item got = item(p, id);
                if (got == null) {
                    p.bag.addElement(new Player.Item(id, item.name, item.mode, 1));
                } else {
                    got.qty++;
                }
                notice(p, me, "tặng bạn " + item.name, 3);
            }
            if (item.qty <= 0) {
                me.bag.removeElement(item);
            }
            client.send(new Packet(98).b(15).b(91).utf("Đã tặng " + item.name + "."));
        });
        // private message 20 [id, text] and chat 5 [id, text] -> the other player gets [my id, my name, text]
        GameServer.on("20", FriendsArea::relay);
        GameServer.on("5", FriendsArea::relay);
    }

    private static void relay(Client client, int code, Packet.Reader in) throws IOException {
        deliver(client);
        Player p = byId(in.readInt());
        if (p != null) {
            push(p, new Packet(code).i(client.player.id).utf(client.player.name).utf(in.readUTF()));
        }
    }

    private static Packet list(Packet p, Vector players) throws IOException {
        p.i(players.size());
        for (int i = 0; i < players.size(); i++) {
            Player f = (Player) players.elementAt(i);
            p.i(f.id).utf(f.name).l(f.coins).i(f.level).i(ShopArea.of(f).avatar).bool(GameServer.online(f.name) != null);
        }
        return p;
    }

    private static Vector of(Hashtable table, Object key) {
        Vector v = (Vector) table.get(key);
        if (v == null) {
            v = new Vector();
            table.put(key, v);
        }
        return v;
    }

    private static Player byId(int id) {
        for (Enumeration e = GameServer.PLAYERS.elements(); e.hasMoreElements();) {
            Player p = (Player) e.nextElement();
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static Player.Item item(Player p, int id) {
        for (int i = 0; i < p.bag.size(); i++) {
            if (((Player.Item) p.bag.elementAt(i)).id == id) {
                return (Player.Item) p.bag.elementAt(i);
            }
        }
        return null;
    }

    /**
     * Pushes one inbox record 98 [3][85][1]{[utf sender][i32 sender id][utf text][i8 kind]}: kind 1 a visitor
     * harvested on the farm, 2 a visitor fed an animal in the barn (both the notices tab), 3 a gift.
     */
    static void notice(Player to, Player from, String text, int kind) throws IOException {
        push(to, new Packet(98).b(3).b(85).b(1).utf(from.name).i(from.id).utf(text).b(kind));
    }

    /** Sends to a connected player, or keeps the packet in that player's inbox. */
    private static void push(Player p, Packet packet) throws IOException {
        Client c = GameServer.online(p.name);
        if (c == null) {
            of(INBOX, p.name).addElement(packet);
        } else {
            c.send(packet);
        }
    }

    private static void deliver(Client client) throws IOException {
        Vector waiting = (Vector) INBOX.remove(client.player.name);
        for (int i = 0; waiting != null && i < waiting.size(); i++) {
            client.send((Packet) waiting.elementAt(i));
        }
    }
}
