final class RestartAction implements Action {
   private final BarnScreen2 owner;

   RestartAction(BarnScreen2 screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.resetItems();
      this.owner.loadItems(this.owner.mode);
   }
}
