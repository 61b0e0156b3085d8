package callback;

/**
 * Marker for a player listener; the default one (player.impl.DefaultListener) adds nothing to it.
 */
public interface Listener {
}
