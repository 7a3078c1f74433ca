final class DeleteAllRequestsCommand extends MenuCommand {
   private final MainMenuScreen owner;

   DeleteAllRequestsCommand(MainMenuScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      ScreenManager.getInstance().showConfirm("Xóa tất cả yêu cầu kết bạn?", new DeleteAllRequestsConfirm(this));
   }

    static MainMenuScreen getOwner(DeleteAllRequestsCommand command) {
        return command.owner;
    }
}
