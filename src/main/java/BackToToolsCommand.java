final class BackToToolsCommand extends MenuCommand {
    private final FarmScreen owner;
 
    BackToToolsCommand(FarmScreen farmScreen, String string) {
        super(string);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        this.owner.showToolMenu();
    }
}
