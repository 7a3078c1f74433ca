/**
 * Callback that makes the barn screen held by its exit command leave the farm.
 */
final class LeaveFarmAction implements Callback {
	private final BarnExitCommand owner;

	LeaveFarmAction(BarnExitCommand action) {
		owner = action;
	}

	public final void invoke() {
		BarnScreen.leaveFarm(BarnExitCommand.getScreen(owner));
	}
}
