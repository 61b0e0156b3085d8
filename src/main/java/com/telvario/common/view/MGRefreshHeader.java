package com.telvario.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header.
 */
public class MGRefreshHeader extends ClassicsHeader {

    public MGRefreshHeader(Context context) {
        super(context);
    }

    public MGRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
