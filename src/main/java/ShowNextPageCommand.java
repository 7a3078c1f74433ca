final class ShowNextPageCommand extends MenuCommand
{
    private final ChatScreen page;

    ShowNextPageCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        ChatScreen.sendMessage( this.page );
    }
}
