/*
 * Draws a list of bitmap logos and moves each one marked falling by its own x and y speeds. Motion
 * uses the wall-clock time between animator frames, so it does not depend on the animated
 * fraction. Both constructors end in initPaint, which builds the paint, the endless 10-second
 * linear animator and a RainHandler. Each message the handler receives starts the logo at index
 * msg.what falling and queues the next index one second later. onDraw paints every logo at its
 * position, and a touch-down over a logo is consumed.
 */
package com.telvario.magic.view.logorain;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.telvario.magic.R;

import app.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;


/**
 * 计时下雨logo控件
 */
public class LogoRainView extends View {

    /**
     * The list is in draw order, and these indices are the ones showLogo and the handler's
     * msg.what refer to. findLogoAt walks it from the end, so the logo drawn last, which is on
     * top, is found first.
     */
    public ArrayList<RainLogo> logos = new ArrayList<>();
    /**
     * Each frame measures its step from this value and then overwrites it with the current time.
     */
    public long lastUpdateTime;
    public Paint paint;
    public ValueAnimator animator;
    public RainHandler handler;

    public LogoRainView(Context context) {
        super(context);
        initPaint();
    }

    public LogoRainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LogoRainViewStyle);
        typedArray.getInt(0, 20);
        typedArray.getInt(3, 20);
        typedArray.getFloat(2, 0.5f);
        typedArray.getFloat(1, 1.2f);
        typedArray.recycle();
        initPaint();//初始化设置
    }

    /**
     * 让指定logo开始下落
     */
    public final void showLogo(int index) {
        // An index at or past the end of the list is ignored, so the handler counting past the
        // last logo changes nothing. A negative index would throw from ArrayList.get.
        if (index < logos.size()) {
            logos.get(index).falling = true;
        }
    }

    /**
     * 设置logo点击监听
     */
    public void setOnLogoClickListener(OnLogoClickListener listener) {

    }

    /**
     * 设置速度
     */
    public void setSpeed(int speed) {

    }

    /**
     * 设置logo的数量
     */
    public void setCount(int count) {

    }

    /**
     * 设置logo的图片
     */
    public void setLogoImageBitmap(Bitmap bitmap) {

    }

    public void setMaxSize(float maxSize) {

    }

    public void setMinSize(float minSize) {

    }

    public final void initPaint() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        initAnimator();
        // The no-argument Handler constructor binds to the calling thread's Looper, so the view
        // must be created on a thread that has one, such as the UI thread.
        handler = new RainHandler(LogoRainView.this);
    }

    /**
     * 初始化动画
     */
    public final void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                final long currentTime = System.currentTimeMillis();

                // The elapsed time is converted to seconds. For example, 16 ms between frames
                // gives 0.016, so a logo with speedY 300 moves 4.8 px down in that frame.
                final float deltaTime = (currentTime - lastUpdateTime) / 1000.0f;
                lastUpdateTime = currentTime;

                for (int i = 0; i < logos.size(); i++) {
                    RainLogo logo = logos.get(i);
                    if (logo.falling) {
                        logo.y = logo.y + logo.speedY * deltaTime;
                        logo.x = logo.x + logo.speedX * deltaTime;
                    }
                }

                // The view is invalidated on every frame, even when no logo is falling, so onDraw
                // repaints continuously while the animator runs.
                invalidate();
            }
        });

        // Motion is time-based, not driven by the animated fraction, so the 10 s duration only
        // sets the cycle length.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000);
    }

    /**
     * 查找触摸位置的logo
     */
    public final RainLogo findLogoAt(float x, float y) {
        // Searching in reverse returns the topmost logo when several overlap the point; null means
        // no logo contains it.
        for (int i = logos.size() - 1; i >= 0; i--) {
            if (logos.get(i).contains(x, y)) {
                return logos.get(i);
            }
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < logos.size(); i++) {
            RainLogo logo = logos.get(i);
            Matrix matrix = new Matrix();
            // The two translations cancel to a net shift of (x, y), so x and y are the bitmap's
            // top-left corner. For example, a 100×60 logo at (50, 200) is moved by (-50, -30) and
            // then by (100, 230).
            matrix.setTranslate(-logo.width / 2, -logo.height / 2);
            matrix.postTranslate(logo.width / 2 + logo.x, logo.height / 2 + logo.y);
            canvas.drawBitmap(logo.bitmap, matrix, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            // Only ACTION_DOWN is examined. Returning true on a hit makes this view receive the
            // rest of that gesture, while a miss returns false and later events of the gesture go
            // elsewhere.
            case MotionEvent.ACTION_DOWN:
                event.getX();
                event.getY();
                RainLogo logo = findLogoAt(event.getX(), event.getY());
                if (logo != null) {
                    return true;
                }
        }
        return false;
    }

    /**
     * The handler holds the view only through a weak reference, so queued delayed messages do not
     * keep the view alive. Once the view is collected, a message finds null and the chain of
     * re-posts stops.
     */
    public static class RainHandler extends Handler {

        public WeakReference<LogoRainView> viewRef;

        public RainHandler(LogoRainView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogoRainView view = viewRef.get();
            if (view != null) {
                int what = msg.what;
                view.showLogo(what);
                Logger.error("===============" + what);
                // Each message queues the next index after 1000 ms. A message with what 0
                // therefore releases logo 0 at once, logo 1 one second later, logo 2 after two
                // seconds, and so on.
                Message message = Message.obtain();
                message.what = what + 1;
                view.handler.sendMessageDelayed(message, 1000);
            }
        }
    }

    public interface OnLogoClickListener {
    }
}
