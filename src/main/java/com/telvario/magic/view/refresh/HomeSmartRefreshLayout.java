/*
 * A SmartRefreshLayout subclass that only forwards the code and XML constructors and adds no
 * behavior of its own.
 */
package com.telvario.magic.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSmartRefreshLayout extends SmartRefreshLayout {

    public HomeSmartRefreshLayout(Context context) {
        super(context);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
