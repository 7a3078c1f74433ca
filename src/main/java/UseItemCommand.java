final class UseItemCommand extends MenuCommand
{
    private final ContactListScreen list;

    UseItemCommand( ContactListScreen list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        if( !ContactListScreen.getList( this.list ).entries.isEmpty() )
        {
            ScreenManager.getInstance().showMessage( GameHud.getInstance().loadingText );
            ItemData3 selectedItem = ( ItemData3 ) ContactListScreen.getList( this.list ).entries.elementAt( ContactListScreen.getList( this.list ).selectedIndex );
            if( LobbyRoom.mode == 11 )
            {
                SettingsSender.getInstance().sendCode11Value( selectedItem.catalogId );
            }
            else
            {
                NetworkSender.getInstance().sendQuery( selectedItem.catalogId );
            }
            InventoryList.getInstance().resetFlags();
        }
    }
}
