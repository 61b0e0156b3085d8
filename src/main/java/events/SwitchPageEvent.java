package events;

/**
 * Asks the programme screen to show its comment tab.
 */
public class SwitchPageEvent {
}
