package app.spannable;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import java.util.List;

import app.linktext.LinkSpan;
import app.linktext.SpanClickListener;
import app.linktext.SpanHost;

/**
 * Marks every occurrence of each keyword in a text: a link span from the host (or a plain
 * LinkSpan) in the link color when clickable, else the highlight color; underlined on request.
 */
public final class SpannableBuilder {

    public static Spannable build(Context context, String text, List<String> keywords, SpanHost host,
                                  int color, int linkColor, boolean underlined, boolean clickable,
                                  SpanClickListener listener) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (keywords == null || TextUtils.isEmpty(text)) {
            return spannable;
        }
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            for (int start = text.indexOf(keyword); start >= 0; start = text.indexOf(keyword, start + keyword.length())) {
                int end = start + keyword.length();
                if (clickable) {
                    LinkSpan span = host.createSpan(context, keyword, linkColor, listener);
                    spannable.setSpan(span != null ? span : new LinkSpan(context, keyword, linkColor, listener),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (underlined) {
                    spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (clickable) {
            host.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannable;
    }
}
