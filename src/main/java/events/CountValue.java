package events;

/**
 * Mutable holder for one int count; value is publicly writable.
 */
public class CountValue {
    public int value;

    public CountValue(int valueIntValue) {
        value=valueIntValue;
    }

    public int getValue(){
        return value;
    }
}
