/**
 * Menu command that appends the emoticon code at the chat screen's emojiIndex to the end of its
 * chat box text.
 */
final class InsertEmoticonCommand extends MenuCommand
{
    private final ChatScreen screen;

    InsertEmoticonCommand( ChatScreen screen, String s )
    {
        super( s );
        this.screen = screen;
    }

    public final void execute()
    {
        this.screen.chatBox.setText(
            this.screen.chatBox.getText() + EmoticonFont.emoticonCodes[ this.screen.emojiIndex ] );
    }
}
