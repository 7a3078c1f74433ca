/**
 * Equips or removes the item selected in a ShopScreen's item list, and does nothing when that list
 * is null or empty. An item gender of -1 fits either gender. An item of the other gender is
 * refused with a message from ScreenManager. Otherwise the item is toggled on the screen and the
 * selection is refreshed.
 */
final class EquipItemCommand extends MenuCommand
{
    private final ShopScreen inventory;

    EquipItemCommand( ShopScreen inventory, String label )
    {
        super( label );
        // Item equip handler for ShopScreen, with a gender check.
        this.inventory = inventory;
    }

    public final void execute()
    {
        if( ShopScreen.getItemList( this.inventory ) == null || ShopScreen.getItemList( this.inventory ).isEmpty() )
        {
            return;
        }

        ItemSlotView slot = ( ItemSlotView ) ShopScreen.getItemList( this.inventory ).getSelected();

        if( slot.item.gender != this.inventory.playerGender && slot.item.gender != -1 )
        {
            ScreenManager.getInstance().showMessage( "Bạn không thể mặc đồ của người khác giới." );
        }
        else
        {
            ShopScreen.toggleItem( this.inventory, slot.item );
            ShopScreen.refreshSelection( this.inventory );
        }
    }
}
