package app.linktext;

import android.content.Context;
import android.text.method.MovementMethod;

/**
 * Lets a span builder create spans and set up the text view without holding the view itself;
 * RichTextBuilder implements it over its own TextView.
 */
public interface SpanHost {

    /**
     * create spans that show in the textView
     *
     * @param context   context
     * @param text      string that is to be linked
     * @param color     the color of the text being tapped
     * @param listener  the custom listener to listen to the tapping
     * @return  the created span
     */
    LinkSpan createSpan(Context context, String text, int color, SpanClickListener listener);

    /**
     * register a callback to be invoked when a touch event, to support the onclick
     *
     * @param movement the imple instance of movetment
     */
    void setMovementMethod(MovementMethod movement);

    /**
     * sets the specified auto-linkify mask
     *
     * @param mask tells which patterns should be auto-linkified
     */
    void setAutoLinkMask(int mask);

    /**
     * sets the spannable text to textview
     *
     * @param text content should be displayed in the text view
     */
    void setText(CharSequence text);
}
