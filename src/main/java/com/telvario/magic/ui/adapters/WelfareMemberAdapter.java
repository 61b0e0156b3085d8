/*
 * Lists VIP welfare privileges as rows with an icon and a name. The context and list come in
 * through the constructor and are kept by reference. There is no setter, so callers who change the
 * list must notify the adapter themselves. Icons load through ImageLoader2.loadPlaceholder using
 * each privilege's icon value.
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

import com.telvario.common.entity.UserVipInfoBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class WelfareMemberAdapter extends RecyclerView.Adapter<WelfareMemberAdapter.WelfareMemberViewHolder> {

    /**
     * The initial empty list is always replaced by the constructor argument, so passing null
     * leaves this null, which getItemCount reports as zero rows.
     */
    public List<UserVipInfoBean.WelfarePrivilegeListBean> privileges = new ArrayList<>();
    public Context context;

    public WelfareMemberAdapter(Context context, List<UserVipInfoBean.WelfarePrivilegeListBean> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    public class WelfareMemberViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;

        public WelfareMemberViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.welfare_name);
        }
    }

    @NonNull
    @Override
    public WelfareMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and a null parent, so layout params on the row
        // layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.welfare_view, null);
        return new WelfareMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WelfareMemberViewHolder holder, int position) {
        // The icon and the name both come from the privilege at this position.
        ImageLoader2.loadPlaceholder(context, holder.iconView, privileges.get(position).getPrivilegeIcon());
        holder.nameView.setText(privileges.get(position).getPrivilegeName());
    }

    @Override
    public int getItemCount() {
        return privileges != null ? privileges.size() : 0;
    }

}
