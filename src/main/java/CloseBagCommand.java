/**
 * Closes the bag by popping the current screen off the ScreenManager stack.
 */
final class CloseBagCommand extends MenuCommand
{
    CloseBagCommand( InventoryPanel panel, String label )
    {
        super( label );
    }

    public final void execute()
    {
        ScreenManager.getInstance().popScreen();
    }
}
