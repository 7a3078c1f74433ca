/**
 * Asks for confirmation before DeleteAllRequestsConfirm refuses the requests in inbox tab 3.
 * getOwner lets that callback reach the inbox screen stored here.
 */
final class DeleteAllRequestsCommand extends MenuCommand {
   private final InboxScreen owner;

   DeleteAllRequestsCommand(InboxScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      ScreenManager.getInstance().showConfirm("Xóa tất cả yêu cầu kết bạn?", new DeleteAllRequestsConfirm(this));
   }

    static InboxScreen getOwner(DeleteAllRequestsCommand command) {
        return command.owner;
    }
}
