final class InboxMenuCommand extends MenuCommand {
   private final MainMenuScreen owner;

   InboxMenuCommand(MainMenuScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      this.owner.showItemMenu();
   }
}
