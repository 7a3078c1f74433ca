/**
 * Menu command that opens the emotion menu of the chat screen it was built with.
 */
final class ChatMenuCommand extends MenuCommand
{
    private final ChatScreen page;

    ChatMenuCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        ChatScreen.showEmotionMenu( this.page );
    }
}
