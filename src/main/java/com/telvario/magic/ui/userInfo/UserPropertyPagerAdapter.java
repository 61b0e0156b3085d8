/*
 * Supplies a ViewPager with one page per coupon type, each holding a list of that type's coupons
 * and three buttons that filter the list by status 1, 2 or 3. instantiateItem builds and adds a
 * page view, which also serves as the page key checked in isViewFromObject, and destroyItem
 * removes it. updateData swaps in new types and coupons without notifying, so the caller then
 * calls notifyDataSetChanged. That records the page count, and because getItemPosition always
 * returns POSITION_NONE, the pager rebuilds every page from the new data.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.telvario.magic.R;
import com.telvario.magic.bean.UserPropertyCouponBean;
import com.telvario.magic.bean.UserPropertyTypeBean;
import com.telvario.magic.ui.adapters.UserPropertyCouponRlvAdapter;

import java.util.List;
import java.util.Map;

import skin.SkinManager;

public class UserPropertyPagerAdapter extends PagerAdapter {

  public Context context;

  /**
   * 优惠券种类集合.
   */
  public List<UserPropertyTypeBean> propertyTypes;

  /**
   * 优惠券集合.
   */
  public Map<String, List<UserPropertyCouponBean.UserPropertyCouponItemBean>> couponsByType;

  /**
   * 缓存的数据数量.
   */
  public int cachedCount = 0;

  public UserPropertyPagerAdapter(Context ctx,
                                  List<UserPropertyTypeBean> propertyTypes,
                                  Map<String, List<UserPropertyCouponBean.UserPropertyCouponItemBean>> couponsByType) {
    context = ctx;
    this.propertyTypes = propertyTypes;
    this.couponsByType = couponsByType;
  }

  @Override
  public int getCount() {
    // A null type list gives zero pages.
    if (propertyTypes != null) {
      return propertyTypes.size();
    }

    return 0;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  @Nullable
  public CharSequence getPageTitle(int position) {
    return propertyTypes.get(position).propertyTypeName;
  }

  @Override
  @NonNull
  public Object instantiateItem(ViewGroup container, final int position) {
    // Each page is inflated without a parent and skinned before its children are looked up; it is
    // attached to the container only at the end.
    View v = View.inflate(context, R.layout.item_my_property, null);
    SkinManager.getInstance().applySkin(v);

    final String propertyTypeName = propertyTypes.get(position).propertyTypeName;
    final String propertyType = propertyTypes.get(position).propertyType;

    final TextView textBtnOne = v.findViewById(R.id.tv_btn_one);
    final TextView textBtnTwo = v.findViewById(R.id.tv_btn_two);
    final TextView textBtnThree = v.findViewById(R.id.tv_btn_three);

    TextView infoTextView = v.findViewById(R.id.tv_info);

    // The info line stays visible only for the type whose name equals this fixed string; every
    // other type hides it.
    if (!"观影券".equals(propertyTypeName)) {
      infoTextView.setVisibility(View.GONE);
    }

    // The first button starts selected, matching the status 1 set on the adapter below.
    textBtnOne.setSelected(true);

    RecyclerView recyclerView = v.findViewById(R.id.rlv_coupon);
    recyclerView.setLayoutManager(
        new LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false));

    // Coupons are looked up by the type code, not the display name, so the map's keys must match
    // propertyType; the display name goes to the adapter separately.
    final UserPropertyCouponRlvAdapter adapter = new UserPropertyCouponRlvAdapter(context,
        couponsByType.get(propertyType));

    adapter.setCouponType(propertyTypeName);

    adapter.setStatus(1);

    recyclerView.setAdapter(adapter);

    // Each button selects itself, clears the other two, sets its status on the adapter and redraws
    // the list. The first button posts its redraw to run after the current click, instead of right
    // away.
    textBtnOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        textBtnOne.setSelected(true);
        textBtnTwo.setSelected(false);
        textBtnThree.setSelected(false);

        adapter.setStatus(1);

        view.post(new Runnable() {
          @Override
          public void run() {
            adapter.notifyDataSetChanged();
          }
        });
      }
    });

    textBtnTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        textBtnOne.setSelected(false);
        textBtnTwo.setSelected(true);
        textBtnThree.setSelected(false);

        adapter.setStatus(2);

        adapter.notifyDataSetChanged();
      }
    });

    textBtnThree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        textBtnOne.setSelected(false);
        textBtnTwo.setSelected(false);
        textBtnThree.setSelected(true);

        adapter.setStatus(3);

        adapter.notifyDataSetChanged();
      }
    });

    container.addView(v);

    return v;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  public void updateData(List<UserPropertyTypeBean> propertyTypes,
                         Map<String, List<UserPropertyCouponBean.UserPropertyCouponItemBean>> couponsByType) {
    this.propertyTypes = propertyTypes;
    this.couponsByType = couponsByType;
  }

  @Override
  public void notifyDataSetChanged() {
    cachedCount = getCount();

    super.notifyDataSetChanged();
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    return POSITION_NONE;
  }
}
