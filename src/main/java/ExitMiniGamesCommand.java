/**
 * Asks for confirmation before leaving the mini-games; once confirmed, OpenAvatarScreenAction runs
 * with this command.
 */
final class ExitMiniGamesCommand extends MenuCommand
{
    ExitMiniGamesCommand( TabMenuScreen menu, String label )
    {
        super( label );
    }

    public final void execute()
    {
        ScreenManager.getInstance().showConfirm( "Bạn muốn thoát?", new OpenAvatarScreenAction( this ) );
    }
}
