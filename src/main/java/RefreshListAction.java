final class RefreshListAction extends MenuCommand {

    RefreshListAction(PlayerSession panel, String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().hideDialog();
    }
}
