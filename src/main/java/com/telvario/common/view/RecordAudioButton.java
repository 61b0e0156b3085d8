package com.telvario.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hold-to-talk button of the voice comment dialogs: pressing it starts a recording and letting go
 * stops it. The text tells which of the two it is doing.
 */
public class RecordAudioButton extends AppCompatTextView {

    public interface VoiceButtonListener {
        void onStartRecord();

        void onContinueRecord();

        void onStopRecord();

        void onResumeRecord();
    }

    public VoiceButtonListener listener;

    public RecordAudioButton(Context context) {
        this(context, null);
    }

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        showPressed(false);
    }

    public void setOnVoiceButtonCallBack(VoiceButtonListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showPressed(true);
                if (listener != null) {
                    listener.onStartRecord();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showPressed(false);
                if (listener != null) {
                    listener.onStopRecord();
                }
                return true;
            default:
                return true;
        }
    }

    private void showPressed(boolean pressed) {
        setText(pressed ? "松开 结束" : "按住 说话");
        setTextColor(pressed ? Color.WHITE : Color.parseColor("#333333"));
        setBackgroundColor(pressed ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE"));
    }
}
