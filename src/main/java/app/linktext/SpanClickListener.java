package app.linktext;

import android.view.View;

/**
 *
 * Define the click event listener of each span
 * Implementing this interface to listen an interested text click
 */
public interface SpanClickListener {

    /**
     * The span click event
     *
     * @param view      the view that be clicked
     * @param curText   the text that be clicked
     */
    void onSpanClick(View view, String curText);
}
