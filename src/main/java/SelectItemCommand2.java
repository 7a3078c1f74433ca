final class SelectItemCommand2 extends MenuCommand {
    private final OstrichRaceScreen owner;
 
    SelectItemCommand2(OstrichRaceScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        ScreenManager.getInstance()
                .showMessage(OstrichRaceScreen.getResultTexts(this.owner)[OstrichRaceScreen
                        .getSelectedResult(this.owner)]);
    }
}
