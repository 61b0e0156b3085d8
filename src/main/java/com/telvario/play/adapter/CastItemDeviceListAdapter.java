/*
 * Lists cast devices as rows showing each device's name, and forwards a tap on a row to an
 * OnItemClickListener with that row's position. Rows are inflated with the Context captured in
 * onAttachedToRecyclerView, so the adapter must be attached before its first row is created. The
 * device list is held by reference, so a caller that changes it in place and then notifies this
 * adapter sees the new contents.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cast.CastDevice;

import com.telvario.play.R;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

public class CastItemDeviceListAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnItemClickListener onItemClickListener;
    /**
     * getItemCount counts a null list as zero rows.
     */
    public List<CastDevice> devices;

    public CastItemDeviceListAdapter(List<CastDevice> devices) {
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DeviceItemHolder deviceHolder = (DeviceItemHolder) holder;
            CastDevice device = devices.get(position);
            // The text color is reset on every bind, so a recycled row always shows the same
            // color.
            deviceHolder.deviceNameView.setTextColor(context.getResources().getColor(R.color.se_333333));
            // Each bind installs a new click listener that captures this bind's position and
            // replaces the listener from any earlier bind of the same view.
            deviceHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The name comes from the device's info object, reached through getDevice().
            deviceHolder.deviceNameView.setText(device.getDevice().getInfo().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_devicelist_cast, parent, false);
        return new DeviceItemHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class DeviceItemHolder extends RecyclerView.ViewHolder {

        public TextView deviceNameView;

        public DeviceItemHolder(View itemView) {
            super(itemView);
            deviceNameView = itemView.findViewById(R.id.tv_device_name);
            TextView deviceStateView = itemView.findViewById(R.id.tv_device_state);
        }
    }
}
