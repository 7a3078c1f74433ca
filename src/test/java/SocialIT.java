/*
 * Each test logs the game in as a new account and puts a second account online beside it as a
 * Peer, which speaks the packet protocol itself and reads friend lists, bags and chat replies.
 * begin() sets up that pair, and befriend() adds the friendship by accepting the peer's request in
 * code rather than through the inbox screens. The tests then act through the game's screens and
 * commands and wait on either the peer's view or the inbox tabs. backToLogin closes the peer and
 * returns to the login screen after every test, and the static counter keeps account names
 * distinct within a run.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** Friends, chat, inbox and gifts: the game (a fresh account) against a second player, a plain socket client. */
public class SocialIT {
    /**
     * It is static so it keeps growing across the separate test instances JUnit creates for each
     * method; begin() names accounts social0, social1 and so on.
     */
    private static int count;
    private String me;
    private Peer peer;

    /** A player on its own connection, with the lists the tests read. */
    static final class Peer extends GameHarness.Peer {
        Peer(String name, boolean login) throws IOException {
            super(name, login);
        }

        /** Name -> id of a FRIEND list: 98[1] every player, 98[3,92] my friends. */
        java.util.Hashtable players(boolean friends) throws IOException {
            if (friends) {
                send(98, (byte) 3, (byte) 92);
            } else {
                send(98, (byte) 1);
            }
            DataInputStream d = friends ? next(98, 3, 92) : next(98, 1);
            java.util.Hashtable all = new java.util.Hashtable();
            // Each entry is an int id, a UTF name and 17 more bytes (8+4+4+1) that are skipped
            // unread; because the table is keyed by name, a repeated name keeps the later id.
            for (int n = d.readInt(); n > 0; n--) {
                Integer id = d.readInt();
                all.put(d.readUTF(), id);
                d.skipBytes(8 + 4 + 4 + 1);
            }
            return all;
        }

        /** Item id -> count in my bag (98[15,120]). */
        java.util.Hashtable bag() throws IOException {
            send(98, (byte) 15, (byte) 120);
            DataInputStream d = next(98, 15, 120);
            java.util.Hashtable items = new java.util.Hashtable();
            // Each entry is an int id, then a UTF name and a byte that are read and thrown away,
            // then the int count stored under the id.
            for (int n = d.readInt(); n > 0; n--) {
                Integer id = d.readInt();
                d.readUTF();
                d.readByte();
                items.put(id, d.readInt());
            }
            return items;
        }
    }

    /** The game logs in as a fresh account; a fresh peer is online beside it. */
    private Peer begin() throws Exception {
        GameHarness.start();
        // me takes the counter before the increment and the peer's name after it, so the first
        // test pairs social0 with friend1. A connection opened for me without logging in is closed
        // at once; the game then logs in as me, and the peer's id is looked up by its name in the
        // list of all players.
        me = "social" + count++;
        new Peer(me, false).socket.close();
        peer = new Peer("friend" + count, true);
        GameHarness.login(me, "123456");
        peer.id = (Integer) peer.players(false).get(peer.name);
        return peer;
    }

    /** The peer asks and the game accepts at once (the inbox path is tested below). */
    private Peer befriend() throws Exception {
        Peer p = begin();
        // The request is 98 [3, 86, my name]. Once it shows in inbox tab 3, GameRequestSender
        // accepts it directly, and the wait on the private dialogStack ends as soon as any dialog
        // is shown. Clearing that dialog leaves the screen free for the calling test.
        p.send(98, (byte) 3, (byte) 86, me);
        GameHarness.waitFor("the request", () -> has(InboxScreen.getInstance().tabItems[3], p.id));
        GameRequestSender.getInstance().deleteOrAcceptFriend(p.id);
        Field f = ScreenManager.class.getDeclaredField("dialogStack");
        f.setAccessible(true);
        GameHarness.waitFor("the answer", () -> !((Vector) f.get(ScreenManager.getInstance())).isEmpty());
        ScreenManager.getInstance().clearDialogs();
        return p;
    }

    private static boolean has(Vector records, int from) {
        for (int i = 0; i < records.size(); i++) {
            if (((InboxMessage) records.elementAt(i)).senderId == from) {
                return true;
            }
        }
        return false;
    }

    @After
    public void backToLogin() throws Exception {
        // peer stays null when begin() was never reached or failed before the peer connected;
        // clearing dialogs and showing the login screen keeps one test's state from carrying into
        // the next.
        if (peer != null) {
            peer.socket.close();
        }
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(GameHud.getLoginScreen());
    }

    @Test
    public void acceptingAFriendRequestAddsTheFriend() throws Exception {
        // The request waits in inbox tab 3, and two -5 presses accept it. Success is judged on the
        // server's side through the peer's friend list, which is fetched again on every poll.
        Peer p = begin();
        p.send(98, (byte) 3, (byte) 86, me);
        InboxScreen inbox = InboxScreen.getInstance();
        GameHarness.waitFor("the request in the inbox", () -> has(inbox.tabItems[3], p.id));
        new InboxCommand("Tin nhắn").execute();
        inbox.selectTab(3);
        GameHarness.paint();
        GameHarness.key(-5);
        GameHarness.paint();
        GameHarness.key(-5);
        GameHarness.waitFor("the new friend", () -> p.players(true).containsKey(me));
    }

    @Test
    public void deletingAFriendRemovesThemFromTheServersList() throws Exception {
        Peer p = befriend();
        // The friend list must show its one friend before RemoveFriendCommand runs and -5
        // confirms. The server's list is polled through the peer, and the game's own list must end
        // up empty.
        new MyFriendsCommand("Bạn của tôi").execute();
        FriendList list = FriendList.getInstance();
        GameHarness.waitFor("my friends", () -> ScreenManager.isCurrentScreen(list) && list.items.size() == 1);
        GameHarness.paint();
        new RemoveFriendCommand(list, "Xóa bạn").execute();
        GameHarness.key(-5);
        GameHarness.waitFor("the list without the friend", () -> !p.players(true).containsKey(me));
        Assert.assertTrue(list.items.isEmpty());
    }

    @Test
    public void chatReachesTheOpenChatOrElseTheInbox() throws Exception {
        Peer p = begin();
        // id is the game account's own id. A packet 5 [id, text] from the peer lands in inbox tab
        // 1 while no chat is open.
        int id = (Integer) p.players(false).get(me);
        InboxScreen inbox = InboxScreen.getInstance();
        p.send(5, id, "xin chao");
        GameHarness.waitFor("the chat in the inbox", () -> has(inbox.tabItems[1], p.id));
        new InboxCommand("Tin nhắn").execute();
        inbox.selectTab(1);
        // -5 opens the message and -6 moves on to the chat; the wait also checks that the chat
        // partner is the peer.
        GameHarness.key(-5);
        GameHarness.key(-6);
        GameHarness.waitFor("the chat", () -> ScreenManager.getCurrentScreen() instanceof ChatScreen && ChatScreen.getPartnerId() == p.id);
        ChatScreen chat = (ChatScreen) ScreenManager.getCurrentScreen();
        // With the chat open, the second message must add a bubble, making two in the private
        // messages Vector, and leave the inbox tab's count unchanged.
        int waiting = inbox.tabItems[1].size();
        p.send(5, id, "lan hai");
        Field f = ChatScreen.class.getDeclaredField("messages");
        f.setAccessible(true);
        GameHarness.waitFor("the bubble", () -> ((Vector) f.get(chat)).size() == 2);
        Assert.assertEquals(waiting, inbox.tabItems[1].size());
        GameHarness.paint();
        // Typing and pressing -5 sends packet 5, which the peer reads as the game account's id,
        // its name and the text.
        chat.chatBox.setText("chao ban");
        GameHarness.key(-5);
        DataInputStream d = p.next(5);
        Assert.assertEquals(id, d.readInt());
        Assert.assertEquals(me, d.readUTF());
        Assert.assertEquals("chao ban", d.readUTF());
    }

    @Test
    public void aMessageArrivingOnTheShownEmptyTabCanBeRead() throws Exception {
        // Inbox tab 1 is already on screen and empty when packet 20 arrives, so the shown list
        // must gain the entry and -5 must open it.
        Peer p = begin();
        int id = (Integer) p.players(false).get(me);
        InboxScreen inbox = InboxScreen.getInstance();
        new InboxCommand("Tin nhắn").execute();
        inbox.selectTab(1);
        p.send(20, id, "xin chao");
        GameHarness.waitFor("the message listed", () -> inbox.messageList.entries.size() == 1);
        GameHarness.key(-5);
        GameHarness.waitFor("the message open", () -> GameHarness.dialogText().contains("xin chao"));
    }

    @Test
    public void aVisitorsHarvestIsNoticedAndOffersTheVisit() throws Exception {
        Peer p = begin();
        // -5 at mode select enters the farm. The peer sends 99 [1, 96, game id] and waits for a 99
        // packet starting with 0 before it sends 99 [2, 93, 1]. The notice from the peer's id in
        // tab 0 must then offer a VisitSenderFarmCommand as the dialog's right command.
        GameHarness.key(-5);
        GameHarness.waitFor("the farm", () -> ScreenManager.getCurrentScreen() == FarmScreen.getInstance());
        p.send(99, (byte) 1, (byte) 96, (Integer) p.players(false).get(me));
        p.next(99, 0);
        p.send(99, (byte) 2, (byte) 93, 1);
        InboxScreen inbox = InboxScreen.getInstance();
        GameHarness.waitFor("the notice", () -> has(inbox.tabItems[0], p.id));
        new InboxCommand("Tin nhắn").execute();
        inbox.selectTab(0);
        GameHarness.key(-5);
        GameHarness.waitFor("the visit offered", () -> GameHarness.topDialog() != null && GameHarness.topDialog().rightCommand instanceof VisitSenderFarmCommand);
    }

    @Test
    public void aGiftMovesTheItem() throws Exception {
        Peer p = befriend();
        GameHarness.key(-5);
        GameHarness.waitFor("the farm", () -> ScreenManager.getCurrentScreen() == FarmScreen.getInstance());
        // The inventory panel is cleared before ChooseGiftCommand runs; the imageId of the
        // selected item is the id later looked up in the peer's bag.
        InventoryPanel.getInstance().clear();
        new ChooseGiftCommand("Tặng quà").execute();
        GameHarness.waitFor("the bag", () -> ScreenManager.isCurrentScreen(InventoryPanel.getInstance()));
        int item = InventoryPanel.getInstance().getSelectedItem().imageId;
        GameHarness.key(-5);
        FriendList list = FriendList.getInstance();
        // The gift target list is mode 3 holding the single friend; the keys -5, -6 and -5 that
        // follow are what send the gift.
        GameHarness.waitFor("the friends to gift", () -> ScreenManager.isCurrentScreen(list) && list.mode == 3 && list.items.size() == 1);
        GameHarness.key(-5);
        GameHarness.paint();
        GameHarness.key(-6);
        GameHarness.key(-5);
        // Integer.valueOf(1).equals accepts the null lookup while the item has not arrived yet,
        // and the count must be exactly 1.
        GameHarness.waitFor("the gift in the friend's bag", () -> Integer.valueOf(1).equals(p.bag().get(item)));
    }
}
