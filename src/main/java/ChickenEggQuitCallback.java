/**
 * Runs once leaving the egg game is confirmed: sends the game id, score and caught eggs only while
 * time is not up, then always shows the main screen.
 */
final class ChickenEggQuitCallback implements Callback {
    ChickenEggQuitCallback(ChickenEggExitCommand command) {
    }
 
    public final void invoke() {
        if (!ChickenEggScreen.isTimeUp()) {
            ServerMessenger.getInstance();
            ServerMessenger.sendEggGameResult(ChickenEggScreen.getGameId(),
                    ChickenEggScreen.getScore(),
                    ChickenEggScreen.getEggCaught());
        }
 
        ScreenManager.getInstance()
                .setScreen(ScreenManager.getMainScreen());
    }
}
