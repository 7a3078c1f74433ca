final class RefreshTask implements Callback {
   private final MainMenuScreen owner;

   RefreshTask(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.menu.giveFocusToChild();
   }
}
