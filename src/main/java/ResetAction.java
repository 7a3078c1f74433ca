final class ResetAction implements Action {
   private final BarnScreen2 owner;

   ResetAction(BarnScreen2 screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.resetSelection();
      this.owner.loadItems(this.owner.mode);
   }
}
