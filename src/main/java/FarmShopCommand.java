/**
 * Menu command that calls the static FarmScreen.openShop when it runs.
 */
final class FarmShopCommand extends MenuCommand {

    private final FarmScreen screen;

    FarmShopCommand(FarmScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        FarmScreen.openShop();
    }
}
