/*
 * Builds a two-row page for choosing a cast device. The first row shows the nested device list, a
 * searching state or an empty state, and the second row is always a description. The type of
 * position 0 is recomputed from the shared devices list and the searching flag, and both
 * updateDevices and setSearching call notifyItemChanged(0) so that row is rebound or replaced. The
 * devices list object is handed to each nested CastItemDeviceListAdapter, so it is refilled in
 * place rather than replaced, and taps in the nested list are forwarded with the tapped
 * CastDevice.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cast.CastDevice;

import com.telvario.play.R;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

public class CastPageAdapter extends RecyclerView.Adapter {

    public ItemClickListener onItemClickListener;
    public Context context;
    /**
     * Never reassigned, because DeviceListHolder's nested adapter keeps a reference to this same
     * list.
     */
    public List<CastDevice> devices = new ArrayList<>();
    public boolean searching = true;

    /**
     * Clearing and refilling in place means the nested adapter sees the new devices on its next
     * rebind. Going from zero devices to some changes the view type at position 0, so
     * notifyItemChanged(0) makes RecyclerView use a different holder for that row.
     */
    public void updateDevices(List<CastDevice> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyItemChanged(0);
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        notifyItemChanged(0);
    }

    /**
     * Types are 1 for the device list, 2 for searching, 3 for empty and 4 for the description. For
     * example, no devices with searching true gives 2, and no devices with searching false gives
     * 3. Any device found gives 1, whatever the flag.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            if(devices.size() == 0) {
                if(searching) {
                    return 2;
                } else {
                    return 3;
                }
            } else {
                return 1;
            }
        }
        return 4;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows: the state row at 0 and the description at 1.
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the device-list row needs binding, since the other rows are static layouts.
        int itemViewType = getItemViewType(position);
        if(itemViewType == 1) {
            DeviceListHolder deviceListHolder = (DeviceListHolder)holder;
            // Rebinding makes the nested list redraw from the shared devices list.
            deviceListHolder.deviceAdapter.notifyDataSetChanged();
            if (devices != null && devices.size() > 0) {
                deviceListHolder.deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if(onItemClickListener != null) {
                            // This position is the nested row index, which matches the index in
                            // devices because both adapters read the same list.
                            onItemClickListener.onDeviceClick(devices.get(position), position);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is stored before any holder is built, because DeviceListHolder's constructor
        // uses it for its LinearLayoutManager.
        context = parent.getContext();
        if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_devicelist_section, parent, false);
            return new DeviceListHolder(view);
        } else if(viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_devicesearch_cast, parent, false);
            return new SearchHolder(view);
        } else if(viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_cast, parent, false);
            return new EmptyHolder(view);
        } else if(viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_desc_cast, parent, false);
            return new DescHolder(view);
        } else {
            // Any other type gets a bare empty View. getItemViewType returns only 1 to 4.
            View view = new View(context);
            return new PlaceholderHolder(view);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {

        public RecyclerView deviceRecyclerView;
        public CastItemDeviceListAdapter deviceAdapter;

        public DeviceListHolder(View itemView) {
            super(itemView);
            deviceRecyclerView = itemView.findViewById(R.id.rlv_device_list);
            deviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // With no item animator, the nested rows change without animation when the device list
            // is refreshed.
            deviceRecyclerView.setItemAnimator(null);
            deviceAdapter = new CastItemDeviceListAdapter(devices);
            deviceRecyclerView.setAdapter(deviceAdapter);
        }
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        public SearchHolder(View itemView) {
            super(itemView);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    public class DescHolder extends RecyclerView.ViewHolder {
        public DescHolder(View itemView) {
            super(itemView);
        }
    }

    public class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the chosen device together with its index in the list.
     */
    public interface ItemClickListener {
        void onDeviceClick(CastDevice device, int position);
    }
}
