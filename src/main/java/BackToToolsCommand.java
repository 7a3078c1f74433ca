/**
 * Menu command that reopens the tool menu of the farm screen it was built with.
 */
final class BackToToolsCommand extends MenuCommand {
    private final FarmScreen owner;
 
    BackToToolsCommand(FarmScreen farmScreen, String label) {
        super(label);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        this.owner.showToolMenu();
    }
}
