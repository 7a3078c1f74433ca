final class EnterMiniGameCommand extends MenuCommand
{
    private final TabMenuScreen menu;

    EnterMiniGameCommand( TabMenuScreen menu, String s )
    {
        super( s );
        this.menu = menu;
    }

    public final void execute()
    {
        switch( TabMenuScreen.getSelectedIndex( this.menu ) )
        {
        case 0:
            if( GameHud.getInstance().screen == null )
            {
                GameHud.getInstance().screen = new OstrichRaceScreen();
            }
            ScreenManager.getInstance().setScreen( GameHud.getInstance().screen );
            GameHud.getInstance().screen.resetRace();
            break;

        case 1:
            ScreenManager.getInstance().showMessage( "Game đang được xây dựng. Bạn hãy vui lòng chờ đợi phiên bản tiếp theo." );
            break;
        }
    }
}
