// TextItem - Extended ImageItem with description field
public final class TextItem extends ImageItem
{
    public String description;

}
