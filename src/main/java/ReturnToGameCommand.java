/**
 * Menu command that asks GameRequestSender to join the session's current game and then brings
 * ScreenManager's currentDialog to the top.
 */
final class ReturnToGameCommand extends MenuCommand {

ReturnToGameCommand(MainMenuScreen farm, String label) {
super(label);
}

public final void execute() {
GameRequestSender.getInstance().requestPlayerInfo(EventHub.session.id);
ScreenManager.getInstance().showDialog();
}
}
