/**
 * Background job that builds the game in order: it loads resources, creates the login screen, sets
 * the background, builds the farm screen and its menus, creates a waiting dialog, resets the farm
 * view, and installs both packet handlers. It bumps the owner's loadingStep after each stage and
 * finally marks the owner loaded.
 */
final class LoadingTask implements Runnable {

    private final SplashScreen owner;

    LoadingTask(SplashScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Resources.loadAll();
        owner.loadingStep++;

        GameHud.getInstance().loginScreen = new LoginScreen();
        owner.loadingStep++;

        ScreenManager.background = Resources.background;
        owner.loadingStep++;

        FarmScreen farmScreen = FarmScreen.getInstance();
        owner.loadingStep++;

        owner.loadingStep++;
        farmScreen.createMenus();
        owner.loadingStep++;

        ScreenManager.currentDialog = new FormDialog(Resources.font, 0, "Xin chờ giây lát...", true);
        owner.loadingStep++;

        farmScreen.resetView();
        owner.loadingStep++;

        LobbyPacketDispatcher.getInstance().fallbackHandler = new PacketDispatcher();
        owner.loadingStep++;

        LobbyPacketDispatcher.getInstance().handler = new ServerActions();
        owner.loadingStep++;

        SplashScreen.setLoaded(owner, true);
    }
}
