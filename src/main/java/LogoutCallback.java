final class LogoutCallback implements Callback {

    LogoutCallback(StartGameCommand2 owner) {
    }

    @Override
    public final void invoke() {
        ScreenManager.callPhone((String) null);
    }
}
