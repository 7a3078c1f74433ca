/**
 * Callback that calls ScreenManager.callPhone with a null number.
 */
final class LogoutCallback implements Callback {

    LogoutCallback(SupportCallCommand owner) {
    }

    @Override
    public final void invoke() {
        ScreenManager.callPhone((String) null);
    }
}
