/*
 * Shows the signed-in or signed-out header of the user's profile area and routes taps on it to the
 * login, membership purchase or profile pages. refreshUserState picks the state from the session
 * token and fills the name and ID from the session and local storage. bindUserInfo fills the view
 * from a LoginBean and writes the ID back to SpStorage, so a later refresh shows the same value.
 * Each tap is first reported through the listener set by setOnChildViewClickListener and then
 * handled. The membership tap may pass through a verify dialog, whose callback then does the
 * navigation.
 */
package com.telvario.magic.mine.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.user.LikeListActivity;
import com.telvario.magic.mine.ui.user.MyLikeActivity;
import com.telvario.magic.mine.ui.user.MySubscribeActivity;
import com.telvario.magic.mine.ui.user.UserInfoActivity;
import com.telvario.magic.mine.view.BadgeView;

import app.listener3.ActionListener;
import app.util2.SpStorage;
import quanera.QuaneRaHelper;
import user.UserSession;

/**
 * Must be built with an Activity context, because taps cast context to Activity, and the
 * membership tap casts it to FragmentActivity.
 */
public class UserInfoView extends ConstraintLayout implements View.OnClickListener {
    public Context context;

    public TextView nameText;
    public TextView magIdText;
    public TextView openVipText;
    public TextView loginText;
    public ConstraintLayout loginLayout;
    public ImageView vipCrownIcon;
    public ImageView magNntIcon;
    public ImageView badgeIcon;
    public BadgeView badgeView;
    public TextView signText;
    /**
     * Receives click reports and a few named events; it stays null until
     * setOnChildViewClickListener is called, and every use checks for null first.
     */
    public ActionListener childViewClickListener;


    public UserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null or empty token counts as signed out. When signed in, the name is replaced only if the
     * session holds a non-empty one, so an earlier name stays. The ID comes from SpStorage, which
     * bindUserInfo writes, and an empty ID still shows the bare label prefix.
     */
    public void refreshUserState() {
        String userToken = UserSession.getToken();
        if (userToken == null || userToken.equals("")) {
            setLoginView(false);
        } else {
            setLoginView(true);
            String babyName = UserSession.getBabyName();
            String magId = SpStorage.getInstance(getContext()).getMagId();
            if (babyName != null && !babyName.equals(""))
                nameText.setText(babyName);
            if (!TextUtils.isEmpty(magId)) {
                magIdText.setText("麦咭ID：" + magId);
            } else {
                magIdText.setText("麦咭ID：");
            }
        }
    }

    /**
     * Switches between two sets of views: signed in shows the name row, ID, membership text and
     * crown and hides the login prompt and icon; signed out does the reverse, also hides the badge
     * and resets the signature to a welcome prompt. The signed-in branch leaves the badge and
     * signature as they are, so callers fill those.
     */
    private void setLoginView(boolean isLogin) {
        if (isLogin) {
            loginLayout.setVisibility(View.VISIBLE);
            magIdText.setVisibility(View.VISIBLE);
            openVipText.setVisibility(View.VISIBLE);
            vipCrownIcon.setVisibility(View.VISIBLE);

            loginText.setVisibility(View.GONE);
            magNntIcon.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            magIdText.setVisibility(View.GONE);
            openVipText.setVisibility(View.GONE);
            vipCrownIcon.setVisibility(View.GONE);

            loginText.setVisibility(View.VISIBLE);
            magNntIcon.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.GONE);
            signText.setText("欢迎来到麦咭TV，赶快登录看节目吧");
        }
    }

    /**
     * Called from every constructor. It inflates the layout into this view, so each findViewById
     * below needs that id in mine_view_user_info. Only the name, badge icon, membership text and
     * login text get this view as their click listener.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mine_view_user_info, this);
        loginLayout = findViewById(R.id.cl_user_name);
        nameText = findViewById(R.id.tv_user_name);
        nameText.setOnClickListener(this);

        badgeView = findViewById(R.id.badgeView);
        badgeIcon = findViewById(R.id.iv_badge);
        badgeIcon.setOnClickListener(this);

        magIdText = findViewById(R.id.tv_magee_id);
        vipCrownIcon = findViewById(R.id.iv_vip_crown);
        openVipText = findViewById(R.id.tv_open_vip);
        openVipText.setOnClickListener(this);
        loginText = findViewById(R.id.tv_login);
        loginText.setOnClickListener(this);

        // The four counter pairs are hidden up front and get no click listener here.
        findViewById(R.id.tv_fans_num).setVisibility(View.GONE);
        findViewById(R.id.tv_fans_label).setVisibility(View.GONE);
        findViewById(R.id.tv_concern_num).setVisibility(View.GONE);
        findViewById(R.id.tv_concern_label).setVisibility(View.GONE);
        findViewById(R.id.tv_support_num).setVisibility(View.GONE);
        findViewById(R.id.tv_support_label).setVisibility(View.GONE);
        findViewById(R.id.tv_like_num).setVisibility(View.GONE);
        findViewById(R.id.tv_like_label).setVisibility(View.GONE);

        magNntIcon = findViewById(R.id.iv_magee_nnt);
        signText = findViewById(R.id.tv_sign);

    }

    /**
     * 绑定数据
     */
    public void bindUserInfo(LoginBean bean) {
        // Forces the signed-in layout before filling it, so binding works even when
        // refreshUserState saw no token. The membership text and crown follow UserSession.isVip(),
        // not the bean.
        setLoginView(true);
        if (UserSession.isVip()) {
            openVipText.setText("续费会员");
            vipCrownIcon.setImageResource(R.drawable.mine_icon_vip_crow);
        } else {
            openVipText.setText("开通会员");
            vipCrownIcon.setImageResource(R.drawable.mine_icon_normal_crow); // 普通用户时显示
        }
        // 将用户信息显示在界面上
        nameText.setText(bean.getBabyName());
        // The ID is mirrored into SpStorage, and an empty one is stored as an empty string, so
        // refreshUserState later shows the same value.
        if (TextUtils.isEmpty(bean.getMagId())) {
            magIdText.setText("麦咭ID：");
            SpStorage.getInstance(getContext()).setMagId("");
        } else {
            magIdText.setText("麦咭ID：" + bean.getMagId());
            SpStorage.getInstance(getContext()).setMagId(bean.getMagId());
        }
        // An empty introduction falls back to a fixed placeholder signature.
        if (TextUtils.isEmpty(bean.getIntroduction())) {
            signText.setText("这位神秘的宝宝，还没有个性签名");
        } else {
            signText.setText(bean.getIntroduction());
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap is reported before it is handled, including taps that the branches below
        // ignore.
        int id = v.getId();
        // 谁点击就上报谁
        reportClick(id);
        if (id == R.id.tv_open_vip) {
            // A true result means the verify dialog was shown. The purchase page is then opened
            // only from quaneRaCallback.
            if (QuaneRaHelper.showVerifyDialog((FragmentActivity) context, 3, 1, quaneRaCallback)) {
                return;
            }
            // Reached only when no verify dialog was shown. checkLogin(true) then gates the
            // purchase page.
            if (UserSession.checkLogin(true)) {
                ARouter.getInstance().build("/mine/vipBuy").navigation();
            }
        } else if (id == R.id.tv_login) {
            ARouter.getInstance().build("/app/login").navigation();

        } else if (id == R.id.iv_badge) {// 徽章入口

        } else if (UserSession.checkLogin(true)) {
            // These branches run only after the enclosing checkLogin(true) has passed. The fan and
            // like branches also send a named event through the listener before navigating.
            if (id == R.id.tv_fans_num || id == R.id.tv_fans_label) {// 粉丝
                if (childViewClickListener != null)
                    childViewClickListener.onError2("FOLLOW");
                ARouter.getInstance().build("/newBabyShow/attentionFans")
                        .withString("userId", UserSession.getUserId())
                        .withString("userName", UserSession.getBabyName())
                        .withInt("subPage", 1)
                        .navigation();
            } else if (id == R.id.tv_concern_num || id == R.id.tv_concern_label) {// 关注
                MySubscribeActivity.startActivity(getContext());
            } else if (id == R.id.tv_support_num || id == R.id.tv_support_label) {// 点赞
                if (childViewClickListener != null)
                    childViewClickListener.onError2("ADDLIKE");
                LikeListActivity.startLikeList((Activity) context);
            } else if (id == R.id.tv_like_num || id == R.id.tv_like_label) { // 收藏
                MyLikeActivity.startActivity(getContext());
            } else if (id == R.id.tv_user_name) {
                // 个人信息页面
                UserInfoActivity.startActivity((Activity) context);
            }
        }
    }

    /**
     * Maps the view id to an event name and sends ("click", name, value); ids without a mapping
     * send two empty strings. For example, a non-member tapping the membership text sends
     * ("click", "vip", "0"), and a member sends ("click", "vip", "1").
     */
    public final void reportClick(int id) {
        String eventValue = "";
        String eventParam = "";
        if (id == R.id.tv_user_name) {
            eventParam = "myInformation";
        } else if (id == R.id.tv_open_vip) {
            eventParam = "vip";
            // "1": 当前是会员, "0": 非会员
            if (UserSession.isVip()) {
                eventValue = "1";
            } else {
                eventValue = "0";
            }
        } else if (id == R.id.tv_login) {
            eventParam = "login";
        } else if (id == R.id.tv_fans_num || id == R.id.tv_fans_label) {
            eventParam = "fans";
        } else if (id == R.id.tv_concern_num || id == R.id.tv_concern_label) {
            eventParam = "focus";
        } else if (id == R.id.tv_support_num || id == R.id.tv_support_label) {
            eventParam = "praise";
        } else if (id == R.id.tv_like_num || id == R.id.tv_like_label) {
            eventParam = "like";
        }
        if (childViewClickListener != null) {
            childViewClickListener.onSuccess2("click", eventParam, eventValue);
        }
    }

    /**
     * Called by the verify dialog. Only flag 1 goes on, and the login check runs again before the
     * purchase page opens; any other flag does nothing.
     */
    public QuaneRaVerifyDialog.VerifySuccessListener quaneRaCallback = new QuaneRaVerifyDialog.VerifySuccessListener() {
        @Override
        public void onVerifySuccess(int flag, String pwd) {
            if (flag == 1) {
                if (UserSession.checkLogin(true)) {
                    ARouter.getInstance().build("/mine/vipBuy").navigation();
                }
            }
        }
    };

    /**
     * 事件监听
     */
    public void setOnChildViewClickListener(ActionListener listener) {
        this.childViewClickListener = listener;
    }

}
