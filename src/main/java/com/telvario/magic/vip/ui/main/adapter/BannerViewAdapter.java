/*
 * Feeds a looping banner pager. Each page inflates a banner layout, loads the item's image into it
 * and forwards image taps to a ChildrenClickListener. The item list is fixed at construction. The
 * listener may be set later or left null, in which case taps do nothing.
 */
package com.telvario.magic.vip.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;

import callback.ChildrenClickListener;

import java.util.List;

public class BannerViewAdapter extends AbsLoopPagerAdapter {

  public final List<MemberIndexChildrenItem> items;

  public ChildrenClickListener clickListener;

  /**
   * Keeps the list reference as given; getRealCount and getView both read this same list.
   */
  public BannerViewAdapter(List<MemberIndexChildrenItem> items, BannerView bannerView) {
    super(bannerView);
    this.items = items;

  }


  @Override
  public int getRealCount() {
    return items.size();
  }

  /**
   * Inflates a new page view on every call, with no reuse. position indexes items directly, so it
   * must lie between 0 and getRealCount() minus one.
   */
  @Override
  public View getView(ViewGroup container, int position) {
    MemberIndexChildrenItem item = items.get(position);
    View convertView =
        LayoutInflater.from(container.getContext()).inflate(R.layout.member_item_children_banner, container, false);

    BannerItemHolder holder = new BannerItemHolder(convertView);
    // Items whose advType is 3 skip show() and keep the image visibility set in the layout; a null
    // advType is handled like any other type.
    if (item.advType == null || item.advType != 3) {
      holder.show(item);
    }
    ImageLoader2.loadFit(container.getContext(), holder.image, item.imgUrl,750,422);

    holder.image.setOnClickListener(v -> onItemClick(item,position, v));

    return convertView;
  }


  private void onItemClick(MemberIndexChildrenItem item, int position, View v) {

    if (clickListener != null) {

      clickListener.onBannerClick(item,position);

    }
  }

  public class BannerItemHolder {

    public ImageView image;

    public BannerItemHolder(View itemView) {
      image = itemView.findViewById(R.id.iv_img);
    }


    public void show(MemberIndexChildrenItem item) {
      image.setVisibility(View.VISIBLE);
    }
  }

  public void setOnChildrenClickListener(ChildrenClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setChildren(MemberIndexChildren children) {

  }


}
