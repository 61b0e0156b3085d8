package events;

/**
 * Asks the home screen to show the block whose blockIndex holds this value; the home screen takes
 * it as the StringValue it switches pages by.
 */
public class HomeRouteEvent extends StringValue {

    public HomeRouteEvent(String blockIndex) {
        super(blockIndex);
    }
}
