/*
 * Callback that receives one selected value as a string.
 */
package callback;

public interface ValueListener {

    void onValueSelected(String value);

}
