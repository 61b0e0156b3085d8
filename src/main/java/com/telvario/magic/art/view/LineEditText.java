/*
 * An edit text that draws its first four characters itself, centered, with a dash between each
 * pair. onDraw measures "-" and "0" using a paint whose size was taken from getTextSize at
 * construction, then places four character slots and three dashes at fixed widths with 2dp gaps.
 * The override does not call super, so the widget's normal text rendering is not used.
 */
package com.telvario.magic.art.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.DensityUtils;

public class LineEditText extends AppCompatEditText {
    public Paint paint = new Paint();

    public LineEditText(Context context) {
        super(context);
        initPaint(context);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        //初始化
        paint.setTextSize(getTextSize());
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));
    }

    /**
     * 居中绘制四位字符，字符之间用“-”分隔。
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        Rect splitRect = new Rect();
        paint.getTextBounds("-", 0, 1, splitRect);

        Rect numberRect = new Rect();
        paint.getTextBounds("0", 0, 1, numberRect);

        float gapWidth = DensityUtils.dp2px(2f);

        // The total width is 4 characters, 3 dashes and 6 gaps, one gap on each side of each dash.
        // For example, with a digit 20 wide, a dash 10 wide and a gap of 4: 80 + 30 + 24 = 134, so
        // in a view 334 wide startX is 100.
        float totalOtherWidth = splitRect.width() * 3 + numberRect.width() * 4 + gapWidth * 6;
        float startX = (this.getWidth() - totalOtherWidth) / 2 ;
        // The baseline sits at half of the view height plus the digit height, which centers the
        // digits vertically.
        float startY = (this.getHeight() + numberRect.height()) / 2;
        String content = getText().toString();
        for (int i = 0; i < 4; i++) {
            String number = "";
            // Characters past the fourth are never drawn. Missing characters leave their slot
            // empty, but the dashes are still drawn.
            if (content.length() > i) {
                number = "" + content.charAt(i);
            }
            if(!TextUtils.isEmpty(number)){
                // Digit i starts after i digit widths, i dash widths and 2i gaps. Every character
                // is assumed to be as wide as "0".
                canvas.drawText(number, startX + i * numberRect.width() + i * splitRect.width() + 2 * i * gapWidth, startY, paint);
            }
            if(i!=3){
                // Dash i follows i+1 digits, i dashes and 2i+1 gaps, so it sits one gap after
                // digit i.
                canvas.drawText("-", startX + (i + 1) * numberRect.width() + i * splitRect.width() + (2 * i + 1 ) * gapWidth, startY, paint);
            }
        }
    }
}
