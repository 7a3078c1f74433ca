/*
 * Implements a singleton, single-row inventory strip that is drawn near the bottom of the screen.
 * Two parallel vectors hold the items and their counts at matching indexes, and addItem merges
 * entries that share an imageId. Key presses move a wrapping selection. Each move sets a scroll
 * target from the current offset and opens a tooltip with the item label. update closes that
 * tooltip one second after the last move and switches the right command to the shop when the bag
 * is empty. paint draws either the wrapped empty-bag hint or the icons, counts, highlight and
 * tooltip.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryPanel extends BaseScreen
{
    /**
     * Created lazily by getInstance. giveItemTo reads the selection through this instance rather
     * than through this.
     */
    private static InventoryPanel instance;

    /**
     * Index i here always pairs with index i in itemCounts, so addItem, removeItemAt and clear
     * change both vectors together.
     */
    private Vector items;
    private Vector itemCounts;
    /**
     * Moving forward past the last item wraps to 0, and moving back from 0 wraps to the last item.
     * Adding a new item or removing one resets it to 0.
     */
    public int selectedIndex;

    private TextWrapper font;
    private int itemWidth;
    private int itemHeight;
    private int textOffsetY;

    public static boolean isLoaded;

    private int descWidth;
    private int descHeight;
    private boolean showDescription;
    private String descriptionText;
    /**
     * Set by updateDescription. update hides the tooltip once 1000 ms have passed since this time.
     */
    private long lastSelectTime;

    /**
     * Wrapped once in the constructor to the panel width minus 10, and drawn only while the bag is
     * empty.
     */
    private String[] emptyHintLines;

    private MenuCommand selectCommand;
    private MenuCommand shopCommand;

    private Callback listener;

    public static InventoryPanel getInstance()
    {
        if( instance == null )
        {
            instance = new InventoryPanel();
        }
        return instance;
    }

    private InventoryPanel()
    {
        this.items = new Vector();
        this.itemCounts = new Vector();
        this.showDescription = false;
        this.listener = null;

        // The select command is the starting right command. update swaps it with the shop command
        // on every frame, depending on whether any items exist.
        this.selectCommand = new InventorySelectCommand( this, "Chọn" );
        this.rightCommand = this.selectCommand;
        this.shopCommand = new BagShopCommand( this, "Cửa hàng" );
        this.backCommand = new CloseBagCommand( this, "Đóng" );

        this.font = Resources.font;

        // Calculate item dimensions: a 30px icon slot followed by the count text
        this.itemWidth = 30 + this.font.measureText( "000" ) + 3;
        // The row height is the taller of the font's character height and the 30 px icon.
        if( this.font.getCharHeight() > 30 )
        {
            this.itemHeight = this.font.getCharHeight();
        }
        else
        {
            this.itemHeight = 30;
        }
        // Centres the count text on the 30 px icon. For example, a 14 px font gives (30 - 14) / 2
        // = 8. A font taller than 30 px gives a negative offset.
        this.textOffsetY = ( 30 - this.font.getCharHeight() ) / 2;

        // Set screen dimensions
        this.width = GameCanvas.screenWidth - 20;
        // One row of items plus 6 px of padding above and below.
        this.height = ( 1 * this.itemHeight ) + 12;
        // Places the panel bottom 10 px above the bar. For example, a 320 px screen, a 20 px bar
        // and an item height of 30 give height 42 and screenY = 320 - 20 - 10 - 42 = 248.
        this.screenY = ( GameCanvas.screenHeight - ScreenManager.barHeight - 10 - this.height );
        this.screenX = 10;

        // Wrap text for empty state
        InventoryPanel.isLoaded = false;
        this.emptyHintLines = this.font.wrapText( "Túi đồ rỗng, vào cửa hàng để mua.", this.width - 10 );
    }

    public final void update()
    {
        this.animate();

        long currentTime = System.currentTimeMillis();
        // The tooltip stays visible for at least one second after each selection change.
        if( currentTime - this.lastSelectTime >= 1000L )
        {
            this.showDescription = false;
        }

        if( this.items.size() == 0 )
        {
            this.rightCommand = this.shopCommand;
        }
        else
        {
            this.rightCommand = this.selectCommand;
        }
    }

    public final void paint( Graphics g )
    {
        // Later coordinates are relative to the panel's top-left corner.
        g.translate( this.screenX, this.screenY );

        UiPainter.drawBevelBox( 0, 0, this.width, this.height, g );

        int itemX = 6;
        int textY = 0;
        int itemY = 6;

        // Clips to the panel interior, which is inset 4 px on every side (width - 8 by height -
        // 8).
        g.setClip( 4, 4, ( this.width - 12 ) + 4, ( this.height - 12 ) + 4 );

        // An empty bag draws only the centred hint lines and skips the item loop.
        if( this.items.size() == 0 )
        {
            textY = itemY;
            for( int i = 0; i < this.emptyHintLines.length; i++ )
            {
                this.font.drawText( g, this.emptyHintLines[ i ], this.width >> 1, textY, EmoticonFont.ALIGN_CENTER );
                textY += this.font.getCharHeight();
            }
            return;
        }

        // Draw items
        for( int i = 0; i < this.items.size(); i++ )
        {
            ImageItem item = ( ImageItem ) this.items.elementAt( i );
            int count = ( ( Integer ) this.itemCounts.elementAt( i ) ).intValue();

            // currentPos is the horizontal scroll offset that is shared with the base class.
            // updateScroll sets targetPos relative to it.
            int iconX = itemX + this.currentPos;
            int iconY = itemY;

            // Until the image exists, a grey 10x10 placeholder is drawn and loading is requested,
            // so a later frame can draw the icon.
            if( item.image != null )
            {
                g.drawImage( item.image, iconX, iconY, 0 );
            }
            else
            {
                g.setColor( 128, 128, 128 );
                g.fillRect( iconX, iconY, 10, 10 );
                item.loadImage();
            }

            // Counts of zero or below are not drawn.
            if( count > 0 )
            {
                this.font.drawText( g, Integer.toString( count ), iconX + 30 + 3, iconY + this.textOffsetY, EmoticonFont.ALIGN_LEFT );
            }

            // Draw selection highlight
            if( i == this.selectedIndex )
            {
                g.setColor( 0xFFFFFF );
                // The highlight frame sits 1 px outside the item slot on every side.
                g.drawRect( ( itemX - 1 ) + this.currentPos, itemY - 1, this.itemWidth + 2, this.itemHeight + 2 );

                // Draw description tooltip
                if( this.showDescription && this.descriptionText != null && !this.descriptionText.equals( "" ) )
                {
                    // Resets the translation to the origin and clears the clip, so the tooltip can
                    // extend outside the panel. For that reason screenX and screenY are added back
                    // by hand below.
                    g.translate( -g.getTranslateX(), -g.getTranslateY() );
                    g.setClip( 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight );

                    // Centres the tooltip over the slot, then clamps it to the screen. For
                    // example, itemX 6, itemWidth 60, descWidth 80, screenX 10 and currentPos 0
                    // give 6 + 30 - 40 + 10 = 6.
                    int tooltipX = ( ( itemX + ( this.itemWidth >> 1 ) ) - ( this.descWidth >> 1 ) ) + this.screenX + this.currentPos;
                    if( tooltipX < 0 )
                    {
                        tooltipX = 0;
                    }
                    if( tooltipX + this.descWidth > GameCanvas.screenWidth )
                    {
                        tooltipX = GameCanvas.screenWidth - this.descWidth;
                    }

                    // The tooltip's bottom edge ends 3 px above the item row.
                    int tooltipY = itemY - this.descHeight - 3 + this.screenY;
                    g.setColor( 0x000000 );
                    g.drawRect( tooltipX, tooltipY, this.descWidth - 1, this.descHeight - 1 );
                    g.setColor( 0xFFFFFF );
                    g.fillRect( tooltipX + 1, tooltipY + 1, this.descWidth - 2, this.descHeight - 2 );
                    Resources.font.drawText( g, this.descriptionText, tooltipX + 5, tooltipY + 5, 0 );

                    // Restores the panel translation and clip. Translating by screenX and screenY
                    // works here only because the translation was reset to zero above.
                    g.translate( this.screenX, this.screenY );
                    g.setClip( 4, 4, ( this.width - 12 ) + 4, ( this.height - 12 ) + 4 );
                }
            }

            // Slots are laid side by side, one itemWidth apart.
            itemX += this.itemWidth;
        }
    }

    public final boolean handleKey( int keyCode )
    {
        // -4 and -2 move forward, and -3 and -1 move back. Every key is reported as handled,
        // because the method always returns true.
        switch( keyCode )
        {
        case -4:
            // Wraps to the first item. For example, with 3 items and index 2, the next press gives
            // 0.
            if( this.selectedIndex + 1 < this.items.size() )
            {
                this.selectedIndex++;
            }
            else
            {
                this.selectedIndex = 0;
            }
            this.updateScroll();
            this.updateDescription();
            break;
        case -3:
            if( this.selectedIndex > 0 )
            {
                this.selectedIndex--;
            }
            else
            {
                this.selectedIndex = this.items.size() - 1;
            }
            this.updateScroll();
            this.updateDescription();
            break;
        case -2:
            if( this.selectedIndex + 1 < this.items.size() )
            {
                this.selectedIndex++;
            }
            else
            {
                this.selectedIndex = 0;
            }
            this.updateScroll();
            this.updateDescription();
            break;
        case -1:
            if( this.selectedIndex > 0 )
            {
                this.selectedIndex--;
            }
            else
            {
                this.selectedIndex = this.items.size() - 1;
            }
            this.updateScroll();
            this.updateDescription();
            break;
        }
        return true;
    }

    public final void removeItemAt( int index )
    {
        if( this.items.isEmpty() )
        {
            return;
        }

        // Removes from both vectors at the same index so they stay aligned.
        this.items.removeElementAt( index );
        this.itemCounts.removeElementAt( index );
        this.selectedIndex = 0;
    }

    public final void addItem( ImageItem item, int count )
    {
        int existingIndex = -1;

        // Items are matched by imageId only, not by object identity.
        for( int i = 0; i < this.items.size(); i++ )
        {
            ImageItem existing = ( ImageItem ) this.items.elementAt( i );
            if( existing.imageId == item.imageId )
            {
                existingIndex = i;
                break;
            }
        }

        if( existingIndex == -1 )
        {
            this.items.addElement( item );
            this.itemCounts.addElement( new Integer( count ) );
            this.selectedIndex = 0;
        }
        else
        {
            // Merges into the existing entry and leaves the selection unchanged. For example, an
            // existing count of 2 plus 3 gives 5.
            this.setCountAt( existingIndex, this.getCountAt( existingIndex ) + count );
        }
    }

    public final void reset()
    {
        // Returns to the first item, shows its tooltip, and recomputes the scroll for it.
        super.reset();
        this.selectedIndex = 0;
        this.updateDescription();
        this.updateScroll();
    }

    public final int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    public final ImageItem getSelectedItem()
    {
        // Callers must make sure the bag is non-empty. Vector.elementAt throws for an index
        // outside the vector.
        return ( ImageItem ) this.items.elementAt( this.selectedIndex );
    }

    public final int getCountAt( int index )
    {
        return ( ( Integer ) this.itemCounts.elementAt( index ) ).intValue();
    }

    public final void setCountAt( int index, int count )
    {
        // Only replaces the boxed count. A count of zero keeps the item in the bag, and paint then
        // omits its number.
        this.itemCounts.setElementAt( new Integer( count ), index );
    }

    public final boolean isEmpty()
    {
        return this.items.isEmpty();
    }

    public final void clear()
    {
        // Clears both vectors and the loaded flag. selectedIndex is left as it was.
        this.items.removeAllElements();
        this.itemCounts.removeAllElements();
        InventoryPanel.isLoaded = false;
    }

    public final void setListener( Callback listener )
    {
        this.listener = listener;
    }

    public final int getSelectedCount()
    {
        return this.getCountAt( this.selectedIndex );
    }

    public final void giveItemTo( PlayerRecord friend )
    {
        if( this.items.isEmpty() )
        {
            return;
        }

        ImageItem item = getInstance().getSelectedItem();
        // Builds the confirmation text from the item label and the friend's name.
        String message = new StringBuffer().append( "Tặng " ).append( item.label ).append( " cho " ).append( friend.name ).append( "?" ).toString();
        // Passes a SendGiftAction that holds this panel, the item and the friend to the
        // confirmation dialog.
        ScreenManager.getInstance().showConfirm( message, new SendGiftAction( this, item, friend ) );
    }

    private void updateScroll()
    {
        // Starts from the current offset so the adjustment is relative. For example, itemWidth 60,
        // width 220, index 3 and currentPos 0 give itemLeft 179 and right edge 241. That exceeds
        // 209, so targetPos becomes -32.
        this.targetPos = this.currentPos;
        int itemLeft = ( this.selectedIndex * this.itemWidth ) + this.currentPos - 1;
        int highlightWidth = this.itemWidth + 2;

        if( itemLeft < 4 )
        {
            // A highlight left of x 4 is shifted right by its overshoot. For example, currentPos
            // -120 and index 1 give itemLeft -61, so targetPos becomes -59.
            this.targetPos -= itemLeft;
        }
        else if( ( itemLeft + highlightWidth ) > ( this.width - 6 - 5 ) )
        {
            this.targetPos -= ( ( itemLeft + highlightWidth ) - this.width + 6 + 5 );
        }
    }

    private void updateDescription()
    {
        if( this.items.isEmpty() )
        {
            return;
        }
        this.showDescription = true;
        this.lastSelectTime = System.currentTimeMillis();
        this.descriptionText = this.getSelectedItem().label;
        // Adds 10 to both dimensions to leave the 5 px padding around the text that paint uses.
        this.descWidth = Resources.font.measureText( this.descriptionText ) + 10;
        this.descHeight = Resources.font.getCharHeight() + 10;
    }

    static Callback getListener( InventoryPanel panel )
    {
        return panel.listener;
    }

}
