/* Part of the stand-in game server: accounts, login, register and the lobby packets. */
package server;

final class AccountArea {
    static void register() {
        seed("nongdan1", "123456");
        seed("nongdan2", "123456");
        seed("nongdan3", "123456");
        friends("nongdan1", "nongdan2");
        friends("nongdan1", "nongdan3");

        // login 1 [name, password, version] -> 3 [id, level, exp, next-level exp, i64 coins, avatar] or 10 [text]
        GameServer.on("1", (client, code, in) -> {
            Player p = GameServer.player(in.readUTF());
            String password = in.readUTF();
            if (p == null) {
                client.send(new Packet(10).utf("Tên đăng nhập không tồn tại."));
            } else if (!p.password.equals(password)) {
                client.send(new Packet(10).utf("Sai mật khẩu."));
            } else {
                GameServer.ONLINE.values().remove(client); // this connection's earlier login, if any
                client.player = p;
                GameServer.ONLINE.put(p.name, client);
                client.send(new Packet(3).i(p.id).i(p.level).i(p.exp).i(p.level * 100).l(p.coins).i(ShopArea.of(p).avatar));
            }
        });
        // register 35 [name, password] -> 35 [text, ok, name, password]
        GameServer.on("35", (client, code, in) -> {
            String name = in.readUTF();
            String password = in.readUTF();
            boolean ok = GameServer.player(name) == null;
            if (ok) {
                seed(name, password);
            }
            client.send(new Packet(35).utf(ok ? "Đăng kí thành công." : "Tên này đã có người dùng.").bool(ok).utf(name).utf(password));
        });
        // world choice 61 [10 farm | 11 barn] -> 61 [same]; then the area hook "enter/10" or "enter/11" pushes its data
        GameServer.on("61", (client, code, in) -> {
            int world = in.readByte();
            if (client.player != null) {
                client.player.world = world;
            }
            client.send(new Packet(61).b(world));
            Handler enter = (Handler) GameServer.HANDLERS.get("enter/" + world);
            if (enter != null) {
                enter.handle(client, code, in);
            }
        });
        // top-up list 44 [] -> 44 [(kind, index if card, name, value, extra)*]: one SMS option, one card option;
        // the SMS number and keywords are the stand-in's own invention
        GameServer.on("44", (client, code, in) -> client.send(new Packet(44)
                .b(0).utf("Nạp 10.000 đ qua SMS").utf("STANDIN NAP ").utf("00000")
                .b(1).b(1).utf("Nạp bằng thẻ cào").utf("").utf("")));
        // card top-up 71 [index, serial, pin] -> 71 [index, text]: billing is unpaid, nothing is credited
        GameServer.on("71", (client, code, in) -> client.send(new Packet(71).b(in.readByte()).utf("Thẻ chưa được thanh toán, không nạp được.")));
        // SMS top-up report 57 [text, number]: no answer, nothing credited
        GameServer.on("57", (client, code, in) -> System.out.println("stand-in server: SMS top-up " + in.readUTF() + " not credited (billing unpaid)"));
        // gift the game 72 [4] -> 72 [4, text the player sends by SMS]
        GameServer.on("72", (client, code, in) -> client.send(new Packet(72).b(in.readByte()).utf("Mời bạn chơi game nông trại cùng " + name(client) + ".")));
        // forgot password 73 [1] -> 73 [1, SMS address, text]; the client adds the nickname to the text
        GameServer.on("73", (client, code, in) -> client.send(new Packet(73).b(in.readByte()).utf("sms://00000").utf("STANDIN MK ")));
        // change password 100 [old, new] -> 100 [text]
        GameServer.on("100", (client, code, in) -> {
            String old = in.readUTF();
            String password = in.readUTF();
            boolean ok = client.player != null && client.player.password.equals(old);
            if (ok) {
                client.player.password = password;
            }
            client.send(new Packet(100).utf(ok ? "Đổi mật khẩu thành công." : "Mật khẩu cũ không đúng."));
        });
        // guide 98 [2] -> 98 [2, n, n pages]
        GameServer.on("98/2", (client, code, in) -> client.send(new Packet(98).b(2).i(3)
                .utf("Nông trại: trồng cây trên các ô đất, chờ cây lớn rồi thu hoạch.")
                .utf("Chuồng trại: cho vật nuôi ăn, chữa bệnh, thu sản phẩm và bán.")
                .utf("Bạn bè: thăm nông trại của bạn, chat và tặng quà.")));
        // feedback 101 [text]: logged
        GameServer.on("101", (client, code, in) -> System.out.println("stand-in server: feedback from " + name(client) + ": " + in.readUTF()));
    }

    private static void seed(String name, String password) {
        GameServer.PLAYERS.put(name, new Player(name, password));
    }

    private static void friends(String a, String b) {
        GameServer.player(a).friends.addElement(b);
        GameServer.player(b).friends.addElement(a);
    }

    private static String name(Client client) {
        return client.player == null ? "" : client.player.name;
    }
}
