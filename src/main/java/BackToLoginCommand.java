/**
 * Menu command that switches to the login screen and shows its login form. The mode-select screen
 * argument is not kept.
 */
final class BackToLoginCommand extends MenuCommand
{
    BackToLoginCommand( ModeSelectScreen screen, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().setScreen( GameHud.getLoginScreen() );
        GameHud.getLoginScreen().showLoginForm( true );
    }
}
