/**
 * Acts on the entry selected in the mini-game menu. Entry 0 builds the ostrich race screen on
 * first use, keeps it in GameHud, shows it and then resets the race, so every entry starts a fresh
 * race. Entry 1 only shows a message, and any other index does nothing.
 */
final class EnterMiniGameCommand extends MenuCommand
{
    private final TabMenuScreen menu;

    EnterMiniGameCommand( TabMenuScreen menu, String label )
    {
        super( label );
        this.menu = menu;
    }

    public final void execute()
    {
        switch( TabMenuScreen.getSelectedIndex( this.menu ) )
        {
        case 0:
            if( GameHud.getInstance().raceScreen == null )
            {
                GameHud.getInstance().raceScreen = new OstrichRaceScreen();
            }
            ScreenManager.getInstance().setScreen( GameHud.getInstance().raceScreen );
            GameHud.getInstance().raceScreen.resetRace();
            break;

        case 1:
            ScreenManager.getInstance().showMessage( "Game đang được xây dựng. Bạn hãy vui lòng chờ đợi phiên bản tiếp theo." );
            break;
        }
    }
}
