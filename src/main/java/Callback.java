/**
 * A single no-argument action that other code runs by calling invoke.
 */
public interface Callback {
	void invoke();
}
