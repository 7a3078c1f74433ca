/**
 * Callback that returns the barn shop to its list state, selects tab 0 and reloads the items of
 * that tab.
 */
final class AnimalsTabAction implements Callback {
   private final BarnShopScreen owner;

   AnimalsTabAction(BarnShopScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      BarnShopScreen.backToList(this.owner);
      this.owner.selectedIndex = 0;
      this.owner.loadItems(this.owner.selectedIndex);
   }
}
