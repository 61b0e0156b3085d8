/*
 * A one-element URL list for the video preview. At construction it adds the URL of the qualityList
 * entry at the given position, and it keeps the runnable and position as fields.
 */
package com.telvario.magic.ui;

import java.util.ArrayList;

public class VideoUrlList extends ArrayList<String> {

    private final PopulateViewsRunnable runnable;
    private final int position;

    VideoUrlList(PopulateViewsRunnable runnable, int position) {
        this.runnable = runnable;
        this.position = position;
        add(runnable.callback.detailActivity.qualityList.get(position).url);
    }
}
