final class ResetGameCommand extends MenuCommand {
    private final AvatarShopScreen owner;
 
    ResetGameCommand(AvatarShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        AvatarShopScreen.closeScreen();
    }
}
