/*
 * A clickable span that passes its own text to the listener on tap and draws in its given color
 * without an underline. The context argument is not stored.
 */
package app.linktext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    public String text;
    public int color;
    public SpanClickListener listener;

    public LinkSpan(Context context, String text, int color, SpanClickListener listener) {
        this.text = text;
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onSpanClick(view, text);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
