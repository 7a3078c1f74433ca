/*
 * Filters the selected inbox tab by friends. It saves the tab's list in unfilteredItems, keeps the
 * messages whose sender id matches a returned PlayerRecord id, stores those in the tab, marks the
 * inbox friends-only and reloads the tab.
 */
import java.util.Vector;

final class FriendFilterCallback implements EntryListener {
   private final InboxScreen owner;

   FriendFilterCallback(InboxScreen screen) {
      this.owner = screen;
   }

   public final void onResult(Object result) {
      Vector filteredItems = (Vector)result;
      this.owner.unfilteredItems = this.owner.tabItems[this.owner.selectedTab];
      Vector resultList = new Vector();
      int totalItems = this.owner.unfilteredItems.size();
      int filterCount = filteredItems.size();

      // Message order is kept, and the break adds each message at most once. Example: senders 3, 5
      // and 3 with a record for 3 keep both messages from sender 3.
      for(int i = 0; i < totalItems; ++i) {
         boolean matchFound = false;
         InboxMessage currentItem = (InboxMessage)this.owner.tabItems[this.owner.selectedTab].elementAt(i);

         for(int j = 0; j < filterCount; ++j) {
            PlayerRecord filterItem;
            if ((filterItem = (PlayerRecord)filteredItems.elementAt(j)).id == currentItem.senderId) {
               matchFound = true;
               break;
            }
         }

         if (matchFound) {
            resultList.addElement(currentItem);
         }
      }

      this.owner.friendsOnly = true;
      this.owner.tabItems[this.owner.selectedTab] = resultList;
      this.owner.loadTab(this.owner.selectedTab);
      // When no messages remain, focus moves to the tab panel.
      if (resultList.isEmpty()) {
         this.owner.tabPanel.takeFocus();
      }

   }
}
