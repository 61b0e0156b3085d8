/*
 * Binds a RecyclerView of channel cards with a cover, title and description, each cover sized from
 * a width given at construction. Data arrives through setNewData. GIF URLs are loaded with
 * GifLoader and others with ImageLoader2. Taps on the content area reach the shared listener
 * through notifyClick, together with the section, item and position.
 */
package com.telvario.magic.vip.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;

import app.image.GifLoader;
import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

public class MemberChannelHorAdapter extends MemberChildrenAdapter<MemberChannelHorAdapter.ChildrenChannelHolder> {

  public List<MemberIndexChildrenItem> items;

  public final int itemWidth;

  public MemberChannelHorAdapter(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  @Override
  public void onBindViewHolder(@NonNull ChildrenChannelHolder holder, int position) {
    MemberIndexChildrenItem item = items.get(position);

    // Replaced on each bind so the click reports the item and position of the row currently bound.
    holder.content.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSafeClick(View v) {
        notifyClick(item, position);
      }
    });

    GifImageView cover = holder.cover;
    if (ImageLoader2.isGif(item.imgUrl)) {
      GifLoader.load(cover, item.imgUrl, 311,415,80);
    } else {
      ImageLoader2.loadFit(holder.itemView.getContext(), cover, item.imgUrl,311,415);
    }
    holder.title.setText(item.itemTitle);
    holder.desc.setText(item.itemDesc);
  }

  /**
   * Does nothing while no listener is set. children stays null if setChildren was never called,
   * and is passed on as is.
   */
  public final void notifyClick(MemberIndexChildrenItem item, int position) {
    if (clickListener != null) {
      clickListener.onChildrenClick(children, item, position);
    }
  }

  @NonNull @Override public ChildrenChannelHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    // Inflating against parent with attachToRoot false leaves attaching the view to the
    // RecyclerView.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.member_item_children_channel_hor, parent, false);
    return new ChildrenChannelHolder(view, itemWidth);
  }

  @Override
  public int getItemCount() {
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
    public TextView desc;

    public ChildrenChannelHolder(@NonNull View itemView, int coverWith) {
      super(itemView);
      content = itemView.findViewById(R.id.cl_content);
      cover = itemView.findViewById(R.id.iv_cover);
      title = itemView.findViewById(R.id.tv_title);
      desc = itemView.findViewById(R.id.tv_desc);

      // Cover height follows a 98:136 ratio with truncating integer division, e.g. coverWith 196
      // gives 196 * 136 / 98 = 272.
      int coverHeight = coverWith * 136 / 98;

      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
      params.width = coverWith;
      params.height = coverHeight;
      cover.setLayoutParams(params);
    }

  }
}
