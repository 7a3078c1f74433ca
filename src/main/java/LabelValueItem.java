/*
 * Draws one message-list row: a label in the small font, then a value in the main font cut to one
 * line. setText must run before painting, because it sizes the row from the owner's list width and
 * fixes the shortened value. paintContent draws the same row plus an outline, for a highlighted
 * row.
 */
import javax.microedition.lcdui.Graphics;

final class LabelValueItem extends Sprite {
   private String label;
   private String value;
   private int labelWidth;
   private final InboxScreen owner;

   public LabelValueItem(InboxScreen owner) {
      super(null);
      this.owner = owner;
   }

   public final void setText(String label, String value) {
      this.width = this.owner.messageList.width - 8;
      this.frameWidth = this.width;
      this.height = Resources.smallFont.getCharHeight();
      this.frameHeight = this.height;
      this.label = label;
      this.labelWidth = Resources.smallFont.measureText(label);
      // The value gets the row width minus the label, a 3-pixel gap and the ellipsis width, so an
      // appended "..." still fits in the row.
      int valueWidth = this.width - this.labelWidth - 3 - InboxScreen.getEllipsisWidth();
      String[] lines;
      // Only the first wrapped line is kept; any overflow becomes that line plus "...".
      if ((lines = Resources.font.wrapText(value, valueWidth)).length > 1) {
         this.value = lines[0] + "...";
      } else {
         this.value = lines[0];
      }
   }

   public final void paint(Graphics g) {
      Resources.smallFont.drawText(g, this.label, this.posX, this.posY, EmoticonFont.ALIGN_LEFT);
      Resources.font.drawText(g, this.value, this.posX + this.labelWidth + 3, this.posY, EmoticonFont.ALIGN_LEFT);
   }

   public final void paintContent(Graphics g) {
      this.paint(g);
      g.setColor(255);
      // The outline starts 3 pixels outside the row's top-left corner.
      g.drawRect(this.posX - 3, this.posY - 3, this.width + 5, this.frameHeight + 5);
   }
}
