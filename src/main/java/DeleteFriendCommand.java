final class DeleteFriendCommand extends MenuCommand {
   private final MainMenuScreen owner;

   DeleteFriendCommand(MainMenuScreen screen, String s) {
      super(s);
      this.owner = screen;
   }

   public final void execute() {
      ScreenManager.getInstance().showConfirm("Xóa tất cả yêu cầu kết bạn?", new SubmitSelectionAction(this));
   }

    static MainMenuScreen getOwner(DeleteFriendCommand command) {
        return command.owner;
    }
}
