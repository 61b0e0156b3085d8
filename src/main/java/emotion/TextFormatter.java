package emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a message text with each known emotion text ("[微笑]") as its picture, at the text's size.
 */
public final class TextFormatter {

    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+]");

    private TextFormatter() {
    }

    public static CharSequence format(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int size = Math.round(16 * context.getResources().getDisplayMetrics().scaledDensity);
        Matcher matcher = EMOTION.matcher(text);
        while (matcher.find()) {
            EmotionItem item = EmotionData.find(matcher.group());
            if (item != null) {
                Drawable drawable = context.getDrawable(item.imageRes);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
