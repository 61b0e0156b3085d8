/*
 * Member-center screen that shows the signed-in user's membership status, growth progress, asset
 * counts and privilege lists. initViews binds the views, registers this activity as the click
 * listener for every button and fills placeholder text. onResume calls loadUserVipInfo each time
 * the screen comes back to the foreground, and on success the callback overwrites those views with
 * the fetched record. onClick sends each button to an asset, purchase, skin or member-only screen,
 * and most member-only entries are gated first by UserSession.checkLogin(true) and then by
 * UserSession.isVip(). The view fields set in initViews are shared with the network callback,
 * which writes to them without looking them up again.
 */
package com.telvario.magic.ui.userInfo;

import app.image.ImageLoader2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import util.ScreenUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.entity.UserVipInfoBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MemberExclusiveAdapter;
import com.telvario.magic.ui.adapters.WelfareMemberAdapter;

import user.UserSession;

import api.ApiClient;

import platform.Analytics;

import http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员中心页
 */
@Route(path = "/mine/vipCenter")
public class VIPCenterActivity extends BaseViewActivity implements View.OnClickListener {
    private Map<String, String> map = new HashMap<>();

    /**
     * Avatar image, filled from the member record's icon URL on each successful load.
     */
    private ImageView avatar;

    private TextView babyNameText;

    private TextView expireText;

    /**
     * Growth bar whose maximum is the current level's experience cap and whose progress is the
     * user's experience, both reset on every load.
     */
    private ProgressBar progressBar;
    private TextView levelText;
    private TextView nextLevelText;
    private TextView growthTipText;

    /**
     * Level badge that shows the same "LV" text as levelText.
     */
    private TextView levelBadgeText;
    /**
     * Purchase button, which shows the "open" image until a load reports an expiry time and then
     * switches to the "continue" image.
     */
    private ImageView vipButton;

    /**
     * Asset counters, each showing a count with the unit 张; the four matching edit buttons open
     * UserPropertyActivity with indices 0 to 3 in this same order.
     */
    private TextView timeBonusText;
    private TextView shoppingCouponText;

    private TextView viewingTicketText;
    private TextView welfareTicketText;

    /**
     * Adapters are rebuilt from the fetched lists on each successful load, so a later load
     * replaces what an earlier one showed.
     */
    private RecyclerView welfareRecycler, privilegeRecycler;
    private WelfareMemberAdapter welfareAdapter;
    private MemberExclusiveAdapter exclusiveAdapter;


    /**
     * Plain launch with no extras; the screen loads its data by itself in onResume.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VIPCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }


    /**
     * Light grey status bar with dark icons so the icons stay readable against it.
     */
    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setImmersive(true)
                .setStatusBarColor(Color.parseColor("#F6F6F6"))
                .setStatusBarDarkFont(true);
    }

    /**
     * Binds views and sets the non-member defaults (empty expiry text, the purchase prompt, the
     * "open" button image) that stay in place until the first load succeeds or whenever it fails.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("我的麦咭TV会员");
        setTitleBarColor(Color.parseColor("#00ADEF"));
        getTitleView().setTextColor(Color.WHITE);
        setBackIconRes(Color.WHITE);
        avatar = findViewById(R.id.divider_view);
        babyNameText = findViewById(R.id.user_name);
        expireText = findViewById(R.id.expire_text);
        progressBar = findViewById(R.id._grand_progress_bar);
        levelText = findViewById(R.id.level_text);
        nextLevelText = findViewById(R.id.next_level_text);
        growthTipText = findViewById(R.id.progress_bonus_text);
        levelBadgeText = findViewById(R.id.vip_level_name_text);
        findViewById(R.id.time_bonus_edit_btn).setOnClickListener(this);
        findViewById(R.id.shopping_coupon_edit_btn).setOnClickListener(this);
        findViewById(R.id.viewing_ticket_edit_btn).setOnClickListener(this);
        findViewById(R.id.welfare_edit_btn).setOnClickListener(this);
        findViewById(R.id.pay_vip_btn1).setOnClickListener(this);
        findViewById(R.id.change_skin_btn).setOnClickListener(this);
        vipButton = findViewById(R.id.vip_pay_btn);
        vipButton.setOnClickListener(this);
        vipButton.setImageResource(R.drawable.ic_open_vip1);
        findViewById(R.id.level_tips_btn).setOnClickListener(this);
        findViewById(R.id.task_edit_btn).setOnClickListener(this);
        findViewById(R.id.activity_edit_btn).setOnClickListener(this);
        findViewById(R.id.agreement_edit_btn).setOnClickListener(this);


        expireText.setText("");
        growthTipText.setText("开通会员，尊享更丰厚特权");
        timeBonusText = findViewById(R.id.time_bonus_text);
        shoppingCouponText = findViewById(R.id.shopping_coupon_text);
        viewingTicketText = findViewById(R.id.viewing_ticket_text);
        welfareTicketText = findViewById(R.id.welfare_ticket_text);
        TextView privilegeTitle = findViewById(R.id.special_privilege_title_text);
        welfareRecycler = findViewById(R.id.member_welfare_recycler);
        privilegeRecycler = findViewById(R.id.member_privilege_recycler);
        welfareRecycler.setLayoutManager(new LinearLayoutManager(this));
        privilegeRecycler.setLayoutManager(new LinearLayoutManager(this));
        welfareRecycler.setFocusable(false);
        privilegeRecycler.setFocusable(false);
        // Divider visibility is read once from the session here and is not updated by loads;
        // INVISIBLE still keeps its layout space.
        if (UserSession.isVip())
            findViewById(R.id.horizontal_divider_view1).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.horizontal_divider_view1).setVisibility(View.INVISIBLE);

    }


    /**
     * Fetches the member record, switching threads through RxSchedulers.applySchedulers so the
     * callback can touch views, and registers the subscription with addCallback. onFail and
     * onError only log, so the screen keeps whatever it last showed.
     */
    public void loadUserVipInfo() {
        Log.e("getUserVipInfo", "getUserVipInfo");
        addCallback(ApiClient.getInstance()
                .getUserVipInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserVipInfoBean>>() {
                    @Override
                    public void onFail(HttpResponse<UserVipInfoBean> response) {
                        Logger.debug("getUserVipInfo UserVipInfoBean onFail : " + response.toString());
                    }

                    @Override
                    public void onError() {
                        Logger.debug("getUserVipInfo UserVipInfoBean onError");
                    }


                    @Override
                    public void onSuccess(HttpResponse<UserVipInfoBean> response) {
                        Logger.debug("getUserVipInfo UserVipInfoBean onSuccess" + response);
                        // The response body holds every value written to the views below.
                        UserVipInfoBean bean = response.getBody();
                        ImageLoader2.loadDefault(
                                VIPCenterActivity.this,
                                avatar,
                                bean.getUserIcon());
                        babyNameText.setText(bean.getBabyName());
                        // For example, a cap of 1000 and experience of 350 fill the bar to 35%.
                        progressBar.setMax(bean.getLevMaxExp());
                        progressBar.setProgress(bean.getMesExp());
                        // A non-empty expiry time marks a user who has or had a membership and
                        // gets the points-to-next-level hint, for example expDiffer 120 reads as
                        // 还需成长值120点升级; otherwise the purchase prompt stays.
                        if (!TextUtils.isEmpty(bean.getExpireTime()))
                            growthTipText.setText("还需成长值" + bean.getExpDiffer() + "点升级，尊享更丰厚特权");
                        else
                            growthTipText.setText("开通会员，尊享更丰厚特权");
                        // The next level is shown as the current level plus one, so mesLev 3 gives
                        // LV3 and LV4.
                        levelText.setText("LV" + bean.getMesLev());
                        levelBadgeText.setText("LV" + bean.getMesLev());
                        nextLevelText.setText("LV" + (bean.getMesLev() + 1));
                        // Counts are shown as number plus 张, so 5 becomes 5张.
                        timeBonusText.setText(bean.getTimeBonusAmount() + "张");
                        shoppingCouponText.setText(bean.getShoppingCouponAmount() + "张");
                        viewingTicketText.setText(bean.getViewingTicketAmount() + "张");
                        welfareTicketText.setText(bean.getWelfareTicketAmount() + "张");
                        welfareAdapter = new WelfareMemberAdapter(VIPCenterActivity.this,
                                bean.getWelfarePrivilegeList());
                        welfareRecycler.setAdapter(welfareAdapter);
                        exclusiveAdapter = new MemberExclusiveAdapter(VIPCenterActivity.this,
                                bean.getPrivilegeList());
                        privilegeRecycler.setAdapter(exclusiveAdapter);
                        // Looks up the same view already held in vipButton.
                        ImageView vipPayBtn = findViewById(R.id.vip_pay_btn);
                        vipPayBtn.setImageResource(
                                TextUtils.isEmpty(bean.getExpireTime()) ? R.drawable.ic_open_vip1 : R.drawable.ic_continue_open_vip);
                        // Three cases: a VIP session with an expiry shows the date, an expiry
                        // without a VIP session shows the expired notice, and no expiry leaves the
                        // text blank. substring(0, 10) keeps the first ten characters, so the
                        // expiry string must be at least that long.
                        if (UserSession.isVip() && !TextUtils.isEmpty(bean.getExpireTime())) {
                            expireText.setText("您的会员有效期至 " + bean.getExpireTime().substring(0, 10));
                        } else {
                            if (!TextUtils.isEmpty(bean.getExpireTime())) {
                                expireText.setText("您的会员已过期");
                            } else {
                                expireText.setText("");
                            }

                        }

                    }
                }));

    }

    @Override
    public void onClick(View v) {
        // level_tips_btn is registered as a listener but its case does nothing.
        switch (v.getId()) {
            case R.id.time_bonus_edit_btn:
                UserPropertyActivity.startActivity(VIPCenterActivity.this, 0);
                break;
            case R.id.shopping_coupon_edit_btn:
                UserPropertyActivity.startActivity(VIPCenterActivity.this, 1);
                break;
            case R.id.viewing_ticket_edit_btn:
                UserPropertyActivity.startActivity(VIPCenterActivity.this, 2);
                break;
            case R.id.welfare_edit_btn:
                UserPropertyActivity.startActivity(VIPCenterActivity.this, 3);
                break;
            case R.id.vip_pay_btn:
                // The analytics event is sent only on non-tablet devices, before the login check,
                // so it is recorded even when login is not passed.
                if (!ScreenUtil.isTablet()) {
                    Analytics.onEvent("bd_wode_vipcenter_kaitong");

                }
                if (UserSession.checkLogin(true)) {
                    PayVipActivity.startActivity(VIPCenterActivity.this);
                }
                break;
            // Skin change is the only navigation here that opens a screen without a login check.
            case R.id.change_skin_btn:
                UserSkinActivity.startActivity(VIPCenterActivity.this);
                break;
            case R.id.level_tips_btn:
                break;
            // Task, activity and agreement entries share one rule: after the login check, members
            // go to the member screen and others are sent to the purchase screen.
            case R.id.task_edit_btn:
                if (UserSession.checkLogin(true)) {
                    if (UserSession.isVip()) {
                        MemberTasksActivity.startActivity(VIPCenterActivity.this);
                    } else {
                        PayVipActivity.startActivity(VIPCenterActivity.this);
                    }
                }
                break;
            case R.id.activity_edit_btn:
                if (UserSession.checkLogin(true)) {
                    if (UserSession.isVip()) {
                        ActivityMemberActivity.startActivity(VIPCenterActivity.this);
                    } else {
                        PayVipActivity.startActivity(VIPCenterActivity.this);
                    }
                }
                break;
            case R.id.agreement_edit_btn:
                if (UserSession.checkLogin(true)) {
                    if (UserSession.isVip()) {
                        MemberBenefitsActivity.startActivity(VIPCenterActivity.this);
                    } else {
                        PayVipActivity.startActivity(VIPCenterActivity.this);
                    }
                }
                break;
        }
    }

    public void initListeners() {

    }

    /**
     * Reloading on every resume refreshes the status after the user returns from the purchase or
     * other screens; the analytics event is again sent only on non-tablet devices.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserVipInfo();
        if (!ScreenUtil.isTablet()) {
            Analytics.onEvent("bd_vippurchase");

        }
    }
}
