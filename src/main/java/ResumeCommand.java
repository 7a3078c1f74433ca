final class ResumeCommand extends MenuCommand
{
    ResumeCommand( InventoryPanel panel, String label )
    {
        super( label );
    }

    public final void execute()
    {
        ScreenManager.getInstance().popScreen();
    }
}
