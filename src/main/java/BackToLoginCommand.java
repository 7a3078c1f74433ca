final class BackToLoginCommand extends MenuCommand
{
    BackToLoginCommand( AvatarSelectScreen screen, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().setScreen( GameHud.getScene() );
        GameHud.getScene().enterState( true );
    }
}
