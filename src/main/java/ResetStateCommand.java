final class ResetStateCommand extends MenuCommand
{
    private final ChatScreen page;

    ResetStateCommand( ChatScreen page, String s )
    {
        super( s );
        this.page = page;
    }

    public final void execute()
    {
        this.page.opened = false;
        this.page.visible = true;
        this.page.leftCommand = this.page.savedLeft;
        this.page.rightCommand = this.page.savedRight;
    }
}
