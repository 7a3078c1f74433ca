/**
 * Reads the bet typed into the screen's bet input and stores it in
 * OstrichRaceScreen.betAmount. If it is within the session balance, it is sent with the
 * selected ticket's count. Otherwise a fixed message is shown.
 */
final class PlaceBetScreenCommand extends MenuCommand {
   private final OstrichRaceScreen screen;

   PlaceBetScreenCommand(OstrichRaceScreen screen, String s) {
      super(s);
      this.screen = screen;
   }

   public final void execute() {
      boolean valid;
      // Both checks must pass. Text that is blank after trimming, or a value of zero or less, does
      // nothing at all and shows no message.
      if(valid = this.screen.betInput.getText().trim().length() > 0 && this.screen.betInput.getIntValue() > 0) {
         OstrichRaceScreen.betAmount = this.screen.betInput.getIntValue();
         // A bet equal to the balance is accepted, e.g. 500 against a balance of 500 is sent.
         if(OstrichRaceScreen.betAmount <= EventHub.session.expiry) {
            ScreenManager.getInstance().showDialog();
            ServerMessenger.getInstance();
            ServerMessenger.placeBet(this.screen.ticketCounts[OstrichRaceScreen.getSelectedTicket(this.screen)], OstrichRaceScreen.betAmount);
         } else {
            ScreenManager.getInstance().showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 \u0111\u1eb7t c\u01b0\u1ee3c.");
         }
      }

   }
}
