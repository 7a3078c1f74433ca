final class NextTabAction implements Callback {
   private final MainMenuScreen owner;

   NextTabAction(MainMenuScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.menu.selectedIndex + 1);
   }
}
