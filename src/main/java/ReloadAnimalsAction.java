/**
 * Callback that makes its barn screen reload its animals.
 */
final class ReloadAnimalsAction implements Callback {
	private final BarnScreen game;

	ReloadAnimalsAction(BarnScreen owner) {//NOSONAR
		game = owner;
	}
	public final void invoke() {
		BarnScreen.reloadAnimals(game); 
	}
}
