/**
 * Opens the gift inventory through MenuUtil; the command keeps no state.
 */
final class ChooseGiftCommand extends MenuCommand {

    ChooseGiftCommand(String label) {
        super(label);
    }

    public final void execute() {
        MenuUtil.openGiftInventory();
    }
}
