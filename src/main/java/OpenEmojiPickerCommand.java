/**
 * Menu command that opens the emoji picker of the chat screen it was built with, through the
 * static ChatScreen.openEmojiPicker.
 */
final class OpenEmojiPickerCommand extends MenuCommand
{
    private final ChatScreen page;

    OpenEmojiPickerCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        ChatScreen.openEmojiPicker( this.page );
    }
}
