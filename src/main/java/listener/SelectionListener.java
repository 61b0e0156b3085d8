/*
 * Callback for a selection at a position with a boolean flag, and for clearing it.
 */
package listener;

public interface SelectionListener {
    void onSelected(int pos, boolean cause);

    void onCleared();
}
