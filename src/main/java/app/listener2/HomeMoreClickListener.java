package app.listener2;

/**
 * The home feed's "more" listener; the feed keeps it but calls no method of it.
 */
public interface HomeMoreClickListener {
}
