package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The member-task page's growth bar: a horizontal progress bar.
 */
public class IndicatorProgressBar extends ProgressBar {

    public IndicatorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
