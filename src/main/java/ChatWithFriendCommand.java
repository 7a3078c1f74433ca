/**
 * Menu command that opens a new ChatScreen for the entry selected in the list held by
 * FriendMenuCommand.
 */
final class ChatWithFriendCommand extends MenuCommand
{
    private final FriendMenuCommand list;

    ChatWithFriendCommand( FriendMenuCommand list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        // An empty list does nothing; otherwise the entry at selectedIndex must be a PlayerRecord.
        if( !FriendMenuCommand.getList( this.list ).items.isEmpty() )
        {
            PlayerRecord node = ( PlayerRecord ) FriendMenuCommand.getList( this.list ).items.elementAt( FriendMenuCommand.getList( this.list ).selectedIndex );
            ChatScreen chatScreen = new ChatScreen( node );
            ScreenManager.getInstance().setScreen( chatScreen );
        }
    }
}
