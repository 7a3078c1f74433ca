/**
 * Menu command that asks GameRequestSender to join the session's current game and then brings
 * ScreenManager's currentDialog to the top.
 */
final class ViewOwnInfoCommand extends MenuCommand {

ViewOwnInfoCommand(InboxScreen farm, String label) {
super(label);
}

public final void execute() {
GameRequestSender.getInstance().requestPlayerInfo(EventHub.session.id);
ScreenManager.getInstance().showDialog();
}
}
