/**
 * Takes the barn shop from its detail view back to its list through the static
 * BarnShopScreen.backToList.
 */
final class CloseFoodDetailCommand extends MenuCommand {
   private final BarnShopScreen owner;

   CloseFoodDetailCommand(BarnShopScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      BarnShopScreen.backToList(this.owner);
   }
}
