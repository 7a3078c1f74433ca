/**
 * Asks whether to exit the farm; once confirmed, ExitConfirmCallback clears the loaded data and
 * opens mode select. getOwner exposes the farm screen to other classes in the package.
 */
final class ExitConfirmCommand extends MenuCommand {
    private final FarmScreen owner;
 
    ExitConfirmCommand(FarmScreen farmScreen, String label) {
        super(label);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        ScreenManager.getInstance().showConfirm("B\u1ea1n mu\u1ed1n tho\u00e1t?",
                new ExitConfirmCallback(this));
    }
 
    static FarmScreen getOwner(ExitConfirmCommand command) {
        return command.owner;
    }
}
