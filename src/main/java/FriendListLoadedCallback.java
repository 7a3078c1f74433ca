/*
 * Installs the loaded Vector as the shared friend list's items and gives it one selection flag per
 * entry, all false. It then pushes that list screen.
 */
import java.util.Vector;

final class FriendListLoadedCallback
    implements EntryListener
{
    FriendListLoadedCallback( MyFriendsCommand action )
    {
    }

    public final void onResult( Object obj )
    {
        Vector vector = ( Vector ) obj;

        FriendList.getInstance().items = vector;
        // The flag array matches the item count, so the same index in items and selected refers to
        // the same friend.
        FriendList.getInstance().selected = new boolean[ vector.size() ];

        for( int i = 0; i < vector.size(); i++ )
        {
            FriendList.getInstance().selected[ i ] = false;
        }

        ScreenManager.getInstance().pushScreen( FriendList.getInstance() );
    }
}
