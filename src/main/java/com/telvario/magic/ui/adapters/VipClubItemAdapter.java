/*
 * Shows the privileges of one membership benefit as icon-and-title cells and hands a tapped
 * privilege to an optional ItemClickListener. items starts empty, so nothing shows until setItems
 * supplies data.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MemberItemBenefitsBean;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class VipClubItemAdapter extends RecyclerView.Adapter<VipClubItemAdapter.ClubVieHolder> {
    public  interface ItemClickListener{
        public void onItemClick(MemberItemBenefitsBean.PrivilegeListBean item);
    }
    private  ItemClickListener itemClickListener;
    private Context mContext;
    /**
     * Starts as an empty list so that getItemCount and binding work before setItems is called.
     */
    private List<MemberItemBenefitsBean.PrivilegeListBean> items=new ArrayList<>();
    public VipClubItemAdapter(Context context) {
        mContext = context;
    }
    /**
     * The view argument is not used, and a tap does nothing until a listener is set.
     */
    private void onItemClick(MemberItemBenefitsBean.PrivilegeListBean item, View view){
            if (itemClickListener!=null){
            itemClickListener.onItemClick(item);
        }
    }
    public class ClubVieHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        public ClubVieHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivIcon);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ClubVieHolder holder, int position) {
        MemberItemBenefitsBean.PrivilegeListBean item = items.get(position);
        ImageLoader2.loadPlaceholder(mContext,holder.iconView,item.getPrivilegeIcon());
        holder.titleView.setText(item.getPrivilegeName());
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, v);
        });

    }

    @NonNull
    @Override
    public ClubVieHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // Inflated with no parent, so the cell root's XML layout attributes are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_club_item_layout, null);
        return new ClubVieHolder(view);
    }

    /**
     * A null argument keeps the current list, but every cell is still redrawn. A non-null list is
     * stored as the same object, so later changes to it appear after the next notify.
     */
    public void setItems(List<MemberItemBenefitsBean.PrivilegeListBean> items) {
        if(items!=null){
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
