/*
 * Lists appointment items, each with a cover, title, time and book control, and tracks one
 * selected row by its index. selectedPosition starts at -1, so no row shows its selection frame
 * until selectItem runs or a cover is tapped. Both of those paths store the index, tell the
 * OnChangeSelectListener and redraw every row. Tapping the cover of the row that is already
 * selected opens its program URL instead. Booking marks the item booked locally, posts a
 * reservation request and redraws, so the book button gives way to the booked label.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ActivityStack;
import app.ApiUrls;
import com.telvario.magic.R;
import com.telvario.magic.bean.AppointmentBean;
import com.telvario.magic.tools.HttpUtil;
import app.image.ImageLoader2;
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import app.router2.AppRouter;
import skin.SkinManager;
import user.UserSession;

import java.util.HashMap;
import java.util.List;

public class MageeAppointmentAdapter extends RecyclerView.Adapter {
    private List<AppointmentBean.ListBean> items;
    private Context context;

    public void setOnMainItemClickListener(OnAdClickListener mainItemClickListener) {
    }

    private OnChangeSelectListener changeSelectListener;

    /**
     * -1 means no selection. Only a bound position equal to this value shows the frame, so any
     * out-of-range value also hides every frame.
     */
    private int selectedPosition = -1;

    public MageeAppointmentAdapter(List<AppointmentBean.ListBean> items) {
        this.items = items;
    }

    public void setOnChangeSelectListener(OnChangeSelectListener selectListener) {
        changeSelectListener = selectListener;
    }

    /**
     * Notifies the listener even when the index is unchanged, unlike a cover tap on the already
     * selected row.
     */
    public void selectItem(int position) {
        this.selectedPosition = position;
        if (changeSelectListener != null) {
            changeSelectListener.onSelect(position);
        }
        // notifyDataSetChanged rebinds every row, which is what hides the frame on the previously
        // selected row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both onCreateViewHolder and the cover loading in onBindViewHolder depend on this
        // context.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AppointmentViewHolder viewHolder = (AppointmentViewHolder) holder;
        final AppointmentBean.ListBean item = items.get(position);
        // Both branches set visibility because a recycled holder may still show the frame from the
        // row it displayed before.
        if (selectedPosition == position) {
            viewHolder.selectedFrame.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedFrame.setVisibility(View.GONE);
        }
        // Clearing the drawable when there is no picture stops a recycled cover from showing
        // another item's image.
        if (!TextUtils.isEmpty(item.getVerticalPic())) {
            ImageLoader2.loadFit(context, viewHolder.coverView, item.getVerticalPic(), 192, 269);
        } else {
            viewHolder.coverView.setImageDrawable(null);
        }
        viewHolder.titleView.setText(item.getVideoTitle());
        viewHolder.timeView.setText(item.getOnlineTime());
        // The book button and the booked label are always shown in opposite states, driven only by
        // isBooked.
        if (item.isBooked()) {
            viewHolder.bookButton.setVisibility(View.GONE);
            viewHolder.bookedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bookButton.setVisibility(View.VISIBLE);
            viewHolder.bookedView.setVisibility(View.GONE);
        }
        viewHolder.bookButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The booking is gated on checkLogin(true); when it returns false, nothing on the
                // row changes.
                if (UserSession.checkLogin(true)) {
                    // The local flag is set before the request and nothing here waits for its
                    // result, so the row switches to the booked label right away.
                    item.setBooked(true);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("progamId", item.getProgamId());
                    // The request is posted against the top activity from ActivityStack rather
                    // than this adapter's context.
                    HttpUtil.postFormNoCallback(ActivityStack.getInstance().getTopActivity(), ApiUrls.addProgramReservationUrl(), param);
                    notifyDataSetChanged();
                }
            }
        });
        viewHolder.coverView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A tap is compared with the position captured when the row was bound. The first
                // tap on an unselected cover only moves the selection and notifies the listener.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    if (changeSelectListener != null) {
                        changeSelectListener.onSelect(position);
                    }
                    notifyDataSetChanged();
                } else {//已经选择了，点击封面进入详情
                    // A row without a program URL does nothing on the second tap.
                    if (item.getProgramUrl() != null) {
                        AppRouter.routeWithUrlParams(item.getProgramUrl());
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on the context saved in onAttachedToRecyclerView, which RecyclerView calls before
        // it asks for view holders.
        View childView = LayoutInflater.from(context).inflate(R.layout.mgc_my_appointment_list_item, parent, false);
        SkinManager.getInstance().apply(childView);
        return new AppointmentViewHolder(childView);
    }

    public void recordName(String name) {
    }

    private class AppointmentViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView timeView;
        private TextView bookedView;
        private LinearLayout bookButton;
        private FrameLayout selectedFrame;

        AppointmentViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            bookedView = itemView.findViewById(R.id.tv_booked);
            bookButton = itemView.findViewById(R.id.ll_book);//预订
            selectedFrame = itemView.findViewById(R.id.fl_selected_frame);
        }
    }

    /**
     * Receives the new index each time the selection is set, whether by selectItem or by a cover
     * tap.
     */
    public interface OnChangeSelectListener {
        void onSelect(int position);
    }
}
