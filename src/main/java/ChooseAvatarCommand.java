/**
 * Shows a dialog, then sends as the avatar choice the imageId of the content of the owner's
 * selected LabeledBox in avatarPicker.
 */
final class ChooseAvatarCommand extends MenuCommand {
	private final AvatarScreen owner;
	ChooseAvatarCommand(AvatarScreen owner, String msg) {//NOSONAR
		super(msg);
		this.owner = owner;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().chooseAvatar(((LabeledBox)owner.avatarPicker.getSelected()).content.imageId);
	}
}
