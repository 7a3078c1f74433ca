final class HelpAction extends MenuCommand {

    HelpAction(String label) {
        super(label);
    }

    public final void execute() {
        MenuUtil.backHome();
    }
}
