/*
 * Static helpers build the friend, settings and info menus and the text-entry dialogs, and hand
 * them to the ScreenManager. Other helpers compute experience gain, round seconds into day, hour
 * and minute parts, and sort clothing by layer. The instance side is a Callback whose invoke flips
 * the global EventHub.enabled flag; the command passed to its constructor is ignored.
 */
import java.util.Vector;

public class MenuUtil implements Callback {

    MenuUtil(ToggleChatCommand command) {
    }

    public final void invoke() {
        EventHub.enabled = !EventHub.enabled;
    }

    public MenuUtil() {
    }

    /**
     * With an unchanged level the gain is the plain difference. Otherwise it is what was left to
     * reach the old threshold plus the experience on the new level: oldExp 80, oldNextExp 100 and
     * exp 30 give 20 + 30 = 50.
     */
    public static int computeExpGain(int oldLevel, int level, int oldExp, int oldNextExp, int exp) {
        int gain;
        if (oldLevel == level)
            gain = exp - oldExp;
        else
            gain = exp + (oldNextExp - oldExp);
        return gain;
    }

    /**
     * Rounds up to whole minutes, then splits them and returns {hours, minutes, minutes, days},
     * with index 2 repeating the minute value. 90061 seconds becomes 1502 minutes, that is 25
     * hours and 2 minutes, giving {1, 2, 2, 1}. Each part is cast to byte, so a day count above
     * 127 wraps.
     */
    public static byte[] toTimeBytes(long seconds) {
        int i = (int) (seconds / 60L);
        if (seconds % 60L != 0L)
            i++;
        int j = i / 60;
        i %= 60;
        byte minutes = (byte) i;
        int k = i %= 60;
        byte remainder = (byte) k;
        k = i = j / 24;
        byte days = (byte) k;
        k = (j %= 24);
        byte parts[] = {
                (byte) k, minutes, remainder, days
        };
        return parts;
    }

    /**
     * Joins the non-zero day, hour and minute parts with their suffixes and no separators, so
     * 90061 seconds gives 1ng1h2ph. Zero seconds gives an empty string, while 1 second rounds up
     * to 1ph.
     */
    public static String formatDuration(long seconds) {
        byte parts[] = toTimeBytes(seconds);
        String s = "";
        if (parts[3] > 0)
            s = (new StringBuffer()).append(s).append(parts[3]).append("ng").toString();
        if (parts[0] > 0)
            s = (new StringBuffer()).append(s).append(parts[0]).append("h").toString();
        if (parts[1] > 0)
            s = (new StringBuffer()).append(s).append(parts[1]).append("ph").toString();
        return s;
    }

    public static void openFriendMenu() {
        MenuCommand[] commands = new MenuCommand[5];
        commands[0] = new MyFriendsCommand("Bạn của tôi");
        commands[1] = new SuggestedFriendsCommand("Bạn đề nghị");
        commands[2] = new ChooseGiftCommand("Tặng quà");
        commands[3] = new GiftGameCommand("Tặng game");
        commands[4] = new InviteNeighborCommand("Kết bạn với");
        ScreenManager.getInstance().openMenu(commands);
    }

    public static void openNicknameDialog() {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Nhập nick của người bạn muốn mời làm hàng xóm", false);
        SlidingPanel panel = new SlidingPanel();
        // The input is sized to fit four sample words plus 10 pixels, and is one text line plus 10
        // pixels tall.
        panel.height = Resources.font.getCharHeight() + 10;
        panel.width = Resources.font.measureText("nick nick nick nick") + 10;
        dialog.addInput(null, panel);
        dialog.rightCommand = new SendMessageAction("Ok", dialog, panel);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    public static void openSettingsMenu() {
        MenuCommand[] commands = new MenuCommand[6];
        commands[0] = new FeedbackCommand("Góp ý");
        commands[1] = new GuideCommand("Hướng dẫn");
        commands[2] = new OpenPasswordDialogCommand("Đổi m.khẩu");
        commands[3] = new ChangeAvatarCommand(null, "Đổi avatar");
        commands[4] = new ToggleChatCommand("Bật/tắt chat");
        commands[5] = new ClearSavedDataCommand(null, "Xóa dữ liệu");
        ScreenManager.getInstance().openMenu(commands);
    }

    public static void openMessageDialog(int friendId) {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Nhắn tin", false);
        // The dialog spans the screen minus 10 pixels on each side, and the input is 20 pixels
        // narrower than the dialog. friendId goes to the send command run by the right soft key.
        dialog.screenX = 10;
        dialog.width = GameCanvas.screenWidth - 20;
        SlidingPanel msgInput = new SlidingPanel();
        msgInput.height = Resources.font.getCharHeight() + 10;
        msgInput.width = dialog.width - 20;
        dialog.addInput(null, msgInput);
        dialog.rightCommand = new SendPrivateMessageCommand("Gửi", msgInput, friendId, dialog);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    public static void openInfoMenu() {
        MenuCommand[] commands = new MenuCommand[2];
        commands[0] = new InboxCommand("Tin nhắn");
        commands[1] = new ProfileCommand("Bản thân");
        ScreenManager.getInstance().openMenu(commands);
    }

    /**
     * In-place exchange sort by ascending layer: each position j is compared with every later
     * position and swapped whenever the later item's layer is strictly smaller. It is not stable,
     * so layers 2a, 2b, 1 end as 1, 2b, 2a. Every element must be a ClothingItem or the cast
     * fails.
     */
    public static void sortByLayer(Vector vector) {
        int i = vector.size();
        for (int j = 0; j < i - 1; j++)
            for (int k = j + 1; k < i; k++) {
                ClothingItem item1 = (ClothingItem) vector.elementAt(j);
                ClothingItem item2 = (ClothingItem) vector.elementAt(k);
                if (item2.layer < item1.layer) {
                    vector.setElementAt(item2, j);
                    vector.setElementAt(item1, k);
                }
            }

    }

    public static void requestAvatarList() {
        // Shows the manager's dialog before the request is sent.
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestAvatarList();
    }

    public static void openChangePasswordDialog() {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Đổi m.khẩu", false);
        dialog.screenX = 10;
        dialog.width = GameCanvas.screenWidth - 20;
        SlidingPanel oldPassword = new SlidingPanel();
        oldPassword.displayMode = 2;
        oldPassword.setInputMode(1);
        oldPassword.height = Resources.font.getCharHeight() + 10;
        oldPassword.width = dialog.width - 20;
        dialog.addInput("M.khẩu cũ", oldPassword);
        SlidingPanel newPassword = new SlidingPanel();
        newPassword.displayMode = 2;
        newPassword.setInputMode(1);
        newPassword.height = Resources.font.getCharHeight() + 10;
        newPassword.width = dialog.width - 20;
        dialog.addInput("M.khẩu mới", newPassword);
        SlidingPanel confirmPassword = new SlidingPanel();
        confirmPassword.displayMode = 2;
        confirmPassword.setInputMode(1);
        confirmPassword.height = Resources.font.getCharHeight() + 10;
        confirmPassword.width = dialog.width - 20;
        dialog.addInput("Nhập lại m.khẩu", confirmPassword);
        // Vertical centering reads dialog.height after all three inputs have been added.
        dialog.screenY = GameCanvas.centerY - (dialog.height >> 1);
        // All three fields share the same display and input modes and reach the submit command in
        // new, confirm, old order.
        dialog.rightCommand = new PasswordSubmitCommand("Đổi m.khẩu", newPassword, confirmPassword, oldPassword, dialog);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    static void openGiftInventory() {
        // A loaded bag is pushed at once; otherwise the manager's dialog is shown and the bag is
        // requested from the server. In both cases the gift listener is attached afterwards.
        if (InventoryPanel.isLoaded) {
            ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
        } else {
            ScreenManager.getInstance().showDialog();
            GameRequestSender.getInstance().requestBag();
        }
        InventoryPanel.getInstance().setListener(new GiftChosenCallback());
    }

    static void showGiftRecipients() {
        // Does nothing when the inventory is empty; otherwise requests the gift recipients, puts
        // the friend list in mode 3 and shows the manager's dialog.
        if (!InventoryPanel.getInstance().isEmpty()) {
            GameRequestSender.getInstance().requestGiftFriends();
            FriendList.getInstance().setMode(3);
            ScreenManager.getInstance().showDialog();
        }
    }
}
