package events;

/**
 * Mutable holder for one String; value is also publicly writable.
 */
public class StringValue {
    public String value;

    public StringValue(String valueString) {
        value=valueString;
    }

    public String getValue(){
        return value;
    }
}
