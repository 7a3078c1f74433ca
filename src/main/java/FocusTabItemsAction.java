final class FocusTabItemsAction implements Callback {
   private final MainMenuScreen owner;

   FocusTabItemsAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.menu.giveFocusToChild();
   }
}
