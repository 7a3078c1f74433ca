final class PrevPageAction implements Action {
   private final MainMenuScreen owner;

   PrevPageAction(MainMenuScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.menu.index - 1);
   }
}
