/*
 * A ListView with a transparent selector that lays out all its rows at full height, so it can sit
 * inside a scrolling parent instead of scrolling by itself. Each constructor installs the
 * selector.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView2 extends ListView {

    public MyListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSelector();
    }

    public void initSelector(){
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits; with
        // AT_MOST the list measures every item and takes their total height instead of a clipped
        // window.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public MyListView2(Context context) {
        super(context);
        initSelector();
    }

    public MyListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSelector();
    }
}
