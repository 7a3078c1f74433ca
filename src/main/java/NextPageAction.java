final class NextPageAction implements Action {
   private final MainMenuScreen owner;

   NextPageAction(MainMenuScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.menu.index - -1);
   }
}
