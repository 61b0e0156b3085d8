/*
 * Inflates a row of three bars and, on the first layout pass that gives the row a non-zero height,
 * sets their heights to half, all and three quarters of that height, so the middle bar is tallest.
 * laidOut makes this a one-time step, and later size changes do not resize the bars.
 */
package com.telvario.magic.live2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvario.magic.live2.R;

/**
 * 三个不同高度的竖条
 */
public class MelodyLineView extends LinearLayout {
    public View[] views;
    public int[] heights;
    public boolean laidOut; //是否已经布局完毕

    public MelodyLineView(Context context) {
        super(context);
        heights = new int[3];
        views = new View[3];
        initViews();
    }

    public MelodyLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        heights = new int[3];
        views = new View[3];
        initViews();
    }

    public MelodyLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heights = new int[3];
        views = new View[3];
        initViews();
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live2_view_living, this);
        views[0] = findViewById(R.id.view1);
        // Each tag equals the index into heights that layoutBars gives that bar: view1 gets
        // heights[0], view2 heights[2] and view3 heights[1]. Nothing in this class reads the tags.
        views[0].setTag(0);
        views[1] = findViewById(R.id.view2);
        views[1].setTag(2);
        views[2] = findViewById(R.id.view3);
        views[2].setTag(1);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getHeight() != 0 && !laidOut) {
            layoutBars();
        }
    }

    /**
     * For example, a 40 px row gives heights 20, 30 and 40, so view1 gets 20, view2 gets 40 and
     * view3 gets 30.
     */
    public final void layoutBars() {
        heights[0] = (int) (getHeight() / 2);
        heights[1] = (int) (getHeight() * .75);
        heights[2] = getHeight();

        LinearLayout.LayoutParams params = (LayoutParams) views[0].getLayoutParams();
        params.height = heights[0];
        views[0].setLayoutParams(params);

        params = (LayoutParams) views[1].getLayoutParams();
        params.height = heights[2];
        views[1].setLayoutParams(params);

        params = (LayoutParams) views[2].getLayoutParams();
        params.height = heights[1];
        views[2].setLayoutParams(params);


        // Set last so the onLayout guard stops the layout passes that the setLayoutParams calls
        // request from running this again.
        laidOut = true;
    }
}
