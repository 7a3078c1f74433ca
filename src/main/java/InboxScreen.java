/*
 * Singleton inbox screen that keeps four Vectors of InboxMessage, one per tab, and shows the
 * selected Vector inside a tabbed ListPanel whose child ItemPaginator lists sender name and body.
 * selectTab stores the tab, rebuilds the paginator through loadTab, and then moves focus into the
 * list or back to the tab row depending on whether the list is empty. addItem appends to a tab and
 * rebuilds only when that tab is showing. Menu commands call back into the static helpers for the
 * confirm dialog and the friends-only view.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InboxScreen extends BaseScreen {
    /**
     * Pixel width of "..." in Resources.font, measured in the constructor; static so
     * getEllipsisWidth needs no instance.
     */
    private static int ellipsisWidth;
    public int selectedTab;
    /**
     * One Vector of InboxMessage per tab, indices 0 to 3; addItem caps each at 40 entries.
     */
    public Vector[] tabItems;
    ListPanel tabPanel;
    ItemPaginator messageList;
    /**
     * True while the current tab shows the friends-only view; showAllMessages and reset clear it.
     */
    boolean friendsOnly = false;
    /**
     * Full list that showAllMessages puts back into the selected tab when leaving the friends-only
     * view.
     */
    Vector unfilteredItems;
    private static InboxScreen instance;
    /**
     * Invoked at the end of each selectTab call that passes the range check, when not null.
     */
    public Callback changeListener;
 
    public static InboxScreen getInstance() {
        if (instance == null)
            instance = new InboxScreen();
        return instance;
    }
 
    private InboxScreen() {
        ellipsisWidth = Resources.font.measureText("...");
        this.tabItems = new Vector[4];
 
        for (int i = 0; i < 4; i++)
            this.tabItems[i] = new Vector();
 
        this.screenX = 0;
        this.screenY = 0;
        this.width = GameCanvas.screenWidth;
        this.height = GameCanvas.screenHeight;
        Image[] icons = new Image[4];
        icons[0] = Resources.tabIcons[0];
        icons[1] = Resources.tabIcons[1];
        icons[2] = Resources.tabIcons[2];
        icons[3] = Resources.tabIcons[3];
        // The panel starts 11 px left of the screen and is 20 px wider, so the list inset by 11 px
        // inside it begins at screen x 0. For example, on a 240 px screen the panel spans -11 to
        // 249 and the list is 238 px wide.
        this.tabPanel = new ListPanel(-11, 20, GameCanvas.screenWidth + 20, GameCanvas.screenHeight - 20 + 3 - ScreenManager.barHeight, 35);
        this.tabPanel.setImages(icons);
        // List height is the panel height minus the 35 px tab row and 10 px of padding; ListPanel
        // paints the child translated to just below the tab row.
        this.messageList = new ItemPaginator(11, 5, this.tabPanel.width - 22, this.tabPanel.height - 10 - this.tabPanel.contentHeight);
        this.tabPanel.childPanel = this.messageList;
        this.tabPanel.showIndicator = false;
        // ListPanel calls these only for keys the focused list does not consume: down focuses the
        // list, and left and right switch tabs.
        this.tabPanel.onDown = new FocusTabItemsAction(this);
        this.tabPanel.onPrevious = new PrevTabAction(this);
        this.tabPanel.onNext = new NextTabAction(this);
        this.leftCommand = new InboxMenuCommand(this, "Menu");
        this.backCommand = new CloseInboxCommand(this, "\u0110\u00f3ng");
        this.rightCommand = new ReadMessageCommand(this, "Xem");
    }
 
    public final void selectTab(int index) {
        // Out-of-range indices are ignored without notifying changeListener.
        if (index < 0 || index > 3)
            return;
 
        this.selectedTab = index;
        this.loadTab(this.selectedTab);
        // The tab row highlights the panel's selectedIndex, so it must follow selectedTab.
        this.tabPanel.selectedIndex = this.selectedTab;
        ItemPaginator child = this.tabPanel.childPanel;
 
        // An empty tab leaves focus on the tab row so left and right still switch tabs; a
        // non-empty tab sends keys into the list.
        if (!child.isEmpty())
            this.tabPanel.giveFocusToChild();
        else
            this.tabPanel.takeFocus();
 
        if (this.changeListener != null)
            this.changeListener.invoke();
    }
 
    public final void showItemMenu() {
        Vector cmds = new Vector();
        // Tab 3 gets the request-deletion command and the other tabs the info-deletion one; both
        // carry the same label text.
        if (this.selectedTab == 3) {
            cmds.addElement(new DeleteAllRequestsCommand(this, "X\u00f3a t\u1ea5t c\u1ea3"));
        } else {
            cmds.addElement(new DeleteAllInfoCommand(this, "X\u00f3a t\u1ea5t c\u1ea3"));
        }
        // Only tab 1 offers the filter toggle, choosing which command to add from friendsOnly.
        if (this.selectedTab == 1) {
            if (!this.friendsOnly) {
                cmds.addElement(new FriendsMessagesOnlyCommand(this, "Ch\u1ec9 xem t.nh\u1eafn t\u1eeb b.b\u00e8."));
            } else {
                cmds.addElement(new AllMessagesCommand(this, "Xem t\u1ea5t c\u1ea3 t.nh\u1eafn."));
            }
        }
        cmds.addElement(new ChangePasswordCommand(this, "\u0110\u1ed5i m.kh\u1ea9u"));
        cmds.addElement(new ChangeAvatarCommand(this, "\u0110\u1ed5i avatar"));
        cmds.addElement(new ViewOwnInfoCommand(this, "Xem t.tin"));
        // openMenu takes an array, so the Vector is copied in insertion order; tab 1 yields five
        // entries and the other tabs four.
        MenuCommand[] arr = new MenuCommand[cmds.size()];
        for (int i = 0; i < arr.length; i++)
            arr[i] = (MenuCommand) cmds.elementAt(i);
        ScreenManager.getInstance().openMenu(arr);
    }
 
    /**
     * Only the flag is cleared; tabItems is not restored here.
     */
    public final void reset() {
        this.friendsOnly = false;
    }
 
    public final void paint(Graphics g) {
        g.drawImage(Resources.background, 0, 0, 0);
        this.tabPanel.paint(g);
    }
 
    public final boolean handleKey(int key) {
        // Every key goes to the tab panel, whose handleKey always returns true.
        return this.tabPanel.handleKey(key);
    }
 
    /**
     * Rebuilds the paginator from scratch with one LabelValueItem per message in stored order, so
     * the newest message ends up last.
     */
    public final void loadTab(int index) {
        Vector items = this.tabItems[index];
        int size = items.size();
        this.messageList.clear();
        for (int i = 0; i < size; i++) {
            InboxMessage rec = (InboxMessage) items.elementAt(i);
            LabelValueItem item = new LabelValueItem(this);
            item.setText(rec.senderName, rec.body);
            this.messageList.addEntry(item);
        }
        // Selects the last, newest entry; on an empty tab this sets -1.
        this.messageList.selectedIndex = this.messageList.entries.size() - 1;
    }
 
    public final void addItem(InboxMessage item, int index) {
        // At 40 messages the oldest at index 0 is dropped first, so the 41st arrival evicts the
        // first and the size stays 40. An index outside 0 to 3 throws on the array access.
        if (this.tabItems[index].size() == 40)
            this.tabItems[index].removeElementAt(0);
        this.tabItems[index].addElement(item);
        // The list is rebuilt only when the changed tab is visible; the other tabs are rebuilt by
        // the next selectTab.
        if (index == this.selectedTab)
            this.loadTab(index);
    }
 
    public final void update() {
        this.tabPanel.update();
    }
 
    /**
     * Builds a two-button form dialog whose text ends with senderName. Its back command is a
     * CancelDialogCommand and its right command a CloseDialogCommand, each carrying the dialog and
     * senderId. The dialog is pushed over the current screen.
     */
    static void showConfirmDialog(InboxScreen self, int senderId, String senderName) {
        FormDialog dialog = new FormDialog(Resources.font, 0, new StringBuffer().append("B\u1ea1n c\u00f3 mu\u1ed1n t\u1eeb ch\u1ed1i t\u1ef1 \u0111\u1ed9ng c\u00e1c y\u00eau c\u1ea7u ti\u1ebfp theo t\u1eeb ").append(senderName).toString(), false);
        dialog.backCommand = new CancelDialogCommand(self, "Kh\u00f4ng", dialog, senderId);
        dialog.rightCommand = new CloseDialogCommand(self, "C\u00f3", dialog, senderId);
        ScreenManager.getInstance().pushDialog(dialog);
    }
 
    /**
     * Shows the dialog, requests the friend list and installs a FriendFilterCallback for this
     * screen as PacketDispatcher.listener, so that callback handles the reply.
     */
    static void showFriendsMessagesOnly(InboxScreen self) {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestFriendList();
        PacketDispatcher.listener = new FriendFilterCallback(self);
    }
 
    static void showAllMessages(InboxScreen self) {
        // Puts the saved full list back into the current tab, clears the flag and rebuilds the
        // list.
        self.tabItems[self.selectedTab] = self.unfilteredItems;
        self.friendsOnly = false;
        self.loadTab(self.selectedTab);
        // If the restored list is empty, focus returns to the tab row so tab switching keeps
        // working.
        if (self.tabItems[self.selectedTab].isEmpty())
            self.tabPanel.takeFocus();
    }
 
    static void prepareScene() {
    }

    static int getEllipsisWidth() {
        return ellipsisWidth;
    }
}
