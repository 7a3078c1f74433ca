/**
 * Callback used as the shop's onDown that moves focus into the item list only when that list has
 * entries.
 */
final class BarnShopCancelHandler implements Callback {
   private final BarnShopScreen owner;

   BarnShopCancelHandler(BarnShopScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      if (!BarnShopScreen.getItemList(this.owner).isEmpty()) {
         this.owner.giveFocusToChild();
      }

   }
}
