/*
 * Lists user search results with an avatar, a name, a follower count and a follow button. The list
 * is given at construction, and setUsers clears and refills that same list object. A tap on the
 * follow button reports the user id, an action code and the row position to OnFollowClickListener.
 * The caller can then write back the new status through updateFollowStatus, which rebinds just
 * that row. A tap elsewhere on the row routes to the profile page with the user id.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchUserBean;

import app.image.ImageLoader2;
import app.router2.AppRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DebouncedClickListener;

public class UserListAdapter extends BaseLoadAdapter {
    /**
     * Held by reference, so setUsers clears and refills the caller's own list.
     */
    public List<SearchUserBean> users;
    public Context context;
    public OnFollowClickListener followListener;

    public UserListAdapter(List<SearchUserBean> userList) {
        this.users = userList;
    }

    @Override
    public int getItemCount() {
        return users ==null ? 0 : users.size();
    }
    public void setUsers(List<SearchUserBean> userList) {
        // Null or empty input is ignored and the current users stay listed.
        if (userList != null && userList.size() >0){
            users.clear();
            users.addAll(userList);
            notifyDataSetChanged();
        }
    }
    public void updateFollowStatus(int position,int status){
        // A position at or past the end is ignored. Otherwise the status is stored in the bean and
        // only that row is redrawn.
        if (position < users.size()){
            users.get(position).setFollowStatus(status);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Hidden only under the last row and shown again elsewhere, because holders are reused.
        if (position == users.size() -1){
            viewHolder.dividerView.setVisibility(View.GONE);
        }else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // An empty icon clears the ImageView through Glide, which stops any pending load and
        // removes an avatar left from reuse.
        if (!TextUtils.isEmpty(users.get(position).getUserIcon())){
            ImageLoader2.loadWithTransition(context,viewHolder.avatarView,users.get(position).getUserIcon());
        }else {
            Glide.with(context).clear(viewHolder.avatarView);
        }
        viewHolder.babyNameView.setText(users.get(position).getBabyName());
        viewHolder.followNumView.setText(String.valueOf(users.get(position).getFollowNum()));
        //关注状态
        if (users.get(position).getFollowStatus() == 3){
            //互关
            viewHolder.followButton.setText("互相关注");
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.followButton.setBackgroundResource(R.drawable.follow_bg_normal1);
        }else if (users.get(position).getFollowStatus() == 2){
            //回关
            viewHolder.followButton.setText("互关");
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.followButton.setBackgroundResource(R.drawable.follow_bg_normal2);
        }else if (users.get(position).getFollowStatus() == 1){
            //已关注
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.c767676));
            viewHolder.followButton.setBackgroundResource(R.drawable.follow_bg_normal3);
        }else {
            viewHolder.followButton.setText("关注");
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.followButton.setBackgroundResource(R.drawable.follow_bg_normal2);
        }
        //点击关注事件
        if (followListener != null){
            viewHolder.followButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The status is read at tap time. Statuses 3 and 1 send action 0, while status
                    // 2 and any other value send 1. For a status 1 row at position 4, the call is
                    // onFollowClick(userId, 0, 4).
                    if (users.get(position).getFollowStatus() == 3){
                        //点击去取关
                        followListener.onFollowClick(users.get(position).getUserId(),0,position);
                    }else if (users.get(position).getFollowStatus() == 2){
                        //点击去关注
                        followListener.onFollowClick(users.get(position).getUserId(),1,position);
                    }else if (users.get(position).getFollowStatus() == 1){
                        //点击取消关注
                        followListener.onFollowClick(users.get(position).getUserId(),0,position);
                    }else {
                        //点击关注
                        followListener.onFollowClick(users.get(position).getUserId(),1,position);
                    }
                }
            });
        }

        //点击进入个人主页
        viewHolder.itemView.setOnClickListener(v -> openUserProfile(position,v));
    }

    private void openUserProfile(int position,View view) {
        Map<String, String> params = new HashMap<>();
        // The only route parameter is userId, taken from the bean at that position.
        params.put("userId", users.get(position).getUserId());

        AppRouter.routeWithParams("/newBabyShow/mine", params);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context saved here is used by onBindViewHolder for Glide, resources and image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_icon_item, parent, false);
        return new ViewHolder(view);
    }



    public class ViewHolder extends RecyclerView.ViewHolder{
        public View dividerView;
        public ImageView avatarView;
        public TextView babyNameView;
        public TextView followNumView;
        public TextView followButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.line1);
            avatarView = itemView.findViewById(R.id.iv_baby_head);
            babyNameView = itemView.findViewById(R.id.tv_user_name);
            followNumView = itemView.findViewById(R.id.item_follow_num);
            followButton = itemView.findViewById(R.id.item_follow_btn);
        }
    }


    public void setOnFollowClickListener(OnFollowClickListener listener){
        this.followListener = listener;
    }

    /**
     * 关注监听
     */
    public interface OnFollowClickListener{
        /**
         * type is 1 or 0 as chosen by the tapped row's status, and position lets the caller pass
         * the result back through updateFollowStatus.
         */
        void onFollowClick(String uId ,int type,int position);
    }
}
