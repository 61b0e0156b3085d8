/*
 * Sets up a horizontal single-row list for a home appointment block, with padding decoration
 * between the cells. Each AppointmentHolder resizes its cell so that three cells plus their gaps
 * fill the screen width. It then caches the cover, title, subtitle and appointment button. The
 * appointment button's click passes a login check before it reads the row index from the button's
 * tag.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.MJTVModuleSelectListener;
import app.util.DensityUtils;
import app.util.ScreenUtils;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomePaddingSpacesItemDecoration;

import listener.DebouncedClickListener;

import user.UserSession;

/**
 * 预约2
 */
public class MageeAppointment2Adapter extends HomeBaseAdapter {

    public class AppointmentHolder extends RecyclerView.ViewHolder{

        public ImageView coverImage;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView appointButton;

        public AppointmentHolder(View itemView) {
            super(itemView);
            // 计算间隔
            Resources resources = itemView.getContext().getResources();
            // Total horizontal gap: the common_xs dimension plus three 7dp gaps. At density 3 with
            // common_xs of 30px, this gives 30 + 63 = 93px.
            int groupWidth = (int)resources.getDimension(R.dimen.common_xs)
                    + 3 * DensityUtils.dp2px(7.0f);

            // 动态修改宽度
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each cell is a third of what remains after the gaps and a further 15dp. For example,
            // a 1080px screen at density 3 gives (1080 - 93 - 45) / 3 = 314px, and integer
            // division drops any remainder.
            layoutParams.width = (ScreenUtils.getScreenWidth(itemView.getContext()) - groupWidth
                    - DensityUtils.dp2px(15.0f)) / 3;
            itemView.setLayoutParams(layoutParams);

            coverImage = itemView.findViewById(R.id.coverImage);
            titleView = itemView.findViewById(R.id.subject);
            subtitleView = itemView.findViewById(R.id.contentView);
            TextView lectorView = itemView.findViewById(R.id.nameView);
            appointButton = itemView.findViewById(R.id.appointmentBtn);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = Integer.parseInt(v.getTag().toString());
                }
            });

            // 预约按钮点击
            appointButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {

                    // checkLogin(true) gates the tap, so the index is read only when it returns
                    // true.
                    if (UserSession.checkLogin(true)) {
                        int index = Integer.parseInt(v.getTag().toString());
                    }
                }
            });


        }
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppointmentHolder appointmentHolder = (AppointmentHolder)holder;
        throw null;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context ctx) {
        // Each cell is padded by 3.5dp through the decoration.
        return new HomePaddingSpacesItemDecoration(DensityUtils.dp2px(3.5f));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context ctx) {
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        // Cells run in one horizontal row, which matches the width-of-three sizing in
        // AppointmentHolder.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return manager;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.home_appointment_2_list_cell, parent, false);
        return new AppointmentHolder(itemView);
    }

    public void setOnAppointmentClickListener(MJTVModuleSelectListener clickListener){

    }
}
