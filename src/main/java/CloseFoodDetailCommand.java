final class CloseFoodDetailCommand extends MenuCommand {
   private final BarnShopScreen owner;

   CloseFoodDetailCommand(BarnShopScreen screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      BarnShopScreen.backToList(this.owner);
   }
}
