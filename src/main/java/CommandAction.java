final class CommandAction extends MenuCommand {
    CommandAction(String label) {
        super(label);
    }

    public final void execute() {
        MenuUtil.openChangePasswordDialog();
    }
}
