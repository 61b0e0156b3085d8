/*
 * Binds followed shops into rows with a logo, an optional verified badge and a checkbox that
 * appears only in edit mode. Check state is kept on each item. A checkbox tap flips that item and
 * reports to the optional listener whether every item is now checked, while setAllChecked and
 * setEditMode change every row and redraw the whole list. Tapping a row opens the shop page by
 * routing with its chantId.
 */
package com.telvario.magic.mine.ui.user.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserShopListBean;

import app.image.ImageLoader2;

import app.router2.AppRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallUserShopListAdapter extends BaseModelLoadAdapter<UserShopListBean.MerChantFollowRspDTOsBean> {

    public MallUserShopListAdapter(List<UserShopListBean.MerChantFollowRspDTOsBean> items) {
        super(items, R.layout.item_mall_user_shop);
    }

    /**
     * Optional listener; when null, checkbox taps still toggle items but report nothing.
     */
    public OnCheckAllListener onCheckAllListener;

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // Positions map straight to items here, with no header offset.
        UserShopListBean.MerChantFollowRspDTOsBean listBean = items.get(position);
        ImageView head = holder.findView(R.id.imageView);
        ImageView vTag = holder.findView(R.id.iv_download_state_icon);
        ImageView check = holder.findView(R.id.imageView_check);
        TextView name = holder.findView(R.id.textView_name);
        // A null or empty logo URL skips loading, leaving the image view as it is.
        if (!TextUtils.isEmpty(listBean.getLogoUrl())) {
            ImageLoader2.loadWithTransition(getContext(), head, listBean.getLogoUrl());
        }
        name.setText(listBean.getShopName());

        // Only isV == 1 shows the badge, loaded from vLogo; any other value hides it without
        // keeping its space.
        if (listBean.isV == 1) {
            vTag.setVisibility(View.VISIBLE);
            ImageLoader2.loadPlaceholder(context, vTag, listBean.vLogo);
        } else {
            vTag.setVisibility(View.GONE);
        }

        if (editMode) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }

        if (items.get(position).isChecked()) {
            check.setImageResource(R.drawable.ic_mall_car_check);
        } else {
            check.setImageResource(R.drawable.ic_mall_car_uncheck);
        }
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is switched from the state before it is flipped, so the icon and the
                // item's flag change together.
                if (items.get(position).isChecked()) {
                    check.setImageResource(R.drawable.ic_mall_car_uncheck);
                } else {
                    check.setImageResource(R.drawable.ic_mall_car_check);
                }
                items.get(position).setChecked(!items.get(position).isChecked());

                if (onCheckAllListener != null) {
                    int size = 0;
                    // The scan reports false and stops at the first unchecked item; size reaches
                    // the item count only when none is unchecked, e.g. 3 of 3 checked reports
                    // true.
                    for (int i = 0; i < items.size(); i++) {
                        if (!items.get(i).isChecked()) {
                            onCheckAllListener.onCheckAllChanged(false);
                            break;
                        } else {
                            size++;
                        }
                    }
                    if (size == items.size()) {
                        onCheckAllListener.onCheckAllChanged(true);
                    }
                }
            }
        });
        // A row tap routes to the shop page whether or not edit mode is on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("chantId", listBean.getChantId());
                AppRouter.routeWithParams("/mall/shop", map);
            }
        });
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.contents_text));
        textView.setTextSize(17f);
        textView.setText("您还没有关注店铺哦");
        return new BaseHolder(textView);
    }

    public void setOnCheckAllListener(OnCheckAllListener listener) {
        onCheckAllListener = listener;
    }

    /**
     * Sets every item and redraws all rows, but does not call onCheckAllListener.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(checked);
        }
        notifyDataSetChanged();
    }

    public boolean editMode;

    /**
     * Redraws all rows so each visible checkbox is shown or hidden to match the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Receives true when a checkbox tap leaves every item checked, and false otherwise.
     */
    public interface OnCheckAllListener {
        void onCheckAllChanged(boolean allChecked);
    }
}
