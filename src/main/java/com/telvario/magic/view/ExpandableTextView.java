/*
 * A vertical layout that shows text clipped to maxLines and, when the text needs more lines, a bar
 * whose toggle switches between the clipped and the full text while it rotates an arrow. Counting
 * lines needs a laid-out width, so setText only stores the text until the content view has one; a
 * one-time layout listener then applies it.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvario.magic.R;

/**
 * 可展开文字TextView
 */

public class ExpandableTextView extends LinearLayout {

    public TextView contentView;
    public TextView toggleView;
    public ImageView arrow;
    public RelativeLayout expandBar;
    public ImageView bottomArrow;
    public  boolean     expanded;
    public  CharSequence fullText;
    public int maxLines = 3;

    public ExpandableTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public final void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.expandable_textview, this);
        contentView = findViewById(R.id.expand_text_view);
        toggleView = findViewById(R.id.expand_toggler);
        arrow = findViewById(R.id.expand_arrow);
        expandBar = findViewById(R.id.expand_bar);
        bottomArrow = findViewById(R.id.expand_arrow_bottom);

        // 等待文字控件有宽度后再设置文本, 以便计算行数
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes with zero width leave the listener registered; it removes itself
                // on the first pass that has a width, so the stored text is applied once.
                if (contentView.getWidth() == 0) return;
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setText(fullText);
            }
        });

        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchExpanded();
            }
        });
        expandBar.setVisibility(GONE);
    }

    public final void switchExpanded() {
        expanded = !expanded;
        if (expanded) {
            toggleView.setText("收起");
            // Integer.MAX_VALUE lifts the line limit; collapsing restores maxLines.
            contentView.setMaxLines(Integer.MAX_VALUE);
            arrow.setRotation(90);
            bottomArrow.setVisibility(GONE);
        } else {
            toggleView.setText("展开全部");
            contentView.setMaxLines(maxLines);
            arrow.setRotation(270);
            bottomArrow.setVisibility(VISIBLE);
        }
    }

    public void setMaxLine(int line) {
        maxLines = line;
        // Running setText again applies the new limit and decides again whether the bar is needed.
        setText(fullText);
    }

    public void setText(CharSequence text) {
        fullText = text;
        if (contentView.getWidth() == 0) return;

        // Lifting the limit first lets getLineCount report the full wrapped length. Example: with
        // maxLines 3 and text that wraps to 5 lines, the bar is shown, the text is clipped to 3
        // lines and the view resets to collapsed; at 3 lines or fewer the bar is hidden and the
        // text stays unlimited.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(fullText);
        if (contentView.getLineCount() > maxLines) {
            expandBar.setVisibility(VISIBLE);
            toggleView.setText("展开全部");
            bottomArrow.setVisibility(VISIBLE);
            contentView.setMaxLines(maxLines);
            arrow.setRotation(270);
            expanded = false;
        } else expandBar.setVisibility(GONE);
    }}
