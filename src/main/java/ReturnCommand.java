final class ReturnCommand extends MenuCommand {
   private final BarnScreen2 owner;

   ReturnCommand(BarnScreen2 screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      BarnScreen2.backToList(this.owner);
   }
}
