/**
 * Menu command that stores the barn shop list's selected entry, cast to ItemButton, as the
 * screen's selected item before showing the detail view.
 */
final class ViewBarnItemCommand extends MenuCommand {
   private final BarnShopScreen owner;

   ViewBarnItemCommand(BarnShopScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      BarnShopScreen.setSelectedItem(this.owner, (ItemButton)BarnShopScreen.getItemList(this.owner).getSelected());
      BarnShopScreen.showDetail(this.owner);
   }
}
