/**
 * Callback whose invocation opens the gift-recipient menu through MenuUtil.showGiftRecipients.
 */
final class GiftChosenCallback implements Callback {

    @Override
    public final void invoke() {
        MenuUtil.showGiftRecipients();
    }
}
