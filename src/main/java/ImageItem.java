/*
 * Sprite that draws an image fetched from Resources by id at its position, loading the image
 * lazily and taking its frame size from the image.
 */
import javax.microedition.lcdui.Graphics;

public class ImageItem extends Sprite {

    public int imageId;
    public String label;
    public int imageType;
    public int mode = 0;
    public int variant = 0;

    public ImageItem() {
        super(null);
        this.height = 30;
        this.width = 30;
    }

    public ImageItem(int id, String label, int type, int width, int height) {
        super(null);
        this.imageId = id;
        this.label = label;
        this.imageType = type;
        this.mode = 4;
        this.variant = 0;
        this.height = 40;
        this.width = 40;
    }

    /**
     * Every mode fetches by imageId, but mode 4, set by the five-argument constructor, first
     * narrows the id to a short, so 40000 becomes -25536.
     */
    public void loadImage() {
        switch (mode) {
            case 1:
            case 2:
                image = Resources.getImage(imageId);
                break;
            case 3:
                image = Resources.getImage(imageId);
                break;
            case 4:
                image = Resources.getImage((short) imageId);
                break;
            default:
                image = Resources.getImage(imageId);
                break;
        }
        // Frame size is taken from the image only when loading succeeded; otherwise the previous
        // frame size stays.
        if (image != null) {
            frameWidth = image.getWidth();
            frameHeight = image.getHeight();
        }
    }

    /**
     * Until an image loads, this draws a grey 10x10 placeholder and retries loading, so the image
     * appears from the next paint on.
     */
    public void paint(Graphics g) {
        if (image != null) {
            g.drawImage(image, posX, posY, 0);
        } else {
            g.setColor(128, 128, 128);
            g.fillRect(posX, posY, 10, 10);
            loadImage();
        }
    }

    public void paintContent(Graphics g) {
        paint(g);
    }
}
