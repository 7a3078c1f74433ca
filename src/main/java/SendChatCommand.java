final class SendChatCommand extends MenuCommand
{
    private final ChatScreen screen;

    SendChatCommand( ChatScreen screen, String s )
    {
        super( s );
        this.screen = screen;
    }

    public final void execute()
    {
        this.screen.chat.send(
            this.screen.chat.getPrefix() + TextWrapper.phrases[ this.screen.phraseIndex ] );
    }
}
