package app.widget;

public class SelectionItem {

    public String label;
    public String value;
    public String actId;
    public String pgroupId;

    /**
     * label comes from the first argument, value from the second; a banner's campaign item keeps its
     * campaign id and programme id from the last two.
     */
    public SelectionItem(String strMonth, String currentMonth, String orderItem, String sort_order) {
        this.label = strMonth;
        value = currentMonth;
        actId = orderItem;
        pgroupId = sort_order;
    }

    public String getActId() {
        return actId;
    }

    public String getPgroupId() {
        return pgroupId;
    }
}
