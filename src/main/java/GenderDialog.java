/**
 * Dialog holding one two-sided CardPanel built from the owner's two image ids and labels. Key
 * codes -3 and -4 both flip gender between 0 and 1 and copy it into the panel's selectedSide.
 * Every other key goes to FormDialog.handleKey.
 */
final class GenderDialog extends FormDialog {
	private CardPanel genderList;
	
	byte gender = 0;
	
	public GenderDialog(final ShopScreen owner, final int leftImageId, final String leftLabel,
			final int rightImageId, final String rightLabel) {
		super(Resources.dialogFont, 0, "Chọn giới tính", false);
		genderList = new CardPanel(owner, leftImageId, leftLabel, rightImageId, rightLabel);
		addRow(genderList);
		rightCommand = new ChooseGenderCommand(this, "Chọn", owner);
		backCommand = new BackAction(this, "Đóng", owner);
	}
	@Override
	public final boolean handleKey(final int keyCode) {
		switch (keyCode) {
		case -3:
		case -4: 
			gender = (byte) ((gender + 1) % 2);
			genderList.selectedSide = gender;
			return true;
		default:
			return super.handleKey(keyCode);
		}
	}
}
