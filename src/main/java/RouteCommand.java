final class RouteCommand extends MenuCommand {
   RouteCommand(MainMenuScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      if (EventHub.world == 11) {
         ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
      } else if (EventHub.world == 10) {
         ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
      }

   }
}
