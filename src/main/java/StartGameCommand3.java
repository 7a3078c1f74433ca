final class StartGameCommand3 extends MenuCommand
{
    StartGameCommand3( AvatarSelectScreen screen, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().show( GameHud.getScene() );
        GameHud.getScene().setActive( true );
        SceneController.getInstance().activate();
    }
}
