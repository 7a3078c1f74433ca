/**
 * Menu command that, when executed, calls BarnShopScreen.backToList with the screen it was created
 * for.
 */
final class ReturnCommand extends MenuCommand {
   private final BarnShopScreen owner;

   ReturnCommand(BarnShopScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      BarnShopScreen.backToList(this.owner);
   }
}
