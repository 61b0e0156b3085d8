/*
 * Wraps one String set by the constructor, read through getValue.
 */
package events;

public class StringValue {
    public String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
