package com.telvario.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * Text whose #topic# names are coloured and can be tapped; a tap reports the topic name.
 */
public class RichTextView extends AppCompatTextView {

    public interface SpanTopicCallBackListener {
        void onTopicClick(View view, String topic);
    }

    private int topicColor = Color.BLUE;
    private SpanTopicCallBackListener topicListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopicColor(int color) {
        this.topicColor = color;
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBackListener listener) {
        this.topicListener = listener;
    }

    /**
     * Shows the text with each "#name#" of the given names marked.
     */
    public void setRichText(String text, List<String> topics) {
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString(content);
        if (topics != null) {
            for (String topic : topics) {
                String marked = "#" + topic + "#";
                for (int start = content.indexOf(marked); start >= 0; start = content.indexOf(marked, start + marked.length())) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (topicListener != null) {
                                topicListener.onTopicClick(widget, topic);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint paint) {
                            paint.setColor(topicColor);
                            paint.setUnderlineText(false);
                        }
                    }, start, start + marked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
