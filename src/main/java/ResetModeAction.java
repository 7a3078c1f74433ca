final class ResetModeAction extends MenuCommand {
    private final FormDialog panel;
    private final byte mode;

    ResetModeAction(final MessageHandler handler, final String s, final FormDialog panel, final byte mode) {
        super(s);
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().closeDialog(this.panel);
        ScreenManager.getInstance().refresh();
        ServerMessenger.getInstance();
        ServerMessenger.sendFlagOff(this.mode);
    }
}
