package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the SeekBarCompat library (not served): a platform SeekBar whose thumb, progress
 * and track colours are set by tinting.
 */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context) {
        super(context);
    }

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setProgressBackgroundColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
