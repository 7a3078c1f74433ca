/*
 * Singleton list of PurchaseRecord top-up options. setItems supplies the records, paint draws each
 * one with a coin icon under a title bar, and handleKey moves a wrapping selection.
 * scrollToSelection sets a target offset for animate to move toward. processSelected acts on the
 * chosen record by its kind: it either starts an SMS send through NetworkClient or opens a serial
 * and PIN form. Other code can use the static loadingNotice and showMessage to close that notice
 * and show a result.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopList extends BaseScreen {
   private Vector items;
   private int selectedIndex;
   private Image coinIcon;
   private EmoticonFont font;
   private int padding;
   private int startY;
   private int topOffset;
   /**
    * Row height is the taller of one font line and the coin icon. The field is static but is set
    * in the constructor.
    */
   private static int rowHeight;
   private String title;
   public static FormDialog loadingNotice;
   private static ShopList instance;

   /**
    * Builds the single instance on first use. items stays null until setItems is called, and paint
    * and handleKey need it.
    */
   public static ShopList getInstance() {
      if(instance == null) {
         instance = new ShopList();
      }

      return instance;
   }

   private ShopList() {
      this.font = Resources.font;
      this.padding = 10;
      this.coinIcon = Resources.loadImage("/coin.dat");
      this.leftCommand = null;
      this.rightCommand = new TopUpCommand(this, "N\u1ea1p");
      this.backCommand = new OpenTopScreenCommand(this, "\u0110\u00f3ng");
      rowHeight = this.font.getCharHeight() > this.coinIcon.getHeight()?this.font.getCharHeight():this.coinIcon.getHeight();
      this.title = "Qu\u1ea3n l\u00fd coin";
   }

   /**
    * Resets scroll and selection. The list starts one bar height down, and its visible height
    * leaves a bar at top and bottom, e.g. a 320-pixel screen with a 30-pixel bar gives startY 30
    * and height 260.
    */
   public final void reset() {
      this.currentPos = 0;
      this.width = GameCanvas.screenWidth - 2 * this.padding;
      this.topOffset = ScreenManager.barHeight;
      this.height = GameCanvas.screenHeight - ScreenManager.barHeight - this.topOffset;
      this.startY = this.topOffset;
      this.selectedIndex = 0;
      this.scrollToSelection();
   }

   protected final void processSelected() {
      PurchaseRecord record = (PurchaseRecord)this.items.elementAt(this.selectedIndex);
      String playerName = EventHub.session.name.trim();
      // kind 0 tops up by SMS, kind 1 by card serial and PIN
      switch(record.kind) {
      case 0:
         ScreenManager.getInstance().showDialog();
         NetworkClient.sendSmsAsync(record.value + playerName, "sms://" + record.extra, new TopUpConfirmAction(this, record, playerName), new TopUpFailedAction(this));
         break;
      case 1:
         FormDialog dialog;
         (dialog = new FormDialog(Resources.dialogFont, 0, record.name, false)).screenX = 10;
         dialog.width = GameCanvas.screenWidth - 20;
         SlidingPanel serialInput;
         (serialInput = new SlidingPanel()).height = Resources.font.getCharHeight() + 10;
         serialInput.width = dialog.width - 20;
         serialInput.setInputMode(1);
         dialog.addInput("Serial", serialInput);
         SlidingPanel pinInput;
         (pinInput = new SlidingPanel()).height = Resources.font.getCharHeight() + 10;
         pinInput.width = dialog.width - 20;
         pinInput.setInputMode(1);
         dialog.addInput("Pin", pinInput);
         // PurchaseAction gets the form, the record and both inputs.
         dialog.rightCommand = new PurchaseAction(this, "N\u1ea1p", dialog, record, serialInput, pinInput);
         ScreenManager.getInstance().pushDialog(dialog);
         break;
      // Any other kind only shows a fixed message.
      default:
         ScreenManager.getInstance().showMessage("Kh\u00f4ng h\u1ed7 tr\u1ee3 ph\u01b0\u01a1ng th\u1ee9c n\u00e0y.");
      }

   }

   public final void setItems(Vector items) {
      this.items = items;
   }

   public final void paint(Graphics g) {
      g.drawImage(Resources.background, 0, 0, 0);
      int tileX = 0;

      // Tiles the skin's tile image across the top, with one extra tile to cover a partial
      // remainder, e.g. a 240-pixel screen with 50-pixel tiles draws 240/50+1 = 5.
      for(int i = 0; i < GameCanvas.screenWidth / Resources.barTile.getWidth() + 1; ++i) {
         g.drawImage(Resources.barTile, tileX, 0, 0);
         tileX += Resources.barTile.getWidth();
      }

      UiPainter.drawTopBar(g, ScreenManager.barHeight);
      Resources.boldFont.drawText(g, this.title, GameCanvas.centerX, 3, EmoticonFont.ALIGN_CENTER);
      g.translate(0, this.startY);
      int count = this.items.size();

      for(int index = 0; index < count; ++index) {
         // Rows are rowHeight plus 6 pixels apart, offset by currentPos for scrolling.
         int rowY = (rowHeight + 6) * index + this.currentPos;
         g.drawImage(this.coinIcon, this.padding, rowY, 20);
         int iconWidth = this.coinIcon.getWidth();
         PurchaseRecord record = (PurchaseRecord)this.items.elementAt(index);
         this.font.drawText(g, record.name, this.padding + iconWidth + 3, rowY, EmoticonFont.ALIGN_LEFT);
         if(index == this.selectedIndex) {
            g.setColor(ScreenManager.selectColor);
            g.drawRect(this.padding - 3, rowY - 3, this.width + 5, rowHeight + 5);
         }
      }

   }

   /**
    * Key -2 moves forward and key -1 moves back, and both wrap at the ends. Every key is reported
    * as handled.
    */
   public final boolean handleKey(int key) {
      switch(key) {
      case -2:
         if(this.selectedIndex < this.items.size() - 1) {
            ++this.selectedIndex;
         } else {
            this.selectedIndex = 0;
         }

         this.scrollToSelection();
         break;
      case -1:
         if(this.selectedIndex > 0) {
            --this.selectedIndex;
         } else {
            this.selectedIndex = this.items.size() - 1;
         }

         this.scrollToSelection();
      }

      return true;
   }

   /**
    * Starts from currentPos and adjusts targetPos so the selected row, with a 3-pixel margin, fits
    * within height. E.g. rowHeight 16, height 260, index 12 and currentPos 0 give rowTop 22*12-3 =
    * 261. Since 261+22 exceeds 260 by 23, targetPos becomes -23.
    */
   private void scrollToSelection() {
      this.targetPos = this.currentPos;
      int rowTop = (rowHeight + 6) * this.selectedIndex + this.currentPos - 3;
      int rowSpan = rowHeight + 6;
      if(rowTop < 0) {
         this.targetPos -= rowTop;
      } else if(rowTop + rowSpan > this.height) {
         this.targetPos -= rowTop + rowSpan - this.height;
      }

   }

   public final void update() {
      this.animate();
   }

   /**
    * Pops loadingNotice first, then shows the given message.
    */
   public static void showMessage(String message) {
      ScreenManager.getInstance().popDialog(loadingNotice);
      ScreenManager.getInstance().showMessage(message);
   }

   static {
      // Built once when the class loads, using Resources.font.
      loadingNotice = new FormDialog(Resources.font, 0, "\u0110ang g\u1eedi th\u00f4ng tin n\u1ea1p ti\u1ec1n...", false);
   }
}
