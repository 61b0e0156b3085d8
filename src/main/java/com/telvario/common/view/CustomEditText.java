/*
 * An EditText that keeps the caret at the end of its text. Whenever the selection collapses to a
 * single point, onSelectionChanged moves it to the text length. A real range, where start differs
 * from end, is left where the user put it.
 */
package com.telvario.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终保持在末尾
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
