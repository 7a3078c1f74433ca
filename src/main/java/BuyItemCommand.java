final class BuyItemCommand extends MenuCommand
{
    private final ContactListScreen list;

    BuyItemCommand( ContactListScreen list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        ItemData3 node = ( ItemData3 ) ContactListScreen.getList( this.list ).entries.elementAt( ContactListScreen.getList( this.list ).selectedIndex );
        NetworkClient2.getInstance().sendBuyItem( node.catalogId );
        ScreenManager.getInstance().goBack();
    }
}
