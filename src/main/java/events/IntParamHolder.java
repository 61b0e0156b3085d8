/*
 * Takes an int when built but keeps nothing from it.
 */
package events;

public class IntParamHolder
{

    public IntParamHolder(int value) {
    }
}
