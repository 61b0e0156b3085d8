/*
 * A LinearLayoutManager, vertical by default, whose vertical scrolling can be switched off at
 * runtime with setScrollEnabled.
 */
package com.telvario.magic.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    //此属性代表列表还可以不可以滚动
    public boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Both conditions must hold, so a horizontal orientation stays vertically unscrollable
     * whatever the flag says.
     */
    @Override
    public boolean canScrollVertically() {
        /*
         * 通过判断是否可以滚动来做对应的控制
         */
        return scrollEnabled && super.canScrollVertically();
    }
}
