/**
 * Hides the emoji picker and shows the chat page again, with its menu command back on the left
 * button and its chat command on the right.
 */
final class CloseEmojiPickerCommand extends MenuCommand
{
    private final ChatScreen page;

    CloseEmojiPickerCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        this.page.emojiVisible = false;
        this.page.visible = true;
        this.page.leftCommand = this.page.menuCommand;
        this.page.rightCommand = this.page.chatCommand;
    }
}
