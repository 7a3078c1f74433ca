/**
 * Sends a feed request for the barn's selected animal by its imageId, then starts the flash on
 * that animal.
 */
final class FeedConfirmAction implements Callback {
	private final BarnScreen game;

	FeedConfirmAction(BarnScreen owner) {
		game = owner;
	}

	public final void invoke() {
		Animal animal = (Animal) BarnScreen.getAnimals(game).elementAt(game.selectedIndex);
		BarnRequestSender.getInstance().feed(animal.data.imageId);
		BarnScreen.startFlash(game, game.selectedIndex);
	}
}
