/**
 * Menu command that asks FarmScreen to build its main menu for the owning farm screen.
 */
final class MainMenuCommand extends MenuCommand
{
    private final FarmScreen owner;

    MainMenuCommand( FarmScreen owner, String label )
    {
        super( label );
        this.owner = owner;
    }

    public final void execute()
    {
        FarmScreen.buildMainMenu( this.owner );
    }
}
