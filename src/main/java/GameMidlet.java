/*
 * MIDlet entry point. startApp creates the MIDlet context, starts the canvas thread, caps the
 * logical screen at 320 by 320, pushes the splash screen, shows the canvas and attaches the
 * ScreenManager as its listener. destroyApp stops the frame loop and closes the shared connection.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet
{
    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        GameCanvas.running = false;
        Connection.getInstance().close();
    }

    public void startApp()
    {
        new MidletContext(this);
        GameCanvas.getInstance().start(this);
        // The caps apply after the canvas has measured the display, so on larger screens layout
        // uses 320 by 320 with a matching center.
        if (GameCanvas.screenWidth > 320) {
            GameCanvas.screenWidth = 320;
            GameCanvas.centerX = 160;
        }
        if (GameCanvas.screenHeight > 320) {
            GameCanvas.screenHeight = 320;
            GameCanvas.centerY = 160;
        }
        ScreenManager.getInstance().pushScreen(new SplashScreen());
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
        // The listener is attached last; paints before this point fall back to black.
        GameCanvas.setScreen(ScreenManager.getInstance());
    }

    /**
     * Repeats the steps of startApp without creating a MidletContext.
     */
    public void startAppBackup(GameMidlet midlet) {
        GameCanvas.getInstance().start(this);
        if (GameCanvas.screenWidth > 320) {
            GameCanvas.screenWidth = 320;
            GameCanvas.centerX = 160;
        }
        if (GameCanvas.screenHeight > 320) {
            GameCanvas.screenHeight = 320;
            GameCanvas.centerY = 160;
        }
        ScreenManager.getInstance().pushScreen(new SplashScreen());
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
        GameCanvas.setScreen(ScreenManager.getInstance());
    }
}
