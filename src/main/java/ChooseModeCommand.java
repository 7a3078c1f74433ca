/**
 * Acts on the entry selected in the mode screen. Entries 0 and 1 push the loading dialog, send
 * world 10 or 11 to the server and record the same number in EventHub.world. Entry 2 shows the
 * mini-game menu, which is built on first use and then reused from GameHud. Any other index does
 * nothing.
 */
final class ChooseModeCommand extends MenuCommand
{
    private final ModeSelectScreen screen;

    ChooseModeCommand( ModeSelectScreen screen, String s )
    {
        super( s );
        this.screen = screen;
    }

    public final void execute()
    {
        switch( ModeSelectScreen.getSelectedIndex( this.screen ) )
        {
        case 0:
            ScreenManager.getInstance().pushDialog( GameHud.getInstance().loadingDialog );
            NetworkClient.getInstance().sendWorldChoice( 10 );
            EventHub.world = 10;
            break;

        case 1:
            ScreenManager.getInstance().pushDialog( GameHud.getInstance().loadingDialog );
            NetworkClient.getInstance().sendWorldChoice( 11 );
            EventHub.world = 11;
            break;

        case 2:
            if( GameHud.getInstance().miniGameMenu == null )
            {
                GameHud.getInstance().miniGameMenu = new TabMenuScreen();
            }
            ScreenManager.getInstance().setScreen( GameHud.getInstance().miniGameMenu );
            break;
        }
    }
}
