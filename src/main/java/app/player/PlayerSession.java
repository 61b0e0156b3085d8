package app.player;

/**
 * The playback a view.callbacks.PlayerEventListener hears about; its callbacks take it as a
 * nullable argument and read nothing from it.
 */
public class PlayerSession {
}
