/**
 * Feeds the barn's selected animal with the chosen bag item by sending both imageIds, then starts
 * the flash on that animal.
 */
final class FeedCallback implements Callback {
	private final FeedAction owner;
	private final ImageItem item;

	FeedCallback(FeedAction owner, ImageItem item) {
		this.owner = owner;
		this.item = item;
	}

	public final void invoke() {
		BarnScreen game = FeedAction.getGame(owner);
		Animal animal = (Animal) BarnScreen.getAnimals(game).elementAt(game.selectedIndex);
		BarnRequestSender.getInstance().feedFromBag(animal.data.imageId, item.imageId);
		BarnScreen.startFlash(game, game.selectedIndex);
	}
}
