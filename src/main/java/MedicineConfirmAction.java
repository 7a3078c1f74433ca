/**
 * Callback that sends a give-medicine request for the stored animal id, then flashes the barn
 * screen's cell selected at invoke time.
 */
final class MedicineConfirmAction implements Callback {
	private final BarnScreen game;
	private final int animalId;

	MedicineConfirmAction(BarnScreen owner, int id) {
		game = owner;
		animalId = id;
	}

	public final void invoke() {
		BarnRequestSender.getInstance().giveMedicine(animalId);
		BarnScreen.startFlash(game, game.selectedIndex);
	}
}
