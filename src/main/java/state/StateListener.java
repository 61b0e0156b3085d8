package state;

/**
 * Listener handed to StateLayoutManager.Builder for the state views' changes.
 */
public interface StateListener {
}
