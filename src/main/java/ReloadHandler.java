final class ReloadHandler implements Callback {
    ReloadHandler(ChickenEggExitCommand command) {
    }
 
    public final void invoke() {
        if (!ChickenEggScreen.isTimeUp()) {
            ServerMessenger.getInstance();
            ServerMessenger.sendEggGameResult(ChickenEggScreen.getTimeLimit(),
                    ChickenEggScreen.getScore(),
                    ChickenEggScreen.getEggCaught());
        }
 
        ScreenManager.getInstance()
                .setScreen(ScreenManager.getMainScreen());
    }
}
