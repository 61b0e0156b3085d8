package events;

/**
 * Asks the home screen to show its YUYI_PAGE block.
 */
public class YuyiPageEvent {
}
