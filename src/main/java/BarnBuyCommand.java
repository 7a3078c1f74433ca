/**
 * Menu command behind the barn shop's buy key that acts on the current tab and the item chosen in
 * the detail view, then shows the dialog.
 */
final class BarnBuyCommand extends MenuCommand {
   private final BarnShopScreen owner;

   BarnBuyCommand(BarnShopScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      // Tab 0 buys one animal by the item's image id, while tabs 1 and 2 buy food of that id in
      // the amount read from quantityField. Any other tab sends nothing and shows no dialog.
      switch(this.owner.selectedIndex) {
         case 0:
            BarnRequestSender.getInstance().buyAnimal(BarnShopScreen.getSelectedItem(this.owner).imageId);
            ScreenManager.getInstance().showDialog();
            break;
         case 1:
         case 2:
            BarnRequestSender.getInstance().buyFood(BarnShopScreen.getSelectedItem(this.owner).imageId, this.owner.quantityField.getIntValue());
            ScreenManager.getInstance().showDialog();
      }

   }
}
