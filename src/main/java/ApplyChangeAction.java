final class ApplyChangeAction implements Callback {
	private final NicknameForm nicknameForm;
	ApplyChangeAction(final NicknameForm nicknameForm) {
		this.nicknameForm = nicknameForm;
	}
	@Override
	public final void invoke() {
		ForgotPasswordCommand.getScreen(NicknameRegisterAction.getOwner(NicknameForm.getAction(nicknameForm))).nickname = NicknameRegisterAction.getInput(NicknameForm.getAction(nicknameForm)).getValue();
		ScreenManager.getInstance().showScreen(GameHud.getInstance().connectingText);
		NetworkClient.getInstance().sendCommand(1);
	}
}
