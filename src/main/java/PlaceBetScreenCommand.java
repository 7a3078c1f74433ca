/**
 * Reads the bet typed into the screen's bet input and stores it in
 * OstrichRaceScreen.sharedCounter. If it is within the session balance, it is sent with the
 * selected ticket's count. Otherwise a fixed message is shown.
 */
final class PlaceBetScreenCommand extends MenuCommand {
   private final OstrichRaceScreen farm;

   PlaceBetScreenCommand(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }

   public final void execute() {
      boolean valid;
      // Both checks must pass. Text that is blank after trimming, or a value of zero or less, does
      // nothing at all and shows no message.
      if(valid = this.farm.betInput.getText().trim().length() > 0 && this.farm.betInput.getIntValue() > 0) {
         OstrichRaceScreen.sharedCounter = this.farm.betInput.getIntValue();
         // A bet equal to the balance is accepted, e.g. 500 against a balance of 500 is sent.
         if(OstrichRaceScreen.sharedCounter <= EventHub.session.expiry) {
            ScreenManager.getInstance().showDialog();
            ServerMessenger.getInstance();
            ServerMessenger.placeBet(this.farm.ticketCounts[OstrichRaceScreen.getSelectedTicket(this.farm)], OstrichRaceScreen.sharedCounter);
         } else {
            ScreenManager.getInstance().showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 \u0111\u1eb7t c\u01b0\u1ee3c.");
         }
      }

   }
}
