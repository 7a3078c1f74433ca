final class GuideCommand extends MenuCommand {

    GuideCommand(String label) {
        super(label);
    }

    public final void execute() {
        NetworkSender.getInstance().sendClose();
        ScreenManager.getInstance().showDialog();
    }
}
