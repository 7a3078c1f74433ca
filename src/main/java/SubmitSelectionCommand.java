final class SubmitSelectionCommand extends MenuCommand
{
    private final ShopScreen inventory;

    SubmitSelectionCommand( ShopScreen inventory, String label )
    {
        super( label );
        this.inventory = inventory;
    }

    public final void execute()
    {
        ScreenManager.getInstance().clearDialogs();
        this.inventory.setMode( 2 );

        int[] itemIds = new int[ ShopScreen.getCart( this.inventory ).size() ];
        for( int i = 0; i < itemIds.length; i++ )
        {
            ItemData2 item = ( ItemData2 ) ShopScreen.getCart( this.inventory ).elementAt( i );
            itemIds[ i ] = item.price;
        }

        GameRequestSender.getInstance().wearItems( itemIds );
    }
}
