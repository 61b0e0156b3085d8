/*
 * Stand-in for the media engine SDK's video view (the SDK is not rebuilt): a plain container that
 * keeps the configuration it was made with.
 */
package com.hunantv.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MgtvVideoView extends FrameLayout implements IVideoView {

    private final Configuration configuration;

    public MgtvVideoView(Context context, Configuration configuration) {
        super(context);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
