final class DialogEntry {

    public byte kind;
    public int value;

    public DialogEntry(FormDialog form, byte kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
