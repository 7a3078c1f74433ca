/**
 * Menu command that does nothing when the owning friend menu's list is empty. Otherwise it pushes
 * the loading dialog and takes the PlayerRecord at the selected index. It requests that friend's
 * barn when EventHub.world is 11, or that friend's farm in any other world. It then resets the
 * farm plot list's flags, so the plots no longer carry flags from the previous view.
 */
final class VisitFarmCommand extends MenuCommand
{
    private final FriendMenuCommand list;

    VisitFarmCommand( FriendMenuCommand list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        if( !FriendMenuCommand.getList( this.list ).items.isEmpty() )
        {
            ScreenManager.getInstance().pushDialog( GameHud.getInstance().loadingDialog );
            PlayerRecord selectedItem = ( PlayerRecord ) FriendMenuCommand.getList( this.list ).items.elementAt( FriendMenuCommand.getList( this.list ).selectedIndex );
            if( EventHub.world == 11 )
            {
                BarnRequestSender.getInstance().requestFriendBarn( selectedItem.id );
            }
            else
            {
                NetworkSender.getInstance().requestFriendFarm( selectedItem.id );
            }
            FarmPlotList.getInstance().resetFlags();
        }
    }
}
