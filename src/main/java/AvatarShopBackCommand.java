final class AvatarShopBackCommand extends MenuCommand {
    private final AvatarShopScreen owner;
 
    AvatarShopBackCommand(AvatarShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        this.owner.showList();
    }
}
