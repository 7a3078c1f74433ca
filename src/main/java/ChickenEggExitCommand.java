/**
 * "Thoát" of the chicken-egg game: asks first, then ChickenEggQuitCallback reports the score and returns to the farm.
 */
final class ChickenEggExitCommand extends MenuCommand {
    ChickenEggExitCommand(ChickenEggScreen owner, String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showConfirm("Bạn muốn thoát?", new ChickenEggQuitCallback(this));
    }
}
