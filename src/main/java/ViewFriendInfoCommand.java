/**
 * Menu command that takes the PlayerRecord at the friend list's selected index, reached through
 * the owning friend menu command. It requests that player's info by id and then shows the
 * manager's dialog. The list must hold an entry at the selected index, because the index is used
 * without a check.
 */
final class ViewFriendInfoCommand extends MenuCommand
{
    private final FriendMenuCommand list;

    ViewFriendInfoCommand( FriendMenuCommand list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        PlayerRecord node = ( PlayerRecord ) FriendMenuCommand.getList( this.list ).items.elementAt( FriendMenuCommand.getList( this.list ).selectedIndex );
        GameRequestSender.getInstance().requestPlayerInfo( node.id );
        ScreenManager.getInstance().showDialog();
    }
}
