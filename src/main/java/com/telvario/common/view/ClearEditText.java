/*
 * EditText that shows a clear icon as its right compound drawable while it holds text, and empties
 * the field when that icon is tapped. It listens to its own focus and text changes to toggle the
 * icon. It also reports a back-key release, caught before the IME handles it, to an optional
 * OnKeyImeDownListener.
 */
package com.telvario.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telvario.common.R;

import app.util.Logger;

public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {

    public OnKeyImeDownListener keyImeListener;

    public void setOnKeyImeDownEvent(OnKeyImeDownListener keyImeListener){
        this.keyImeListener = keyImeListener;
    }

    public interface OnKeyImeDownListener {
        void onKeyImeDown();
    }
    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Index 2 of getCompoundDrawables is the right drawable; an icon set in XML is reused,
     * otherwise the default clear_icon is loaded.
     */
    public final void init() {
        // 获取EditText的remindIcon
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.clear_icon);

        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // intrinsic size once here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 -
     * 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Works only while the icon is shown, since a hidden icon leaves the right slot
                // null. A tap counts only if it ends inside the icon's horizontal band: with width
                // 300, right padding 20 and a 40px icon, x must lie between 240 and 280. Clearing
                // triggers onTextChanged, which hides the icon, and the event still goes to super.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));


                if (touchable) {
                    this.setText("");
                }
            }
        }


        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            // When focus returns, the icon reappears only if text is present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {

        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit regardless of focus, so the icon follows whether the text is empty.
        setClearIconVisible(s.length() > 0);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // On back-key release the event is passed to super and then the listener is told;
        // returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Logger.info("ClearEditText", "键盘向下 ");
            super.onKeyPreIme(keyCode, event);
            if(keyImeListener != null) keyImeListener.onKeyImeDown();
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
