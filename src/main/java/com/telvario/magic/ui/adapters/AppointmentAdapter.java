/*
 * Lists reservation entries with a picture, a title and a description, and supports selecting them
 * in an edit mode. Each entry keeps its own checked state in the bean's isCheck field. Toggling a
 * row's check box flips that flag and then calls refreshCheckState, which reports to the check-all
 * listener whether every row is checked. setAllChecked and setEditMode change state in bulk and
 * rebind all rows, and a row click routes by the entry's program URL.
 */
package com.telvario.magic.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;
import app.router2.AppRouter;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.ReservationBean;

import skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 约课清单页面 数据Adapter
 */
public class AppointmentAdapter extends BaseLoadAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    public List<ReservationBean.DataListBean> items = new ArrayList<>();
    public CheckAllListener checkAllListener;
    public boolean editMode;

    public interface CheckAllListener {
        void onCheckAllChanged(boolean isChecked);
    }

    /**
     * The list is kept by reference; it may be null, in which case the adapter shows no rows.
     */
    public AppointmentAdapter(List<ReservationBean.DataListBean> data) {
        items = data;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Writes the same flag to every entry and rebinds; it does not call the check-all listener.
     */
    public void setAllChecked(boolean isSelected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isCheck = isSelected;
        }

        notifyDataSetChanged();
    }

    public List<ReservationBean.DataListBean> getItemList() {
        return items;
    }

    /**
     * A null or empty list is ignored. A different list is copied into the current one; if the
     * current list is null, or the same object is passed again, it is adopted as is and the rows
     * are only refreshed.
     */
    public void setItems(List<ReservationBean.DataListBean> data) {
        if (data != null && data.size() != 0) {
            if (items != null && items != data) {
                items.clear();
                items.addAll(data);
            } else {
                items = data;
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Check boxes appear or disappear on the rebind; each entry's checked flag is left unchanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public AppointmentViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_course, null);
        SkinManager.getInstance().applySkin(view);

        AppointmentViewHolder vh = new AppointmentViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ReservationBean.DataListBean bean = items.get(position);
        if (bean == null) return;

        // The holder keeps no view references, so each bind looks its views up again.
        ImageView checkView = holder.itemView.findViewById(R.id.checkView);
        if (editMode) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }

        // The check image follows isCheck even when edit mode hides the box, so it is already
        // correct when the box is shown.
        if (items.get(position).isCheck) {
            checkView.setImageResource(R.drawable.icon_ic_checked);
        } else {
            checkView.setImageResource(R.drawable.icon_ic_unchecked);
        }

        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is swapped directly and the flag flipped without a rebind, then the
                // check-all state is recomputed.
                if (items.get(position).isCheck) {
                    checkView.setImageResource(R.drawable.icon_ic_unchecked);
                } else {
                    checkView.setImageResource(R.drawable.icon_ic_checked);
                }
                items.get(position).isCheck = !items.get(position).isCheck;

                refreshCheckState();
            }
        });

        final ImageView imageView = holder.itemView.findViewById(R.id.imageView);
        if (!TextUtils.isEmpty(bean.getVerticalPic())) {
            // The vertical picture is loaded at a fixed size of 236 by 332.
            ImageLoader2.loadFit(context, imageView, bean.getVerticalPic(), 236, 332);
        } else {
            imageView.setImageDrawable(null);
        }

        TextView lessonNameView = holder.itemView.findViewById(R.id.lessonNameView);
        lessonNameView.setText(bean.getVideoTitle());

        TextView descView = holder.itemView.findViewById(R.id.descView);
        descView.setText(bean.getVideoDescript());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a row routes by its program URL.
                AppRouter.routeWithUrlParams(bean.getProgramUrl());
            }
        });
    }

    /**
     * Tells the check-all listener whether every row is now checked.
     */
    public void refreshCheckState() {
        // Stops at the first unchecked entry and reports false once; true is reported only when
        // every entry was counted. For example, with 3 entries where the second is unchecked,
        // false is sent and count stays at 1. An empty list gives count 0 equal to size 0, so it
        // reports true.
        if (checkAllListener != null) {
            // 如果有项未被选中，则修改全选按钮状态
            int count = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck == false) {
                    checkAllListener.onCheckAllChanged(false);
                    break;
                } else {
                    count ++;
                }
            }
            if (count == items.size()) {
                checkAllListener.onCheckAllChanged(true);
            }
        }
    }

    public void setOnCheckAllListener(CheckAllListener listener) {
        this.checkAllListener = listener;
    }
}
