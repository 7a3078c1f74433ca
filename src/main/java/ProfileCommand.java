/**
 * "Bản thân": asks for the own fashion screen (answer 93/1/3).
 */
final class ProfileCommand extends MenuCommand {
	ProfileCommand(String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestProfile();
	}
}
