/**
 * Callback whose invoke switches the screen manager to a new ModeSelectScreen.
 */
final class OpenAvatarScreenAction implements Callback {
   OpenAvatarScreenAction(ExitMiniGamesCommand command) {
   }

   public final void invoke() {
      ScreenManager.getInstance().setScreen(new ModeSelectScreen());
   }
}
