/*
 * Drives the user profile page: initData finds the views, sizes the title bar under the status bar
 * and precomputes how far the header moves per scrolled pixel, then onScrollDirection moves the
 * header, settings icon and title bar over the first 100 px of scroll. Each time the page becomes
 * visible it reapplies the stored login state and requests user data, chaining the profile request
 * into the VIP request and then into updateUserInfo. Avatar clicks open a gallery or camera
 * picker, settings may first pass a verification dialog, and onSuccess2 reports view, exit and
 * click events.
 */
package com.telvario.magic.ui.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.magic.R;
import com.telvario.magic.mine.ui.setting.SetActivity;
import com.telvario.magic.mine.ui.view.MineServiceView;
import com.telvario.magic.mine.ui.view.UserInfoView;
import com.telvario.magic.view.DistanceScrollView;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;
import com.luck.picture.lib.config.PictureMimeType;

import app.image.ImageLoader2;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import app.util2.AnalyticsEvent;

import dialog.ActionSheetBuilder;

import com.luck.picture.lib.PictureSelector;

import engine.GlideEngine;

import app.config.StoragePaths;

import api.ApiClient;

import app.router2.AppRouter;

import network.DefaultHttpObserver;

import user.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listener3.ActionListener;

import quanera.QuaneRaHelper;

public class MineFragment extends BaseViewFragment implements ActionListener, DistanceScrollView.ScrollListener {
    public int statusBarHeight;
    //滑动多少运动到指定地点
    public float scrollThreshold = -1;
    public UserInfoView userInfoView;
    public FrameLayout headerLayout;
    public MineServiceView serviceView;
    /**
     * Kept in a field so the verification helper can hand its result to onVerifyResult.
     */
    public QuaneRaVerifyDialog.VerifySuccessListener verifyCallback = this::onVerifyResult;
    public ImageView avatarView;
    public TextView titleText;
    public ImageView settingsIcon;
    public View titleBar;
    /**
     * Pixels of header movement per pixel of scroll, so the full move is reached at a scroll
     * distance of 100.
     */
    public float translateXScale;
    public float translateYScale;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setTitleBarEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        titleBar = rootLayout.findViewById(R.id.title_bar);
        // The cast requires the title bar's parent to be a ConstraintLayout; the bar spans the
        // status bar plus a 50 dp row and starts fully transparent until scrolling fades it in.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.height = statusBarHeight + SizeUtils.dp2px(50);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setAlpha(0);


        headerLayout = rootLayout.findViewById(R.id.fl_user_header_profile);
        avatarView = rootLayout.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this::onAvatarClick);

        titleText = rootLayout.findViewById(R.id.tv_title_name);
        settingsIcon = rootLayout.findViewById(R.id.iv_setting);
        settingsIcon.setOnClickListener(this::onSettingsClick);

        float screenWidthHalf = ScreenUtils.getScreenWidth(getActivity()) / 2;
        // Horizontal move that brings the point 14 dp plus half of 69 dp from the left onto the
        // screen centre at distance 100; e.g. 1080 px wide at density 3 gives (540 - 42 - 103) /
        // 100 = 3.95 px per scrolled pixel, 395 px in total.
        translateXScale = (screenWidthHalf - SizeUtils.dp2px(14) - SizeUtils.dp2px(69) / 2) * 1F / 100;
        // Vertical counterpart: the point 63 dp plus half of 69 dp from the top rises to the
        // centre of the title bar's 50 dp row below the status bar; onScrollDirection applies it
        // negated.
        translateYScale = (SizeUtils.dp2px(63) + SizeUtils.dp2px(69) / 2 - statusBarHeight - SizeUtils.dp2px(50) / 2) * 1F / 100;

        DistanceScrollView distanceScrollView = rootLayout.findViewById(R.id.scrollView);
        distanceScrollView.setOnMyScrollListener(this);


        userInfoView = rootLayout.findViewById(R.id.user_info_view);
        // Both child views get this fragment as their ActionListener.
        userInfoView.setOnChildViewClickListener(this);
        serviceView = rootLayout.findViewById(R.id.mine_service_layout);
        serviceView.setOnChildViewClickListener(this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarUtils.updateStatusBar(getActivity());
        // Starts the chained profile and VIP requests; finishRefresh then applies the session
        // state already stored, and updateUserInfo sets the views again once the requests succeed.
        fetchUserInfo();
        finishRefresh();
        onSuccess2("view", null, null);
    }



    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onSuccess2("exit", null, null);
    }

    @Override
    public void onScrollDirection(int oldDistance, int newDistance, boolean isDown) {
        if (scrollThreshold == -1) {
            // E.g. density 3, title height 60 px, status bar 72 px: (183 + 30 - 72 - 75) / 100 =
            // 0.66, so the settings icon rises 66 px by distance 100.
            scrollThreshold = (SizeUtils.dp2px(61) + titleText.getHeight() / 2 - statusBarHeight - SizeUtils.dp2px(50) / 2) * 1F / 100;
        }
        // Below 100 each property follows the distance linearly; e.g. at 30 the header moves 30 *
        // translateXScale right and 30 * translateYScale up, scales to 0.7, and the title bar
        // alpha is 0.3.
        if (oldDistance < 100) {
            //头像移动
            headerLayout.setTranslationX(translateXScale * oldDistance);
            headerLayout.setTranslationY(translateYScale * (-oldDistance));
            //头像缩小
            if (oldDistance < 50) {
                // Scale only tracks distances below 50, reaching 0.51 at 49; between 50 and 99 it
                // keeps the last value set, and the else branch pins it at 0.5.
                headerLayout.setScaleX(1 - oldDistance * 1F / 100);
                headerLayout.setScaleY(1 - oldDistance * 1F / 100);
            }
            //设置按钮移动
            settingsIcon.setTranslationY(-oldDistance * scrollThreshold);
            //改变titlebar透明度
            titleBar.setAlpha(oldDistance * 1F / 100);

        } else {
            // At 100 or beyond, everything is clamped to its value at distance 100, so a fast
            // fling that jumps past 100 still ends in the final pose.
            headerLayout.setTranslationX(translateXScale * 100);
            headerLayout.setTranslationY(translateYScale * (-100));
            headerLayout.setScaleX(0.5F);
            headerLayout.setScaleY(0.5F);
            //设置按钮移动
            settingsIcon.setTranslationY(-100 * scrollThreshold);
            //改变titlebar透明度
            titleBar.setAlpha(1);
        }

    }


    private void onAvatarClick(View v) {
        // Shows nothing unless the login check passes and StoragePaths.enabled is true.
        if (!UserSession.checkLogin(true)) {
            return;
        }
        if (!StoragePaths.enabled) {
            return;
        }
        showAvatarDialog();
    }

    public final void showAvatarDialog() {
        // Item 0 is the gallery and item 1 the camera, matching pickAvatar's selectType test.
        new ActionSheetBuilder(getActivity(), 1).setItems(new String[]{"从手机相册选择", "拍照"}, (index) -> {
            pickAvatar(index);
        }).show();
    }

    private void onSettingsClick(View v) {
        onSuccess2("click", "set", "");
        // If the helper shows its dialog, opening settings is left to verifyCallback; otherwise
        // settings opens at once. The click is logged either way.
        if (QuaneRaHelper.showVerifyDialog(getActivity(), 3, 1, verifyCallback)) {
            return;
        }
        SetActivity.startActivity(getActivity());
    }

    private void onVerifyResult(int result, String remainMills) {
        // Only result 1 opens settings; any other result leaves the page as it is.
        if (result == 1) {
            SetActivity.startActivity(getActivity());
        }
    }

    private void pickAvatar(final int selectType) {
        // Picks a single image, cropped to 200 by 200, compressed, with GIFs excluded, returned as
        // soon as it is chosen and delivered to PhotoResultListener.
        PictureSelector picker = PictureSelector.create(this);
        (selectType == 1 ? picker.openCamera(PictureMimeType.ofImage()) : picker.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine()).isEnableCrop(true).cropImageWideHigh(200, 200).isCompress(true)
                .isGif(false).maxSelectNum(1).isSingleDirectReturn(true).forResult(new PhotoResultListener(this));
    }


    @Override
    public void finishRefresh() {
        userInfoView.refreshUserState();
        // A null or empty token counts as logged out: the settings icon is hidden but keeps its
        // space, and the avatar resets to the default; when logged in, the avatar is left for
        // updateUserInfo to set.
        if (UserSession.getToken() == null || UserSession.getToken().equals("")) {
            //未登陆或退出登陆
            settingsIcon.setVisibility(View.INVISIBLE);
            avatarView.setImageResource(R.drawable.icon_user_default_head);
        } else {
            settingsIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void fetchUserInfo() {
        // Without a platform login no request is made, so the views keep what finishRefresh set.
        if (!UserSession.isLogin()) {
            //平台未登录
            return;
        }
        addDisposable(ApiClient.getGoService().getUserInfo().compose(RxSchedulers.applySchedulers()).subscribeWith(new MgtvObserver<MgtvResponse<LoginBean>>() {
            @Override
            public void onSuccess(@NonNull MgtvResponse<LoginBean> response) {
                LoginBean bean = response.data;
                // A missing bean or empty user id is ignored, as are onFail and onError, so no VIP
                // request follows and the views stay as they were.
                if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                    // The session's token is copied onto the fetched bean before saving, so the
                    // stored user carries the current token.
                    bean.setToken(UserSession.getToken());
                    UserSession.saveUser(bean);
                    fetchVipInfo(bean);
                }
            }

            @Override
            public void onFail(boolean isRStatusCodeError, int rStatusCode, @Nullable final String rMessage) {
            }

            @Override
            public void onError(@Nullable String type, @Nullable String desc) {
            }
        }));
    }

    public final void fetchVipInfo(final LoginBean bean) {
        addDisposable(ApiClient.getGoService().getNewOriginUserVipInfo().compose(RxSchedulers.applySchedulers()).subscribeWith(new MgtvObserver<MgtvResponse<LoginBean>>() {
            @Override
            public void onSuccess(@NonNull MgtvResponse<LoginBean> response) {
                LoginBean userVip = response.data;
                // A response without a user id counts as not VIP, while onFail and onError leave
                // the stored VIP flag untouched; every outcome still calls updateUserInfo with the
                // profile bean.
                if (userVip != null && !TextUtils.isEmpty(userVip.getUserId())) {
                    UserSession.setVip(userVip.isVip());
                } else {
                    UserSession.setVip(false);
                }
                updateUserInfo(bean);
            }

            @Override
            public void onFail(boolean isRStatusCodeError, int rStatusCode, @Nullable String rMessage) {
                updateUserInfo(bean);
            }

            @Override
            public void onError(@Nullable String type, @Nullable String desc) {
                updateUserInfo(bean);
            }
        }));
    }

    public final void updateUserInfo(final LoginBean bean) {
        userInfoView.bindUserInfo(bean);
        // Callers in this class pass the bean already checked in fetchUserInfo; an empty icon URL
        // falls back to the default image, otherwise it is loaded at 300 by 300.
        if (TextUtils.isEmpty(bean.getUserIcon())) {
            avatarView.setImageResource(R.drawable.icon_user_default_head);
        } else {
            ImageLoader2.loadFit(getActivity(), avatarView, bean.getUserIcon(), 300, 300);
        }
    }

    @Override
    public void onWarning(String target) {
        AppRouter.openNewMallWeb(target, null);
    }

    @Override
    public void onSuccess2(String type, String target, String area) {
        // Every event is tagged with page MinePage; any type other than view or exit, including
        // the settings click, is sent as a click with the given target and area.
        AnalyticsEvent evt = AnalyticsEvent.create().setPage("MinePage");
        if ("view".equals(type)) {
            evt.sendView();
        } else if ("exit".equals(type)) {
            evt.sendExit();
        } else {
            evt.setTarget(target).setArea(area).sendClick();
        }
    }

    @Override
    public void onError2(String busType) {
        Map<String, Object> map = new HashMap<>();
        map.put("busType", busType);
        // busType is sent as a request body built from the map; the subscription joins the
        // fragment's disposables, and DefaultHttpObserver handles the result.
        addDisposable(RetrofitClient.getInstance().getApiService().acknowledgeType(ParameterParser.createRequestBodyFromMap(map)).compose(RxSchedulers.applySchedulers()).subscribeWith(new DefaultHttpObserver()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage msg) {
        Map<String, Object> params = new HashMap<>();
        if (EventMessage.MsgId.PLAY_VIDEO_FINISH.equals(msg.getMsgId())) {
            params.put("tvPlay", "finish");
        } else if (EventMessage.MsgId.ON_CONFIGURATION_CHANGED.equals(msg.getMsgId())) {
            params.put("isLandscape", msg.getData());
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Counterpart of EventBus.getDefault().register(this) in initData; keep the two calls in matching
        // lifecycle callbacks.
        EventBus.getDefault().unregister(this);
    }

}
