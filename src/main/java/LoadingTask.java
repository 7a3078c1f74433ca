final class LoadingTask implements Runnable {

    private final LoadingScreen owner;

    LoadingTask(LoadingScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Resources.loadAll();
        owner.step++;

        GameHud.getInstance().scene = new LoginScreen();
        owner.step++;

        ScreenManager.background = Resources.menuBackground;
        owner.step++;

        FarmScreen farmScreen = FarmScreen.getInstance();
        owner.step++;

        owner.step++;
        farmScreen.createMenus();
        owner.step++;

        ScreenManager.loadingDialog = new FormDialog(Resources.font, 0, "Xin chờ giây lát...", true);
        owner.step++;

        farmScreen.resetView();
        owner.step++;

        PacketDispatcher2.getInstance().fallbackHandler = new PacketDispatcher();
        owner.step++;

        PacketDispatcher2.getInstance().handler = new ServerActions();
        owner.step++;

        LoadingScreen.setLoaded(owner, true);
    }
}
