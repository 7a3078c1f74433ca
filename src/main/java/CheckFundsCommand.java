/**
 * Checks a shop purchase against the current session before sending the buy request.
 */
final class CheckFundsCommand extends MenuCommand {
    private final FarmShopScreen owner;
 
    CheckFundsCommand(FarmShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        // val is 0 when imageType times quantity exceeds EventHub.session.expiry, or when variant
        // exceeds EventHub.session.itemId; the product is taken as long so it cannot wrap. For
        // example, 50 × 3 = 150 against 120 gives 0.
        int val = (long) this.owner.selectedItem.imageType * this.owner.quantityInput.getIntValue() > EventHub.session.expiry ? 0 : (this.owner.selectedItem.variant > EventHub.session.itemId ? 0 : 1);
        // ok also needs non-blank quantity text that parses as positive; if val passes but ok
        // fails, nothing is sent and no message is shown.
        int ok = val == 0 ? 0 : (this.owner.quantityInput.getText().trim().length() <= 0 ? 0 : (this.owner.quantityInput.getIntValue() <= 0 ? 0 : 1));
        if (val == 0) {
            ScreenManager.getInstance().showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n ho\u1eb7c ch\u01b0a \u0111\u1ea1t \u0111\u1ebfn c\u1ea5p \u0111\u1ed9 c\u1ea7n thi\u1ebft.");
        } else if (ok != 0) {
            ScreenManager.getInstance().showDialog();
            NetworkSender.getInstance().buyIntoBag(this.owner.selectedItem.imageId, this.owner.quantityInput.getIntValue());
        }
    }
}
