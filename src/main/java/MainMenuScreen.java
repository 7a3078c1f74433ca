import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen extends BaseScreen {
    private static int menuTitleId;
    public int selectedTab;
    public Vector[] tabItems;
    ListPanel menu;
    ItemPaginator menuList;
    boolean showAllFriends = false;
    Vector pendingItems;
    private static MainMenuScreen instance;
    public Callback changeListener;
 
    public static MainMenuScreen getInstance() {
        if (instance == null)
            instance = new MainMenuScreen();
        return instance;
    }
 
    private MainMenuScreen() {
        menuTitleId = Resources.font.measureText("...");
        this.tabItems = new Vector[4];
 
        for (int i = 0; i < 4; i++)
            this.tabItems[i] = new Vector();
 
        this.screenX = 0;
        this.screenY = 0;
        this.width = GameCanvas.screenWidth;
        this.height = GameCanvas.screenHeight;
        MainMenuScreen self = this;
        Image[] icons = new Image[4];
        icons[0] = Resources.tabIcons[0];
        icons[1] = Resources.tabIcons[1];
        icons[2] = Resources.tabIcons[2];
        icons[3] = Resources.tabIcons[3];
        self.menu = new ListPanel(-11, 20, GameCanvas.screenWidth + 20, GameCanvas.screenHeight - 20 + 3 - ScreenManager.barHeight, 35);
        self.menu.setImages(icons);
        self.menuList = new ItemPaginator(11, 5, self.menu.width - 22, self.menu.height - 10 - self.menu.contentHeight);
        self.menu.childPanel = self.menuList;
        self.menu.showIndicator = false;
        self.menu.onCancel = new RefreshTask(self);
        self.menu.onPrevious = new PrevPageAction(self);
        self.menu.onNext = new NextPageAction(self);
        this.leftCommand = new RefreshCommand(this, "Menu");
        this.backCommand = new RouteCommand(this, "\u0110\u00f3ng");
        this.rightCommand = new ReadMessageCommand(this, "Xem");
    }
 
    public final void selectTab(int index) {
        if (index < 0 || index > 3)
            return;
 
        this.selectedTab = index;
        this.loadTab(this.selectedTab);
        this.menu.selectedIndex = this.selectedTab;
        ItemPaginator child = this.menu.childPanel;
 
        if (!child.isEmpty())
            this.menu.giveFocusToChild();
        else
            this.menu.takeFocus();
 
        if (this.changeListener != null)
            this.changeListener.invoke();
    }
 
    public final void showItemMenu() {
        Vector cmds = new Vector();
        if (this.selectedTab == 3) {
            cmds.addElement(new DeleteFriendCommand(this, "X\u00f3a t\u1ea5t c\u1ea3"));
        } else {
            cmds.addElement(new DeleteAllInfoCommand(this, "X\u00f3a t\u1ea5t c\u1ea3"));
        }
        if (this.selectedTab == 1) {
            if (!this.showAllFriends) {
                cmds.addElement(new OpenChatCommand(this, "Ch\u1ec9 xem t.nh\u1eafn t\u1eeb b.b\u00e8."));
            } else {
                cmds.addElement(new SaveAndReloadCommand(this, "Xem t\u1ea5t c\u1ea3 t.nh\u1eafn."));
            }
        }
        cmds.addElement(new ChangePasswordCommand(this, "\u0110\u1ed5i m.kh\u1ea9u"));
        cmds.addElement(new CloseAllCommand(this, "\u0110\u1ed5i avatar"));
        cmds.addElement(new ReturnToGameCommand(this, "Xem t.tin"));
        MenuCommand[] arr = new MenuCommand[cmds.size()];
        for (int i = 0; i < arr.length; i++)
            arr[i] = (MenuCommand) cmds.elementAt(i);
        ScreenManager.getInstance().openMenu(arr);
    }
 
    public final void reset() {
        this.showAllFriends = false;
    }
 
    public final void paint(Graphics g) {
        g.drawImage(Resources.background, 0, 0, 0);
        this.menu.paint(g);
    }
 
    public final boolean handleKey(int key) {
        return this.menu.handleKey(key);
    }
 
    public final void loadTab(int index) {
        Vector items = this.tabItems[index];
        int size = items.size();
        this.menuList.clear();
        for (int i = 0; i < size; i++) {
            ItemRecord2 rec = (ItemRecord2) items.elementAt(i);
            LabelValueItem item = new LabelValueItem(this);
            item.setText(rec.text, rec.name);
            this.menuList.addEntry(item);
        }
        this.menuList.selectedIndex = this.menuList.entries.size() - 1;
    }
 
    public final void addItem(ItemRecord2 item, int index) {
        if (this.tabItems[index].size() == 40)
            this.tabItems[index].removeElementAt(0);
        this.tabItems[index].addElement(item);
        if (index == this.selectedTab)
            this.loadTab(index);
    }
 
    public final void update() {
        this.menu.update();
    }
 
    static void showConfirmDialog(MainMenuScreen self, int index, String text) {
        String name = text;
        int idx = index;
        MainMenuScreen screen = self;
        FormDialog dialog = new FormDialog(Resources.font, 0, new StringBuffer().append("B\u1ea1n c\u00f3 mu\u1ed1n t\u1eeb ch\u1ed1i t\u1ef1 \u0111\u1ed9ng c\u00e1c y\u00eau c\u1ea7u ti\u1ebfp theo t\u1eeb ").append(name).toString(), false);
        dialog.backCommand = new CancelDialogCommand(screen, "Kh\u00f4ng", dialog, idx);
        dialog.rightCommand = new CloseDialogCommand(screen, "C\u00f3", dialog, idx);
        ScreenManager.getInstance().pushDialog(dialog);
    }
 
    static void openChat(MainMenuScreen self) {
        MainMenuScreen screen = self;
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestFriendList();
        PacketDispatcher.listener = new FriendFilterCallback(screen);
    }
 
    static void saveAndReload(MainMenuScreen self) {
        MainMenuScreen screen = self;
        self.tabItems[screen.selectedTab] = screen.pendingItems;
        screen.showAllFriends = false;
        screen.loadTab(screen.selectedTab);
        if (screen.tabItems[screen.selectedTab].isEmpty())
            screen.menu.takeFocus();
    }
 
    static void prepareScene() {
    }

    static int getMenuTitleId() {
        return menuTitleId;
    }
}
