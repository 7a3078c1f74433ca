/**
 * Menu command that shows a fixed question with a ConfirmReturnAction attached. The screen
 * argument is unused.
 */
final class ConfirmReturnCommand extends MenuCommand {
   ConfirmReturnCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().showConfirm("B\u1ea1n mu\u1ed1n tr\u1edf v\u1ec1 n\u00f4ng tr\u1ea1i c\u1ee7a m\u00ecnh?", new ConfirmReturnAction(this));
   }
}
