// Stand-in for YCBannerLib (com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView), written from this
// app's callers: the row of page marks under a BannerView, one drawable per page, the current
// page drawn with makeFocusDrawable() and the others with makeNormalDrawable().
package com.yc.cn.ycbannerlib.banner.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout {

    /** Pixels between two marks. */
    public int spacing;
    /** Pixels between the row and the banner's bottom and side edges. */
    public int margin;

    private int current = -1;

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        spacing = Math.round(4 * density);
        margin = Math.round(8 * density);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    /** One mark per page, placed by gravity (a horizontal Gravity value). */
    public void initView(int length, int gravity) {
        removeAllViews();
        current = -1;
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        setPadding(margin, 0, margin, 0);
        for (int i = 0; i < length; i++) {
            ImageView mark = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(spacing / 2, 0, spacing / 2, 0);
            mark.setImageDrawable(makeNormalDrawable());
            addView(mark, params);
        }
        setCurrent(0);
    }

    public void setCurrent(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (current >= 0 && current < getChildCount()) {
            ((ImageView) getChildAt(current)).setImageDrawable(makeNormalDrawable());
        }
        ((ImageView) getChildAt(position)).setImageDrawable(makeFocusDrawable());
        current = position;
    }
}
