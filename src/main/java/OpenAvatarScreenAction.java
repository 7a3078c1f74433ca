final class OpenAvatarScreenAction implements Callback {
   OpenAvatarScreenAction(ExitGameCommand2 screen) {
   }

   public final void invoke() {
      ScreenManager.getInstance().setScreen(new ModeSelectScreen());
   }
}
