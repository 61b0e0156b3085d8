/*
 * Single-method hook with no arguments and no result.
 */
package listener;

public interface RefreshListener {
    void onRefresh();
}
