final class PrevTabAction implements Callback {
   private final MainMenuScreen owner;

   PrevTabAction(MainMenuScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.menu.selectedIndex - 1);
   }
}
