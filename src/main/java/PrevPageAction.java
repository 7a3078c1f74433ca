final class PrevPageAction implements Callback {
   private final MainMenuScreen owner;

   PrevPageAction(MainMenuScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.menu.selectedIndex - 1);
   }
}
