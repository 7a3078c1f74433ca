/**
 * Switches ScreenManager back to its previous screen. The chat screen argument is unused.
 */
final class ShowLastScreenCommand extends MenuCommand
{
    ShowLastScreenCommand( ChatScreen page, String s )
    {
        super( s );
    }

    public final void execute()
    {
        ScreenManager.getInstance().setScreen( ScreenManager.getPreviousScreen() );
    }
}
