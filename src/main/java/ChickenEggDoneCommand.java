/**
 * "Xong" when the chicken-egg game's time is up: reports the score and the caught eggs, then returns to the farm.
 */
final class ChickenEggDoneCommand extends MenuCommand {
    ChickenEggDoneCommand(ChickenEggScreen owner, String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().clearDialogs();
        ServerMessenger.getInstance();
        ServerMessenger.sendEggGameResult(ChickenEggScreen.getGameId(), ChickenEggScreen.getScore(), ChickenEggScreen.getEggCaught());
        ScreenManager.getInstance().setScreen(ScreenManager.getMainScreen());
    }
}
