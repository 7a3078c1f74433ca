final class CloseAvatarShopCommand extends MenuCommand {
    private final AvatarShopScreen owner;
 
    CloseAvatarShopCommand(AvatarShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        AvatarShopScreen.closeScreen();
    }
}
