/*
 * A vertical index bar that draws its entries in equal rows, highlights the row under the finger,
 * and passes that entry to a listener. The touch Y position maps to an index in proportion to the
 * view height, and onDraw uses an integer row height. onMeasure turns AT_MOST specs into exact
 * sizes based on glyph width and entry count. It records the first specs it sees so that
 * setAlphabet can measure again when the entries change. XML attributes may set the text size,
 * colors, padding and a comma-separated list of entries.
 */
package com.telvario.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvario.common.R;

public class IndexSlideBar extends View {
    /**
     * Replaced by the index_text attribute or by setAlphabet.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    public Paint paint = new Paint();
    /**
     * -1 means no row is highlighted. Touch handling may store values outside the entry range, and
     * then no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * Field initializers run before the constructor body, so parseAttributes can overwrite this
     * default before initPaint copies it to the paint.
     */
    public float textSize = spToPx(getContext(), 10);
    /**
     * 选中颜色
     */
    public int selectColor = Color.parseColor("#000000");
    /**
     * 未选中颜色
     */
    public int unselectColor = Color.parseColor("#000000");
    /**
     * 文本内边框padding
     */
    public float textPadding = 0;
    /**
     * May be null; touch handling checks for that before calling it.
     */
    public OnLetterTouchedListener listener;

    public IndexSlideBar(Context context) {
        super(context);
        initPaint(context);
    }

    public IndexSlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * parseAttributes must come first so that initPaint applies the size read from XML; the
     * one-argument constructor keeps the defaults.
     */
    public IndexSlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public final void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexSlideBar, defStyleAttr, 0);
        if (typedArray.hasValue(R.styleable.IndexSlideBar_text_size)) {
            textSize = typedArray.getDimensionPixelSize(R.styleable.IndexSlideBar_text_size, spToPx(context, 10));
        } else {
            textSize = spToPx(context, 10);
        }

        if (typedArray.hasValue(R.styleable.IndexSlideBar_select_color)) {
            selectColor = typedArray.getColor(R.styleable.IndexSlideBar_select_color, Color.parseColor("#000000"));
        } else {
            selectColor = Color.parseColor("#000000");
        }

        if (typedArray.hasValue(R.styleable.IndexSlideBar_unselect_color)) {
            unselectColor = typedArray.getColor(R.styleable.IndexSlideBar_unselect_color, Color.parseColor("#000000"));
        } else {
            unselectColor = Color.parseColor("#000000");
        }

        if (typedArray.hasValue(R.styleable.IndexSlideBar_text_padding)) {
            textPadding = typedArray.getDimensionPixelSize(R.styleable.IndexSlideBar_text_padding, 0);
        } else {
            textPadding = 0;
        }

        String indexText = "";
        if (typedArray.hasValue(R.styleable.IndexSlideBar_index_text)) {
            // getString may return null, and the TextUtils.isEmpty check below treats null the
            // same as empty.
            indexText = typedArray.getString(R.styleable.IndexSlideBar_index_text);
        }
        if (!TextUtils.isEmpty(indexText)) {
            // Example: "A,B,#" gives three entries; spaces around commas are kept as part of an
            // entry.
            letters = indexText.split(",");
        }
        typedArray.recycle();
    }

    public int spToPx(Context context, int spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to the nearest pixel. Example: 10 sp at scale 3.0
        // gives 30.5, stored as 30.
        return (int) (spValue * scale + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Example: y = 130 on a 520 px bar with 26 entries gives 6.5, truncated to 6. A touch
        // below the bar gives an index of at least the entry count.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectedIndex = index;
                // Fires on every DOWN or MOVE event inside the range, even when the index repeats.
                if (listener != null && index < letters.length && index > -1) {
                    listener.onLetterSelected(letters[index]);
                }
                invalidate();
                break;
            // Lifting the finger clears the highlight; other actions leave the selection as it is.
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returning true consumes the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division leaves any remainder as empty space at the bottom. Example: 520 / 26 =
        // 20.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(unselectColor);
            if (selectedIndex == i) {
                paint.setColor(selectColor);
            }
            // The text is centred horizontally, and its baseline sits on the bottom edge of its
            // row, so row 0 uses y = 20 in that example.
            float x = width / 2 - paint.measureText(letters[i]) / 2;
            float y = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    public int widthMode;
    public int heightMode;
    public int specWidth;
    public int specHeight;
    /**
     * These five fields hold the specs from the first measure pass only; later passes never update
     * them.
     */
    public boolean firstMeasure = true;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 记录首次测量的规格，供 setAlphabet 重新测量使用
        if (firstMeasure) {
            widthMode = measureWidthMode;
            heightMode = measureHeightMode;
            specWidth = widthSize;
            specHeight = heightSize;
            firstMeasure = false;
        }

        // A wrapped width ignores the parent's limit. For each entry it takes the larger of the
        // current value and glyph width × entry length, then adds one pixel.
        if (measureWidthMode == MeasureSpec.AT_MOST) {
            int widthWrap = 0;
            if (letters != null) {
                for (int i = 0; i < letters.length; i++) {
                    if (letters[i] != null) {
                        widthWrap = (int) (Math.max(widthWrap, paint.measureText("一") * letters[i].length()) + 1);
                    }
                }
            }
            measureWidthMode = MeasureSpec.EXACTLY;
            widthSize = widthWrap;
        }

        if (measureHeightMode == MeasureSpec.AT_MOST) {
            float h = 1;
            // Each row takes the width of the glyph 一 plus 1 plus twice textPadding, truncated to
            // an int, times the entry count. Example: glyph 30 and padding 5 give 41 × 26 = 1066.
            heightSize = (int) (paint.measureText("一") + h + textPadding * 2) * letters.length;
            measureHeightMode = MeasureSpec.EXACTLY;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, measureWidthMode), MeasureSpec.makeMeasureSpec(heightSize, measureHeightMode));
    }

    /**
     * Before the first measure both modes are 0, which is UNSPECIFIED, so only a redraw happens.
     */
    public void setAlphabet(String[] alphabet) {
        this.letters = alphabet;
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            // Measures again only if a first-measure dimension was wrapping, and has the parent lay
            // the bar out again and redraw it, so the size follows the new entry count. Otherwise
            // only a redraw happens.
            measure(MeasureSpec.makeMeasureSpec(specWidth, widthMode), MeasureSpec.makeMeasureSpec(specHeight, heightMode));
            requestLayout();
            invalidate();
        } else {
            invalidate();
        }
    }

    public void setOnLetterTouchedChangeListener(OnLetterTouchedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterTouchedListener {
        /**
         * Receives the entry string exactly as it is stored in letters.
         */
        void onLetterSelected(String letter);
    }
}
