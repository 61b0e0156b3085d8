/*
 * Carries one int set by the constructor, read through getValue.
 */
package events;

public class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
