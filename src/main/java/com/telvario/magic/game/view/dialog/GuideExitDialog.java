/*
 * Guide overlay view with left, right and centre image buttons, attached into a FrameLayout by
 * showIn instead of opening its own window. It starts hidden. Each button first calls hide, which
 * detaches the view, and then calls the matching GuideActionListener method. setCenterImage swaps
 * the centre button's drawable after construction.
 */
package com.telvario.magic.game.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.telvario.magic.game.R;

import guide.GuideActionListener;

public class GuideExitDialog extends LinearLayout {
    
    public GuideActionListener listener;
    
    // 左侧按钮
    public ImageView leftButton;
    // 右侧按钮
    public ImageView rightButton;
    // 中央按钮
    public ImageView centerButton;
    
    public GuideExitDialog(Context context) {
        super(context);
        // Each constructor runs initViews, so the layout and the button fields exist as soon as
        // the view is built.
        initViews();
    }
    
    public GuideExitDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    public GuideExitDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    public void hide() {
        setVisibility(GONE);
        // The cast relies on the parent being a FrameLayout, as showIn ensures.
        if (getParent() != null) {
            ((FrameLayout) getParent()).removeView(this);
        }
    }
    
    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        //inflate
        LayoutInflater.from(getContext()).inflate(R.layout.guide_exit_dialog, this, true);
        leftButton = findViewById(R.id.iv_left_btn);
        rightButton = findViewById(R.id.iv_right_btn);
        centerButton = findViewById(R.id.iv_btn);
        //bind click listener
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding first lets the listener reattach this view with showIn from inside the
                // callback.
                hide();
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        centerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onCenterClick();
                }
            }
        });
        
        setVisibility(GONE);
    }
    
    /**
     * Null is accepted; the buttons then only hide the view.
     */
    public GuideExitDialog setListener(@Nullable GuideActionListener listener) {
        this.listener = listener;
        return this;
    }
    
    /**
     * Chains like setListener, for example new
     * GuideExitDialog(ctx).setListener(l).setCenterImage(id).showIn(container); if centerButton is
     * null, it returns unchanged.
     */
    public GuideExitDialog setCenterImage(@DrawableRes int resId) {
        if (centerButton == null) {
            return this;
        }
        centerButton.setImageResource(resId);
        return this;
    }
    
    public void showIn(FrameLayout container) {
        // If the view already has a parent it is left there and only made visible; the container
        // argument is then not used.
        if (getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            container.addView(this, layoutParams);
        }
        setVisibility(VISIBLE);
    }
}
