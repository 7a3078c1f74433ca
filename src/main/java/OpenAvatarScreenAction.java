final class OpenAvatarScreenAction implements Action {
   OpenAvatarScreenAction(ExitGameCommand2 screen) {
   }

   public final void invoke() {
      ScreenManager.getInstance().push(new AvatarSelectScreen());
   }
}
