/*
 * Wraps one int count set by the constructor, read through getValue.
 */
package events;

public class CountValue {
    public int value;

    public CountValue(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
