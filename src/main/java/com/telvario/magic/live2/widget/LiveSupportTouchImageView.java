/*
 * Image view that turns raw touches into three callbacks on one listener: start once the finger
 * has stayed down for 100 ms, onClick when it lifts within 5 dp of where it went down, and cancel
 * when the gesture ends or leaves the view. The down event records the start point and sets two
 * flags. Move events can clear those flags, and the delayed runnable and the up handler read them
 * to decide what to report.
 */
package com.telvario.magic.live2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvario.common.R;

/**
 * 支持按下、点击和取消回调的图片控件
 */
public class LiveSupportTouchImageView extends AppCompatImageView {
    public CustomTouchListener listener;
    public float downX;
    public float downY;
    /**
     * Set on down and cleared on up, cancel or leaving the view; onPressDelayed fires start only
     * if this is still true 100 ms later.
     */
    public boolean pressed = false;
    /**
     * Stays true only while no move has drifted more than 5 dp from the down point.
     */
    public boolean tapValid = false;

    public LiveSupportTouchImageView(Context context) {
        super(context);
    }

    public LiveSupportTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSupportTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onPressDelayed() {
        //长按事件
        if (pressed) {
            if (listener != null) {
                listener.start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //按下
                downX = event.getX();
                downY = event.getY();
                //长按开始
                pressed = true;
                tapValid = true;
                postDelayed(this::onPressDelayed, 100);
                break;
            case MotionEvent.ACTION_UP: //抬起
            case MotionEvent.ACTION_CANCEL://取消
                //计算一下偏移量哈,如果这个在小范围内，就说明是正常点击
                if (Math.sqrt((Math.abs(event.getX() - downX) * Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) * Math.abs(event.getY() - downY))) <= getContext().getResources().getDimension(R.dimen.dp_5)) {
                    // A click needs both the final point within 5 dp and no earlier move past 5
                    // dp. For example, a drift of 3 px and 4 px gives sqrt(9 + 16) = 5 px, which
                    // counts as a click if dp_5 resolves to at least 5 px.
                    if (tapValid) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                }
                tapValid = false;
                pressed = false;
                // cancel follows every up or cancel event, even one that has just produced
                // onClick.
                if (listener != null) {
                    listener.cancel();
                }
                return false;
            case MotionEvent.ACTION_MOVE://滑动
                // Leaving the view bounds ends the gesture as a cancel, with no click.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight() ) {//超出View范围，就当移出啦
                    pressed = false;
                    tapValid = false;
                    if (listener != null) {
                        listener.cancel();
                    }
                    return false;
                } else {
                    //计算一下偏移量哈,如果这个在小范围内，就说明是正常点击
                    if (Math.sqrt((Math.abs(event.getX() - downX) * Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) * Math.abs(event.getY() - downY))) > getContext().getResources().getDimension(R.dimen.dp_5)) {
                        tapValid = false;
                    }
                }
                break;
            default:
                return false;

        }
        // Down events and in-bounds move events return true so this view keeps receiving the rest
        // of the gesture.
        return true;
    }


    public void setOnCoustomTouchListener(CustomTouchListener listener) {
        this.listener = listener;
    }


    public interface CustomTouchListener {

        public void onClick();

        public void start();

        public void cancel();
    }


}
