final class ResetGameCommand extends MenuCommand {
    private final FarmShopScreen owner;
 
    ResetGameCommand(FarmShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        FarmShopScreen.closeScreen();
    }
}
