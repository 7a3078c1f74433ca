/**
 * Menu command that puts the race screen into state 2; RaceInfoItem uses state 1.
 */
final class ShowTicketsCommand extends MenuCommand {
    private final OstrichRaceScreen owner;
 
    ShowTicketsCommand(OstrichRaceScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        this.owner.setState((byte) 2);
    }
}
