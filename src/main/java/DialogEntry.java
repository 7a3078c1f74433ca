/**
 * Pairs a kind byte with an index; the FormDialog passed in is not stored.
 */
final class DialogEntry {

    public byte kind;
    public int index;

    public DialogEntry(FormDialog form, byte kind, int index) {
        this.kind = kind;
        this.index = index;
    }
}
