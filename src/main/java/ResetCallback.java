final class ResetCallback implements Callback {

    @Override
    public final void invoke() {
        MenuUtil.checkLogin();
    }
}
