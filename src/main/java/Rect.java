/**
 * Plain rectangle with public position, size and enabled flag and a private hidden flag; both
 * flags start false. The four hook methods do nothing and return false, and subclasses can
 * override them.
 */
public class Rect {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean enabled;
    private boolean hidden;
 
    public Rect() {
        this.enabled = false;
        this.hidden = false;
    }
 
    public Rect(int left, int top, int width, int height) {
        this.enabled = false;
        this.hidden = false;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
 
    public void onEnter() {
    }
 
    public void onLeave() {
    }
 
    public boolean onKey(int key) {
        return false;
    }
 
    public boolean isActive() {
        return false;
    }
}
