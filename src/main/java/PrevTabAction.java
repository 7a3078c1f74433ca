/**
 * Callback that moves the inbox to the tab right before the selected one, through
 * InboxScreen.selectTab.
 */
final class PrevTabAction implements Callback {
   private final InboxScreen owner;

   PrevTabAction(InboxScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.tabPanel.selectedIndex - 1);
   }
}
