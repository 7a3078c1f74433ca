/**
 * Callback that sends plot action 93 for the stored item's slot, then starts the owning farm
 * screen's flash on the stored cell index.
 */
final class HarvestOrClearAction implements Callback {
   private final TimedItem item;
   private final int index;
   private final FarmScreen owner;

   HarvestOrClearAction(FarmScreen owner, TimedItem item, int index) {
      this.owner = owner;
      this.item = item;
      this.index = index;
   }

   public final void invoke() {
      NetworkSender.getInstance().sendPlotAction(item.slot, 93);
      FarmScreen.startFlashForCell(owner, index);
   }
}
