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
        ScreenManager.getInstance().clear();
        this.inventory.setMode( 2 );

        int[] itemIds = new int[ ShopScreen.getTradeItems( this.inventory ).size() ];
        for( int i = 0; i < itemIds.length; i++ )
        {
            ItemData2 item = ( ItemData2 ) ShopScreen.getTradeItems( this.inventory ).elementAt( i );
            itemIds[ i ] = item.price;
        }

        NetworkClient2.getInstance().sendItemIds( itemIds );
    }
}
