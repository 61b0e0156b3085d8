/*
 * Holds one global mutable flag that stays off until code sets it.
 */
package app.config;

public class StateFlags {
    public static boolean enabled = false;
}
