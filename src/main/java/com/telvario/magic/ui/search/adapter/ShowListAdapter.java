/*
 * Binds show search results into cards showing a like icon, VIP badge, cover, avatar, user name,
 * like count and text. Unlike the grid variant, margins are left to the layout. setShows copies a
 * non-empty list into the adapter's own list and redraws every row. Context is captured when
 * holders are created, and binding reads it for image loading.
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

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchShowBean;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

public class ShowListAdapter extends BaseLoadAdapter {
    /**
     * One list instance for the adapter's lifetime, cleared and refilled by setShows.
     */
    public List<SearchShowBean> shows = new ArrayList<>();
    public Context context;
    @Override
    public int getItemCount() {
        return shows == null?0:shows.size();
    }
    public void setShows(List<SearchShowBean> showList) {
        // Null or empty input is ignored, so existing cards remain rather than the list being
        // emptied.
        if (showList != null && showList.size()>0){
            shows.clear();
            shows.addAll(showList);
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //状态设置
        SearchShowBean showBean = shows.get(position);
        //收藏
        if (showBean.getLikeStatus() == 0){
            //未收藏
            viewHolder.likeIconView.setImageResource(R.mipmap.ic_heatrt_normal_baby_show);
        }else {
            //收藏
            viewHolder.likeIconView.setImageResource(R.mipmap.ic_heatrt_select_baby_show);
        }
        //vip
        if (showBean.isVip()){
            viewHolder.vipIconView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.vipIconView.setVisibility(View.GONE);
        }
        // An empty resource URL shows the default drawable; otherwise the cover is fitted to 342
        // by 609.
        if (TextUtils.isEmpty(showBean.getResourceUrl())){
            viewHolder.coverView.setImageResource(R.drawable.ic_default_baby_show);
        }else {
            ImageLoader2.loadFit(context,viewHolder.coverView,showBean.getResourceUrl(), 342, 609);
        }
        // An empty user icon uses the default avatar mipmap; a non-empty one is loaded with a
        // transition.
        if (TextUtils.isEmpty(showBean.getUserIcon())){
            viewHolder.avatarView.setImageResource(R.mipmap.ic_avatar_baby_show);
        }else {
            ImageLoader2.loadWithTransition(context,viewHolder.avatarView,showBean.getUserIcon());
        }
        viewHolder.userNameView.setText(showBean.getUserName());
        // String.valueOf turns the like count into the text shown.
        viewHolder.likesView.setText(String.valueOf(showBean.getLikes()));
        viewHolder.contentView.setText(showBean.getContent());
        //点击事件
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context stored on creation is later used by onBindViewHolder for ImageLoader2.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatarView;
        public ImageView coverView;
        public ImageView likeIconView;
        public ImageView vipIconView;
        public TextView userNameView;
        public TextView contentView;
        public TextView likesView;
        public ImageView badgeView;
        public TextView extraTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_baby_head);
            coverView = itemView.findViewById(R.id.iv_picture);
            likeIconView = itemView.findViewById(R.id.iv_like);
            vipIconView = itemView.findViewById(R.id.iv_vip_flag);
            ImageView dowmloadView = itemView.findViewById(R.id.iv_download_logo_img);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            contentView = itemView.findViewById(R.id.tv_title);
            likesView = itemView.findViewById(R.id.view_like);
            badgeView = itemView.findViewById(R.id.iv_flag);
            extraTextView = itemView.findViewById(R.id.tv_flag);
            //默认隐藏
            badgeView.setVisibility(View.GONE);
            extraTextView.setVisibility(View.GONE);
        }
    }
}
