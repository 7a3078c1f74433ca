import java.util.Vector;

final class RefreshDataCommand extends MenuCommand {
	private final RenameAction owner;

	RefreshDataCommand(RenameAction owner, String s) {
		super(s);
		this.owner = owner;
	}

	public final void execute() {
		RenameAction.getPanel(owner).items = FriendList.getBackup(RenameAction.getPanel(owner));
		FriendList.clearBackup(RenameAction.getPanel(owner), (Vector) null);
		RenameAction.getPanel(owner).backCommand = FriendList.getCloseCommand(RenameAction.getPanel(owner));
	}
}
