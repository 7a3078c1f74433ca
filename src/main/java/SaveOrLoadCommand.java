final class SaveOrLoadCommand extends MenuCommand {
   private final BarnScreen2 owner;

   SaveOrLoadCommand(BarnScreen2 screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      switch(this.owner.mode) {
         case 0:
            SettingsSender.getInstance().sendCode2Value(BarnScreen2.getSelectedItem(this.owner).itemId);
            ScreenManager.getInstance().clearAll();
            break;
         case 1:
         case 2:
            SettingsSender.getInstance().sendCode14Pair(BarnScreen2.getSelectedItem(this.owner).itemId, this.owner.quantityField.getValue());
            ScreenManager.getInstance().clearAll();
      }

   }
}
