/**
 * Menu command whose execute shows a confirmation prompt with a DeleteAllInfoConfirm callback.
 * getOwner gives code that holds only the command access to its InboxScreen.
 */
final class DeleteAllInfoCommand extends MenuCommand {
   private final InboxScreen owner;

   DeleteAllInfoCommand(InboxScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      ScreenManager.getInstance().showConfirm("Xóa tất cả thông tin?", new DeleteAllInfoConfirm(this));
   }

    static InboxScreen getOwner(DeleteAllInfoCommand command) {
        return command.owner;
    }
}
