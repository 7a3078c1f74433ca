/**
 * Clears open dialogs and puts the shop screen into mode 2. It then copies the id of each
 * ClothingItem in the screen's cart, in cart order, into an array. That array is sent through
 * GameRequestSender's wearItems request.
 */
final class SubmitSelectionCommand extends MenuCommand
{
    private final ShopScreen screen;

    SubmitSelectionCommand( ShopScreen screen, String label )
    {
        super( label );
        this.screen = screen;
    }

    public final void execute()
    {
        ScreenManager.getInstance().clearDialogs();
        this.screen.setMode( 2 );

        int[] itemIds = new int[ ShopScreen.getCart( this.screen ).size() ];
        for( int i = 0; i < itemIds.length; i++ )
        {
            ClothingItem item = ( ClothingItem ) ShopScreen.getCart( this.screen ).elementAt( i );
            itemIds[ i ] = item.id;
        }

        GameRequestSender.getInstance().wearItems( itemIds );
    }
}
