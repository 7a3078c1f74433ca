final class ExitGameCommand2 extends MenuCommand
{
    ExitGameCommand2( TabMenuScreen menu, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().showConfirm( "Bạn muốn thoát?", new OpenAvatarScreenAction( this ) );
    }
}
