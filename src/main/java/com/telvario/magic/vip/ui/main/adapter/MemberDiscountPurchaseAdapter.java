/*
 * Binds a RecyclerView of discount cards, each a cover image sized from a construction-time width
 * plus a title line. The list comes from setNewData. A tap on a card sends the section, item and
 * bind position to the listener inherited from MemberChildrenAdapter, if one is set.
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

import java.util.List;

import listener.DebouncedClickListener;

public class MemberDiscountPurchaseAdapter
    extends MemberChildrenAdapter<MemberDiscountPurchaseAdapter.ChildrenDiscountHolder> {

  public List<MemberIndexChildrenItem> items;

  public final int itemWidth;

  public MemberDiscountPurchaseAdapter(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  @Override
  public void onBindViewHolder(@NonNull ChildrenDiscountHolder holder, int position) {
    MemberIndexChildrenItem item = items.get(position);

    // Set on each bind so a reused holder reports the current item. The listener is looked up at
    // click time, so it may be registered after the data.
    holder.itemView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSafeClick(View v) {
        if (clickListener != null) {
          clickListener.onChildrenClick(children, item, position);
        }
      }
    });

    holder.getDesc(holder).setText(item.itemTitle);
    // The image load target is fixed at 346 by 213, independent of the cover size computed in the
    // holder.
    ImageLoader2.loadFit(holder.itemView.getContext(), holder.getCover(holder), item.imgUrl,346,213);

  }

  @NonNull @Override public ChildrenDiscountHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view;
    view= View.inflate(parent.getContext(), R.layout.member_item_children_discount, null);
    return new ChildrenDiscountHolder(view,itemWidth);
  }


  @Override
  public int getItemCount() {
    // Zero rows while items is null, so setNewData(null) empties the list.
    return items != null ? items.size() : 0;
  }

  public void setNewData(List<MemberIndexChildrenItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public static class ChildrenDiscountHolder extends RecyclerView.ViewHolder {

    public ImageView cover;
    public TextView desc;

    public ChildrenDiscountHolder(@NonNull View itemView,int itemWidth) {
      super(itemView);
      cover = itemView.findViewById(R.id.iv_cover);
      ImageView flag = itemView.findViewById(R.id.iv_flag);
      desc = itemView.findViewById(R.id.tv_desc);

      // Uses the same 120:74 cover ratio as the activity cards, e.g. itemWidth 360 gives 360 * 74
      // / 120 = 222.
      int itemCoverHeight = itemWidth * 74 / 120;
      ConstraintLayout.LayoutParams params =
          (ConstraintLayout.LayoutParams) cover.getLayoutParams();
      params.width = itemWidth;
      params.height = itemCoverHeight;
      cover.setLayoutParams(params);
    }

    public static ImageView getCover(
        ChildrenDiscountHolder childrenDiscountHolder) {
      return childrenDiscountHolder.cover;
    }

    public static TextView getDesc(
        ChildrenDiscountHolder childrenDiscountHolder) {
      return childrenDiscountHolder.desc;
    }
  }
}
