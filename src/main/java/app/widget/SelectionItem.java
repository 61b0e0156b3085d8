package app.widget;

public class SelectionItem {

    public String label;
    public String value;

    /**
     * label comes from the first argument and value from the second.
     */
    public SelectionItem(String strMonth, String currentMonth, String orderItem, String sort_order) {
        this.label = strMonth;
        value = currentMonth;
    }
}
