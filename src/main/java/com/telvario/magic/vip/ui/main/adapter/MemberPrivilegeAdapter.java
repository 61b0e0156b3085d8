/*
 * Binds a RecyclerView of privilege cards with a cover, title and hint text, where hint visibility
 * and the title background depend on whether the section is marked VIP. The section must be
 * supplied through setChildren before any bind, because its localISVip flag is read without a null
 * check. Data comes through setNewData. Taps report the section, item and position to the shared
 * listener, and the cover size comes from a width given at construction.
 */
package com.telvario.magic.vip.ui.main.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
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

public class MemberPrivilegeAdapter extends MemberChildrenAdapter<MemberPrivilegeAdapter.ChildrenPrivilegeHolder> {

  public List<MemberIndexChildrenItem> items;

  /**
   * Unlike the other adapters this width is not final. A change only affects holders created
   * afterwards, since the width is applied in the holder constructor.
   */
  public int itemWidth;

  public MemberPrivilegeAdapter(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  @Override
  public void onBindViewHolder(@NonNull ChildrenPrivilegeHolder holder, int position) {
    MemberIndexChildrenItem item = items.get(position);

    holder.itemView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSafeClick(View v) {
        if (clickListener != null) {
          clickListener.onChildrenClick(children, item, position);
        }
      }
    });

    ChildrenPrivilegeHolder.getInfo(holder).setText(item.itemTitle);
    ImageLoader2.loadFit(holder.itemView.getContext(), ChildrenPrivilegeHolder.getCover(holder), item.imgUrl,311,415);

    // 如果是VIP 不显示提示
    if (children.localISVip) {
      ChildrenPrivilegeHolder.getHint(holder).setVisibility(View.GONE);
      ChildrenPrivilegeHolder.getContainer(holder).setBackgroundResource(R.drawable.member_privilege_title_bg);
    } else {
      ChildrenPrivilegeHolder.getHint(holder).setVisibility(View.VISIBLE);
      ChildrenPrivilegeHolder.getContainer(holder).setBackgroundColor(Color.parseColor("#F225B9F3"));
    }
  }

  @NonNull @Override public ChildrenPrivilegeHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view;
    // Inflated against parent without attaching, leaving it to the RecyclerView to add the view.
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_children_privilege, parent, false);
    return new ChildrenPrivilegeHolder(view, itemWidth);
  }


  @Override
  public int getItemCount() {
    // Zero rows until setNewData provides a list.
    return items != null ? items.size() : 0;
  }

  public void setNewData(List<MemberIndexChildrenItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public static class ChildrenPrivilegeHolder extends RecyclerView.ViewHolder {

    public ImageView cover;
    public TextView info;
    public TextView hint;
    public View container;

    public ChildrenPrivilegeHolder(@NonNull View itemView, int itemWidth) {
      super(itemView);
      container = itemView.findViewById(R.id.ll_container);
      cover = itemView.findViewById(R.id.iv_cover);
      info = itemView.findViewById(R.id.tv_info);
      hint = itemView.findViewById(R.id.tv_hint);

      // Cover follows a 108:144 ratio with truncating integer division, e.g. itemWidth 216 gives
      // 216 * 144 / 108 = 288.
      int itemCoverHeight = itemWidth * 144 / 108;
      ConstraintLayout.LayoutParams params =
          (ConstraintLayout.LayoutParams) cover.getLayoutParams();
      params.width = itemWidth;
      params.height = itemCoverHeight;
      cover.setLayoutParams(params);
    }

    public static ImageView getCover(
        ChildrenPrivilegeHolder childrenPrivilegeHolder) {
      return childrenPrivilegeHolder.cover;
    }

    public static View getContainer(
        ChildrenPrivilegeHolder childrenPrivilegeHolder) {
      return childrenPrivilegeHolder.container;
    }

    public static TextView getHint(
        ChildrenPrivilegeHolder childrenPrivilegeHolder) {
      return childrenPrivilegeHolder.hint;
    }

    public static TextView getInfo(
        ChildrenPrivilegeHolder childrenPrivilegeHolder) {
      return childrenPrivilegeHolder.info;
    }
  }
}
