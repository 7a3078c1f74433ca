/*
 * Part of the stand-in game server: the ostrich race (91) and the two invited games (94).
 * A race is run every race.seconds (system property, read each time, default 120): four ostriches,
 * one ticket each ("this one wins"), bets taken from coins, the finishing order pushed as 91/3,
 * winners paid three times their bet and each online bettor sent 98/16 and the bet results 91/4.
 * Players in the barn are invited every games.invite seconds (default 60), to the chicken-egg game and
 * the maze game in turn; the reward follows the reported score.
 */
package server;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

final class GamesArea {
    private static final String[] NAMES = {"Đà điểu Xám", "Đà điểu Nâu", "Đà điểu Đen", "Đà điểu Trắng"};
    private static final int[] WINS = new int[4];
    private static final Random RANDOM = new Random();
    /** Bets of the coming race: a Vector of int[] {ticket, amount} by player name. */
    private static final Hashtable BETS = new Hashtable();
    /** Open games of each player: game id -> kind, by player name; an invitation stays open until its score comes. */
    private static final Hashtable GAMES = new Hashtable();
    private static long lastRace = System.currentTimeMillis();
    private static int lastGameId;

    static void register() {
        // race info 91[2] -> 91[2][n]{[i8][name][wins]}[m]{[ticket id][label]}[i64 seconds to the race]
        GameServer.on("91/2", (client, code, in) -> {
            Packet p = new Packet(91).b(2).i(4);
            for (int i = 0; i < 4; i++) {
                p.b(i + 1).utf(NAMES[i]).i(WINS[i]);
            }
            p.i(4);
            for (int i = 0; i < 4; i++) {
                p.i(i + 1).utf(NAMES[i] + " về nhất");
            }
            client.send(p.l(Math.max(0, (raceEnd() - System.currentTimeMillis()) / 1000)));
        });
        // bet 91[1][amount][ticket] -> 91[1][ok]: refused without the money or a ticket
        GameServer.on("91/1", (client, code, in) -> {
            in.readByte();
            int amount = in.readInt();
            int ticket = in.readInt();
            Player p = client.player;
            boolean ok = p != null && amount > 0 && amount <= p.coins && ticket >= 1 && ticket <= 4;
            synchronized (BETS) {
                if (ok) {
                    p.coins -= amount;
                    Vector bets = (Vector) BETS.get(p.name);
                    if (bets == null) {
                        BETS.put(p.name, bets = new Vector());
                    }
                    bets.addElement(new int[] {ticket, amount});
                }
            }
            client.send(new Packet(91).b(1).bool(ok));
        });
        // accept 94[2][game][kind] -> 94[3] the game's start (layouts beside the client's reader)
        GameServer.on("94/2", (client, code, in) -> {
            in.readByte();
            int game = in.readByte();
            int kind = in.readByte();
            Hashtable open = (Hashtable) GAMES.get(name(client));
            if (open == null || !open.containsKey(Integer.valueOf(game))) {
                return;
            }
            Packet p = new Packet(94).b(3).b(game).b(kind);
            if (kind == 1) {
                p.i(10).i(30);
                for (int i = 0; i < 30; i++) {
                    p.b(RANDOM.nextInt(3));
                }
            } else {
                // items on the start row, where the maze is open
                int[] cols = {8, 10, 16, 18};
                p.i(30).i(2).i(cols.length);
                for (int i = 0; i < cols.length; i++) {
                    p.b(23).b(cols[i]).b(3 + i % 3);
                }
            }
            client.send(p);
        });
        // result 94[4][game][kind][score]... -> 94[5][game][kind][coins][exp][0][0][text]
        GameServer.on("94/4", (client, code, in) -> {
            in.readByte();
            int game = in.readByte();
            int kind = in.readByte();
            int score = in.readInt();
            Hashtable open = (Hashtable) GAMES.get(name(client));
            if (open == null || open.remove(Integer.valueOf(game)) == null || client.player == null) {
                return;
            }
            int coins = Math.max(0, score) * 10;
            client.player.coins += coins;
            client.player.exp += score;
            client.send(new Packet(94).b(5).b(game).b(kind).i(coins).i(score).i(0).i(0)
                    .utf("Bạn được " + score + " điểm, thưởng " + coins + " xu."));
        });
        Thread thread = new Thread(GamesArea::tick, "games");
        thread.setDaemon(true);
        thread.start();
    }

    private static void tick() {
        long lastInvite = System.currentTimeMillis();
        while (true) {
            try {
                Thread.sleep(200);
                long now = System.currentTimeMillis();
                if (now >= raceEnd()) {
                    lastRace = now;
                    race();
                }
                if (now >= lastInvite + Integer.getInteger("games.invite", 60).intValue() * 1000L) {
                    lastInvite = now;
                    invite();
                }
            } catch (Exception e) {
                // a dropped client; the next tick goes on
            }
        }
    }

    private static long raceEnd() {
        return lastRace + Integer.getInteger("race.seconds", 120).intValue() * 1000L;
    }

    /**
     * Runs the race: a random finishing order, the winner's bettors paid, 91/3 pushed to everyone online,
     * then to each online bettor the session update 98/16 and 91[4][utf: a line per bet, joined by '#'].
     */
    private static void race() throws IOException {
        Vector order = new Vector();
        for (int i = 1; i <= 4; i++) {
            order.insertElementAt(Integer.valueOf(i), RANDOM.nextInt(order.size() + 1));
        }
        int winner = ((Integer) order.elementAt(0)).intValue();
        WINS[winner - 1]++;
        Hashtable results = new Hashtable();
        synchronized (BETS) {
            for (Enumeration e = BETS.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                Vector bets = (Vector) BETS.get(name);
                StringBuffer lines = new StringBuffer();
                for (int i = 0; i < bets.size(); i++) {
                    int[] bet = (int[]) bets.elementAt(i);
                    lines.append(i > 0 ? "#" : "").append("Vé " + bet[0] + ", cược " + bet[1] + " xu: ");
                    if (bet[0] == winner) {
                        GameServer.player(name).coins += bet[1] * 3;
                        lines.append("thắng, được " + bet[1] * 3 + " xu.");
                    } else {
                        lines.append("thua.");
                    }
                }
                results.put(name, lines.toString());
            }
            BETS.clear();
        }
        Packet p = new Packet(91).b(3).i(4);
        for (int i = 0; i < 4; i++) {
            p.b(((Integer) order.elementAt(i)).intValue());
        }
        for (Enumeration e = GameServer.ONLINE.elements(); e.hasMoreElements();) {
            ((Client) e.nextElement()).send(p);
        }
        for (Enumeration e = results.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            Client client = GameServer.online(name);
            if (client != null) {
                client.send(ShopArea.session(client.player));
                client.send(new Packet(91).b(4).utf((String) results.get(name)));
            }
        }
    }

    /** Invites each player in the barn to the chicken-egg game (kind 1) or the maze game (kind 2), in turn. */
    private static void invite() throws IOException {
        for (Enumeration e = GameServer.ONLINE.elements(); e.hasMoreElements();) {
            Client client = (Client) e.nextElement();
            if (client.player == null || client.player.world != 11) {
                continue;
            }
            int game = ++lastGameId % 100;
            int kind = 1 + lastGameId % 2;
            Hashtable open = (Hashtable) GAMES.get(client.player.name);
            if (open == null) {
                GAMES.put(client.player.name, open = new Hashtable());
            }
            open.put(Integer.valueOf(game), Integer.valueOf(kind));
            client.send(new Packet(94).b(0).b(game).b(kind)
                    .utf(kind == 1 ? "Bạn có muốn chơi trò hứng trứng gà không?" : "Bạn có muốn chơi trò mê cung không?"));
        }
    }

    private static String name(Client client) {
        return client.player == null ? "" : client.player.name;
    }
}
