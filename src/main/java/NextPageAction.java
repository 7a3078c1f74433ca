final class NextPageAction implements Callback {
   private final MainMenuScreen owner;

   NextPageAction(MainMenuScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.menu.selectedIndex + 1);
   }
}
