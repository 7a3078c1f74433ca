final class ReadMessageCommand extends MenuCommand {
   private final MainMenuScreen owner;

   ReadMessageCommand(MainMenuScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void execute() {
      FormDialog dialog;
      if (this.owner.tabItems[this.owner.selectedTab].isEmpty()) {
         return;
      }

      int index = this.owner.menuList.selectedIndex;
      ItemRecord2 message = (ItemRecord2)this.owner.tabItems[this.owner.selectedTab].elementAt(this.owner.menuList.selectedIndex);
      this.owner.tabItems[this.owner.selectedTab].removeElement(message);
      this.owner.loadTab(this.owner.selectedTab);
      if (index > this.owner.tabItems[this.owner.selectedTab].size() - 1) {
         index = this.owner.tabItems[this.owner.selectedTab].size() - 1;
      }

      this.owner.menuList.selectedIndex = index;
      if (this.owner.tabItems[this.owner.selectedTab].isEmpty()) {
         this.owner.menu.takeFocus();
      }

      switch(message.kind) {
      case 0:
      case 2:
      case 3:
         dialog = new FormDialog(Resources.font, 0, message.text + " " + message.name, false);
         ScreenManager.getInstance().pushDialog(dialog);
         return;
      case 1:
         dialog = new FormDialog(Resources.font, 0, message.text + " " + message.name, false);
         if (EventHub.world == 10) {
            dialog.rightCommand = new DialogReturnCommand(this, "Thăm nông trại", dialog, message);
         }

         ScreenManager.getInstance().pushDialog(dialog);
         return;
      case 4:
         dialog = new FormDialog(Resources.font, 0, message.text + " muốn trở thành hàng xóm của bạn, bạn có đồng ý không?", false);
         dialog.leftCommand = new ItemUseCommand(this, "Xem t.tin", message);
         dialog.backCommand = new ItemUseConfirmCommand(this, "Không", dialog, message);
         dialog.rightCommand = new ItemRemoveCommand(this, "Có", dialog, message);
         ScreenManager.getInstance().pushDialog(dialog);
         return;
      case 5:
         FormDialog chatDialog;
         (chatDialog = new FormDialog(Resources.smallFont, 0, message.text, false)).addText(Resources.font, message.name);
         chatDialog.leftCommand = new StartLevelCommand(this, "Chat", message, chatDialog);
         chatDialog.rightCommand = new DialogShopCommand(this, "Trả lời", chatDialog, message);
         ScreenManager.getInstance().pushDialog(chatDialog);
      default:
      }
   }

   static MainMenuScreen getOwner(ReadMessageCommand command) {
      return command.owner;
   }
}
