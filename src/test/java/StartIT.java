/*
 * Starts the game and paints one frame; the test passes when neither call throws.
 */
import org.junit.Test;

public class StartIT {
    @Test
    public void splashThenLoginScreen() throws Exception {
        GameHarness.start();
        GameHarness.paint();
    }
}
