/**
 * Confirmed sale of one barn animal, sent by its imageId after the wait dialog is shown.
 */
final class SellAnimalAction implements Callback {
	private final AnimalData item;
	SellAnimalAction(BarnScreen owner, AnimalData animal) {//NOSONAR
		this.item = animal;
	}

	public final void invoke() {
		ScreenManager.getInstance().showDialog();
		BarnRequestSender.getInstance().sellAnimal(item.imageId);
	}
}
