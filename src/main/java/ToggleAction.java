final class ToggleAction extends MenuCommand {

    private final PlayerSession panel;

    ToggleAction(PlayerSession panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (this.panel.items != null && !this.panel.items.isEmpty()) {
            PlayerSession.toggle(this.panel);
        }
    }
}
