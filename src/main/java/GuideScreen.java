/*
 * Full-screen help reader. setPages wraps each text to the page width and assigns whole texts to
 * pages. Paint draws the texts of the current page under a title bar, with arrows when more pages
 * exist before or after, and the left and right keys turn pages.
 */
import javax.microedition.lcdui.Graphics;

public final class GuideScreen extends BaseScreen {
   private int pageIndex = 0;
   private int margin= 10;
   private int pageWidth;
   private int pageHeight;
   private String[] pages;
   private String[][] wrappedLines;
   private byte[] pageOfText;
   private byte pageCount = 0;

   public GuideScreen() {
      this.pageWidth = GameCanvas.screenWidth - (this.margin << 1);
      this.pageHeight = GameCanvas.screenHeight - (ScreenManager.barHeight << 1) - 25;
      this.backCommand = new OpenModeScreenCommand(this, "Đóng");
   }

   public final void setPages(String[] pageTexts) {
      this.pages = pageTexts;
      int textCount = this.pages.length;
      this.wrappedLines = new String[textCount][];
      this.pageOfText = new byte[textCount];
      int index;
      for (index = 0; index < this.pages.length; index++) {
         this.wrappedLines[index] = Resources.font.wrapText(this.pages[index], this.pageWidth);
      }

      // Greedy layout: height starts with a 6-pixel top gap, and each text needs its lines plus a
      // 6-pixel gap; a text that would overflow opens a new page, so texts are never split.
      // Example with page height 200 and 12-pixel lines: a 10-line text needs 126, making 132; a
      // following 6-line text needs 78, overflows to 210, and starts page 2 at 84.
      int height = 6;
      this.pageCount = 1;
      for (index = 0; index < textCount; index++) {
         int lineCount = this.wrappedLines[index].length;
         int lineHeight = lineCount * Resources.font.getCharHeight();
         lineCount = lineHeight + 6;
         if (height + lineCount > this.pageHeight) {
            height = lineCount + 6;
            this.pageCount++;
         } else {
            height += lineCount;
         }

         // Texts keep their order, so each page holds a run of consecutive texts, numbered from
         // zero.
         this.pageOfText[index] = (byte)(this.pageCount - 1);
      }

   }

   /**
    * Reopening the screen starts from the first page.
    */
   public final void reset() {
      super.reset();
      this.pageIndex = 0;
   }

   public final void paint(Graphics graphics) {
      graphics.setColor(16777215);
      graphics.fillRect(0, ScreenManager.barHeight, GameCanvas.screenWidth, GameCanvas.screenHeight - ScreenManager.barHeight);
      UiPainter.drawTopBar(graphics, ScreenManager.barHeight);
      Resources.boldFont.drawText(graphics, "Hướng dẫn", GameCanvas.centerX, 3, EmoticonFont.ALIGN_CENTER);
      int textIndex;
      int y = ScreenManager.barHeight + 6;

      int lineCount;
      for (textIndex = 0; textIndex < this.pages.length; textIndex++) {
         // Every text is scanned, and only those assigned to pageIndex are drawn, stacked with the
         // same 6-pixel gaps used in setPages; setPages must have run first.
         if (this.pageOfText[textIndex] == this.pageIndex) {
            for (lineCount = 0; lineCount < this.wrappedLines[textIndex].length; lineCount++) {
               Resources.font.drawText(graphics, this.wrappedLines[textIndex][lineCount], this.margin, y, EmoticonFont.ALIGN_LEFT);
               y += Resources.font.getCharHeight();
            }

            y += 6;
         }
      }

      // lineCount is reused here as the y position of the page arrows near the bottom.
      lineCount = GameCanvas.screenHeight - ScreenManager.barHeight - 11;
      if (this.pageIndex > 0) {
         ScreenManager.getInstance().drawArrowButton(2, lineCount, 0, graphics);
      }

      if (this.pageIndex < this.pageCount - 1) {
         ScreenManager.getInstance().drawArrowButton(GameCanvas.screenWidth - 2, lineCount, 1, graphics);
      }
   }

   /**
    * -4 and -3 are the raw right and left codes GameCanvas also maps. Paging stops at the first
    * and last page, and every key is reported as handled.
    */
   public final boolean handleKey(int key) {
      switch(key) {
         case -4:
            if (this.pageIndex < this.pageCount - 1) {
               this.pageIndex++;
            }
            break;
         case -3:
            if (this.pageIndex > 0) {
               this.pageIndex--;
            }
      }

      return true;
   }
}
