/**
 * Menu command that closes its form dialog, calls ScreenManager.showDialog, then sends the stored
 * game id to ServerMessenger.acceptMazeGame. The handler argument is not kept.
 */
final class AcceptMazeGameCommand extends MenuCommand {
    private final FormDialog panel;
    private final byte gameId;

    AcceptMazeGameCommand(final ResponseHandler handler, final String s, final FormDialog panel, final byte gameId) {
        super(s);
        this.panel = panel;
        this.gameId = gameId;
    }

    @Override
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.panel);
        ScreenManager.getInstance().showDialog();
        ServerMessenger.getInstance();
        ServerMessenger.acceptMazeGame(this.gameId);
    }
}
