/*
 * A full-screen dim mask with a content view laid over it: each constructor adds the mask as the
 * first child, and setContentView stacks the content on top at full width and its own height. A
 * tap on the mask hides the whole view before notifying the outside-click listener.
 */
package com.telvario.magic.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telvario.magic.R;

public class SortListWindow extends RelativeLayout {

    public Context context;

    public View maskView;

    public View contentView;

    /**
     * Optional; while null, a mask tap only hides the window.
     */
    public OnClickListener outsideClickListener;

    public SortListWindow(Context context) {
        super(context);
        this.context = context;
        initMask();
    }

    public SortListWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMask();
    }

    public SortListWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMask();
    }

    public final void initMask() {
        maskView = new View(context);
        maskView.setBackgroundColor(ContextCompat.getColor(context, R.color.sort_window_mask));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(maskView, layoutParams);

        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window hides itself first, so the listener sees it already gone.
                setVisibility(GONE);
                if (outsideClickListener != null) {
                    outsideClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Null is ignored; each non-null call adds another child, which RelativeLayout places at the
     * top over the mask.
     */
    public void setContentView(View contentView) {
        if (contentView != null) {
            this.contentView = contentView;
            LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(this.contentView, contentParams);
        }
    }

    public void setOnOutsideClickListener(OnClickListener listener) {
        this.outsideClickListener = listener;
    }
}
