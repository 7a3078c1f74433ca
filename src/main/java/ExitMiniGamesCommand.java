final class ExitMiniGamesCommand extends MenuCommand
{
    ExitMiniGamesCommand( TabMenuScreen menu, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().showConfirm( "Bạn muốn thoát?", new OpenAvatarScreenAction( this ) );
    }
}
