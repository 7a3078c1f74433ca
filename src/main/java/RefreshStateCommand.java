final class RefreshStateCommand extends MenuCommand {
    private final FarmScreen owner;
 
    RefreshStateCommand(FarmScreen farmScreen, String string) {
        super(string);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        FarmScreen.handleCellAction(this.owner);
    }
}
