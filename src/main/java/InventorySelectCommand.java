/**
 * Menu command that pops the current screen and then, if the inventory panel has a listener set,
 * invokes it, so the pending item action runs on the screen beneath.
 */
final class InventorySelectCommand extends MenuCommand
{
    private final InventoryPanel panel;

    InventorySelectCommand( InventoryPanel panel, String label )
    {
        super( label );
        this.panel = panel;
    }

    public final void execute()
    {
        ScreenManager.getInstance().popScreen();
        if( InventoryPanel.getListener( this.panel ) != null )
        {
            InventoryPanel.getListener( this.panel ).invoke();
        }
    }
}
