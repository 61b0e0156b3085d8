/*
 * Builds a strip of letter labels, one TextView per distinct letter, and turns touches on the
 * strip into position callbacks. addLetter stores the caller's position in each label's tag and
 * records the letter in letters so that repeats are skipped. onTouchEvent later finds the label
 * under the finger and hands its tag to the registered OnLetterSelectedListener.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AToZIndexView extends LinearLayout {
    public List<String> letters = new ArrayList<>();
    public OnLetterSelectedListener itemClickListener;

    public AToZIndexView(Context context) {
        super(context);
    }

    /**
     * A letter already present is ignored, so its first position wins; the check uses
     * TextUtils.equals, so null matches null. For example, adding "A" at 0 and then "A" at 12
     * keeps 0.
     */
    public void addLetter(String letter, int pos) {
        boolean has = false;
        for (String existing : letters) {
            if (TextUtils.equals(letter, existing)) {
                has = true;
                break;
            }
        }
        if (has) return;
        TextView textView = new TextView(getContext());
        // The position is boxed to an Integer here and cast back to int in onTouchEvent.
        textView.setTag(pos);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);
        textView.setText(letter);
        addView(textView);
        letters.add(letter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE both fire the listener, so dragging along the strip reports each label the
        // finger passes, and can report the same position repeatedly.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            for (int i = 0; i < getChildCount(); i++) {
                // The bounds are strict, so a y that lies exactly on a label's top or bottom edge
                // selects nothing.
                if (getChildAt(i).getBottom() > y && y > getChildAt(i).getTop()) {
                    int position = (int) getChildAt(i).getTag();
                    if (itemClickListener != null) {
                        System.out.println(i);
                        itemClickListener.onLetterSelected(position);
                    }
                    break;
                }
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
            performClick();
        // Every event is consumed, which keeps the whole gesture in this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnItemClickListener(OnLetterSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AToZIndexView(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public AToZIndexView(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(int position);
    }
}
