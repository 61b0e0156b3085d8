package app.linktext;

import android.content.Context;

/**
 * Supplies custom LinkSpan instances; RichTextBuilder's host uses it when one is set and returns
 * null spans otherwise.
 */
public interface SpanFactory {

    /**
     * create spans that show in the textView
     *
     * @param context   context
     * @param text      string that is to be linked
     * @param color     the color of the text being tapped
     * @param listener  the custom listener to listen to the tapping
     * @return the imple instance of the {@link LinkSpan}
     */
    LinkSpan createSpan(Context context, String text, int color, SpanClickListener listener);

}
