final class BarnBuyCommand extends MenuCommand {
   private final BarnShopScreen owner;

   BarnBuyCommand(BarnShopScreen screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      switch(this.owner.selectedIndex) {
         case 0:
            SettingsSender.getInstance().sendCode2Value(BarnShopScreen.getSelectedItem(this.owner).imageId);
            ScreenManager.getInstance().showDialog();
            break;
         case 1:
         case 2:
            SettingsSender.getInstance().sendCode14Pair(BarnShopScreen.getSelectedItem(this.owner).imageId, this.owner.quantityField.getIntValue());
            ScreenManager.getInstance().showDialog();
      }

   }
}
