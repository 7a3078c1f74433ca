/**
 * Menu command that pops its form dialog, starts the race on the target ostrich race screen, and
 * only then makes that screen the current one.
 */
final class WatchRaceCommand extends MenuCommand {
    private final FormDialog panel;
    private final OstrichRaceScreen target;

    WatchRaceCommand(final ResponseHandler handler, final String s, final FormDialog panel, final OstrichRaceScreen target) {
        super(s);
        this.panel = panel;
        this.target = target;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.panel);
        this.target.startRace();
        ScreenManager.getInstance().setScreen(this.target);
    }
}
