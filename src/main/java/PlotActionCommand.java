/**
 * Menu command that runs FarmScreen.handleCellAction on the farm screen it was built with.
 */
final class PlotActionCommand extends MenuCommand {
    private final FarmScreen owner;
 
    PlotActionCommand(FarmScreen farmScreen, String string) {
        super(string);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        FarmScreen.handleCellAction(this.owner);
    }
}
