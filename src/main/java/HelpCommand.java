final class HelpCommand extends MenuCommand {
    private final FarmScreen owner;
 
    HelpCommand(FarmScreen farmScreen, String string) {
        super(string);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        this.owner.showToolMenu();
    }
}
