package com.telvario.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout: SmartRefreshLayout that tells whether load-more is on.
 */
public class MGRefreshLayout extends SmartRefreshLayout {

    public MGRefreshLayout(Context context) {
        super(context);
    }

    public MGRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoadMoreEnabled() {
        return mEnableLoadMore;
    }
}
