/*
 * Fills the inner grid of one privilege section. Each cell shows a privilege icon and name, is one
 * third of the screen wide, and opens VipClubActivity with that privilege's own type when tapped.
 * MemberExclusiveAdapter creates one instance for each section bind and passes in that section's
 * privilege list. getItemCount calls size() on the list directly, so the list must not be null.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.UserVipInfoBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.userInfo.VipClubActivity;

import app.image.ImageLoader2;

import app.util.ScreenUtils;

import java.util.List;

public class MemberExclusiveItemAdapter extends RecyclerView.Adapter<MemberExclusiveItemAdapter.PrivilegeItemHolder> {
    public Context context;
    /**
     * Kept by reference from the constructor, so the adapter shows whatever the caller's list
     * holds at bind time.
     */
    public List<UserVipInfoBean.PrivilegeListBeanX.PrivilegeListBean> privileges;

    public MemberExclusiveItemAdapter(Context context, List<UserVipInfoBean.PrivilegeListBeanX.PrivilegeListBean> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    @NonNull
    @Override
    public PrivilegeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_exclusive_item, null);
        return new PrivilegeItemHolder(rootView);
    }


    @Override
    public void onBindViewHolder(@NonNull PrivilegeItemHolder holder, int position) {
        // Each cell reads the privilege at its position twice, once for the icon URL and once for
        // the name.
        ImageLoader2.loadPlaceholder(context, holder.iconView, privileges.get(position).getPrivilegeIcon());
        holder.nameView.setText(privileges.get(position).getPrivilegeName());

        // three items per row across the screen width
        int w = ScreenUtils.getScreenWidth(context);
        // On a 1080 px screen each cell gets 1080 / 3 = 360 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout params are replaced on each bind with a width of one third of the screen and
        // wrap-content height, which overrides any width set in item_exclusive_item.
        holder.container.setLayoutParams(params);

        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    private void onItemClick(int position, View view) {
        // Passes on this privilege's own type, while the section header in MemberExclusiveAdapter
        // passes on the section's type.
        VipClubActivity.startActivity(context, privileges.get(position).getPrivilegeType());
    }


    @Override
    public int getItemCount() {
        return privileges.size();
    }


    /**
     * Holds the icon, the name and the container whose width is set on each bind for one grid
     * cell.
     */
    public class PrivilegeItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public LinearLayout container;

        public PrivilegeItemHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            nameView = view.findViewById(R.id.tv_privilege);
            // The view with id rl_root must be a LinearLayout in this layout, or this assignment throws.
            container = view.findViewById(R.id.rl_root);
        }
    }
}
