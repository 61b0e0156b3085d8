/*
 * Binds an institution's introduction text for InsIntroInfoItem entries, with collapse and expand
 * handling. The item itself holds the state across binds: measured records that the text has been
 * laid out once, expandable that it runs past four lines, and expanded whether the full text is
 * showing. On the first bind the full text is set and a global layout listener counts its lines,
 * then clamps the text to four lines with a toggle if needed. Later binds reuse the stored flags.
 * The toggle flips expanded and redraws through updateExpandState.
 */
package art.institution.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsIntroductionItem;

import artitem.InsIntroInfoItem;

import mvvm.base.SimpleItemProvider;

public class IntroductionDescAdapter extends SimpleItemProvider<InsIntroductionItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InsIntroductionItem.TYPE_DESC;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_introduction_desc;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InsIntroductionItem data, int position) {
        if (data instanceof InsIntroInfoItem) {
            final InsIntroInfoItem introductionDescItem = (InsIntroInfoItem) data;
            final TextView tvDesc = helper.getView(R.id.tv_desc);
            final TextView tvClose = helper.getView(R.id.tv_expand_close);

            // A null or empty description hides both the text and the toggle.
            if (TextUtils.isEmpty(introductionDescItem.desc)) {
                tvDesc.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                // The toggle listener is set on every bind with a non-empty description, even
                // while the toggle stays hidden.
                tvClose.setOnClickListener((view) -> toggleExpand(introductionDescItem, tvDesc, tvClose, view));

                if (introductionDescItem.measured) {
                    if (introductionDescItem.expandable) {
                        // 需要控制展开/收起状态
                        tvClose.setVisibility(View.VISIBLE);
                        updateExpandState(introductionDescItem, tvDesc, tvClose);
                    } else {
                        // 不需要控制，直接显示全部
                        tvDesc.setMaxLines(Integer.MAX_VALUE);
                        tvClose.setVisibility(View.GONE);
                        tvDesc.setText(introductionDescItem.desc);
                    }
                } else {
                    // 首次显示，进行初始化以确定状态
                    tvClose.setVisibility(View.GONE);
                    tvDesc.setText(introductionDescItem.desc);
                    // The line count is only known after layout, so the decision waits for a
                    // global layout pass.
                    tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // A pass that reports zero lines means the text is not laid out yet,
                            // so the listener stays registered for the next pass.
                            if (tvDesc.getLineCount() > 0) {
                                introductionDescItem.measured = true;
                                // Removing the listener once the item is measured stops later
                                // layout passes from repeating the decision.
                                tvDesc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int maxLinesToShow = 4;//超过这个行数可以控制
                                // For example, six laid-out lines exceed four, so the item becomes
                                // expandable, starts collapsed and shows the expand toggle; three
                                // lines show in full with no toggle.
                                if (tvDesc.getLineCount() > maxLinesToShow) {
                                    introductionDescItem.expandable = true;
                                    introductionDescItem.expanded = false;
                                    tvDesc.setMaxLines(maxLinesToShow);
                                    tvClose.setVisibility(View.VISIBLE);
                                    tvClose.setText("查看全部");
                                    Drawable collapseDrawable = mContext.getResources().getDrawable(R.drawable.art_icon_arrow_expand);
                                    //这一步必须要做,否则不会显示.
                                    collapseDrawable.setBounds(0, 0, collapseDrawable.getMinimumWidth(), collapseDrawable.getMinimumHeight());
                                    tvClose.setCompoundDrawables(null, null, collapseDrawable, null);
                                } else {
                                    tvDesc.setMaxLines(Integer.MAX_VALUE);
                                    introductionDescItem.expandable = false;
                                    tvClose.setVisibility(View.GONE);
                                }
                                tvDesc.setText(introductionDescItem.desc);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Flips the item's expanded flag and redraws; keeping the state on the item lets it survive
     * row recycling.
     */
    private void toggleExpand(InsIntroInfoItem data, final TextView tvDesc, final TextView tvClose, View view) {
        //取反
        data.expanded = !data.expanded;
        //刷新
        updateExpandState(data, tvDesc, tvClose);
    }

    /**
     * Applies the item's expanded flag. Expanded removes the line limit and shows the collapse
     * label and arrow; collapsed limits the text to four lines, the same threshold used when
     * measuring, and shows the expand label and arrow.
     */
    public final void updateExpandState(InsIntroInfoItem data, final TextView tvDesc, final TextView tvClose) {
        Drawable drawable;
        if (data.expanded) {
            tvDesc.setMaxLines(Integer.MAX_VALUE);
            tvClose.setText("收起");
            drawable = mContext.getResources().getDrawable(R.drawable.art_icon_arrow_close);
        } else {
            tvDesc.setMaxLines(4);
            tvClose.setText("查看全部");
            drawable = mContext.getResources().getDrawable(R.drawable.art_icon_arrow_expand);
        }
        tvDesc.setText(data.desc);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvClose.setCompoundDrawables(null, null, drawable, null);
    }
}
