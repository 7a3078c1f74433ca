final class ApplyChangeAction implements Callback {
	private final StartFarmCommand nicknameForm;
	ApplyChangeAction(final StartFarmCommand nicknameForm) {
		this.nicknameForm = nicknameForm;
	}
	@Override
	public final void invoke() {
		ForgotPasswordCommand.getScreen(NicknameRegisterAction.getOwner(StartFarmCommand.getOwner(nicknameForm))).nickname = NicknameRegisterAction.getInput(StartFarmCommand.getOwner(nicknameForm)).getText();
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingText);
		NetworkClient.getInstance().requestPasswordSms(1);
	}
}
