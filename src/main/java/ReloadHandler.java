final class ReloadHandler implements Callback {
    ReloadHandler(SessionScreen screen) {
    }
 
    public final void invoke() {
        if (!ChickenEggScreen.isTimeUp()) {
            ServerMessenger.getInstance();
            ServerMessenger.sendBytes(ChickenEggScreen.getTimeLimit(),
                    ChickenEggScreen.getScore(),
                    ChickenEggScreen.getEggCaught());
        }
 
        ScreenManager.getInstance()
                .push(ScreenManager.getMainScreen());
    }
}
