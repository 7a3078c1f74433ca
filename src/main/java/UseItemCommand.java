final class UseItemCommand extends MenuCommand
{
    private final FarmMenuCommand list;

    UseItemCommand( FarmMenuCommand list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        if( !FarmMenuCommand.getFarm( this.list ).items.isEmpty() )
        {
            ScreenManager.getInstance().pushDialog( GameHud.getInstance().loadingText );
            ItemData3 selectedItem = ( ItemData3 ) FarmMenuCommand.getFarm( this.list ).items.elementAt( FarmMenuCommand.getFarm( this.list ).selectedIndex );
            if( EventHub.mode == 11 )
            {
                SettingsSender.getInstance().sendCode11Value( selectedItem.id );
            }
            else
            {
                NetworkSender.getInstance().requestFriendFarm( selectedItem.id );
            }
            InventoryList.getInstance().resetFlags();
        }
    }
}
