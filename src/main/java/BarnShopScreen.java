/*
 * Barn shop panel that lists the items of the current tab and shows a full-screen detail card for
 * one item. In list state it paints the ListPanel, whose child is an ItemPaginator filled from
 * ServerMessages.itemLists by loadItems. In detail state it paints a card chosen by selectedIndex.
 * showDetail and backToList move between the two states and swap the soft keys between view/close
 * and buy/close. Callback and command classes reach the private fields through the static
 * accessors. The panel's size and position are fixed once, in the static block, from the screen
 * size.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BarnShopScreen extends ListPanel {
   private static int panelX;
   private static int panelY;
   /**
    * Created by the first loadItems call and then reused. onEnter clears it, so loadItems must
    * have run before the panel is entered.
    */
   private ItemPaginator itemList;
   /**
    * 0 is the item list and 1 is the detail of selectedItem; paint, update and handleKey branch on
    * this value.
    */
   private int state = 0;
   private ItemButton selectedItem;
   private MenuCommand viewCommand;
   private MenuCommand closeCommand;
   private MenuCommand buyCommand;
   private MenuCommand detailCloseCommand;
   /**
    * Package-visible so BarnBuyCommand can read the amount. It is created by the first showDetail
    * on tab 1 and limited to two characters.
    */
   NumericTextField quantityField;
   /**
    * This is the preferred width; the static block drops it to 160 when the screen is narrower.
    */
   private static int panelWidth = 192;
   private static int panelHeight;

   /**
    * The commands are built once here and swapped into the soft-key slots by showDetail and
    * resetState. onPrevious jumps back to tab 0 and onNext goes to FoodTabAction.
    */
   public BarnShopScreen() {
      super(panelX, panelY, panelWidth, panelHeight, 40);
      this.closeCommand = new CloseBarnShopCommand(this, "Đóng");
      this.viewCommand = new ViewBarnItemCommand(this, "Xem");
      this.detailCloseCommand = new ReturnCommand(this, "Đóng");
      this.buyCommand = new BarnBuyCommand(this, "Mua");
      Image animalIcon = Resources.loadImage("/barn/animalIcon.dat");
      Image foodIcon = Resources.loadImage("/barn/foodIcon.dat");
      // The animal icon comes first and the food icon second in the panel images.
      this.setImages(new Image[]{animalIcon, foodIcon});
      this.onDown = new BarnShopCancelHandler(this);
      this.onPrevious = new AnimalsTabAction(this);
      this.onNext = new FoodTabAction(this);
   }

   /**
    * Empties the paginator before the base onEnter, so no entries from an earlier visit are shown
    * until loadItems refills it.
    */
   @Override
   public final void onEnter() {
      this.itemList.clear();
      super.onEnter();
   }

   /**
    * Back to list state with view and close on the soft keys. It also clears visible, which
    * showDetail sets only for tab 1.
    */
   private void resetState() {
      this.state = 0;
      this.rightCommand = this.viewCommand;
      this.backCommand = this.closeCommand;
      this.visible = false;
   }

   /**
    * resetState runs before the base reset, so a reset always leaves the panel in list state.
    */
   @Override
   public final void reset() {
      this.resetState();
      super.reset();
   }

   @Override
   public final void paint(Graphics g) {
      // State 0 paints the base list and state 1 paints a detail card picked by tab; any other
      // state paints nothing.
      switch(this.state) {
      case 0:
         super.paint(g);
         return;
      case 1:
         // detail view of the selected item, per tab
         switch(this.selectedIndex) {
         case 0: {
            TextWrapper font = Resources.font;
            int lineHeight = font.getCharHeight();
            int lineStep;
            // Tall, non-small screens get 2 extra pixels between lines, while landscape or small
            // screens step by the bare font height.
            if (!ScreenManager.isLandscape && !ScreenManager.isSmallScreen) {
               lineStep = lineHeight + 2;
            } else {
               lineStep = lineHeight;
            }

            // The card fills the area above the bar, inset by 10 pixels on each side unless the
            // screen is small. For example, a 240 by 320 screen with a 20 pixel bar gives a 220 by
            // 280 card.
            int width = GameCanvas.screenWidth;
            int height = GameCanvas.screenHeight - ScreenManager.barHeight;
            if (!ScreenManager.isSmallScreen) {
               width -= 20;
               height -= 20;
            }

            // Subtraction binds tighter than >>, so the whole margin is halved; the example above
            // translates by 10 and 10.
            g.translate(GameCanvas.screenWidth - width >> 1, GameCanvas.screenHeight - height - ScreenManager.barHeight >> 1);
            UiPainter.drawBevelBox(0, 0, width, height, g);
            String title = this.selectedItem.label;
            int x = width - font.measureText(title) >> 1;
            // 16777215 is 0xFFFFFF, so the rounded box behind the title is white.
            g.setColor(16777215);
            UiPainter.fillRoundedRect(x - 4, 5, font.measureText(title) + 8, lineHeight + 4, g);
            Resources.boldFont.drawText(g, title, x, 7, 0);
            // The body starts below the bold title: 7 for the top, plus a 4 pixel gap, plus the
            // bold font height.
            int y = 7 + 4 + Resources.boldFont.getCharHeight();
            UiPainter.drawAvatar(g, 5, y, this.selectedItem);
            // The price sits at x 39, to the right of the avatar drawn at x 5, and the coin icon
            // follows 5 pixels after the price text.
            String priceText = "Giá: " + this.selectedItem.price;
            font.drawText(g, priceText, 39, y, 0);
            x = 39 + font.measureText(priceText) + 5;
            ScreenManager.getInstance().drawCoin(g, x, y, 0);
            // The next row skips past the avatar: the image height plus 5, or one text line when
            // the item has no image.
            if (this.selectedItem.image != null) {
               y += this.selectedItem.image.getHeight() + 5;
            } else {
               y += font.getCharHeight();
            }

            // An empty subtitle leaves out the product line and its line step.
            if (!this.selectedItem.subtitle.equals("")) {
               font.drawText(g, "Sản phẩm: " + this.selectedItem.subtitle, 5, y, 0);
               y += lineStep;
            }

            font.drawText(g, "Thời gian sống: " + MenuUtil.formatDuration(this.selectedItem.lifeTime), 5, y, 0);
            y += lineStep;
            font.drawText(g, "Thời gian t.thành: " + MenuUtil.formatDuration(this.selectedItem.growTime), 5, y, 0);
            y += lineStep;
            // A produceTime of 0 hides the production-time line.
            if (this.selectedItem.produceTime != 0L) {
               font.drawText(g, "Thời gian cho s.phẩm: " + MenuUtil.formatDuration(this.selectedItem.produceTime), 5, y, 0);
               y += lineStep;
            }

            font.drawText(g, "Giá bán lại: " + this.selectedItem.resalePrice, 5, y, 0);
            y += lineStep;
            // The bold required-level line appears only when requiredLevel is greater than
            // EventHub.session.itemId.
            if (this.selectedItem.requiredLevel > EventHub.session.itemId) {
               String levelText = "Cấp độ yêu cầu: " + this.selectedItem.requiredLevel;
               Resources.boldFont.drawText(g, levelText, 5, y, 0);
            }
            return;
         }
         // Tab 1 card: same header as tab 0, then the quantity row instead of stats.
         case 1: {
            TextWrapper font = Resources.font;
            int lineHeight = font.getCharHeight();
            int lineStep;
            if (!ScreenManager.isLandscape && !ScreenManager.isSmallScreen) {
               lineStep = lineHeight + 2;
            } else {
               lineStep = lineHeight;
            }

            int width = GameCanvas.screenWidth;
            int height = GameCanvas.screenHeight - ScreenManager.barHeight;
            if (!ScreenManager.isSmallScreen) {
               width -= 20;
               height -= 20;
            }

            g.translate(GameCanvas.screenWidth - width >> 1, GameCanvas.screenHeight - height - ScreenManager.barHeight >> 1);
            UiPainter.drawBevelBox(0, 0, width, height, g);
            String title = this.selectedItem.label;
            int x = width - font.measureText(title) >> 1;
            g.setColor(16777215);
            UiPainter.fillRoundedRect(x - 4, 5, font.measureText(title) + 8, lineHeight + 4, g);
            Resources.boldFont.drawText(g, title, x, 7, 0);
            int y = 7 + 4 + Resources.boldFont.getCharHeight();
            UiPainter.drawAvatar(g, 5, y, this.selectedItem);
            String priceText = "Giá: " + this.selectedItem.price;
            font.drawText(g, priceText, 39, y, 0);
            x = 39 + font.measureText(priceText) + 5;
            ScreenManager.getInstance().drawCoin(g, x, y, 0);
            // This row moves one line step plus 2 below the price row, not below the avatar image.
            y += lineStep + 2;
            String label = "Số lượng";
            int labelWidth = font.measureText(label);
            // The label, a 5 pixel gap and the field are centred as one block: x = (width -
            // (labelWidth + 5 + field width)) >> 1.
            x = width - (labelWidth + 5 + this.quantityField.width) >> 1;
            font.drawText(g, label, x, y, 0);
            x += labelWidth + 5;
            // This centres the field on the text line. With a field height of charHeight + 4,
            // (charHeight - height) >> 1 is -2, so the field rises 2 pixels.
            y += font.getCharHeight() - this.quantityField.height >> 1;
            // The field's position is written on every paint before it draws, because it depends
            // on the card width and the label width.
            this.quantityField.left = x;
            this.quantityField.top = y;
            this.quantityField.paint();
            return;
         }
         // Tab 2 uses paintDetail, which wraps the subtitle over several lines instead of listing
         // stats.
         case 2:
            this.paintDetail(g);
            return;
         default:
            return;
         }
      default:
         break;
      }

   }

   /**
    * Fills the paginator from the cached list of the given category and makes it the child panel.
    * The list must be non-null here; requestShopList(0) nulls all of them until the server
    * replies.
    */
   public final void loadItems(int category) {
      if (this.itemList == null) {
         // The paginator is inset 5 pixels from the panel edges and ends above contentHeight.
         this.itemList = new ItemPaginator(5, 5, this.width - 10, this.height - this.contentHeight - 10);
      }

      this.itemList.clear();
      int count = ServerMessages.itemLists[category].size();

      for(int i = 0; i < count; ++i) {
         // Each element of the cached list is cast, so every element must be an ItemButton.
         ItemButton item = (ItemButton)ServerMessages.itemLists[category].elementAt(i);
         this.itemList.addEntry(item);
      }

      this.childPanel = this.itemList;
   }

   /**
    * Uses the same card and header as the animal detail, then draws the subtitle wrapped to width
    * - 10, one line step per line. Nothing follows the header when the subtitle is empty.
    */
   private void paintDetail(Graphics g) {
      int lineHeight = Resources.font.getCharHeight();
      int lineStep;
      if (!ScreenManager.isLandscape && !ScreenManager.isSmallScreen) {
         lineStep = lineHeight + 2;
      } else {
         lineStep = lineHeight;
      }

      int width = GameCanvas.screenWidth;
      int height = GameCanvas.screenHeight - ScreenManager.barHeight;
      if (!ScreenManager.isSmallScreen) {
         width -= 20;
         height -= 20;
      }

      // centerX and topY first hold the card's offset for translate, then are reused as positions
      // inside the card.
      int centerX = GameCanvas.screenWidth - width >> 1;
      int topY = GameCanvas.screenHeight - height - ScreenManager.barHeight >> 1;
      g.translate(centerX, topY);
      UiPainter.drawBevelBox(0, 0, width, height, g);
      String title = this.selectedItem.label;
      int titleWidth = Resources.font.measureText(title);
      centerX = width - titleWidth >> 1;
      g.setColor(16777215);
      UiPainter.fillRoundedRect(centerX - 4, 5, Resources.font.measureText(title) + 8, lineHeight + 4, g);
      Resources.boldFont.drawText(g, title, centerX, 7, 0);
      topY = 7 + 4 + Resources.boldFont.getCharHeight();
      UiPainter.drawAvatar(g, 5, topY, this.selectedItem);
      String priceText = "Giá: " + this.selectedItem.price;
      Resources.font.drawText(g, priceText, 39, topY, 0);
      int iconX = 39 + Resources.font.measureText(priceText) + 5;
      ScreenManager.getInstance().drawCoin(g, iconX, topY, 0);
      if (this.selectedItem.image != null) {
         topY += this.selectedItem.image.getHeight() + 5;
      } else {
         topY += Resources.font.getCharHeight();
      }

      if (!this.selectedItem.subtitle.equals("")) {
         String[] lines = Resources.font.wrapParagraphs(this.selectedItem.subtitle, width - 10);

         for(int i = 0; i < lines.length; ++i) {
            Resources.font.drawText(g, lines[i], 5, topY, 0);
            topY += lineStep;
         }

      }
   }

   /**
    * While the tab 1 detail is open, the quantity field is reset after every base update.
    */
   @Override
   public final void update() {
      super.update();
      if (this.state == 1 && this.selectedIndex == 1) {
         this.quantityField.reset();
      }

   }

   /**
    * In the tab 1 detail, key -2 lowers the quantity and key -1 raises it. The key is still passed
    * to the field, and its answer is returned. In every other case the key goes to the base panel.
    */
   @Override
   public final boolean handleKey(int keyCode) {
      if (this.state == 1 && this.selectedIndex == 1) {
         int quantity;
         switch(keyCode) {
         case -2:
            // The value is read once in the test, and the floor is 1: a quantity of 3 becomes 2,
            // and a quantity of 1 stays 1.
            if ((quantity = this.quantityField.getIntValue()) > 1) {
               this.quantityField.setIntValue(quantity - 1);
            }
            break;
         case -1:
            this.quantityField.setIntValue(this.quantityField.getIntValue() + 1);
            break;
         default:
            break;
         }

         return this.quantityField.handleKey(keyCode);
      } else {
         return super.handleKey(keyCode);
      }
   }

   /**
    * Returns null until loadItems first runs.
    */
   static ItemPaginator getItemList(BarnShopScreen screen) {
      return screen.itemList;
   }

   /**
    * Stores the item that the detail painters and BarnBuyCommand read, and returns that same item.
    */
   static ItemButton setSelectedItem(BarnShopScreen screen, ItemButton item) {
      screen.selectedItem = item;
      return item;
   }

   /**
    * Enters detail state with buy on the right key and close on the back key.
    */
   static void showDetail(BarnShopScreen screen) {
      screen.state = 1;
      screen.rightCommand = screen.buyCommand;
      screen.backCommand = screen.detailCloseCommand;
      // Only tab 1 gets the quantity field. It is enabled, started at 1, and a new
      // CloseFoodDetailCommand goes on the left key.
      if (screen.selectedIndex == 1) {
         screen.visible = true;
         if (screen.quantityField == null) {
            // sized for a two-digit quantity
            screen.quantityField = new NumericTextField(0, 0, Resources.font.measureText("00") + 10, Resources.font.getCharHeight() + 4);
            screen.quantityField.maxLength = 2;
         }

         screen.quantityField.enabled = true;
         screen.quantityField.setIntValue(1);
         screen.leftCommand = new CloseFoodDetailCommand(screen, "Đóng");
      }
   }

   /**
    * Static route back to list state for AnimalsTabAction and other callers.
    */
   static void backToList(BarnShopScreen screen) {
      screen.resetState();
   }

   static ItemButton getSelectedItem(BarnShopScreen screen) {
      return screen.selectedItem;
   }

   static {
      // The static block runs at class load, so GameCanvas and ScreenManager sizes must already be
      // set when BarnShopScreen is first used.
      if (panelWidth > GameCanvas.screenWidth) {
         panelWidth = 160;
      }

      // The height is the area above the bar less 20, passed through UiPainter.alignToTile.
      panelHeight = GameCanvas.screenHeight - ScreenManager.barHeight - 20;
      panelHeight = UiPainter.alignToTile(panelHeight);
      // The panel is centred on GameCanvas.centerX. Vertically it is centred above the bar: with
      // an aligned height of 272 on a 320 screen with a 20 pixel bar, panelY is (320 - 20 - 272)
      // >> 1 = 14.
      panelX = GameCanvas.centerX - (panelWidth >> 1);
      panelY = GameCanvas.screenHeight - ScreenManager.barHeight - panelHeight >> 1;
   }
}
