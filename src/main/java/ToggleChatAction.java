/**
 * Callback that flips the global EventHub.enabled flag on each invoke.
 */
final class ToggleChatAction implements Callback {
	ToggleChatAction(ToggleChatCommand command) {
	}

	public final void invoke() {
		EventHub.enabled = !EventHub.enabled;
	}
}
