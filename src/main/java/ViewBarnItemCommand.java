final class ViewBarnItemCommand extends MenuCommand {
   private final BarnScreen2 owner;

   ViewBarnItemCommand(BarnScreen2 screen, String s1) {
      super(s1);
      this.owner = screen;
   }

   public final void execute() {
      BarnScreen2.setSelectedItem(this.owner, (ItemButton)BarnScreen2.getItemList(this.owner).getSelected());
      BarnScreen2.showDetail(this.owner);
   }
}
