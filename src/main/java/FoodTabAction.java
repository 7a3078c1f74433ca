final class FoodTabAction implements Callback {
   private final BarnScreen2 owner;

   FoodTabAction(BarnScreen2 screen) {
      this.owner = screen;
   }

   public final void invoke() {
      BarnScreen2.backToList(this.owner);
      this.owner.selectedIndex = 1;
      this.owner.loadItems(this.owner.selectedIndex);
   }
}
