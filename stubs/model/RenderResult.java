/*
 * Stand-in for the danmaku engine's item store: the items handed to a renderer, in order.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class RenderResult {

    private final List<TimelineItem> items = new ArrayList<>();

    public void add(TimelineItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public List<TimelineItem> getItems() {
        return items;
    }
}
