final class ConditionalExitAction implements Callback {
   private final BarnShopScreen owner;

   ConditionalExitAction(BarnShopScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      if (!BarnShopScreen.getItemList(this.owner).isEmpty()) {
         this.owner.giveFocusToChild();
      }

   }
}
