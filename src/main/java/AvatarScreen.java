import javax.microedition.lcdui.Graphics;

public final class AvatarScreen extends BaseScreen {
   public PickerPanel avatarPicker;

   public AvatarScreen() {
      this.width = 192;
      if (this.width > GameCanvas.screenWidth) {
         this.width = 160;
      }

      this.height = GameCanvas.screenHeight - ScreenManager.topBarHeight - 20;
      this.height = DrawUtil.alignToTile(this.height);
      this.screenX = GameCanvas.centerX - (this.width >> 1);
      this.screenY = GameCanvas.screenHeight - ScreenManager.topBarHeight - this.height >> 1;
      this.backCommand = new DismissAction(this, "Đóng");
      this.rightCommand = new ShowItemAction(this, "Chọn");
   }

   public final void paint(Graphics graphics) {
      int x = this.width - 8;
      DrawUtil.drawBorderedBox(this.screenX + 4, this.screenY, x, 35, false, graphics);
      Resources.wrapper.drawAligned(graphics, "AVATAR CỦA TÔI", this.screenX + (this.width >> 1), this.screenY + 17, TextAlign.ALIGN_BOTTOM, 1);
      DrawUtil.drawTiledWindow(this.screenX, this.screenY + 35, this.width, this.height - 35, graphics);
      graphics.setColor(DrawUtil.getAccentColor());
      graphics.fillRect(this.screenX + 5, this.screenY + 35, x - 2, 1);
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
