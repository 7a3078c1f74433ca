final class OptionsCommand extends MenuCommand
{
    private final AvatarSelectScreen shopMenu;

    OptionsCommand( AvatarSelectScreen shopMenu, String s )
    {
        super( s );
        this.shopMenu = shopMenu;
    }

    public final void execute()
    {
        switch( AvatarSelectScreen.getSelectedIndex( this.shopMenu ) )
        {
        case 0:
            ScreenManager.getInstance().pushDialog( GameHud.getInstance().loadingText );
            NetworkClient.getInstance().sendWorldChoice( 10 );
            EventHub.world = 10;
            break;

        case 1:
            ScreenManager.getInstance().pushDialog( GameHud.getInstance().loadingText );
            NetworkClient.getInstance().sendWorldChoice( 11 );
            EventHub.world = 11;
            break;

        case 2:
            if( GameHud.getInstance().menu == null )
            {
                GameHud.getInstance().menu = new TabMenuScreen();
            }
            ScreenManager.getInstance().setScreen( GameHud.getInstance().menu );
            break;
        }
    }
}
