final class ConnectAction2 extends MenuCommand {

    ConnectAction2(String label) {
        super(label);
    }

    public final void execute() {
        MenuUtil.openNicknameDialog();
    }
}
