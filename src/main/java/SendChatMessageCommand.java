/**
 * Menu command that sends the current chat text through the static ChatScreen.sendMessage.
 */
final class SendChatMessageCommand extends MenuCommand
{
    private final ChatScreen page;

    SendChatMessageCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        ChatScreen.sendMessage( this.page );
    }
}
