package com.telvario.common.view;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The app's load-more footer, the default footer of every refresh layout.
 */
public class MGRefreshFooter extends ClassicsFooter {

    public MGRefreshFooter(Context context) {
        super(context);
    }
}
