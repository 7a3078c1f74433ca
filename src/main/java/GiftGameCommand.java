/**
 * Menu command that shows the dialog, then asks the network client for gift-game text with
 * argument 4.
 */
final class GiftGameCommand extends MenuCommand {

    GiftGameCommand(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        NetworkClient.getInstance().requestGiftGameText(4);
    }
}
