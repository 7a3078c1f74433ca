/**
 * Callback that moves the inbox to the tab right after the selected one, through
 * InboxScreen.selectTab.
 */
final class NextTabAction implements Callback {
   private final InboxScreen owner;

   NextTabAction(InboxScreen screen) {
      this.owner = screen;
   }

   public final void invoke() {
      this.owner.selectTab(this.owner.tabPanel.selectedIndex + 1);
   }
}
