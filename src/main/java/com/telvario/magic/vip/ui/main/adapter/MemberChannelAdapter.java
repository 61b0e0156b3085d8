/*
 * Binds a RecyclerView of channel cards showing a cover, title, description and video-type flag,
 * taking its list through setNewData. GIF URLs go to GifLoader and other images to ImageLoader2,
 * both at the same target size. Taps on the content area go through notifyClick, which passes the
 * section, item and position to the listener from MemberChildrenAdapter.
 */
package com.telvario.magic.vip.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;

import app.image.GifLoader;
import app.image.ImageLoader2;

import app.util2.VideoTypeIcons;

import java.util.List;

import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

public class MemberChannelAdapter extends MemberChildrenAdapter<MemberChannelAdapter.ChildrenChannelHolder> {

  public List<MemberIndexChildrenItem> items;

  @Override
  public void onBindViewHolder(@NonNull ChildrenChannelHolder holder, int position) {
    MemberIndexChildrenItem item = items.get(position);
    // The click is attached to cl_content rather than the whole item view. Rebinding replaces the
    // earlier listener, so the captured item and position stay current.
    holder.content.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSafeClick(View v) {
        notifyClick(item, position);
      }
    });

    GifImageView coverIv = holder.cover;
    // GIF and static URLs get the same 467 by 268 target; the GIF path also passes the extra
    // argument 80.
    if (ImageLoader2.isGif(item.imgUrl)) {
      GifLoader.load(coverIv, item.imgUrl, 467, 268,80);
    } else {
      ImageLoader2.loadFit(holder.itemView.getContext(), coverIv, item.imgUrl,467,268);
    }
    holder.title.setText(item.itemTitle);
    holder.extra.setText(item.itemDesc);
    // The flag is hidden both when videoType is empty and when getNewIcon returns 0, so a reused
    // holder never keeps an earlier item's flag.
    if (!TextUtils.isEmpty(item.videoType)) {
      int icon = VideoTypeIcons.getNewIcon(item.videoType);
      if (icon != 0) {
        holder.flag.setImageResource(icon);
        holder.flag.setVisibility(View.VISIBLE);
      } else {
        holder.flag.setVisibility(View.GONE);
      }
    } else {
      holder.flag.setVisibility(View.GONE);
    }
  }

  public final void notifyClick(MemberIndexChildrenItem item, int position) {
    if (clickListener != null) {
      clickListener.onChildrenClick(children, item, position);
    }
  }

  @NonNull @Override public ChildrenChannelHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = View.inflate(parent.getContext(), R.layout.member_item_children_channel, null);
    return new ChildrenChannelHolder(view);
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so no bind happens before setNewData.
    return items != null ? items.size() : 0;
  }

  public void setNewData(List<MemberIndexChildrenItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public static class ChildrenChannelHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout content;
    public GifImageView cover;
    public TextView title;
    public TextView extra;
    public ImageView flag;

    public ChildrenChannelHolder(@NonNull View itemView) {
      super(itemView);
      content = itemView.findViewById(R.id.cl_content);
      cover = itemView.findViewById(R.id.iv_cover);
      title = itemView.findViewById(R.id.tv_title);
      extra = itemView.findViewById(R.id.tv_ext);
      flag = itemView.findViewById(R.id.iv_flag);
    }

  }
}
