/*
 * Lists a user's coupons on three tabs chosen by status: 1 for usable, 2 for used and 3 for
 * expired. Each getItemCount call rebuilds three sorted sublists from the full coupon list, and
 * onBindViewHolder indexes the sublist that matches status, so setStatus and setCouponType must be
 * called before the list is laid out. The coupon type string picks the card styling and the
 * action-button behaviour, and for "时长红包" the button sends a use request through useCoupon.
 * Request subscriptions are collected in a CompositeDisposable that is cleared when the
 * RecyclerView leaves its window.
 */
package com.telvario.magic.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserPropertyCouponBean;
import com.telvario.magic.bean.UserPropertyUseResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.ui.userInfo.UserVODActivity;
import com.telvario.play.ui.program.VideoDetailActivity;

import app.ApiUrls;

import app.util.Logger;

import dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import listener.DebouncedClickListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import skin.SkinManager;

public class UserPropertyCouponRlvAdapter extends RecyclerView.Adapter {
    private List<UserPropertyCouponBean.UserPropertyCouponItemBean> coupons;
    private Context context;
    private List<UserPropertyCouponBean.UserPropertyCouponItemBean> activeCoupons = new ArrayList<>(5);;
    private List<UserPropertyCouponBean.UserPropertyCouponItemBean> usedCoupons= new ArrayList<>(5);
    private List<UserPropertyCouponBean.UserPropertyCouponItemBean> expiredCoupons= new ArrayList<>(5);
    /**
     * Selects which sublist is shown: 1 is active, 2 is used and 3 is expired. Any other value
     * makes getItemCount return 0.
     */
    private int status;
    /**
     * 优惠券类型（福利券、时长红包、观影券）
     */
    private String couponType;
    /**
     * Created lazily by bindCallback. On detach it is cleared, not disposed, so it still accepts
     * new requests afterwards.
     */
    private CompositeDisposable helper;

    public UserPropertyCouponRlvAdapter(Context context, List<UserPropertyCouponBean.UserPropertyCouponItemBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }
    /**
     * Takes seconds since the epoch and formats them as year-month-day hour:minute in the device's
     * default time zone and locale. The multiplication by 1000L widens to long first, so
     * 1700000000 becomes 1700000000000 ms with no int overflow. It also logs the input, the result
     * and the current time in millis.
     */
    public static String formatExpireTime(int timestamp) {
        // 假设传入的是秒级时间戳

        Date expireDate = new Date(timestamp * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String format = sdf.format(expireDate);
        Logger.debug("xxxx "+timestamp+"  "+format+"  "+System.currentTimeMillis());
        return format;
    }


    /**
     * Gathers each request subscription so that onViewDetachedFromWindow can cancel them all in
     * one call.
     */
    public void bindCallback(Disposable callback) {
        if (null == helper) {
            helper = new CompositeDisposable();
        }
        helper.add(callback);
    }
    /**
     * Besides counting, each call rebuilds activeCoupons, usedCoupons and expiredCoupons from
     * coupons. onBindViewHolder reads those lists, so it relies on RecyclerView having called this
     * first for the current data.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        activeCoupons.clear();
        usedCoupons.clear();
        expiredCoupons.clear();
        if (coupons != null) {
            for (UserPropertyCouponBean.UserPropertyCouponItemBean coupon : coupons) {
                // Status 1 is also checked against the clock in seconds. With now at 1000 s, an
                // expireTime of 999 goes to expired, while 1000 stays active because the test is
                // strictly greater. Statuses other than 1, 2 and 3 fall into no list.
                if (coupon.propertyStatus == 1) {
                    // 判断是否已过期
                    if (System.currentTimeMillis()/1000>coupon.expireTime){
                        expiredCoupons.add(coupon);
                    }else {
                        activeCoupons.add(coupon);
                    }

                } else if (coupon.propertyStatus == 2) {

                    usedCoupons.add(coupon);
                } else if (coupon.propertyStatus == 3) {

                    expiredCoupons.add(coupon);
                }
            }
            // Sorting uses the natural ordering of the item bean, which sets the order of cards
            // within each tab.
            Collections.sort(activeCoupons);
            Collections.sort(usedCoupons);
            Collections.sort(expiredCoupons);
            // When coupons is null, all three lists stay empty and the count stays 0.
            if (status==1){
                count=activeCoupons.size();
            }else if(status==2){
                count=usedCoupons.size();
            }else if(status==3){
                count=expiredCoupons.size();
            }
        }

        return count;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the constructor's context with the RecyclerView's context. The dialogs,
        // activity launches and inflation below use this one.
        context = recyclerView.getContext();
        // Adds a listener on every attach to a RecyclerView. When the list leaves its window,
        // pending coupon requests are cancelled so their callbacks stop running.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (helper != null) {
                    helper.clear();
                }
            }
        });
    }

    /**
     * Builds a JSON body from the three request fields through ApiUrls.toJsonNonEmpty and posts it
     * with usePropertyCoupon on the schedulers from RxSchedulers.applySchedulers. The subscription
     * is registered through bindCallback. Request failures and API errors are only logged.
     */
    public final void useCoupon(String propertyId, String propertyType) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("businessId", "");
        requestMap.put("propertyId", propertyId);
        requestMap.put("propertyType", propertyType);
        String jsonString = ApiUrls.toJsonNonEmpty(requestMap);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonString);

        bindCallback(RetrofitClient.getInstance().getApiService()
                .usePropertyCoupon(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<UserPropertyUseResultBean>>() {

                    @Override
                    public void onRequestFailed() {
                        Logger.error("usePropertyCoupon onError");
                    }

                    @Override
                    public void onApiError(HttpResponse<UserPropertyUseResultBean> response) {
                        Logger.error("usePropertyCoupon" + response.toString());
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<UserPropertyUseResultBean> response) {
                        UserPropertyUseResultBean body = response.getBody();
                        // Only a non-null body with status 1 counts as success. The success dialog
                        // appears only for the "时长红包" and "福利券" types, and nothing here reloads
                        // the coupon list.
                        if (body!=null&&body.status==1){
                            if ("时长红包".equals(couponType)||"福利券".equals(couponType)){
                                // 显示使用成功的弹窗
                                new CommonDialog(context)
                                        .setTitleText("使用成功！")
                                        .setNegativeText("再看看")
                                        .setPositiveText("去首页")
                                        .setSingleButton(true)
                                        .setListener(new CommonDialog.ButtonListener() {

                                            @Override
                                            public void onPositive(Dialog dialog) {
                                                // Opens MainActivity at position 0.
                                                MainActivity.startAtPosition(context, 0);
                                            }

                                            @Override
                                            public void onNegative(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    }

                }));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // 根据资产类型 设置不同样式

        String propertyName="";
        String propertyDesc="";
        // position indexes the sublist chosen by status, which is the same list that getItemCount
        // counted.
        if (status == 1) {
            propertyName=activeCoupons.get(position).propertyName;
            propertyDesc=activeCoupons.get(position).propertyDesc;
        } else if (status == 2) {
            propertyName=usedCoupons.get(position).propertyName;
            propertyDesc=usedCoupons.get(position).propertyDesc;
        } else if (status == 3) {
            // 已过期
            propertyName=expiredCoupons.get(position).propertyName;
            propertyDesc=expiredCoupons.get(position).propertyDesc;
        }
        // couponType is compared with equals, so it must be set through setCouponType before any
        // bind. "时长红包" cards show the unit "天" and a button that spends the coupon. "观影券" cards
        // show "张" and open video screens. Every other type shows "元" and opens MainActivity at
        // position 3.
        if (couponType.equals("时长红包")){
            couponViewHolder.layoutRoot.setBackground(context.getDrawable(R.drawable.coupon_time));
            couponViewHolder.nameText.setText(propertyName);
            couponViewHolder.actionButton.setText("立即使用");
            couponViewHolder.unitText.setText("天");
            couponViewHolder.descText.setVisibility(View.VISIBLE);
            couponViewHolder.descText.setText(propertyDesc);
            // Holds null on tabs 2 and 3, which turns the use request in the click handler below
            // into a no-op there.
            final UserPropertyCouponBean.UserPropertyCouponItemBean activeCoupon = status == 1 ? activeCoupons.get(position) : null;
            couponViewHolder.actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Uses the active coupon taken at bind time. The button can only be tapped on tab
                    // 1: tab 2 disables it below and tab 3 hides it.
                    if (activeCoupon != null) {
                        useCoupon(activeCoupon.propertyId, activeCoupon.propertyType);
                    }
                }
            });
        }else if (couponType.equals("观影券")){

            // On the used tab, the name becomes "已点播" followed by the used coupon's title.
            if (status == 2) {
                propertyName = "已点播"+usedCoupons.get(position).title;
            }
            couponViewHolder.layoutRoot.setBackground(context.getDrawable(R.drawable.coupon_vision));
            couponViewHolder.nameText.setText(propertyName);
            couponViewHolder.actionButton.setText("立即点播");
            couponViewHolder.descText.setVisibility(View.VISIBLE);
            couponViewHolder.descText.setText(propertyDesc);
            couponViewHolder.unitText.setText("张");
            couponViewHolder.actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // status and position are read when the click runs, not when the row is bound.
                    // The else branch passes activeCoupons.size(), the current number of usable
                    // coupons.
                    if (status == 2) {
                        VideoDetailActivity.startActivity(context,usedCoupons.get(position).resId);
                    }else {
                        UserVODActivity.startActivity(context,activeCoupons.size());
                    }
                }
            });
        }else {
            couponViewHolder.layoutRoot.setBackground(context.getDrawable(R.drawable.coupon_time));
            couponViewHolder.nameText.setText(propertyName);
            couponViewHolder.actionButton.setText("立即使用");
            couponViewHolder.descText.setVisibility(View.VISIBLE);
            couponViewHolder.descText.setText(propertyDesc);
            couponViewHolder.unitText.setText("元");
            couponViewHolder.actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Opens MainActivity at position 3.
                    MainActivity.startAtPosition(context,3);

                }
            });
        }
        long expireTime = System.currentTimeMillis()/1000;
        // This tab-specific block runs after the type-specific block. On tabs 2 and 3 the
        // gradient_expired background therefore replaces the type background set above. Tab 2 also
        // swaps the button background and text and disables the button, and tab 3 hides the button
        // with INVISIBLE so it keeps its space.
        if (status == 1) {
            couponViewHolder.actionButton.setVisibility(View.VISIBLE);
            couponViewHolder.expireText.setText("有效期至" +formatExpireTime(activeCoupons.get(position).expireTime));
            couponViewHolder.amountText.setText(String.valueOf(activeCoupons.get(position).propertyAmount));
        } else if (status == 2) {
            couponViewHolder.expireText.setText("有效期至" +formatExpireTime(usedCoupons.get(position).expireTime));
            couponViewHolder.amountText.setText(String.valueOf(usedCoupons.get(position).propertyAmount));
            Drawable used_enable_selector = couponViewHolder.itemView.getResources().getDrawable(R.drawable.gradient_vip_typeselect_back);
            couponViewHolder.actionButton.setBackground(used_enable_selector);
            couponViewHolder.actionButton.setText("已使用");
            couponViewHolder.actionButton.setEnabled(false);
            couponViewHolder.actionButton.setVisibility(View.VISIBLE);
            // 已使用

            couponViewHolder.layoutRoot.setBackground(context.getDrawable(R.drawable.gradient_expired));
        } else if (status == 3) {
            couponViewHolder.actionButton.setVisibility(View.INVISIBLE);
            couponViewHolder.expireText.setText("有效期至" +formatExpireTime(expiredCoupons.get(position).expireTime));
            couponViewHolder.amountText.setText(String.valueOf(expiredCoupons.get(position).propertyAmount));
            couponViewHolder.layoutRoot.setBackground(context.getDrawable(R.drawable.gradient_expired));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the layout attributes in the XML apply.
        // Each card is then skinned.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_layout_user_fuli_item, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new CouponViewHolder(view);
    }


    /**
     * Finds the card's child views once per holder, with actionButton being a TextView that acts
     * as the button.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, amountText, unitText, expireText,actionButton,descText;
        private ConstraintLayout layoutRoot;
        public CouponViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_coupon_root);
            nameText = itemView.findViewById(R.id.tv_coupon_name);
            unitText = itemView.findViewById(R.id.tv_unit);
            actionButton = itemView.findViewById(R.id.btn_use);
            amountText = itemView.findViewById(R.id.tv_amount);
            expireText = itemView.findViewById(R.id.tv_expire_time);
            descText = itemView.findViewById(R.id.tv_introduce);
        }
    }
}
