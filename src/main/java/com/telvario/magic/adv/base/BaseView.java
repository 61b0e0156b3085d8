/*
 * A FrameLayout ad container that paints an optional rectangle background and holds one content
 * view. The background can have rounded corners, a stroke and a fill, all read from a
 * BackgroundParam. When a corner radius is set, the content is placed inside a card with the same
 * radius. setBackgroundParam must run before setContent, because wrapWithCard reads the stored
 * param to decide whether to wrap. The container also keeps the stroke width in dp for subclasses
 * and releases the attached presenter when it leaves its window.
 */
package com.telvario.magic.adv.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import presenter.AdPresenter;

import com.telvario.common.entity.BackgroundParam;
import com.telvario.magic.adv.R;

import app.util.ColorUtils;
import app.util.DensityUtils;

public class BaseView extends FrameLayout {
    /**
     * Kept so wrapWithCard can read the radius later; null means no custom background and no card
     * wrap.
     */
    public BackgroundParam backgroundParam;
    public AdPresenter adPresenter;
    /**
     * Stays 0 until a param with both stroke width and stroke color has been applied.
     */
    public int strokeWidth = 0;

    /**
     * Builds one GradientDrawable in which each part is optional. When present, radius and
     * strokeWidth must be float text, or Float.parseFloat throws NumberFormatException. A null
     * param is stored and the method returns without changing the current background.
     */
    public void setBackgroundParam(BackgroundParam backgroundParam) {
        this.backgroundParam = backgroundParam;
        if (this.backgroundParam == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (!TextUtils.isEmpty(backgroundParam.radius)) {
            drawable.setCornerRadius(DensityUtils.dp2px(Float.parseFloat(backgroundParam.radius)));
        }
        if (!TextUtils.isEmpty(backgroundParam.strokeWidth) && !TextUtils.isEmpty(backgroundParam.strokeColor)) {
            // Kept in dp, not px, because ExpressAdView subtracts it from a dp width. Text that is
            // not a whole number, such as "1.5", is cut down to its whole part.
            strokeWidth = (int) Float.parseFloat(backgroundParam.strokeWidth);
            int strokeWidthPx = DensityUtils.dp2px(strokeWidth);
            drawable.setStroke(strokeWidthPx, ColorUtils.parseColor(backgroundParam.strokeColor));
            // The content is inset by the same pixel value as the stroke, so children do not cover
            // the border; a stroke of "2" gives dp2px(2) on the stroke and on all four sides.
            setPadding(strokeWidthPx, strokeWidthPx, strokeWidthPx, strokeWidthPx);
        }
        if (!TextUtils.isEmpty(backgroundParam.background)){
            drawable.setColor(ColorUtils.parseColor(backgroundParam.background));
        }
        setBackground(drawable);
    }

    /**
     * Any earlier content is removed first, so the container holds exactly one child, centred and
     * filling it.
     */
    public void setContent(View view) {
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(wrapWithCard(view), params);
    }

    /**
     * With no param or no radius, the view itself is returned. Otherwise the view is put inside
     * the card layout's container, filling it, and the card's corners use the same pixel radius as
     * the background.
     */
    public final View wrapWithCard(View view) {
        if (backgroundParam == null || TextUtils.isEmpty(backgroundParam.radius)) {
            return view;
        }
        // Inflated with no parent; setContent attaches the returned root itself.
        View cardView = LayoutInflater.from(getContext()).inflate(R.layout.layout_radius_adv_container, null, false);
        CardView radiusCard = cardView.findViewById(R.id.cardView);
        radiusCard.setRadius(DensityUtils.dp2px(Float.parseFloat(backgroundParam.radius)));
        ((LinearLayout) cardView.findViewById(R.id.container)).addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return cardView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adPresenter != null) {
            adPresenter.release();
        }
    }

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
