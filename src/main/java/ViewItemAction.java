final class ViewItemAction extends MenuCommand {
    private final GenderDialog item;

    ViewItemAction(final GenderDialog item, final String s, final ShopScreen ax) {
        super(s);
        this.item = item;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.item);
        ScreenManager.getInstance().popScreen();
        GameRequestSender.getInstance().sendGender(this.item.gender);
    }
}
