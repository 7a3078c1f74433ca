/**
 * Gives focus to the inbox tab panel's child without any check.
 */
final class FocusTabItemsAction implements Callback {
   private final InboxScreen owner;

   FocusTabItemsAction(InboxScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.tabPanel.giveFocusToChild();
   }
}
