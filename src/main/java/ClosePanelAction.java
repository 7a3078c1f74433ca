final class ClosePanelAction extends MenuCommand {

    private final PlayerSession panel;

    ClosePanelAction(PlayerSession panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        this.panel.close();
    }
}
