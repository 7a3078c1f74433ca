/*
 * Menu command that asks the MIDlet platform to handle the URL stored at construction.
 */
import javax.microedition.io.ConnectionNotFoundException;

final class ViewLinkCommand extends MenuCommand {

    private final String url;

    ViewLinkCommand(ServerActions owner, String label, String url) {
        super(label);
        this.url = url;
    }

    public final void execute() {
        try {
            GameCanvas.getInstance().midlet.platformRequest(url);
            return;
        } catch (ConnectionNotFoundException next) {
            return;
        }
    }
}
