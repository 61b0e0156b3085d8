package com.telvario.common.entity;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves a view inside its parent by changing its FrameLayout margins every 50 ms and bounces its
 * heading off the edges. The moved view must use FrameLayout.LayoutParams, or the cast fails.
 */
public class LoopAnim {
    private int STEP = 15;

    private int scopeWidth;
    private int scopeHeight;
    private View moveView;
    private Handler handler;
    public boolean isPause = false;

    private double angle;

    /**
     * 构造函数
     *
     * @param moveView         移动的布局
     * @param moveViewWidth    移动布局的宽
     * @param moveViewHeight   移动布局的高
     * @param parentView       移动布局的父视图，移动的范围
     * @param handler
     */
    public LoopAnim(View moveView, int moveViewWidth,
                    int moveViewHeight, View parentView, Handler handler) {
        this.moveView = moveView;
        // The parent must already be measured. For example, a parent 1080 wide and a view 200 wide
        // give a leftMargin range of 0 to 880.
        scopeWidth = parentView.getMeasuredWidth() - moveViewWidth;
        scopeHeight = parentView.getMeasuredHeight() - moveViewHeight;
        this.handler = handler;
        // Random starting heading in [0, 2π).
        angle = Math.random() * Math.PI * 2;
        addHandler();

    }

    public void addHandler() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) moveView.getLayoutParams();
        // π - angle flips the horizontal direction at the left or right edge, and -angle flips the
        // vertical direction at the top or bottom. Each axis is checked on its own, and a
        // heading is flipped only while it points toward that edge.
        if ((lp.leftMargin >= scopeWidth && Math.cos(angle) > 0)
                || (lp.leftMargin <= 0 && Math.cos(angle) < 0)) {
            angle = Math.PI - angle;
        }
        if ((lp.topMargin <= 0 && Math.sin(angle) > 0)
                || (lp.topMargin >= scopeHeight && Math.sin(angle) < 0)) {
            angle = -angle;
        }
        // 增量x=原x+速度x*cos(角度），增量y=原y+速度y*sin(y）
        final float targetX = (float) (lp.leftMargin + STEP * Math.cos(angle));
        // Screen y grows downward, so sin is subtracted. At angle 0 the view moves 15 px right and
        // y stays the same.
        final float targetY = (float) (lp.topMargin - STEP * Math.sin(angle));
        // 移动动画
        if (!isPause) {
            // The target is computed now and applied 50 ms later. The runnable then schedules the
            // next tick, so the loop runs until isPause is set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) moveView
                            .getLayoutParams();
                    flp.setMargins((int) targetX, (int) targetY, 0, 0);
                    moveView.setLayoutParams(flp);
                    if (!isPause)
                        addHandler();
                }
            }, 50);
        }
    }

    /**
     * Clears every pending callback and message on this handler, including any others posted to
     * it.
     */
    public void pauseHandler() {
        isPause = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void releaseHandler() {
        isPause = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (moveView != null) {
            moveView = null;
        }
    }

    /**
     * After releaseHandler the handler is null, so this does nothing.
     */
    public void resumeHandler() {
        isPause = false;
        if (handler != null) {
            addHandler();
        }
    }
}
