final class BuyItemCommand extends MenuCommand
{
    private final FarmMenuCommand list;

    BuyItemCommand( FarmMenuCommand list, String s )
    {
        super( s );
        this.list = list;
    }

    public final void execute()
    {
        ItemData3 node = ( ItemData3 ) FarmMenuCommand.getFarm( this.list ).items.elementAt( FarmMenuCommand.getFarm( this.list ).selectedIndex );
        GameRequestSender.getInstance().requestPlayerInfo( node.id );
        ScreenManager.getInstance().showDialog();
    }
}
