final class LogoutCommand2 extends MenuCommand {
    private final AvatarShopScreen owner;
 
    LogoutCommand2(AvatarShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        this.owner.showList();
    }
}
