final class BackAction extends MenuCommand {
    private final GenderDialog item;

    BackAction(final GenderDialog item, final String s, final ShopScreen ax) {
        super(s);
        this.item = item;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.item);
        ScreenManager.getInstance().setScreen(ScreenManager.getMainScreen());
    }
}
