final class ViewItemCommand extends MenuCommand
{
    private final ContactListScreen list;

    ViewItemCommand( ContactListScreen list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        if( !ContactListScreen.getList( this.list ).entries.isEmpty() )
        {
            ItemData3 node = ( ItemData3 ) ContactListScreen.getList( this.list ).entries.elementAt( ContactListScreen.getList( this.list ).selectedIndex );
            ChatScreen chatScreen = new ChatScreen( node );
            ScreenManager.getInstance().show( chatScreen );
        }
    }
}
