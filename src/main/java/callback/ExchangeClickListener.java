package callback;

/**
 * The home feed's exchange-module listener; the feed sets it but calls no method of it.
 */
public interface ExchangeClickListener {
}
