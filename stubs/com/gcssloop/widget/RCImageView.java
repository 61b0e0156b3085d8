// Stand-in for RCLayout's RCImageView (com.gcssloop.widget.RCImageView): an image view that the
// library can round; this app sets no rounding on it, so it draws as a plain image view.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
