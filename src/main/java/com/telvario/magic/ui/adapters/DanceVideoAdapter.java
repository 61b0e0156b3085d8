/*
 * Shows the video entries of a dance section as a cover image with an optional title and
 * description. Empty text fields hide their views and an empty image URL falls back to a default
 * cover, so each row is reset in full on every bind. Debounced row taps go to itemListener, with
 * the section and the position, only when that listener is present at bind time.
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

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.DanceItemBean;
import com.telvario.magic.bean.DanceSectionBean;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import app.listener2.DanceItemSelectListener;

import skin.SkinManager;

public class DanceVideoAdapter extends BaseLoadAdapter {

    public List<DanceItemBean> items;

    public DanceItemSelectListener itemListener;
    public DanceSectionBean section;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items==null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dance_video, parent, false);
        SkinManager.getInstance().apply(view);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DanceItemBean item = items.get(position);
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // Visibility is set in both branches because a recycled holder may keep the other state
        // from a previous entry.
        if(TextUtils.isEmpty(item.title)){
            videoViewHolder.titleText.setVisibility(View.GONE);
        }else {
            videoViewHolder.titleText.setVisibility(View.VISIBLE);
            videoViewHolder.titleText.setText(item.title);
        }
        // Same rule as the title: a null or empty description hides its view with GONE.
        if(TextUtils.isEmpty(item.descript)){
            videoViewHolder.descriptText.setVisibility(View.GONE);
        }else {
            videoViewHolder.descriptText.setVisibility(View.VISIBLE);
            videoViewHolder.descriptText.setText(item.descript);
        }
        // With no URL the default image replaces the previous cover, so a recycled row does not
        // keep another entry's picture.
        if(TextUtils.isEmpty(item.customImgUrl)){
            videoViewHolder.coverImage.setImageResource(R.drawable.bg_default_img);
        }else {
            ImageLoader2.loadPlaceholder(context, videoViewHolder.coverImage, item.customImgUrl);
        }
        // Rows bound while itemListener is null get no click listener set here.
        if(itemListener !=null){
            //item点击事件
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    itemListener.onDanceItemClick(section, item, position);
                }
            });
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{

        public ImageView coverImage;

        public TextView titleText;
        public TextView descriptText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            descriptText = itemView.findViewById(R.id.descript);
            coverImage = itemView.findViewById(R.id.cover);
        }
    }

}
