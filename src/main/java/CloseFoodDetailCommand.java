final class CloseFoodDetailCommand extends MenuCommand {
   private final BarnScreen2 owner;

   CloseFoodDetailCommand(BarnScreen2 screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      BarnScreen2.backToList(this.owner);
   }
}
