final class InboxMenuCommand extends MenuCommand {
   private final MainMenuScreen owner;

   InboxMenuCommand(MainMenuScreen screen, String s) {
      super(s);
      this.owner = screen;
   }

   public final void execute() {
      this.owner.showItemMenu();
   }
}
