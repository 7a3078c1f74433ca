/**
 * "Cửa hàng" of the empty bag strip: closes it and opens the shop of the barn or the farm.
 */
final class BagShopCommand extends MenuCommand
{
    BagShopCommand( InventoryPanel panel, String label )
    {
        super( label );
    }

    public final void execute()
    {
        ScreenManager.getInstance().popScreen();
        if( EventHub.world == 11 )
        {
            BarnScreen.showLoading( BarnScreen.getInstance() );
        }
        else
        {
            FarmScreen.openShop();
        }
    }
}
