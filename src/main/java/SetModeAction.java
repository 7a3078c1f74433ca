final class SetModeAction extends MenuCommand {
    private final FormDialog panel;
    private final byte mode;

    SetModeAction(final ResponseHandler handler, final String s, final FormDialog panel, final byte mode) {
        super(s);
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.panel);
        ScreenManager.getInstance().showDialog();
        ServerMessenger.getInstance();
        ServerMessenger.acceptEggGame(this.mode);
    }
}
