import javax.microedition.midlet.MIDlet;

/**
 * Holds the running MIDlet.
 */
final class MidletContext {
	static MIDlet midlet;

	MidletContext(MIDlet midlet) {
		MidletContext.midlet = midlet;
	}
}
