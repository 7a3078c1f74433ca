/**
 * Closes the farm shop through the static FarmShopScreen.closeScreen, so the stored screen plays
 * no part in execute.
 */
final class CloseAvatarShopCommand extends MenuCommand {
    private final FarmShopScreen owner;
 
    CloseAvatarShopCommand(FarmShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        FarmShopScreen.closeScreen();
    }
}
