final class ReloadCommand extends MenuCommand {
   private final BarnShopScreen owner;

   ReloadCommand(BarnShopScreen screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      BarnShopScreen.backToList(this.owner);
   }
}
