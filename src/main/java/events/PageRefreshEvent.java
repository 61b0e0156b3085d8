package events;

/** Posted when a web page asks the native page under it to refresh ("nativePageRefresh"). */
public class PageRefreshEvent {
}
