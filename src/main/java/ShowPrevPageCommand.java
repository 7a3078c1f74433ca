final class ShowPrevPageCommand extends MenuCommand
{
    private final ChatScreen page;

    ShowPrevPageCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        ChatScreen.showEmotionMenu( this.page );
    }
}
