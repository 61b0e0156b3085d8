/*
 * Shows one course order in sections. init binds the views and then calls loadData, which posts
 * the order id; a response with a non-null body is stored in the shared order field, and
 * refreshViews fills and reveals each section from it. The appraise, call, online-service, refund
 * and navigation click handlers all read order, which is assigned in loadData's success path. For
 * an order awaiting a review, the star score the user taps is kept as the tag on llAppraiseLevel,
 * and goComment passes it to the comment screen. Returning from that screen with result data
 * reloads the order.
 */
package com.telvario.magic.art.ui.order;

import app.image.ImageLoader2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.view.CallPhoneDialog;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.OrderBean;
import com.telvario.magic.im.entity.RoomInfo;
import com.telvario.magic.im.ui.conv.ConversationActivity;
import com.telvario.map.dialog.MapNavSelectionSheet;

import app.util2.ToastUtil;
import api.ArtApiService;
import user.UserSession;

import java.util.HashMap;
import java.util.Map;

import imapi.ImApiService;

import http.HttpCallback;
import network.ResultObserver;
import network.JsonRequestBuilder;

@Route(path = "/art/orderDetail")
public class OrderDetailActivity extends CancelAdapterBaseActivity implements View.OnClickListener {

    /**
     * Order id sent as the request's "id"; the generated injector can fill it, but init also reads
     * the extra itself, so the screen does not depend on injection having run.
     */
    @Autowired(name = "id")
    public String orderId;
    /**
     * The section containers (course info, contact, course detail, address, coupon, order info)
     * are set to VISIBLE by refreshViews once order data arrives.
     */
    public ConstraintLayout clCourseInfo;
    public ImageView ivInsIcon;
    public TextView tvInsName;
    public ImageView ivCourseImg;
    public TextView tvCourseName;
    public TextView tvCourseTag;
    public TextView tvCoursePrice;
    public TextView tvCourseOldPrice;
    public View viewLine;
    /**
     * Its text and target depend on tradeStatus: 3 opens the comment editor, 4 opens the comment
     * list.
     */
    public TextView tvToAppraise;
    /**
     * Holds the five star ImageViews; for tradeStatus 3 its tag stores the chosen score, 0 before
     * any tap and 1 to 5 after.
     */
    public LinearLayout llAppraiseLevel;
    public ConstraintLayout clContactIns;
    public View clOnlineService;
    public ConstraintLayout clCourseDetail;
    public TextView tvCourseTime;
    public TextView tvCourseNum;
    public TextView tvCourseTeacher;
    public ConstraintLayout clAddress;
    public TextView tvAddress;
    public TextView tvLive;
    public ConstraintLayout clCoupon;
    public TextView tvCouponStatus;
    public TextView tvCouponDate;
    public TextView tvCouponNo;
    public ConstraintLayout clOrderInfo;
    public TextView tvOrderNo;
    public TextView tvBuyPhone;
    public TextView tvPayDate;
    public TextView tvOrderMoney;
    public TextView tvRealityPrice;
    public TextView tvRefund;
    /**
     * Created on the first refund tap and reused for later taps, so it keeps the order id and
     * callback from that first creation.
     */
    public OrderRefundFragment orderRefundFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        // With a translucent status bar the content draws beneath it, which is why bindViews sizes
        // the status_bar view to the real status bar height.
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);
        // Must be set before loadData, which sends orderId as the request id.
        orderId = getIntent().getStringExtra("id");
        // Views are bound before loadData because its success callback calls refreshViews, which
        // writes to these fields.
        bindViews();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_order_detail;
    }

    public final void bindViews() {
        View statusBar = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext()));
        statusBar.setLayoutParams(params);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

        clCourseInfo = findViewById(R.id.cl_course_info);
        ivInsIcon = findViewById(R.id.iv_ins_icon);
        tvInsName = findViewById(R.id.tv_ins_name);
        ivCourseImg = findViewById(R.id.iv_course_img);
        tvCourseName = findViewById(R.id.tv_course_name);
        tvCourseTag = findViewById(R.id.tv_course_tag);
        tvCoursePrice = findViewById(R.id.tv_course_price);
        tvCourseOldPrice = findViewById(R.id.tv_course_old_price);
        // ORs in strike-through so the original price appears crossed out while the existing paint
        // flags are kept.
        tvCourseOldPrice.getPaint().setFlags(tvCourseOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewLine = findViewById(R.id.view_line);
        tvToAppraise = findViewById(R.id.tv_to_appraise);
        tvToAppraise.setOnClickListener(this);
        llAppraiseLevel = findViewById(R.id.ll_appraise_level);
        clContactIns = findViewById(R.id.cl_contact_ins);
        clOnlineService = findViewById(R.id.cl_online_service);
        findViewById(R.id.cl_call_order).setOnClickListener(this);
        clOnlineService.setOnClickListener(this);
        clCourseDetail = findViewById(R.id.cl_course_detail);
        tvCourseTime = findViewById(R.id.tv_course_time);
        tvCourseNum = findViewById(R.id.tv_course_num);
        tvCourseTeacher = findViewById(R.id.tv_course_teacher);
        clAddress = findViewById(R.id.cl_address);
        tvAddress = findViewById(R.id.tv_address);
        TextView tvSeeNav = findViewById(R.id.tv_see_nav);
        // setFlags here replaces all paint flags with underline alone, unlike the OR used for the
        // old price.
        tvSeeNav.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSeeNav.setOnClickListener(this);
        ConstraintLayout clLive = findViewById(R.id.cl_live);
        TextView tvLiveStatus = findViewById(R.id.tv_live_status);
        tvLive = findViewById(R.id.tv_live);
        tvLive.setOnClickListener(this);
        clCoupon = findViewById(R.id.cl_coupon);
        tvCouponStatus = findViewById(R.id.tv_coupon_status);
        tvCouponDate = findViewById(R.id.tv_coupon_date);
        tvCouponNo = findViewById(R.id.tv_coupon_no);
        clOrderInfo = findViewById(R.id.cl_order_info);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvBuyPhone = findViewById(R.id.tv_buy_phone);
        tvPayDate = findViewById(R.id.tv_pay_date);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        tvRealityPrice = findViewById(R.id.tv_reality_price);
        tvRefund = findViewById(R.id.tv_refund);
        tvRefund.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRefund.setOnClickListener(this);
    }

    public final void loadData() {
        // Every one of the three callbacks below dismisses this loading indicator, whatever the
        // outcome.
        showLoading();
        Map<String, Object> dataMap = new HashMap<>();
        // The request body carries only the order id, under the key "id".
        dataMap.put("id", orderId);
        HttpCallback<HttpResponse<OrderBean>> callback = ArtApiService.getInstance()
                .getOrderDetail(ParameterParser.createRequestBodyFromMap(dataMap))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<OrderBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<OrderBean> response) {
                        dismissLoading();
                        // Only a non-null body updates the screen; otherwise the server's message
                        // is toasted when non-empty, else a generic query-failed toast.
                        if (response != null && response.getBody() != null){
                            // order is replaced wholesale, so a reload after commenting redraws
                            // every section from the fresh data.
                            order = response.getBody();
                            refreshViews();
                        } else if (response != null && !TextUtils.isEmpty(response.getMsgInfo())) {
                            ToastUtil.show(OrderDetailActivity.this, response.getMsgInfo());
                        } else {
                            ToastUtil.show(OrderDetailActivity.this, "订单查询失败");
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<OrderBean> response) {
                        dismissLoading();
                        if (response != null && !TextUtils.isEmpty(response.getMsgInfo())) {
                            ToastUtil.show(OrderDetailActivity.this, response.getMsgInfo());
                        } else {
                            ToastUtil.show(OrderDetailActivity.this, "订单查询失败");
                        }
                    }

                    @Override
                    public void onError() {
                        // Transport-level errors carry no response, so only the generic failure
                        // toast can be shown.
                        dismissLoading();
                        ToastUtil.show(OrderDetailActivity.this, "订单查询失败");
                    }
                });
        // Registers the subscription with the base activity, as startConsultation also does for
        // its request.
        addCallback(callback);
    }

    public OrderBean order;
    public final void refreshViews() {
        // Reads order without a null check; its only caller is the success path, right after order
        // is assigned.
        clCourseInfo.setVisibility(View.VISIBLE);
        ImageLoader2.loadDefault(this, ivInsIcon, order.orgLogo);
        tvInsName.setText(order.orgName);
        ImageLoader2.loadDefault(this, ivCourseImg, order.courseCover);
        tvCourseName.setText(order.cousreTitle);
        tvCourseTag.setText(order.courseLabel);
        // Prices are concatenated as they are, e.g. a price of "99" shows as "¥ 99".
        tvCoursePrice.setText("¥ "+order.price);
        tvCourseOldPrice.setText("¥ " + order.originPrice);
        refreshStars();
        clContactIns.setVisibility(View.VISIBLE);
        clCourseDetail.setVisibility(View.VISIBLE);
        tvCourseTime.setText(order.perLessonTime);
        tvCourseNum.setText(order.markClassHours);
        tvCourseTeacher.setText(order.teacherName);
        clAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(order.classLocation);
        clCoupon.setVisibility(View.VISIBLE);
        tvCouponStatus.setText(order.getWriteOffStr());
        tvCouponDate.setText("有效期至：" + order.offlineTime);
        tvCouponNo.setText("券码：" + order.writeOffCode);
        // writeOffStatus 0 clears the strike-through on the code and any other value adds it;
        // clearing matters because the view keeps its flags across reloads.
        if (order.writeOffStatus == 0) {
            tvCouponNo.setPaintFlags(tvCouponNo.getPaintFlags() & ~ Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvCouponNo.getPaint().setFlags(tvCouponNo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        clOrderInfo.setVisibility(View.VISIBLE);
        tvOrderNo.setText(order.id);
        tvBuyPhone.setText(order.consigneePhone);
        tvPayDate.setText(order.createTime);
        // Order amount shows originPrice, while the actual-price row shows orderAmount.
        tvOrderMoney.setText("¥ "+order.originPrice);
        tvRealityPrice.setText("¥ "+order.orderAmount);
        // Only showRefund == 1 shows the refund link; any other value hides it, including on a
        // reload.
        if (order.showRefund == 1) {
            tvRefund.setVisibility(View.VISIBLE);
        } else {
            tvRefund.setVisibility(View.GONE);
        }
    }

    public final void refreshStars() {
        // 待评价(3)或已评价(4)时显示评分
        if (order.tradeStatus == 3 || order.tradeStatus == 4) {
            viewLine.setVisibility(View.VISIBLE);
            tvToAppraise.setVisibility(View.VISIBLE);
            llAppraiseLevel.setVisibility(View.VISIBLE);
            // Status 3 resets the stored score to 0, so a reload discards any earlier star tap.
            if (order.tradeStatus == 3) {
                tvToAppraise.setText("去评价");
                llAppraiseLevel.setTag(0);
            } else if (order.tradeStatus == 4) {
                tvToAppraise.setText("查看评价");
            }
            // Old stars are removed first so repeated refreshes never stack more than five
            // children.
            llAppraiseLevel.removeAllViews();
            for (int i = 0; i < 5; i++) {
                ImageView imageView = new ImageView(this);
                // Only status 3 stars are clickable; each tag is the star's 0-based index, which
                // starClickListener reads.
                if (order.tradeStatus == 3) {
                    imageView.setImageResource(R.drawable.art_icon_star_unselect);
                    imageView.setTag(i);
                    imageView.setOnClickListener(starClickListener);
                } else if (order.tradeStatus == 4) {
                    // Fills the first commentLevel stars, e.g. commentLevel 3 selects indices 0 to
                    // 2 and leaves 3 and 4 unselected; 5 or more fills all, 0 or less fills none.
                    if (i  < order.commentLevel) {
                        imageView.setImageResource(R.drawable.art_icon_star_select);
                    } else {
                        imageView.setImageResource(R.drawable.art_icon_star_unselect);
                    }
                }
                // Each star is 22 dp square with a 4 dp gap on its right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(22), DensityUtils.dp2px(22));
                layoutParams.rightMargin = DensityUtils.dp2px(4);
                llAppraiseLevel.addView(imageView, layoutParams);
            }
        } else {
            // Any other status hides the divider, the appraise link and the star row.
            viewLine.setVisibility(View.GONE);
            tvToAppraise.setVisibility(View.GONE);
            llAppraiseLevel.setVisibility(View.GONE);
        }
    }

    // 点击星星时把评分（星星序号 + 1）存到评分容器的 tag 上
    public View.OnClickListener starClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views with no tag are ignored.
            if (v.getTag() == null) {
                return;
            }
            int tag = (int) v.getTag();
            llAppraiseLevel.setTag(tag + 1);
            // Tapping the third star (tag 2) stores score 3, selects children 0 to 2 and unselects
            // 3 and 4.
            for (int i = 0; i < llAppraiseLevel.getChildCount(); i++) {
                if (i <= tag) {
                    ((ImageView)llAppraiseLevel.getChildAt(i)).setImageResource(R.drawable.art_icon_star_select);
                } else {
                    ((ImageView)llAppraiseLevel.getChildAt(i)).setImageResource(R.drawable.art_icon_star_unselect);
                }
            }
        }
    };

    public final void callOrgService() {
        // With no organisation phone number, an error toast is shown instead of the call dialog.
        if (!TextUtils.isEmpty(order.orgContactTel)) {
            CallPhoneDialog.newInstance().setPhoneNumber(order.orgContactTel)
                    .showIfNotShown(getSupportFragmentManager());
        } else {
            ToastUtil.showMessage("获取客服信息错误，请稍后再试");
        }
    }

    public final void startConsultation(String orgId) {
        // Asks the IM service for the organisation's chat room, using a JSON body that holds only
        // orgId.
        RequestBody body = new JsonRequestBuilder()
                .put("orgId", orgId)
                .build();
        ResultObserver<RoomInfo> observer = ImApiService.getInstance().getRoomInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RoomInfo>() {
                    @Override
                    public void onRequestError(HttpException exception) {
                        // Any request error falls back to the phone dialog instead of showing a
                        // toast.
                        callOrgService();
                    }

                    @Override
                    public void onData(RoomInfo roomInfo) {
                        // A null room also falls back to calling; otherwise the conversation
                        // screen opens with the returned room.
                        if (roomInfo != null) {
                            ConversationActivity.Companion.start(OrderDetailActivity.this, roomInfo);
                        } else {
                            callOrgService();
                        }
                    }
                });
        addCallback(observer);
    }

    public final void goComment() {
        // Status 3 opens the comment editor for a result with request code 1000, passing the star
        // score from the container tag (0 when unset) along with the course cover, title and both
        // prices.
        if (order.tradeStatus == 3) {
            ARouter.getInstance()
                    .build("/art/CourseComment")
                    .withString("orderId", order.id)
                    .withInt("score", llAppraiseLevel.getTag() == null ? 0 : (int) llAppraiseLevel.getTag())
                    .withString("cover", order.courseCover)
                    .withString("title", order.cousreTitle)
                    .withString("price", order.price)
                    .withString("original_price", order.originPrice)
                    .navigation(this, 1000);
        } else if (order.tradeStatus == 4) {
            // Status 4 only views existing comments, so no result is awaited; any other status
            // does nothing.
            ARouter.getInstance()
                    .build("/art/commentList")
                    .withString("orderId", order.id)
                    .navigation();
        }
    }

    /**
     * Passed as the refund dialog's callback, so the link can be hidden without reloading the
     * order.
     */
    private void hideRefund() {
        tvRefund.setVisibility(View.GONE);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK;
        // activity contexts launch into their own task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Uses the same "id" extra key that init and the injector read.
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 评价页返回后刷新订单
        if (data != null && requestCode == 1000) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_share) {
        } else if (id == R.id.tv_to_appraise) {
            goComment();
        } else if (id == R.id.cl_call_order) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is involved.
            if (TextUtils.isEmpty(order.orgContactTel)) {
                ToastUtil.show(this, "该机构未开通电话预约");
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + order.orgContactTel));
                startActivity(intent);
            }
        } else if (id == R.id.cl_online_service) {
            // Continues only when UserSession.checkLogin(true) returns true.
            if (UserSession.checkLogin(true)) {
                // Organisations without a consultant go straight to the call dialog instead of
                // chat.
                if (order.hasConsultant) {
                    startConsultation(order.orgId);
                } else {
                    callOrgService();
                }
            }
        } else if (id == R.id.tv_live) {
            ToastUtil.show(this, "课堂直播");
        } else if (id == R.id.tv_refund) {
            if (orderRefundFragment == null) {
                // The lambda hides the refund link when the dialog invokes it.
                orderRefundFragment = OrderRefundFragment.newInstance(order.id, () -> hideRefund());
            }
            orderRefundFragment.show(getSupportFragmentManager(), "OrderRefundFragment");
        } else if (id == R.id.tv_see_nav) {
            navigateToOrg(order);
        }
    }

    /**
     * 跳转到机构地址位置
     */
    public final void navigateToOrg(OrderBean order) {
        // Needs a loaded order and a FragmentActivity context so that the sheet has a fragment
        // manager; otherwise a location-missing toast is shown.
        if (order != null && context instanceof FragmentActivity) {
            // The sheet gets the organisation's coordinates and its name for the destination.
            MapNavSelectionSheet.Companion
                    .newInstance(order.addrLat, order.addrLng, order.orgName)
                    .showIfNotShowing(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            ToastUtil.show(context, "未获取到机构位置");
        }
    }
}
