/*
 * Callback that makes ScreenManager the active screen and then shows the game canvas on the
 * MIDlet's display.
 */
import javax.microedition.lcdui.Display;

final class ReturnToCanvasAction implements Callback {

    ReturnToCanvasAction(ServerActions owner) {
    }

    public final void invoke() {
        GameCanvas.setScreen(ScreenManager.getInstance());
        Display.getDisplay(GameCanvas.getInstance().midlet).setCurrent(GameCanvas.getInstance());
    }
}
