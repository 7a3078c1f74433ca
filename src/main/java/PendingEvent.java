final class PendingEvent {

    public byte kind;
    public int value;

    public PendingEvent(FormDialog form, byte kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
