final class AnimalsTabAction implements Callback {
   private final BarnScreen2 owner;

   AnimalsTabAction(BarnScreen2 screen) {
      this.owner = screen;
   }

   public final void invoke() {
      BarnScreen2.backToList(this.owner);
      this.owner.selectedIndex = 0;
      this.owner.loadItems(this.owner.selectedIndex);
   }
}
