/**
 * Forgot-password step after the phone is confirmed: it stores the typed nickname, shows the
 * connecting dialog and requests the password SMS.
 */
final class RequestPasswordAction implements Callback {
	private final ConfirmPasswordPhoneCommand confirmCommand;
	RequestPasswordAction(final ConfirmPasswordPhoneCommand confirmCommand) {
		this.confirmCommand = confirmCommand;
	}
	@Override
	public final void invoke() {
		// Walks from the confirm command through its owners to the screen and stores the input's
		// text as its nickname before the request goes out.
		ForgotPasswordCommand.getScreen(ForgotPasswordSendCommand.getOwner(ConfirmPasswordPhoneCommand.getOwner(confirmCommand))).nickname = ForgotPasswordSendCommand.getInput(ConfirmPasswordPhoneCommand.getOwner(confirmCommand)).getText();
		// ServerActions.sendPasswordSms pops this same connecting dialog when the answer arrives.
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
		NetworkClient.getInstance().requestPasswordSms(1);
	}
}
