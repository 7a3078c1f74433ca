/**
 * Pops the gender dialog, then pops the current screen, and only then sends the dialog's gender
 * through GameRequestSender; the ShopScreen argument is not kept.
 */
final class ChooseGenderCommand extends MenuCommand {
    private final GenderDialog dialog;

    ChooseGenderCommand(final GenderDialog dialog, final String s, final ShopScreen owner) {
        super(s);
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        ScreenManager.getInstance().popScreen();
        GameRequestSender.getInstance().sendGender(this.dialog.gender);
    }
}
