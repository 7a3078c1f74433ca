/**
 * Base for menu entries: a display label plus the action that execute runs.
 */
public abstract class MenuCommand {
	public String label;

	public MenuCommand(String label) {
		this.label = label;
	}

	public abstract void execute();
}
