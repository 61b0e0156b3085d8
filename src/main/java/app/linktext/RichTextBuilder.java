/*
 * A fluent builder that collects text, keywords, colors, flags, a listener, a span factory and a
 * target TextView; apply turns these into styled text. apply checks that the context and TextView
 * are set, then passes everything to SpannableBuilder.build along with a SpanHost. That host
 * creates spans through the factory and forwards movement method, auto-link mask and text calls to
 * the TextView. The returned Spannable is then set on the TextView.
 */
package app.linktext;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.widget.TextView;

import java.util.List;

import app.spannable.SpannableBuilder;

/**
 * 超链接帮助类
 */

public class RichTextBuilder {

    public Context context;

    /**
     * Defaults to an empty string, so build always receives non-null text even if setText3 is
     * never called.
     */
    public String str = "";

    public List<String> keywords;//关键字

    public SpanFactory spanFactory;

    /**
     * Set by setHighlightColor and passed to build separately from linkColor; both default to
     * blue.
     */
    public int color = Color.BLUE;


    public int linkColor = Color.BLUE;

    public SpanClickListener listener;

    public TextView textView;

    public boolean underlined = false; // Link下面是否带下划线

    public boolean clickable = false;  // Link是否可点击

    public RichTextBuilder(Context context) {
        this.context = context;
    }

    public RichTextBuilder setLinkMask(int mask) {
        return this;
    }

    public RichTextBuilder setBackgroundColor(int color) {
        return this;
    }

    public RichTextBuilder setText3(String content) {
        this.str = content;
        return this;
    }

    public RichTextBuilder setHighlightColor(int color) {
        this.color = color;
        return this;
    }

    public RichTextBuilder setKeywords(List<String> keywords) {
        this.keywords = keywords;
        return this;
    }

    public RichTextBuilder setMaxLength(int maxLength) {
        return this;
    }

    public RichTextBuilder setUnderline(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public RichTextBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public RichTextBuilder setSpanFactory(SpanFactory factory) {
        this.spanFactory = factory;
        return this;
    }

    public RichTextBuilder setSpanClickListener(SpanClickListener listener) {
        this.listener = listener;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }

    public RichTextBuilder setLinkColor(int color) {
        this.linkColor = color;
        return this;
    }

    /**
     * setTextView must be called first, or this throws IllegalStateException before any text is
     * built.
     */
    public void apply() {

        if (context == null) {
            throw new IllegalStateException("context could not be null.");
        }

        if (textView == null) {
            throw new IllegalStateException("textView could not be null.");
        }

        Spannable spannableString = SpannableBuilder.build(context, str, keywords,
                new SpanHost() {
                    @Override
                    public LinkSpan createSpan(Context context, String text, int color, SpanClickListener listener) {
                        // With no span factory set this returns null.
                        LinkSpan span = null;
                        if (getSpanFactory(RichTextBuilder.this) != null) {
                            span = getSpanFactory(RichTextBuilder.this).createSpan(context, text, color, listener);
                        }
                        return span;
                    }

                    @Override
                    public void setMovementMethod(MovementMethod movement) {
                        // These host methods look up textView through the static accessors at call
                        // time, so they act on whatever view the builder holds during build.
                        getTextView(RichTextBuilder.this).setMovementMethod(movement);
                    }

                    @Override
                    public void setAutoLinkMask(int mask) {
                        getTextView(RichTextBuilder.this).setAutoLinkMask(mask);
                    }

                    @Override
                    public void setText(CharSequence text) {
                        getTextView(RichTextBuilder.this).setText(text);
                    }
                }, color, linkColor, underlined, clickable, listener);
        // Runs after build returns. Any text the host's setText placed on the view is replaced by
        // the returned Spannable.
        textView.setText(spannableString);

    }

    public static SpanFactory getSpanFactory(RichTextBuilder richTextBuilder) {
        return richTextBuilder.spanFactory;
    }

    public static TextView getTextView(RichTextBuilder richTextBuilder) {
        return richTextBuilder.textView;
    }
}
