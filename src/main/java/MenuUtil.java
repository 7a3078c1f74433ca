import java.util.Vector;

public class MenuUtil implements Callback {

    MenuUtil(ToggleChatCommand command) {
    }

    public final void invoke() {
        EventHub.enabled = !EventHub.enabled;
    }

    public MenuUtil() {
    }

    public static int computeOffset(int i, int j, int k, int l, int i1) {
        int j1;
        if (i == j)
            j1 = i1 - k;
        else
            j1 = i1 + (l - k);
        return j1;
    }

    public static byte[] toTimeBytes(long l) {
        int i = (int) (l / 60L);
        if (l % 60L != 0L)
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

    public static String formatDuration(long l) {
        byte parts[] = toTimeBytes(l);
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
        commands[0] = new StartGameAction("Bạn của tôi");
        commands[1] = new OpenMenuAction("Bạn đề nghị");
        commands[2] = new HelpAction("Tặng quà");
        commands[3] = new SendCodeAction("Tặng game");
        commands[4] = new ConnectAction2("Kết bạn với");
        ScreenManager.getInstance().openMenu(commands);
    }

    public static void openNicknameDialog() {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Nhập nick của người bạn muốn mời làm hàng xóm", false);
        SlidingPanel panel = new SlidingPanel();
        panel.bottom = Resources.font.getCharHeight() + 10;
        panel.right = Resources.font.measureText("nick nick nick nick") + 10;
        dialog.addInput(null, panel);
        dialog.rightCommand = new SendMessageAction("Ok", dialog, panel);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    public static void openSettingsMenu() {
        MenuCommand[] commands = new MenuCommand[6];
        commands[0] = new MessageComposeAction("Góp ý");
        commands[1] = new DisconnectAction("Hướng dẫn");
        commands[2] = new CommandAction("Đổi m.khẩu");
        commands[3] = new CloseAllCommand(null, "Đổi avatar");
        commands[4] = new ToggleChatCommand("Bật/tắt chat");
        commands[5] = new ClearDataCommand2(null, "Xóa dữ liệu");
        ScreenManager.getInstance().openMenu(commands);
    }

    public static void openMessageDialog(int contactName) {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Nhắn tin", false);
        dialog.screenX = 10;
        dialog.width = GameCanvas.screenWidth - 20;
        SlidingPanel msgInput = new SlidingPanel();
        msgInput.bottom = Resources.font.getCharHeight() + 10;
        msgInput.right = dialog.width - 20;
        dialog.addInput(null, msgInput);
        dialog.rightCommand = new SendPrivateMessageCommand("Gửi", msgInput, contactName, dialog);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    public static void openInfoMenu() {
        MenuCommand[] commands = new MenuCommand[2];
        commands[0] = new InboxCommand("Tin nhắn");
        commands[1] = new ProfileCommand("Bản thân");
        ScreenManager.getInstance().openMenu(commands);
    }

    public static void sortByPrice(Vector vector) {
        int i = vector.size();
        for (int j = 0; j < i - 1; j++)
            for (int k = j + 1; k < i; k++) {
                ItemData2 item1 = (ItemData2) vector.elementAt(j);
                ItemData2 item2 = (ItemData2) vector.elementAt(k);
                if (item2.cost < item1.cost) {
                    vector.setElementAt(item2, j);
                    vector.setElementAt(item1, k);
                }
            }

    }

    public static void closeAll() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestAvatarList();
    }

    public static void openChangePasswordDialog() {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Đổi m.khẩu", false);
        dialog.screenX = 10;
        dialog.width = GameCanvas.screenWidth - 20;
        SlidingPanel oldPassword = new SlidingPanel();
        oldPassword.lineCount = 2;
        oldPassword.setInputMode(1);
        oldPassword.bottom = Resources.font.getCharHeight() + 10;
        oldPassword.right = dialog.width - 20;
        dialog.addInput("M.khẩu cũ", oldPassword);
        SlidingPanel newPassword = new SlidingPanel();
        newPassword.lineCount = 2;
        newPassword.setInputMode(1);
        newPassword.bottom = Resources.font.getCharHeight() + 10;
        newPassword.right = dialog.width - 20;
        dialog.addInput("M.khẩu mới", newPassword);
        SlidingPanel confirmPassword = new SlidingPanel();
        confirmPassword.lineCount = 2;
        confirmPassword.setInputMode(1);
        confirmPassword.bottom = Resources.font.getCharHeight() + 10;
        confirmPassword.right = dialog.width - 20;
        dialog.addInput("Nhập lại m.khẩu", confirmPassword);
        dialog.screenY = GameCanvas.centerY - (dialog.height >> 1);
        dialog.rightCommand = new PasswordSubmitCommand("Đổi m.khẩu", newPassword, confirmPassword, oldPassword, dialog);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    static void backHome() {
        if (InventoryPanel.isLoading) {
            ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
        } else {
            ScreenManager.getInstance().showDialog();
            GameRequestSender.getInstance().requestBag();
        }
        InventoryPanel.getInstance().setListener(new ResetCallback());
    }

    static void checkLogin() {
        if (!InventoryPanel.getInstance().isEmpty()) {
            GameRequestSender.getInstance().requestGiftFriends();
            FriendList.getInstance().setMode(3);
            ScreenManager.getInstance().showDialog();
        }
    }
}
