/**
 * Menu command that opens the inbox screen's item menu through showItemMenu.
 */
final class InboxMenuCommand extends MenuCommand {
   private final InboxScreen owner;

   InboxMenuCommand(InboxScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      this.owner.showItemMenu();
   }
}
