/*
 * Generic callback that takes any number of untyped parameters for one event.
 */
package callback;

public interface EventListener {

    void onEvent(Object... params);

}
