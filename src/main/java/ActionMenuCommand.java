final class ActionMenuCommand
        extends MenuCommand{

    private final PlayerSession owner;

    ActionMenuCommand(PlayerSession owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void execute() {
        int quantity = owner.quantityField.getIntValue();
        MenuCommand[] actions = new MenuCommand[3];
        actions[0] = new SelectSlotCommand(this, "Bán", quantity);
        actions[1] = new DeleteSlotCommand(this, "Tạo thức ăn", quantity);
        actions[2] = new ConfirmSlotCommand(this, "Bán hết");
        ScreenManager.getInstance().openMenu(actions, (byte) 1);
    }

    static PlayerSession getOwner(ActionMenuCommand command) {
        return command.owner;
    }
}
