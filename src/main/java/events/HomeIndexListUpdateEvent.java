package events;

/**
 * Posted when the home screen has its list of blocks, so the main screen can route the intent
 * that opened it (a tab, a block) only once there is something to route to.
 */
public class HomeIndexListUpdateEvent {
}
