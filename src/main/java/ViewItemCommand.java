final class ViewItemCommand extends MenuCommand
{
    private final FarmMenuCommand list;

    ViewItemCommand( FarmMenuCommand list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        if( !FarmMenuCommand.getFarm( this.list ).items.isEmpty() )
        {
            ItemData3 node = ( ItemData3 ) FarmMenuCommand.getFarm( this.list ).items.elementAt( FarmMenuCommand.getFarm( this.list ).selectedIndex );
            ChatScreen chatScreen = new ChatScreen( node );
            ScreenManager.getInstance().setScreen( chatScreen );
        }
    }
}
