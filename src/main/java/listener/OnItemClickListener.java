package listener;

/**
 * Click on the item at a list position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
