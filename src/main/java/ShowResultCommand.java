/**
 * Shows the text of the chosen race result as a message: it indexes the screen's result texts by
 * its selected result, which must lie inside that array.
 */
final class ShowResultCommand extends MenuCommand {
    private final OstrichRaceScreen owner;
 
    ShowResultCommand(OstrichRaceScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        ScreenManager.getInstance()
                .showMessage(OstrichRaceScreen.getResultTexts(this.owner)[OstrichRaceScreen
                        .getSelectedResult(this.owner)]);
    }
}
