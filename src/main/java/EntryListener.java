/**
 * Receives one result object, whose type depends on the code that calls onResult.
 */
public interface EntryListener {
	void onResult(Object result);
}
