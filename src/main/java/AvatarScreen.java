/*
 * Avatar picker dialog. The constructor sizes and centers a tiled window above the bottom bar and
 * attaches the close and choose commands. Paint draws a title box and the window, then lets the
 * ItemPaginator draw in window-local coordinates. Every key and animation tick is passed to that
 * paginator.
 */
import javax.microedition.lcdui.Graphics;

public final class AvatarScreen extends BaseScreen {
   /**
    * Must be assigned before the first paint, handleKey or animate call.
    */
   public ItemPaginator avatarPicker;

   public AvatarScreen() {
      this.width = 192;
      if (this.width > GameCanvas.screenWidth) {
         this.width = 160;
      }

      this.height = GameCanvas.screenHeight - ScreenManager.barHeight - 20;
      this.height = UiPainter.alignToTile(this.height);
      this.screenX = GameCanvas.centerX - (this.width >> 1);
      // The shift applies after the subtraction, so the window is centered in the space above the
      // bar: with a screen 320 high, a bar of 20 and a height that ends at 280, screenY is 10.
      this.screenY = GameCanvas.screenHeight - ScreenManager.barHeight - this.height >> 1;
      this.backCommand = new DismissAction(this, "Đóng");
      this.rightCommand = new ChooseAvatarCommand(this, "Chọn");
   }

   public final void paint(Graphics graphics) {
      int boxWidth = this.width - 8;
      UiPainter.drawBorderedBox(this.screenX + 4, this.screenY, boxWidth, 35, false, graphics);
      Resources.font.drawAligned(graphics, "AVATAR CỦA TÔI", this.screenX + (this.width >> 1), this.screenY + 17, EmoticonFont.ALIGN_CENTER, 1);
      UiPainter.drawTiledWindow(this.screenX, this.screenY + 35, this.width, this.height - 35, graphics);
      graphics.setColor(UiPainter.getAccentColor());
      graphics.fillRect(this.screenX + 5, this.screenY + 35, boxWidth - 2, 1);
      // Translating moves the origin to the content area below the 35-pixel title box; translating
      // by the negated current offset then restores the origin.
      graphics.translate(this.screenX, this.screenY + 35);
      this.avatarPicker.paint(graphics);
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
   }

   public final boolean handleKey(int key) {
      this.avatarPicker.handleKey(key);
      return true;
   }

   public final void animate() {
      this.avatarPicker.update();
   }
}
