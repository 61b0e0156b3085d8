package callback;

/**
 * Told whether every store (and so every goods row) is now selected.
 */
public interface AllStoreSelectedListener {
    void onAllStoreSelected(boolean allSelected);
}
