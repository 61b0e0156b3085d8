/*
 * Holds one shared string key in a non-final static field.
 */
package events;

public class SkinItemConstants {
    public static String skinItemBean ="skin_item_bean";
}
