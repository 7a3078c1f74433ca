/*
 * Draws a two-column card with a label and a 42-pixel-wide image on each side, plus an arrow under
 * the column chosen by selectedSide. Images load lazily: until Resources returns one, paint draws
 * a gray outline and asks again, so the picture appears on a later paint.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CardPanel extends Sprite {
   private Image leftImage;
   private Image rightImage;
   private int leftItemId;
   private int rightItemId;
   private String leftLabel;
   private String rightLabel;
   byte selectedSide;

   private CardPanel(ShopScreen screen, int leftItemId, String leftLabel, int rightItemId, String rightLabel, byte side) {
      super(null);
      this.width = 94;
      // The height leaves 97 pixels for the image area plus one text row.
      this.height = 97 + Resources.smallFont.getCharHeight();
      this.leftItemId = leftItemId;
      this.leftLabel = leftLabel;
      this.rightItemId = rightItemId;
      this.rightLabel = rightLabel;
   }

   public final void paint(Graphics g) {
      int topY = this.posY;
      Resources.font.drawText(g, this.leftLabel, this.posX, topY, EmoticonFont.ALIGN_LEFT);
      Resources.font.drawText(g, this.rightLabel, this.posX + this.width, topY, EmoticonFont.ALIGN_RIGHT);
      topY += Resources.font.getCharHeight();
      if (this.leftImage != null) {
         g.drawImage(this.leftImage, this.posX, topY, 0);
      } else {
         g.setColor(128, 128, 128);
         // drawRect with 41 by 86 outlines a 42 by 87 pixel area, which matches the image slot.
         g.drawRect(this.posX, topY, 41, 86);
         this.leftImage = Resources.getImage(this.leftItemId);
      }

      if (this.rightImage != null) {
         // With a width of 94, the right column starts 52 pixels in, mirroring the left column.
         g.drawImage(this.rightImage, this.posX + this.width - 42, topY, 0);
      } else {
         g.setColor(128, 128, 128);
         g.drawRect(this.posX + this.width - 42, topY, 41, 86);
         this.rightImage = Resources.getImage(this.rightItemId);
      }

      // The arrow sits at the middle of a 42-pixel column: 21 pixels from the left edge for side
      // 0, otherwise 21 from the right edge, and 80 pixels below the labels.
      int cursorX = this.selectedSide == 0 ? this.posX + 21 : this.posX + this.width - 21;
      ScreenManager.getInstance().drawArrowButton(cursorX, topY + 80, 3, g);
   }

   CardPanel(ShopScreen shopScreen, int leftItemId, String leftLabel, int rightItemId, String rightLabel) {
      this(shopScreen, leftItemId, leftLabel, rightItemId, rightLabel, (byte)0);
   }

}
