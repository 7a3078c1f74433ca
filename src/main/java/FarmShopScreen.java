/*
 * Shows the farm shop as one shared panel with four icon tabs: a list of priced item boxes and,
 * for a chosen item, a detail view drawn over the screen with a two-digit quantity field. The
 * state field switches between 1 (list) and 2 (detail). showList and showDetail each set it
 * together with the left, right and back commands, and paint, handleKey and update branch on it.
 * setItems builds a fresh paginated list and installs it as the child panel. showDetail and
 * confirmPurchase index ListBuilder.getTiles for the current tab with that list's selection, so
 * both expect the list entries in the same order as that array.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// FarmShopScreen - Item list with a detail view and a quantity field
public final class FarmShopScreen extends ListPanel
{
    /**
     * Single shared instance, built on the first getInstance call and reused afterwards.
     */
    private static FarmShopScreen instance;

    /**
     * Panel bounds are computed once in the static block from the canvas size and passed to the
     * ListPanel constructor.
     */
    private static int panelX;
    private static int panelY;
    private static int panelWidth;
    private static int panelHeight;

    private MenuCommand closeCommand;
    private MenuCommand viewCommand;
    private MenuCommand closeButtonCommand;
    private MenuCommand detailCloseCommand;
    private MenuCommand buyCommand;
    private MenuCommand okCommand;

    /**
     * 1 while the item list is shown and 2 while the detail view is shown; only showList and
     * showDetail set it.
     */
    private int state;

    /**
     * Replaced on each setItems call and null until the first one, so update and the view and buy
     * paths need setItems to have run.
     */
    private ItemPaginator itemList;
    /**
     * Item shown by the detail view, taken from ListBuilder.getTiles when showDetail runs.
     */
    ImageItem selectedItem;
    /**
     * Created by the first showDetail and reused afterwards.
     */
    NumericTextField quantityInput;

    static {
        // Preferred width is 192, dropped to 160 when the canvas is narrower than 192.
        panelWidth = 192;
        
        
        if( panelWidth > GameCanvas.screenWidth )
        {
            panelWidth = 160;
        }
        
        
        // Height leaves room for the bar and a 20-pixel margin, then alignToTile snaps it; e.g. a
        // 320-high canvas with a 40-high bar gives 260 before snapping.
        panelHeight = GameCanvas.screenHeight - ScreenManager.barHeight - 20;
        panelHeight = UiPainter.alignToTile( panelHeight );
        // Centred horizontally on centerX and vertically within the area above the bar; if the
        // height stays 260 on that canvas, panelY is (320 - 40 - 260) >> 1 = 10.
        panelX = GameCanvas.centerX - ( panelWidth >> 1 );
        panelY = ( GameCanvas.screenHeight - ScreenManager.barHeight - panelHeight ) >> 1;
    }

    public static FarmShopScreen getInstance()
    {
        if( FarmShopScreen.instance == null )
        {
            FarmShopScreen.instance = new FarmShopScreen();
        }
        return FarmShopScreen.instance;
    }

    private FarmShopScreen()
    {
        super( panelX, panelY, panelWidth, panelHeight, 40 );
        this.closeCommand = null;
        // closeButtonCommand is the list view's back command, and detailCloseCommand is the detail
        // view's left command.
        this.viewCommand = new FarmShopViewCommand( this, "Xem" );
        this.closeButtonCommand = new CloseAvatarShopCommand( this, "Đóng" );
        this.detailCloseCommand = new FarmShopBackCommand( this, "Đóng" );
        // Right command of the detail view.
        this.buyCommand = new CheckFundsCommand( this, "Mua" );
        this.okCommand = null;
        // One icon per tab, matching the tab index range 0 to 3.
        Image[] icons = new Image[]
        {
            Resources.tabIcons[0], Resources.tabIcons[1], Resources.tabIcons[2], Resources.tabIcons[3]
        };
        this.setImages( icons );
        // Down focuses the list if it has entries. Previous and next step the tab index by 3 or 1
        // modulo 4, so tab 0 wraps to 3 without going negative, and then reopen the shop.
        this.onDown = new FarmShopCancelHandler( this );
        this.onPrevious = new FarmShopPrevHandler( this );
        this.onNext = new FarmShopNextHandler( this );
    }

    public final void reset()
    {
        // Each reset returns to the list view.
        this.showList();
    }

    public static void closeScreen()
    {
        ScreenManager.getInstance().popScreen();
    }

    public final void showList()
    {
        this.state = 1;
        this.leftCommand = null;
        // List view: there is no left command, right runs the view command, and back uses
        // closeButtonCommand.
        this.rightCommand = this.viewCommand;
        this.backCommand = this.closeButtonCommand;
        this.visible = false;
        // Focus moves into the list only when a child panel exists, which is after the first
        // setItems call.
        if( this.childPanel != null )
        {
            this.giveFocusToChild();
        }
    }

    public final void update()
    {
        if( this.state == 2 )
        {
            // Runs on every update while the detail view is open.
            this.quantityInput.reset();
        }
        this.itemList.update();
    }

    public final void setItems( ImageItem[] items )
    {
        // A new paginator on every call, inset 5 pixels on each side and shortened by
        // contentHeight.
        this.itemList = new ItemPaginator( 5, 5, this.width - 10, ( this.height - this.contentHeight ) - 10 );
        this.itemList.clear();
        this.childPanel = this.itemList;

        // Null or empty input leaves an empty list installed as the child panel.
        if( items == null || items.length == 0 )
        {
            return;
        }

        int itemCount = items.length;
        int maxWidth = 0;

        // Build labeled boxes for each item
        for( int i = 0; i < itemCount; i++ )
        {
            LabeledBox labeledBox = new LabeledBox();
            String priceText;

            // A zero imageType gets the fixed label m.phí instead of a formatted price.
            if( items[ i ].imageType == 0 )
            {
                priceText = "m.phí";
            }
            else
            {
                priceText = PriceFormatter.format( items[ i ].imageType );
            }

            labeledBox.setContent( items[ i ], priceText );
            // A box is highlighted when the session itemId is below the item's variant, which
            // paint shows as the required level. It is also highlighted when the session expiry is
            // below the item's imageType, the value shown as its price and checked by
            // confirmPurchase.
            labeledBox.highlighted = EventHub.session.itemId < items[ i ].variant || EventHub.session.expiry < items[ i ].imageType;
            this.itemList.addEntry( labeledBox );

            // Track the widest box so the second loop can give every box that width; e.g. widths
            // 40, 55 and 48 all become 55.
            if( maxWidth < labeledBox.width )
            {
                maxWidth = labeledBox.width;
            }
        }

        // Adjust all boxes to the same width
        for( int i = 0; i < itemCount; i++ )
        {
            ( ( LabeledBox ) this.itemList.entries.elementAt( i ) ).width = maxWidth;
        }
    }

    public final void paint( Graphics g )
    {

        int screenWidth;
        int screenHeight;
        TextWrapper font;
        int lineHeight;
        int lineSpacing;
        int textX;
        String text;
        ImageItem item;
        
        // The detail view draws its own box; otherwise the list panel paints itself.
        if( this.state == 2 )
        {
            item = this.selectedItem;

            screenWidth = GameCanvas.screenWidth;
            screenHeight = GameCanvas.screenHeight - ScreenManager.barHeight;

            font = Resources.font;
            lineHeight = font.getCharHeight();
            // Rows are one character height apart in landscape or on small screens, and two pixels
            // more otherwise.
            if( ScreenManager.isLandscape  || ScreenManager.isSmallScreen )
            {
                lineSpacing = lineHeight;
            }
            else
            {
                lineSpacing = lineHeight + 2;
            }

            // Leave a 10-pixel margin on each side except on small screens, where the box fills
            // the area above the bar.
            if( !ScreenManager.isSmallScreen )
            {
                screenWidth -= 20;
                screenHeight -= 20;
            }

            // Shift the origin so the box is centred above the bar; all later coordinates are
            // relative to the box.
            g.translate( ( GameCanvas.screenWidth - screenWidth ) >> 1, ( GameCanvas.screenHeight - screenHeight - ScreenManager.barHeight ) >> 1 );
            UiPainter.drawBevelBox( 0, 0, screenWidth, screenHeight, g );

            text = item.label;
            // Centre the title and draw it over a white rounded strip that is 4 pixels wider on
            // each side.
            textX = ( screenWidth - font.measureText( text ) ) >> 1;
            g.setColor( 0xFFFFFF );
            UiPainter.fillRoundedRect( textX - 4, 5, font.measureText( text ) + 8, lineHeight + 4, g );
            Resources.font.drawText( g, text, textX, 7, 0 );
            // Content starts below the title strip, at 7 plus the character height plus 4.
            int contentY = 7 + ( 4 + Resources.font.getCharHeight() );
            UiPainter.drawAvatar( g, 5, contentY, item );
            String priceText = ( new StringBuffer() ).append( "Giá: " ).append( item.imageType ).toString();
            // Price text starts at x 39 (5 plus 34), to the right of the avatar, and the coin is
            // drawn 5 pixels after it.
            font.drawText( g, priceText, 5 + 34, contentY, 0 );
            int priceTextWidth = font.measureText( priceText );
            textX = 5 + 34;
            textX += priceTextWidth + 5;
            ScreenManager.getInstance().drawCoin( g, textX, contentY, 0 );

            // Advance past the avatar image plus 5, or by one text line when the item has no
            // image.
            if( item.image != null )
            {
                contentY += item.image.getHeight() + 5;
            }
            else
            {
                contentY += font.getCharHeight();
            }

            switch( item.mode )
            {
            // Modes 1 and 2 are crop items and mode 3 is a text item; any other mode draws nothing
            // below the price row.
            case 1:
            case 2:
                CropItem cropItem = ( CropItem ) item;
                font.drawText( g, ( new StringBuffer() ).append( "Loại: Thu hoạch " ).append( cropItem.flag ).append( " " ).append( "lần" ).toString(), 5, contentY, 0 );
                int lastY = contentY + lineSpacing;
                font.drawText( g, ( new StringBuffer() ).append( "Sản lượng: " ).append( cropItem.level ).toString(), 5, lastY, 0 );
                lastY += lineSpacing;
                String growthText = "Sinh trưởng trong: ";
                if( cropItem.timeLowA > 0 )
                {
                    // Hours are timeLowA plus 24 per timeHigh; e.g. timeHigh 1 and timeLowA 3 give
                    // 27h, followed by timeLowB minutes when that is positive.
                    growthText = ( new StringBuffer() ).append( growthText ).append( cropItem.timeLowA + cropItem.timeHigh * 24 ).append( "h" ).toString();
                }
                if( cropItem.timeLowB > 0 )
                {
                    growthText = ( new StringBuffer() ).append( growthText ).append( cropItem.timeLowB ).append( "ph" ).toString();
                }
                font.drawText( g, growthText, 5, lastY, 0 );
                lastY += lineSpacing;
                font.drawText( g, "(TGST giảm nếu nhiều bạn)", 5, lastY, 0 );
                lastY += lineSpacing;
                // The regrowth row appears only when totalTime is positive and is built the same
                // way from totalLowA, totalHighByte and totalLowB.
                if( cropItem.totalTime > 0 )
                {
                    String regrowthText = "Tái sinh trưởng trong: ";
                    if( cropItem.totalLowA > 0 )
                    {
                        regrowthText = ( new StringBuffer() ).append( regrowthText ).append( cropItem.totalLowA + cropItem.totalHighByte * 24 ).append( "h" ).toString();
                    }
                    if( cropItem.totalLowB > 0 )
                    {
                        regrowthText = ( new StringBuffer() ).append( regrowthText ).append( cropItem.totalLowB ).append( "ph" ).toString();
                    }
                    font.drawText( g, regrowthText, 5, lastY, 0 );
                    lastY += lineSpacing;
                }
                // Percent change of score against lives. The difference is cast to byte before
                // scaling, so it wraps into -128..127. E.g. score 12 and lives 10 give 2*100/10 =
                // 20, shown as (+20%); score 8 gives -20, shown as (-20%), because the negative
                // branch adds no plus sign.
                int percentChange = ( byte ) ( cropItem.score - cropItem.lives ) * 100 / cropItem.lives;
                String sellText;
                if( percentChange >= 0 )
                {
                    sellText = ( new StringBuffer() ).append( "Giá bán mỗi đơn vị: " ).append( cropItem.score ).append( "(+" ).append( percentChange ).append( "%)" ).toString();
                }
                else
                {
                    sellText = ( new StringBuffer() ).append( "Giá bán mỗi đơn vị: " ).append( cropItem.score ).append( "(" ).append( percentChange ).append( "%)" ).toString();
                }
                font.drawText( g, sellText, 5, lastY, 0 );
                lastY += lineSpacing;
                // Total is score times level; e.g. 12 * 5 gives 60.
                String totalText = ( new StringBuffer() ).append( "Tổng tiền thu về: " ).append( cropItem.score * cropItem.level ).toString();
                font.drawText( g, totalText, 5, lastY, 0 );
                lastY += lineSpacing;
                // The required level is shown in bold only when it is above the session itemId.
                if( cropItem.variant > EventHub.session.itemId )
                {
                    String requireText = ( new StringBuffer() ).append( "Cấp độ yêu cầu: " ).append( cropItem.variant ).toString();
                    Resources.boldFont.drawText( g, requireText, 5, lastY, 0 );
                    lastY += lineSpacing;
                }
                lastY += 2;
                String quantityLabel = "Số lượng";
                int quantityLabelWidth = font.measureText( quantityLabel );
                int totalWidth = quantityLabelWidth + 5 + this.quantityInput.width;
                // Label, 5-pixel gap and field are centred as one row.
                textX = ( screenWidth - totalWidth ) >> 1;
                font.drawText( g, quantityLabel, textX, lastY, 0 );
                this.quantityInput.left = textX + quantityLabelWidth + 5;
                // Centre the field on the text line; e.g. character height 14 and field height 18
                // give an offset of (14 - 18) >> 1 = -2.
                this.quantityInput.top = lastY + ( ( font.getCharHeight() - this.quantityInput.height ) >> 1 );
                this.quantityInput.paint();
                break;
            case 3:
                TextItem textItem = ( TextItem ) item;
                // Wrap the description 20 pixels narrower than the box, then place the quantity
                // field at the left below it.
                String[] wrappedLines = font.wrapParagraphs( textItem.description, screenWidth - 20 );
                for( int i = 0; i < wrappedLines.length; i++ )
                {
                    font.drawText( g, wrappedLines[ i ], 5, contentY, 0 );
                    contentY += lineSpacing;
                }

                if( textItem.variant > EventHub.session.itemId )
                {
                    String levelInfo = ( new StringBuffer() ).append( "Cấp độ yêu cầu: " ).append( textItem.variant ).toString();
                    Resources.boldFont.drawText( g, levelInfo, 5, contentY, 0 );
                    contentY += lineSpacing;
                }

                this.quantityInput.left = 5;
                this.quantityInput.top = contentY;
                this.quantityInput.paint();
            }
        }
        else
        {
            super.paint( g );
        }
    }

    public final boolean handleKey( int keyCode )
    {
        if( this.state == 2 )
        {
            // In the detail view, key codes -1 and -2 step the quantity up or down, and the key
            // then also goes to the field.
            switch( keyCode )
            {
            case -2:
                int value;
                // Decrement only when the value is above 1, so this key does not take the quantity
                // below 1.
                if( ( value = this.quantityInput.getIntValue() ) > 1 )
                {
                    this.quantityInput.setIntValue( value - 1 );
                    break;
                }
                break;

            case -1:
                this.quantityInput.setIntValue( this.quantityInput.getIntValue() + 1 );
                break;

            }
            // The field's own result is returned for every key in the detail view, including after
            // a step.
            return this.quantityInput.handleKey( keyCode );
        }
        else
        {
            return super.handleKey( keyCode );
        }
    }

    /**
     * Called by the view command for tabs other than 3.
     */
    static void showDetail( FarmShopScreen screen )
    {
        screen.visible = true;
        screen.state = 2;
        // Index the current tab's tile array with the list's selection, which assumes setItems
        // received the items in that array's order.
        screen.selectedItem = ListBuilder.getTiles( screen.selectedIndex )[ screen.itemList.selectedIndex ];
        if( screen.quantityInput == null )
        {
            // Sized for two digits plus padding, matching maxLength 2.
            screen.quantityInput = new NumericTextField( 0, 0, Resources.font.measureText( "00" ) + 10, Resources.font.getCharHeight() + 4 );
            screen.quantityInput.maxLength = 2;
        }
        screen.quantityInput.enabled = true;
        // Each opening of the detail view starts the quantity at 1.
        screen.quantityInput.setIntValue( 1 );
        // Detail view: left returns to the list, right runs the buy command, and back is cleared.
        screen.leftCommand = screen.detailCloseCommand;
        screen.backCommand = null;
        screen.rightCommand = screen.buyCommand;
    }

    static void confirmPurchase( FarmShopScreen screen )
    {
        // Used for tab 3 instead of the detail view, buying straight from the list selection
        // without a quantity.
        ImageItem item = ListBuilder.getTiles( screen.selectedIndex )[ screen.itemList.selectedIndex ];
        // Enough funds means expiry is at least the item's imageType; e.g. with imageType 300,
        // expiry 500 shows the confirm dialog and expiry 200 shows the not-enough-money message.
        if( EventHub.session.expiry >= item.imageType )
        {
            ScreenManager.getInstance().showConfirm( ( new StringBuffer() ).append( "Mua avatar " ).append( item.label ).append( "?" ).toString(), new BuyAvatarCallback( screen, item ) );
            return;
        }
        ScreenManager.getInstance().showMessage( "Bạn không đủ tiền" );
    }

}
