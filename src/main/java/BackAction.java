/**
 * Menu command whose execution pops its gender dialog off the screen manager, then switches the
 * current screen back to the main screen.
 */
final class BackAction extends MenuCommand {
    private final GenderDialog dialog;

    BackAction(final GenderDialog dialog, final String s, final ShopScreen owner) {
        super(s);
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        ScreenManager.getInstance().setScreen(ScreenManager.getMainScreen());
    }
}
