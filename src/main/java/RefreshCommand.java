final class RefreshCommand extends MenuCommand {
   private final MainMenuScreen owner;

   RefreshCommand(MainMenuScreen screen, String s) {
      super(s);
      this.owner = screen;
   }

   public final void execute() {
      this.owner.showItemMenu();
   }
}
