/**
 * Returns the barn shop to its list, selects tab 1 and loads that tab's items.
 */
final class FoodTabAction implements Callback {
   private final BarnShopScreen owner;

   FoodTabAction(BarnShopScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      BarnShopScreen.backToList(this.owner);
      this.owner.selectedIndex = 1;
      this.owner.loadItems(this.owner.selectedIndex);
   }
}
