final class EquipItemCommand extends MenuCommand
{
    private final ShopScreen inventory;

    EquipItemCommand( ShopScreen inventory, String label )
    {
        super( label );
        this.inventory = inventory;
    }

    public final void execute()
    {
        if( ShopScreen.getItemList( this.inventory ) == null || ShopScreen.getItemList( this.inventory ).isEmpty() )
        {
            return;
        }

        ItemSlotView slot = ( ItemSlotView ) ShopScreen.getPaginator( this.inventory ).getSelected();

        if( slot.item.owner != this.inventory.sortOrder && slot.item.owner != -1 )
        {
            ScreenManager.getInstance().showMessage( "Bạn không thể mặc đồ của người khác giới." );
        }
        else
        {
            ShopScreen.equip( this.inventory, slot.item );
            ShopScreen.reset( this.inventory );
        }
    }
}
