final class RefreshAction2 implements Callback {
	private final BarnScreen game;

	RefreshAction2(BarnScreen owner) {//NOSONAR
		game = owner;
	}
	public final void invoke() {
		BarnScreen.reloadAnimals(game); 
	}
}
