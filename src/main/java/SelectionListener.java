public interface SelectionListener {
	void onSelect();
	void onSelectIndex(final int index);
	void onSelectRange(final int startIndex, final int endIndex);
	void onCancel();
}
