final class SubmitAction extends MenuCommand {

    private final PlayerSession panel;

    SubmitAction(PlayerSession panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        PlayerSession.submit(this.panel);
    }
}
