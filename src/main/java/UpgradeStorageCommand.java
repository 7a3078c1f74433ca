/**
 * Menu command that reaches the storage panel through its owning storage menu command on each
 * execution, and asks that panel to request an upgrade.
 */
final class UpgradeStorageCommand extends MenuCommand {
    private final StorageMenuCommand owner;
 
    UpgradeStorageCommand(StorageMenuCommand owner, String label) {
        super(label);
        this.owner = owner;
    }
 
    public final void execute() {
        StorageMenuCommand.getPanel(this.owner).requestUpgrade();
    }
}
