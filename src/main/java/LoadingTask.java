final class LoadingTask implements Runnable {

    private final SplashScreen owner;

    LoadingTask(SplashScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Resources.loadAll();
        owner.stateCode++;

        GameHud.getInstance().scene = new LoginScreen();
        owner.stateCode++;

        ScreenManager.background = Resources.background;
        owner.stateCode++;

        FarmScreen farmScreen = FarmScreen.getInstance();
        owner.stateCode++;

        owner.stateCode++;
        farmScreen.createMenus();
        owner.stateCode++;

        ScreenManager.currentDialog = new FormDialog(Resources.font, 0, "Xin chờ giây lát...", true);
        owner.stateCode++;

        farmScreen.resetView();
        owner.stateCode++;

        LobbyPacketDispatcher.getInstance().fallbackHandler = new PacketDispatcher();
        owner.stateCode++;

        LobbyPacketDispatcher.getInstance().handler = new ServerActions();
        owner.stateCode++;

        SplashScreen.setLoaded(owner, true);
    }
}
