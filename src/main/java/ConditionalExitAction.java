final class ConditionalExitAction implements Callback {
   private final BarnScreen2 owner;

   ConditionalExitAction(BarnScreen2 screen) {
      this.owner = screen;
   }

   public final void invoke() {
      if (!BarnScreen2.getItemList(this.owner).isEmpty()) {
         this.owner.giveFocusToChild();
      }

   }
}
