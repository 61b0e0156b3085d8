/*
 * Stand-in for the danmaku engine's item factory.
 */
package config;

import model.TimelineItem;

public class TimelineConfig {

    public TimelineItem createItem(int type) {
        return new TimelineItem(type);
    }
}
