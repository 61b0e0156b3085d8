/*
 * Binds a RecyclerView of activity cards, each with a cover image sized from a width given at
 * construction, a corner flag and a title. The list arrives through setNewData. A click reports
 * the shared section, the item and its position to the listener held by MemberChildrenAdapter. The
 * flag is chosen from the item's video type, with a dedicated activity icon for one type.
 */
package com.telvario.magic.vip.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;

import app.image.ImageLoader2;

import app.util2.VideoTypeIcons;

import java.util.List;

import listener.DebouncedClickListener;

public class MemberActivitiesAdapter extends MemberChildrenAdapter<MemberActivitiesAdapter.ChildrenActivitiesHolder> {

  public List<MemberIndexChildrenItem> items;

  public final int itemWidth;

  /**
   * itemWidth is the cover width in pixels, applied to every holder this adapter creates.
   */
  public MemberActivitiesAdapter(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  @Override
  public void onBindViewHolder(@NonNull ChildrenActivitiesHolder holder, int position) {
    MemberIndexChildrenItem item = items.get(position);

    // The listener is replaced on every bind so the captured item and position belong to the row
    // now shown. clickListener is read at click time, so setting it after binding still works.
    holder.itemView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSafeClick(View v) {
        if (clickListener != null) {
          clickListener.onChildrenClick(children, item, position);
        }
      }
    });
    // 活动显示活动角标，其余按视频类型显示角标
    if ("ACTINFO".equals(item.videoType)) {
      holder.getFlag(holder).setVisibility(View.VISIBLE);
      holder.getFlag(holder).setImageResource(R.drawable.icon_video_type_activity);
    } else {
      // A return of 0 from getNewIcon is treated as no icon, and the flag is hidden. Every branch
      // sets visibility because holders are reused, so a flag from an earlier item would otherwise
      // remain.
      int resId = VideoTypeIcons.getNewIcon(item.videoType);
      if (resId != 0) {
        holder.getFlag(holder).setVisibility(View.VISIBLE);
        holder.getFlag(holder).setImageResource(resId);
      } else {
        holder.getFlag(holder).setVisibility(View.GONE);
      }
    }
    ImageLoader2.loadFit(holder.getCover(holder).getContext(), holder.getCover(holder), item.imgUrl,346,213);

    holder.getDesc(holder).setText(item.itemTitle);
  }

  @NonNull @Override public ChildrenActivitiesHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = View.inflate(parent.getContext(), R.layout.member_item_children_activities, null);
    return new ChildrenActivitiesHolder(view, itemWidth);
  }

  @Override
  public int getItemCount() {
    // Returns 0 until setNewData supplies a list, so binding never indexes a null list.
    return items != null ? items.size() : 0;
  }

  public void setNewData(List<MemberIndexChildrenItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public static class ChildrenActivitiesHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;
    public final ImageView flag;
    public final TextView desc;

    public ChildrenActivitiesHolder(@NonNull View itemView, int itemWidth) {
      super(itemView);
      cover = itemView.findViewById(R.id.iv_cover);
      flag = itemView.findViewById(R.id.iv_flag);

      desc = itemView.findViewById(R.id.tv_desc);

      // Keeps the cover at a 120:74 aspect. Integer division truncates, e.g. itemWidth 240 gives
      // 240 * 74 / 120 = 148.
      int itemCoverHeight = itemWidth * 74 / 120;
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
      params.width = itemWidth;
      params.height = itemCoverHeight;
      cover.setLayoutParams(params);

    }

    public static ImageView getCover(
        ChildrenActivitiesHolder childrenActivitiesHolder) {
      return childrenActivitiesHolder.cover;
    }

    public static ImageView getFlag(
        ChildrenActivitiesHolder childrenActivitiesHolder) {
      return childrenActivitiesHolder.flag;
    }

    public static TextView getDesc(
        ChildrenActivitiesHolder childrenActivitiesHolder) {
      return childrenActivitiesHolder.desc;
    }
  }
}
