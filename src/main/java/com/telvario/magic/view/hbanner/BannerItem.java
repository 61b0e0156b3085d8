package com.telvario.magic.view.hbanner;

import android.net.Uri;

/**
 * One page of an HBanner: type 0 is a video, 1 an image; time is how long it shows, in ms.
 */
public class BannerItem {
    public final int type;
    public final String title;
    public final Uri uri;
    public final int time;

    public BannerItem(int type, String title, Uri uri, int time) {
        this.type = type;
        this.title = title;
        this.uri = uri;
        this.time = time;
    }
}
