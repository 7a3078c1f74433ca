final class ShowDetailCommand extends MenuCommand
{
    private final ChatScreen page;

    ShowDetailCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        ChatScreen.openEmojiPicker( this.page );
    }
}
