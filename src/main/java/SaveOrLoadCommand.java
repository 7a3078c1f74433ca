final class SaveOrLoadCommand extends MenuCommand {
   private final BarnScreen2 owner;

   SaveOrLoadCommand(BarnScreen2 screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      switch(this.owner.selectedIndex) {
         case 0:
            BarnRequestSender.getInstance().buyAnimal(BarnScreen2.getSelectedItem(this.owner).imageId);
            ScreenManager.getInstance().showDialog();
            break;
         case 1:
         case 2:
            BarnRequestSender.getInstance().buyFood(BarnScreen2.getSelectedItem(this.owner).imageId, this.owner.quantityField.getIntValue());
            ScreenManager.getInstance().showDialog();
      }

   }
}
