/*
 * Measures itself from the width spec alone and hands FrameLayout an exact width and a derived
 * height, so children are laid out in that fixed-ratio box whatever height the parent offers.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 图片布局，高是宽的1.5倍
 */
public class BabyShowLayout extends FrameLayout {

    public BabyShowLayout(Context context) {
        super(context);
    }

    public BabyShowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec size for EXACTLY or AT_MOST and 0 for
        // UNSPECIFIED, so an unbounded width gives a 0 by 0 frame.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,heightMeasureSpec));
        int childWidth = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        // The product is truncated: a width of 333 gives 499.5 and so a height of 499.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(childWidth * 1.5), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }


    public BabyShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
