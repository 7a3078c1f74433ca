final class ClosePopupCommand extends MenuCommand
{
    private final FarmScreen owner;

    ClosePopupCommand( FarmScreen owner, String label )
    {
        super( label );
        this.owner = owner;
    }

    public final void execute()
    {
        FarmScreen.buildMainMenu( this.owner );
    }
}
