/*
 * Fills the whole view with a left-to-right gradient built from the three colors in the array.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 从左到右的渐变阴影
 */

public class ShadowGradientView extends View {

    public Drawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x00000000, 0x17000000, 0x43000000}
    );

    public ShadowGradientView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are set from the measured size on every draw, so the gradient follows size
        // changes.
        gradient.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        gradient.draw(canvas);
    }
}
