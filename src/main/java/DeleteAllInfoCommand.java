final class DeleteAllInfoCommand extends MenuCommand {
   private final MainMenuScreen owner;

   DeleteAllInfoCommand(MainMenuScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void execute() {
      ScreenManager.getInstance().showConfirm("Xóa tất cả thông tin?", new DeleteAllInfoConfirm(this));
   }

    static MainMenuScreen getOwner(DeleteAllInfoCommand command) {
        return command.owner;
    }
}
