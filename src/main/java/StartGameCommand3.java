final class StartGameCommand3 extends MenuCommand
{
    StartGameCommand3( AvatarSelectScreen screen, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().setScreen( GameHud.getLoginScreen() );
        GameHud.getLoginScreen().enterState( true );
    }
}
