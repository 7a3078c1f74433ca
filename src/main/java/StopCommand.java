/**
 * Puts the owning OstrichRaceScreen back into state 0 when the command runs.
 */
final class StopCommand extends MenuCommand {
    private final OstrichRaceScreen owner;
 
    StopCommand(OstrichRaceScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        this.owner.setState((byte) 0);
    }
}
