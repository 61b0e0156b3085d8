/*
 * Shows a string cut to maxLines with an ellipsis and a tappable expand label, or in full with an
 * optional collapse label, and decides which inside onMeasure. Callers store the text, state and
 * callback through setContentText or setChanged, which request layout. onMeasure then wraps the
 * raw text with a StaticLayout at the available width and builds the spanned display string. It
 * sets the height from a per-line font height and replaces the shown text only when its characters
 * differ. Label taps only report to the ExpandCallback, so the caller must call setChanged to flip
 * the state.
 */
package com.telvario.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠文本
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Read only by onMeasure; changing it directly has no effect until the next layout pass.
     */
    public boolean expanded = false;
    /**
     * May stay null; every use below is null-checked.
     */
    public ExpandCallback callback = null;
    /**
     * Raw text before any label is added; null is read as empty through getContentText.
     */
    public String contentText = "";
    /**
     * 最大行数
     */
    public int maxLines = 3;
    /**
     * 全文前面的省略号
     */
    public String ellipsisText = "...";
    /**
     * 是否可收起
     */
    public boolean collapsible = false;
    /**
     * 展开按钮文本
     */
    public String expandText = "全文";
    /**
     * Appended straight after the full text, with no separator, when expanded and collapsible.
     */
    public String collapseText = "收起";
    /**
     * 展开文本色
     */
    public int expandColor = Color.parseColor("#03C2FE");
    /**
     * Copies expandColor's value when the view is built; assigning expandColor later does not
     * change it.
     */
    public int collapseColor = expandColor;
    /**
     * 展开文本下划线
     */
    public boolean underlineText = false;

    /**
     * Extra horizontal space that onMeasure subtracts from the wrap width, together with the
     * padding.
     */
    public int startOffset = 0;
    public int endOffset = 0;

    /**
     * When false, the labels still get their color and any underline, but no ClickableSpan, so
     * taps do nothing.
     */
    public boolean clickable = true;

    /**
     * A null expanded throws when it is unboxed into the boolean field.
     */
    public void setContentText(String contentText, Boolean expanded, ExpandCallback callback) {
        this.contentText = contentText;
        this.expanded = expanded;
        this.callback = callback;

        // The display text is only rebuilt in onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    public ExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a LinkMovementMethod the ClickableSpan labels would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    public String getContentText() {
        return contentText == null ? "" : contentText;
    }

    /**
     * Keeps the width that super measured and replaces only the height, which is sized to the
     * number of lines the chosen display text needs.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no width there is nothing to wrap against; the text from an earlier pass stays as
        // it is.
        if (getMeasuredWidth() == 0) {
            return;
        }

        if (getContentText().length() == 0) {
            return;
        }

        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // An UNSPECIFIED width falls back to the screen width, so such views wrap lines as if
            // they were full-screen wide.
            widthSize = getResources().getDisplayMetrics().widthPixels;
        }

        // Example: width 1080, padding 32 + 32 and both offsets 0 give a wrap width of 1016.
        int contentPaddingHorizontal = getPaddingLeft() + getPaddingRight() + startOffset + endOffset;

        int contentWidth = widthSize - contentPaddingHorizontal;
        StaticLayout staticLayout;
        // Both branches centre the lines and use spacing 1.0 with no extra; the layout is used
        // only for line counts, ranges and widths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = StaticLayout.Builder.obtain(getContentText(), 0, getContentText().length(), getPaint(), contentWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
        } else {
            staticLayout = new StaticLayout(getContentText(), getPaint(), contentWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true); //固定行间距为1.0f，不包括额外间距。
        }
        int lineCount = staticLayout.getLineCount();

        int remainLineCount = lineCount;

        SpannableString displaySpanStr;

        // Labels are added only when the text needs more lines than maxLines.
        if (lineCount > maxLines) {
            if (expanded) {// 完全展开
                if (collapsible) {
                    String collapseAll = getContentText() + collapseText;
                    displaySpanStr = new SpannableString(collapseAll);
                    if (clickable) {
                        // The span covers exactly the last collapseText.length() characters.
                        displaySpanStr.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                                if (callback != null) {
                                    callback.onCollapseClick();
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(underlineText);
                            }
                        }, collapseAll.length() - collapseText.length(), collapseAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (underlineText) {
                        displaySpanStr.setSpan(new UnderlineSpan(), collapseAll.length() - collapseText.length(), collapseAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    displaySpanStr.setSpan(new ForegroundColorSpan(collapseColor), collapseAll.length() - collapseText.length(), collapseAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // If the label no longer fits after the last line, it is taken to wrap, so one
                    // more line is counted. Example: 900 + 150 > 1016 gives lineCount + 1.
                    if (staticLayout.getLineWidth(lineCount - 1) + getPaint().measureText(collapseText) > contentWidth) {
                        remainLineCount++;
                    }

                } else {
                    // Without a collapse label, the full text is shown and the height covers
                    // lineCount lines.
                    displaySpanStr = new SpannableString(getContentText());
                }
                if (callback != null) {
                    callback.onExpanded();
                }
            } else {
                // Width that the last visible line must leave free for the ellipsis and the label.
                float widthExpandText = getPaint().measureText(ellipsisText + expandText);
                int lastLine = maxLines - 1;
                int lineStart = staticLayout.getLineStart(lastLine);
                int lineEnd = staticLayout.getLineEnd(lastLine);

                String lastLineContent = getContentText().substring(lineStart, lineEnd);

                // Line breaks are dropped so that measureText sees only the characters that are
                // drawn.
                lastLineContent = lastLineContent.replace("\r\n", "").replace("\n", "");

                int displayEnd = 0;

                String displayText;
                // If the whole last line plus the suffix fits, nothing on that line is cut.
                if (getPaint().measureText(lastLineContent + ellipsisText + expandText) > contentWidth) {

                    // 从行尾向前找到足够放下省略号和展开文本的位置
                    for (displayEnd = lastLineContent.length() - 1; displayEnd >= 0; displayEnd--) {

                        String collapseEnd = lastLineContent.substring(displayEnd);
                        if (getPaint().measureText(collapseEnd) >= widthExpandText) {

                            break;
                        }
                    }
                    // A line narrower than the suffix ends the loop at -1; clamping to 0 drops
                    // that line's text entirely.
                    if (displayEnd < 0) {
                        displayEnd = 0;
                    }

                    // Text before the last line is kept as is, including its line breaks.
                    displayText = getContentText().substring(0, lineStart) + lastLineContent.substring(0, displayEnd) + ellipsisText + expandText;
                } else {
                    displayText = getContentText().substring(0, lineStart) + lastLineContent + ellipsisText + expandText;
                }

                displaySpanStr = new SpannableString(displayText);

                if (clickable) {
                    displaySpanStr.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (callback != null) {
                                callback.onExpandClick();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(underlineText);
                        }
                    }, displayText.length() - expandText.length(), displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (underlineText) {
                    displaySpanStr.setSpan(new UnderlineSpan(), displayText.length() - expandText.length(), displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                displaySpanStr.setSpan(new ForegroundColorSpan(expandColor), displayText.length() - expandText.length(), displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (callback != null) {
                    callback.onCollapsed();
                }
                // In the collapsed state the height always covers maxLines lines.
                remainLineCount = maxLines;
            }
        } else {

            remainLineCount = lineCount;
            displaySpanStr = new SpannableString(getContentText());
            if (callback != null) {
                callback.onNoOverflow();
            }
        }

        float height = 0f;
        // Height is lines × (bottom − top) × the spacing multiplier, and the spacing extra is not
        // added. Example: 3 lines of 50 px at 1.0 plus padding 20 + 20 is 190, stored as 191.
        for (int i = 0; i < remainLineCount; i++) {

            height += (getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top) * getLineSpacingMultiplier();
        }
        height += (getPaddingTop() + getPaddingBottom());

        // The +1 before the cast keeps a fractional height from being rounded down.
        setMeasuredDimension(getMeasuredWidth(), (int) (height + 1));
        // setText triggers another layout, so it is skipped when the characters match. A change
        // that affects only spans, such as a color, is not applied here.
        if (!displaySpanStr.toString().contentEquals(getText())) {
            setText(displaySpanStr);
        }
        Log.e("expandtext", displaySpanStr.toString());
    }

    /**
     * The label callbacks do not change state on their own; callers call this to switch, and the
     * text is rebuilt on the next measure.
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    /**
     * onExpanded, onCollapsed and onNoOverflow are called from measure passes, possibly many
     * times. The two click methods come from label taps.
     */
    public static interface ExpandCallback {
        void onExpanded();

        void onCollapsed();

        void onExpandClick();

        void onCollapseClick();

        void onNoOverflow();
    }


    /**
     * Gives empty bodies only for the three measure callbacks; subclasses still have to supply
     * both click handlers.
     */
    public static abstract class ExpandCallbackAdapter implements ExpandCallback {
        @Override
        public void onExpanded() {

        }

        @Override
        public void onCollapsed() {

        }

        @Override
        public void onNoOverflow() {

        }
    }
}
