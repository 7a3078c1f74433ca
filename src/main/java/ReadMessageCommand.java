/**
 * Opens the selected message of the current inbox tab in a dialog and removes it from that tab.
 * After removal the tab is reloaded and the selection is clamped to the new last index. If the tab
 * is now empty, focus moves to the tab panel. The message kind picks the dialog: plain text; text
 * with a farm-visit action when world is 10; a neighbour request with view, decline and accept
 * actions; or a sender-titled chat with chat and reply actions. Kinds outside 0–5 are removed
 * without any dialog. The follow-up commands reach the inbox through getOwner.
 */
final class ReadMessageCommand extends MenuCommand {
   private final InboxScreen owner;

   ReadMessageCommand(InboxScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void execute() {
      FormDialog dialog;
      // Returns early because elementAt below needs a selected element to exist.
      if (this.owner.tabItems[this.owner.selectedTab].isEmpty()) {
         return;
      }

      int index = this.owner.messageList.selectedIndex;
      InboxMessage message = (InboxMessage)this.owner.tabItems[this.owner.selectedTab].elementAt(this.owner.messageList.selectedIndex);
      this.owner.tabItems[this.owner.selectedTab].removeElement(message);
      this.owner.loadTab(this.owner.selectedTab);
      // For example, reading the last of three messages at index 2 leaves size 2, so the index
      // clamps to 1; an emptied tab clamps it to -1.
      if (index > this.owner.tabItems[this.owner.selectedTab].size() - 1) {
         index = this.owner.tabItems[this.owner.selectedTab].size() - 1;
      }

      this.owner.messageList.selectedIndex = index;
      if (this.owner.tabItems[this.owner.selectedTab].isEmpty()) {
         this.owner.tabPanel.takeFocus();
      }

      switch(message.kind) {
      case 0:
      case 2:
      case 3:
         dialog = new FormDialog(Resources.font, 0, message.senderName + " " + message.body, false);
         ScreenManager.getInstance().pushDialog(dialog);
         return;
      case 1:
         dialog = new FormDialog(Resources.font, 0, message.senderName + " " + message.body, false);
         if (EventHub.world == 10) {
            dialog.rightCommand = new VisitSenderFarmCommand(this, "Thăm nông trại", dialog, message);
         }

         ScreenManager.getInstance().pushDialog(dialog);
         return;
      case 4:
         dialog = new FormDialog(Resources.font, 0, message.senderName + " muốn trở thành hàng xóm của bạn, bạn có đồng ý không?", false);
         dialog.leftCommand = new ViewSenderInfoCommand(this, "Xem t.tin", message);
         dialog.backCommand = new DeclineNeighborRequestCommand(this, "Không", dialog, message);
         dialog.rightCommand = new AcceptNeighborRequestCommand(this, "Có", dialog, message);
         ScreenManager.getInstance().pushDialog(dialog);
         return;
      case 5:
         FormDialog chatDialog;
         (chatDialog = new FormDialog(Resources.smallFont, 0, message.senderName, false)).addText(Resources.font, message.body);
         chatDialog.leftCommand = new ChatWithSenderCommand(this, "Chat", message, chatDialog);
         chatDialog.rightCommand = new ReplyToSenderCommand(this, "Trả lời", chatDialog, message);
         ScreenManager.getInstance().pushDialog(chatDialog);
      default:
      }
   }

   static InboxScreen getOwner(ReadMessageCommand command) {
      return command.owner;
   }
}
