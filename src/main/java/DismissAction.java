/**
 * Command that closes everything the screen manager shows.
 */
final class DismissAction extends MenuCommand {
	DismissAction(AvatarScreen owner, String msg) {//NOSONAR
		super(msg);
	}
	public final void execute() {
		ScreenManager.getInstance().popScreen();
	}
}
