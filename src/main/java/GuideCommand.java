/**
 * Menu command that requests the guide from the server and shows the dialog.
 */
final class GuideCommand extends MenuCommand {

    GuideCommand(String label) {
        super(label);
    }

    public final void execute() {
        NetworkSender.getInstance().requestGuide();
        ScreenManager.getInstance().showDialog();
    }
}
