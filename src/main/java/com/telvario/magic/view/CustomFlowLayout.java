/*
 * Lays out child views left to right and wraps them into rows, with an expand button that lets the
 * rows collapse to the first one when the children's total width exceeds the available width.
 * onMeasure decides whether the content overflows, shows or hides the expand button, and sizes the
 * view to one row, to every row, or to the first row only, according to the overflowing and
 * expanded flags. onLayout then groups the visible children into rows and places them.
 * setmExpandView must run before addView(View), and a click on the button flips the expanded flag
 * and posts a new layout pass.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvario.magic.R;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;

public class CustomFlowLayout extends ViewGroup {
    public Context context;
    public int verticalSpacing; // 子view竖直方向间隔, px
    public int horizontalSpacing; // 子view水平方向间隔, px

    public boolean overflowing = false; // 是否溢出了(即按钮)

    /**
     * Flipped only by the expand button's click; while overflowing it chooses between measuring
     * every row and measuring only the first row.
     */
    public boolean expanded = false; // 展开按钮是否被点击

    /**
     * Makes setmExpandView a one-time call and gates addView(View), which throws until the flag is
     * set.
     */
    public boolean expandViewBound; // 展开按钮是否已绑定
    public ImageView expandView; // 展开按钮

    public int totalWidth; // 宽度
    public int wrapCount; // 需要占到几行

    /**
     * Rebuilt by every onLayout: one list of visible children per row, with that row's height at
     * the same index in lineHeights.
     */
    public List<List<View>> lines;
    public List<Integer> lineHeights;
    public interface OnItemClickListener{
        /**
         *
         * @param position 当前item的位置
         */
        void onItemClick(int position);
    }

    public CustomFlowLayout(Context context) {
        this(context, null);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int greenColor = Color.rgb(73, 193, 32);
        int blackColor = Color.argb(128, 0, 0, 0);
        int darkColor = Color.argb(222, 0, 0, 0);
        int blueColor = Color.rgb(0x49, 0xC1, 0x20);
        int lightGrayColor = Color.rgb(237, 237, 237);

        expandViewBound = false;
        totalWidth = 0;
        wrapCount = 0;
        lines = new ArrayList<>();
        lineHeights = new ArrayList<>();

        this.context = context;
        // 设置默认值
        verticalSpacing = 9;
        horizontalSpacing = 17;
    }

    @Override
    public Handler getHandler() {
        // Lazily creates a handler on the context's main looper and keeps it, so posting works
        // even before the view is attached.
        if (uiHandler == null) uiHandler = new Handler(context.getMainLooper());
        return uiHandler;
    }

    public Handler uiHandler;

    public final void postRequestLayout() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    // 添加子view前必须先绑定展开按钮
    @Override
    public void addView(View child) {
        // setmExpandView sets the flag before it adds the button through this method, so the
        // button is the first child added through this overload.
        if (!expandViewBound) {
            throw new RuntimeException("---------------------------");
        }
        // 设置子view layout params
        if (getChildCount() == 0) {
            // The first child, which is the expand button when bound through setmExpandView, gets
            // a fixed width of 79 px (63 + 16), and later children wrap their content. All
            // children are 57 px tall, so with the default 9 px top spacing each takes 66 px of
            // row height.
            MarginLayoutParams params = new MarginLayoutParams(63 + 16, 57);
            params.topMargin = verticalSpacing;
            params.leftMargin = horizontalSpacing;
            child.setLayoutParams(params);
        } else {
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, 57);
            params.topMargin = verticalSpacing;
            params.leftMargin = horizontalSpacing;
            child.setLayoutParams(params);
        }
        SkinManager.getInstance().applySkin(child);
        super.addView(child);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        for (int i = 0, cnt = getChildCount(); i < cnt; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // If the very first child is wider than the view, an empty first row of height 0 is
            // recorded before that child.
            if (lineWidth + params.leftMargin + childWidth > width) {
                // 换行, 行高不重置
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineViews = new ArrayList<>();
            }
            // Because lineHeight carries over row breaks, each row's stored height is the tallest
            // child seen so far; children of a uniform 57 px with 9 px spacing give 66 for every
            // row.
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin);
            lineWidth += childWidth + params.leftMargin;
            lineViews.add(child);
        }
        // The loop never closes the last row, so it is appended here; with no visible children
        // this is a single empty row.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = 0 + getPaddingLeft();
        int top = 0 + getPaddingTop();

        int lineCount = lines.size();
        for (int i = 0; i < lineCount; ++i) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            // 溢出时把首行开头的展开按钮移到行尾
            if (i == 0 && overflowing && lineViews.size() > 0 && lineViews.get(0) == expandView) {
                lineViews.remove(0);
                lineViews.add(expandView);
            }

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) continue;

                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + params.leftMargin;
                int childTop = top + params.topMargin;
                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();
                child.layout(childLeft, childTop, childRight, childBottom);
                left += child.getMeasuredWidth() + params.leftMargin;
            }
            left = 0 + getPaddingLeft();
            top += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 自己的大小
        int selfDeclaredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfDeclaredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 自己提交的宽度减去padding
        selfDeclaredWidth -= (getPaddingLeft() + getPaddingRight());
        selfDeclaredHeight -= (getPaddingTop() + getPaddingBottom());

        int selfCalculatedWidth = 0;
        int selfCalculatedHeight = 0;

        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        wrapCount = 0;

        View child;
        int childCount = getChildCount();
        int childWidth;
        int lineWidth = 0;
        int lineHeight = 0;

        // 计算子view宽度总和
        totalWidth = 0;
        // This pass includes hidden children and right margins, so the expand button's own 96 px
        // (79 + 17) counts toward the total, whatever its current visibility.
        for (int i = 0; i < childCount; ++i) {
            child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            totalWidth += childWidth;
        }
        // Example: with 300 px of content width, children totalling 96 + 120 + 110 = 326 px
        // overflow, so the button is shown before the rows are measured.
        if (totalWidth > selfDeclaredWidth) {
            // 已溢出
            overflowing = true;
            if (expandView != null) expandView.setVisibility(VISIBLE);
        } else {
            // 未溢出
            overflowing = false;
            if (expandView != null) expandView.setVisibility(GONE);
        }

        // 计算子view高度之和, 以及子view中最宽的宽度
        for (int i = 0; i < childCount; ++i) {
            child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();

            childWidth = child.getMeasuredWidth() + childParams.leftMargin;
            int childHeight = child.getMeasuredHeight() + childParams.topMargin;

            // Not overflowing: the hidden button is skipped and all visible children share one
            // row, so the width is their sum and the height is the tallest child plus vertical
            // padding.
            if (!overflowing) {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                selfCalculatedWidth = lineWidth;
                selfCalculatedHeight = lineHeight + getPaddingTop() + getPaddingBottom();
            } else if (expanded) {
                // The limit is the content width minus this child's left margin, and that margin
                // is also counted inside childWidth; on a break the finished row's height is added
                // and this child starts the next row.
                if (lineWidth + childWidth > selfDeclaredWidth - childParams.leftMargin) {
                    // 换行
                    selfCalculatedWidth = Math.max(selfCalculatedWidth, Math.max(lineWidth, childWidth));
                    lineWidth = 0;
                    selfCalculatedHeight += lineHeight;
                    lineHeight = 0;
                    lineHeight = childHeight;
                    lineWidth += childWidth;
                } else {
                    lineHeight = Math.max(lineHeight, childHeight);
                    lineWidth += childWidth;
                }
                if (i == childCount - 1) {
                    selfCalculatedWidth = Math.max(selfCalculatedWidth, lineWidth);
                    selfCalculatedHeight += lineHeight + getPaddingTop() + getPaddingBottom();
                }
            } else {
                // Collapsed while overflowing: only the first row is measured. With 300 px of
                // content, 96 and 120 fit (216), then 216 + 110 exceeds 300 − 17 = 283, so
                // wrapCount reaches 1 and the loop stops at a width of 216 and a height of 66 plus
                // padding.
                if (lineWidth + childWidth > selfDeclaredWidth - childParams.leftMargin) {
                    // 换行
                    wrapCount++;
                } else {
                    lineHeight = Math.max(lineHeight, childHeight);
                    lineWidth += childWidth;
                }
                // onLayout still places the remaining rows, below this measured height.
                if (wrapCount == 1) {
                    selfCalculatedWidth = Math.max(selfCalculatedWidth, lineWidth);
                    selfCalculatedHeight = lineHeight + getPaddingTop() + getPaddingBottom();
                    break;
                }
            }
        }

        // In EXACTLY mode the declared size, padding included, wins.
        if (selfWidthMode == MeasureSpec.EXACTLY) {
            selfCalculatedWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (selfHeightMode == MeasureSpec.EXACTLY) {
            selfCalculatedHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(selfCalculatedWidth, selfCalculatedHeight);
    }
    public  void  setOnItemClickClick(OnItemClickListener listener){
        // Starting at 1 skips child 0, which is the expand button when bound through
        // setmExpandView; the position passed to the listener is the child index, with the button
        // counted.
        for (int position = 1; position < getChildCount(); position++) {
            int finalPosition = position;
            getChildAt(position).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //设置其它的Chlid可以点击
                        for (int j = 1; j < getChildCount(); j++) {
                            getChildAt(j).setEnabled(true);
                        }
                        //设置当前的Child不可以点击
                        getChildAt(finalPosition).setEnabled(false);
                        listener.onItemClick(finalPosition);
                    }
                }
            });
        }
    }

    public void setmExpandView(final ImageView expandView) {
        // The bound flag is set before addView, which would throw without it.
        if (expandViewBound) return;

        expandViewBound = true;
        this.expandView = expandView;
        this.expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted layout makes onMeasure choose again between the all-rows branch and
                // the first-row branch.
                expanded = !expanded;

                if (expanded) CustomFlowLayout.this.expandView.setImageResource(R.drawable.icon_arrow_down_mine_info);
                else CustomFlowLayout.this.expandView.setImageResource(R.drawable.icon_arrow_right_mine_info);
                postRequestLayout();
            }
        });
        addView(this.expandView);
    }
}
