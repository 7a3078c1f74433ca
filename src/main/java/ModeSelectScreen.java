/*
 * Mode-selection screen showing three stacked image buttons over a centred background, a tiled
 * fence and a bar image. reset loads the images and advances ScreenManager.loadingProgress once
 * per file. onEnter drops every image reference, including the button array, and requests garbage
 * collection. paint draws the loaded images, and the arrow keys cycle selectedIndex over 0 to 2,
 * which getSelectedIndex exposes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ModeSelectScreen extends BaseScreen {
   private int selectedIndex = 0;
   private Image barImage;
   private Image fenceImage;
   private Image[][] buttonImages = new Image[3][2];
   /**
    * Button offsets from the background's top-left corner: x is 92 for all three, and y is 111,
    * 149 and 191.
    */
   private int[][] buttonPositions = new int[3][2];

   public ModeSelectScreen() {
      this.backCommand = new BackToLoginCommand(this, "Thoát");
      this.rightCommand = new ChooseModeCommand(this, "Chọn");
      this.buttonPositions[0][0] = 92;
      this.buttonPositions[0][1] = 111;
      this.buttonPositions[1][0] = 92;
      this.buttonPositions[1][1] = 149;
      this.buttonPositions[2][0] = 92;
      this.buttonPositions[2][1] = 191;
   }

   public final void onEnter() {
      this.barImage = null;
      this.fenceImage = null;

      for(int i = 0; i < 3; ++i) {
         for(int j = 0; j < 2; ++j) {
            this.buttonImages[i][j] = null;
         }
      }

      this.buttonImages = null;
      System.gc();
   }

   public final void reset() {
      // Progress restarts at 1 and rises by one per loaded file: 2 after the bar, 3 after the
      // fence, then one per button image, ending at 9.
      ScreenManager.loadingProgress = 1;
      this.barImage = Resources.loadImage("/login/bar.dat");
      ++ScreenManager.loadingProgress;
      this.fenceImage = Resources.loadImage("/ostrichRacing/fence.dat");
      ++ScreenManager.loadingProgress;

      for(int i = 0; i < 3; ++i) {
         for (int j = 0; j < 2; ++j) {
            // The path joins the button index and state digits as text. For example, /login/10.dat
            // is button 1 unselected and /login/11.dat its selected image, which paint draws from
            // [i][1].
            this.buttonImages[i][j] = Resources.loadImage("/login/" + i + j + ".dat");
            ++ScreenManager.loadingProgress;
         }
      }

   }

   public final void update() {
   }

   public final void paint(Graphics g) {
      // These offsets centre the background on the canvas, and every other image is placed
      // relative to its corner, so the whole layout moves with it.
      int dx = GameCanvas.centerX - (Resources.background.getWidth() >> 1);
      int dy = GameCanvas.centerY - (Resources.background.getHeight() >> 1);

      g.drawImage(Resources.background, dx, dy, 0);

      // Draws the screen width divided by the tile width, plus one, tiles starting at dx. For
      // example, a 240 px screen with 50 px tiles draws 5.
      for (int i = 0; i < GameCanvas.screenWidth / this.fenceImage.getWidth() + 1; ++i) {
         g.drawImage(this.fenceImage, dx + this.fenceImage.getWidth() * i, dy + 197, 0);
      }

      g.drawImage(this.barImage, dx + 108, dy + 94, 0);

      for (int i = 0; i < 3; ++i) {
         if (this.selectedIndex == i) {
            g.drawImage(this.buttonImages[i][1], dx + this.buttonPositions[i][0], dy + this.buttonPositions[i][1], 0);
         } else {
            g.drawImage(this.buttonImages[i][0], dx + this.buttonPositions[i][0], dy + this.buttonPositions[i][1], 0);
         }
      }

   }

   public final boolean handleKey(int key) {
      // Right and down advance with wrap from 2 to 0; left and up step back with wrap from 0 to 2.
      // Every key, handled or not, returns true.
      switch(key) {
         case -4:
         case -2:
            this.selectedIndex = (this.selectedIndex + 1) % 3;
            break;
         case -3:
         case -1:
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
               this.selectedIndex = 2;
            }
      }

      return true;
   }

   static int getSelectedIndex(ModeSelectScreen screen) {
        return screen.selectedIndex;
   }
}
