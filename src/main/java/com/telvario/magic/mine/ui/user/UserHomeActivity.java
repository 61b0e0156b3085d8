/*
 * Shows a user's home page: a collapsing header with profile data, follow and block controls, and
 * a pager holding that user's works and likes. init resolves the target id, binds the views, wires
 * the listeners and then requests the profile. A successful profile response stores the follow
 * state and chains into the verification request, whose reply decides whether the main button
 * edits one's own profile or follows the target. The fields followStatus, blockStatus and
 * likeCount are shared between network callbacks and click handlers, so each click acts on
 * whatever the last response left there. The more menu opens only after a fresh block-status
 * check.
 */
package com.telvario.magic.mine.ui.user;

import app.image.ImageLoader2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.entity.BabyBean;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magee.preview.PhotoDetailActivity;
import com.telvario.magee.preview.entity.PhotoDetailBean;
import com.telvario.magic.mine.R;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.mine.entity.ResultBooleanBean;
import com.telvario.magic.mine.entity.VIPResultBean;
import com.telvario.magic.mine.ui.activity.adapter.UserCreationAdapter;
import com.telvario.magic.mine.ui.activity.fragment.MeLikeFragment;
import com.telvario.magic.mine.ui.activity.fragment.MeWorksFragment;
import com.telvario.magic.mine.view.ZanDialog;

import app.util2.StringFormatUtils;

import user.UserSession;

import dialog.ActionSheetDialog;

import listener.AppBarStateListener;
import listener.OnViewClickListener;

import api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCallback;
import network.ResultObserver;
import callback.NoopHttpCallback;

/**
 * 用户主页 页面
 */
@Route(path = "/babyshow/userHome")
public class UserHomeActivity extends RebuildBaseActivity {

    /**
     * Filled from the routing key userId; init falls back to the user_id intent extra when this is
     * null or empty, and every request, fragment and list screen here is keyed on it.
     */
    @Autowired(name = "userId")
    public String targetUserId;

    //目标用户的喜欢数
    public String likeCount = "0";
    //是否拉黑
    public int blockStatus = -1;
    //当前用户对目标用户的关注状态
    public int followStatus = 0;

    /**
     * Holds two pages in a fixed order, works at index 0 and likes at index 1, which
     * updateTabSelection and the two tab click handlers rely on.
     */
    public ViewPager creationPager;
    //用户作品、喜欢数据的适配器
    public UserCreationAdapter creationAdapter;

    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    /**
     * vipFlagView follows the profile's isVip flag, while vipTypeIconView follows the separate
     * verification reply; moreView is hidden when the page turns out to be the viewer's own.
     */
    public ImageView backgroundImage,
            userIconView, vipFlagView,
            vipTypeIconView, moreView;
    /**
     * editView is one button with two roles: an edit-profile button on one's own page, or a follow
     * toggle on anyone else's, chosen in loadVerifyStatus.
     */
    public TextView userNameView, userIdView, userDescView,
            fansNumView, followNumView, likeNumView, titleView,
            editView, worksView, likeView;
    /**
     * The underline views mark the selected tab; only one of the two is visible after
     * updateTabSelection runs with 0 or 1.
     */
    public View worksLineView, likeLineView;


    /**
     * Handles a pick from the more menu built in showMoreDialog: index 0 toggles the block state,
     * any other index opens the report screen for the target user. Both branches first require
     * login through checkLogin(true).
     */
    private void onMoreMenuItemClick(int position) {
        if (position == 0) {
            if (UserSession.checkLogin(true)) {
                // -1 is the initial value meaning the block state was never loaded; blockStatus is
                // set only in loadBlockStatus and in the branches below.
                if (blockStatus == -1) {
                    Toast.makeText(context, "还没有获取到状态", Toast.LENGTH_SHORT).show();
                } else {
                    // Currently blocked, so this branch unblocks. The local flag is flipped before
                    // the request is sent, and the toast shows at once without waiting for the
                    // server's answer.
                    if (blockStatus == 1) {
                        blockStatus = 0;
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", UserSession.getUserId());
                        params.put("shieldUserId", targetUserId);
                        addCallback(ApiClient.getMineService()
                                .delBlackList(ParameterParser.createRequestBodyFromMap(params))
                                .compose(RxSchedulers.applySchedulers())
                                .subscribeWith(new NoopHttpCallback()));
                        Toast.makeText(context, "取消拉黑", Toast.LENGTH_SHORT).show();
                    } else {
                        // Currently not blocked (status 0), so this branch blocks; the next time
                        // the menu opens, loadBlockStatus reloads the state from the server
                        // anyway.
                        blockStatus = 1;
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", UserSession.getUserId());
                        params.put("shieldUserId", targetUserId);
                        addCallback(ApiClient.getMineService()
                                .addBlackList(ParameterParser.createRequestBodyFromMap(params))
                                .compose(RxSchedulers.applySchedulers())
                                .subscribeWith(new NoopHttpCallback()));
                        Toast.makeText(context, "已拉黑", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            if (UserSession.checkLogin(true)) {
                ARouter.getInstance()
                        .build("/babyshow/reportUser")
                        .withString("reportedUserId", targetUserId)
                        .navigation();
            }
        }
    }

    /**
     * follow = 1 关注
     * follow = 0 取关
     */
    public final void updateFollow(int follow) {
        // Sends a follow change for the target: enable carries the requested value, 1 to follow
        // and 0 to unfollow, and typeFlag is fixed at "0". The map is serialized to a JSON body by
        // hand rather than through ParameterParser as the block requests do.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("associatedId", targetUserId);
        params.put("typeFlag", "0");
        params.put("enable", String.valueOf(follow));
        String json = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addCallback(ApiClient.getMineService().followOption(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FollowBean>>() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(HttpResponse<FollowBean> response) {
                    }

                    // The button is redrawn from the followStatus the server returns, not from the
                    // value requested, so a reply of 3 after a follow shows the mutual label even
                    // if the request only asked to follow. Errors and failures leave followStatus
                    // and the button untouched.
                    @Override
                    public void onSuccess(HttpResponse<FollowBean> response) {
                        FollowBean followBean = response.getBody();
                        if (followBean != null) {
                            followStatus = followBean.followStatus;
                            // Same mapping as in loadVerifyStatus: 3 shows the mutual-follow label
                            // on grey, 2 the follow-back label, 1 the followed label in red
                            // outline, and any other value the plain follow label.
                            if (followBean.followStatus == 3) {
                                editView.setText("互相关注");
                                editView.setTextColor(context.getResources().getColor(R.color.white));
                                editView.setBackgroundResource(R.drawable.shape_mine_btn_grey_bg);
                            } else if (followBean.followStatus == 2) {
                                editView.setText("互关");
                                editView.setTextColor(context.getResources().getColor(R.color.white));
                                editView.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                            } else if (followBean.followStatus == 1) {
                                editView.setText("已关注");
                                editView.setTextColor(context.getResources().getColor(R.color.red));
                                editView.setBackgroundResource(R.drawable.shape_mine_btn_red_stroke_bg);
                            } else {
                                editView.setText("关注");
                                editView.setTextColor(context.getResources().getColor(R.color.white));
                                editView.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                            }
                        }
                    }
                }));
    }

    /**
     * 加载用户信息
     */
    public final void loadUserProfile() {
        // Fetches the target's profile as seen by the session user, so the reply includes this
        // viewer's follow state toward the target. Nothing on screen changes on error or failure;
        // the header keeps its layout defaults.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("associatedId", targetUserId);
        String json = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addCallback(ApiClient.getMineService().getAssignUserInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<BabyBean>>() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(HttpResponse<BabyBean> response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<BabyBean> response) {
                        BabyBean baby = response.getBody();
                        if (baby != null) {
                            // Only the exact value 1 shows the VIP flag; any other value hides it.
                            if (baby.getIsVip() == 1) {
                                vipFlagView.setVisibility(View.VISIBLE);
                            } else {
                                vipFlagView.setVisibility(View.GONE);
                            }

                            //用户头像
                            if (!TextUtils.isEmpty(baby.getUserIcon())) {
                                ImageLoader2.loadDefault(UserHomeActivity.this, userIconView, baby.getUserIcon());
                                userIconView.setOnClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(View v) {
                                        // The lambda captures baby, so the viewer opens the icon
                                        // from this response even if a later load changes the
                                        // header.
                                        PhotoDetailBean photoDetailBean = new PhotoDetailBean(baby.getUserIcon(), 1);
                                        PhotoDetailActivity.startSinglePhoto(UserHomeActivity.this, photoDetailBean);
                                    }
                                });
                            }

                            //读取背景图
                            if (!TextUtils.isEmpty(baby.getMwxBackImg())) {
                                // Loaded to fit a 750 by 313 target; an empty URL leaves the
                                // background image as it was.
                                ImageLoader2.loadFit(UserHomeActivity.this,
                                        backgroundImage,
                                        baby.getMwxBackImg(),
                                        750,
                                        313);
                            }

                            userNameView.setText(baby.getBabyName());
                            titleView.setText(baby.getBabyName());
                            userIdView.setText(baby.getMagId());
                            userDescView.setText(baby.getSign());
                            fansNumView.setText(StringFormatUtils.formatCount(baby.getFunsCount()));
                            followNumView.setText(StringFormatUtils.formatCount(baby.getFollCount()));
                            // The formatted count is both shown and kept in likeCount, because the
                            // like-count dialog later receives this string rather than the raw
                            // number.
                            likeNumView.setText(likeCount = StringFormatUtils.formatCount(baby.getLikeCount()));
                            // followStatus must be stored before loadVerifyStatus is called, since
                            // that request's success handler reads it to draw and wire the follow
                            // button.
                            followStatus = baby.getFollowStatus();
                            loadVerifyStatus();
                        }
                    }
                }));
    }

    /**
     * 加载用户的拉黑状态
     */
    public final void loadBlockStatus() {
        // The user and target ids are added only when a session user id exists; otherwise the body
        // is built from an empty map. The only caller in this class runs after a login check.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            params.put("userId", UserSession.getUserId());
            params.put("shieldUserId", targetUserId);
        }
        addCallback(ApiClient.getMineService().checkIsBlackList(
                ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<ResultBooleanBean>() {

                    @Override
                    public void onData(ResultBooleanBean resultBean) {
                        // result true means blocked and maps to 1, anything else to 0, so
                        // blockStatus is never left at -1 after a successful check.
                        if (resultBean.result) {
                            blockStatus = 1;
                        } else {
                            blockStatus = 0;
                        }
                        // The more menu opens only from here, so its first item always reflects
                        // the state just loaded; on a request error no menu appears.
                        showMoreDialog();
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                    }
                }));
    }

    /**
     * 加载用户的认证状态
     */
    public final void loadVerifyStatus() {
        // Requests the target's verification with type "1"; the reply also carries selfStatus,
        // which tells whether the target is the session user and so decides the role of editView.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", "1");
        requestMap.put("userId", targetUserId);
        String json = JsonUtils.toJson(requestMap, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addCallback(ApiClient.getMineService().getVIPResult(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<VIPResultBean>>() {
                    // Errors and failures only hide the verification badge; editView keeps its
                    // layout text and gets no click listener, so neither editing nor following is
                    // possible until a later success.
                    @Override
                    public void onError() {
                        vipTypeIconView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResponse<VIPResultBean> response) {
                        vipTypeIconView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(HttpResponse<VIPResultBean> response) {
                        VIPResultBean vipResultBean = response.getBody();
                        if (vipResultBean != null) {
                            // The badge shows only for verifyStatus 1; verifyType 1 picks the
                            // bluev drawable, 2 the yellowv drawable, and any other value the redv
                            // drawable.
                            if (vipResultBean.verifyStatus == 1) {
                                vipTypeIconView.setVisibility(View.VISIBLE);
                                if (vipResultBean.verifyType == 1) {
                                    vipTypeIconView.setImageResource(R.drawable.ic_babyshow_change_bluev);
                                } else if (vipResultBean.verifyType == 2) {
                                    vipTypeIconView.setImageResource(R.drawable.ic_babyshow_change_yellowv);
                                } else {
                                    vipTypeIconView.setImageResource(R.drawable.ic_babyshow_change_redv);
                                }
                            } else {
                                vipTypeIconView.setVisibility(View.GONE);
                            }

                            // selfStatus true means this is the viewer's own page: the button
                            // opens UserInfoActivity and the more menu, with its block and report
                            // actions, is hidden.
                            if (vipResultBean.selfStatus) {
                                editView.setText("编辑资料");
                                editView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                                editView.setBackgroundResource(R.drawable.shape_btn_white_bg);
                                moreView.setVisibility(View.GONE);
                                editView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UserInfoActivity.startActivity(UserHomeActivity.this);
                                    }
                                });
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                // Draws the button from the followStatus saved in loadUserProfile,
                                // using the same four cases as updateFollow.
                                if (followStatus == 3) {
                                    editView.setText("互相关注");
                                    editView.setTextColor(context.getResources().getColor(R.color.white));
                                    editView.setBackgroundResource(R.drawable.shape_mine_btn_grey_bg);
                                } else if (followStatus == 2) {
                                    editView.setText("互关");
                                    editView.setTextColor(context.getResources().getColor(R.color.white));
                                    editView.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                                } else if (followStatus == 1) {
                                    editView.setText("已关注");
                                    editView.setTextColor(context.getResources().getColor(R.color.red));
                                    editView.setBackgroundResource(R.drawable.shape_mine_btn_red_stroke_bg);
                                } else {
                                    editView.setText("关注");
                                    editView.setTextColor(context.getResources().getColor(R.color.white));
                                    editView.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                                }
                                editView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Statuses 3 and 1 send 0 to unfollow; 2 and any other
                                        // value send 1 to follow. The listener reads followStatus
                                        // at click time, so after updateFollow stores a new status
                                        // the next click toggles from it; for example 0 sends 1, a
                                        // reply of 1 is stored, and the next click sends 0.
                                        if (followStatus == 3) {
                                            updateFollow(0);
                                        } else if (followStatus == 2) {
                                            updateFollow(1);
                                        } else if (followStatus == 1) {
                                            updateFollow(0);
                                        } else {
                                            updateFollow(1);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }));
    }


    /**
     * Only the profile is loaded up front; the verification check follows from the profile reply
     * and the block check waits for the more button.
     */
    public final void loadInitialData() {
        loadUserProfile();
    }


    public final void setupListeners() {

        // Collapsed shows the toolbar over a white status bar; any other state, expanded or in
        // between, hides it and restores the immersive status bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    StatusBarUtils.setStatusBarColor(UserHomeActivity.this, R.color.white);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    StatusBarUtils.setImmersive(UserHomeActivity.this);
                    StatusBarUtils.resetStatusBarStyle(UserHomeActivity.this);
                    toolbar.setVisibility(View.GONE);
                }
            }
        });

        // Two back icons exist, one in the expanded header and one in the toolbar; both simply
        // close the activity.
        findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        findViewById(R.id.iv_back_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        creationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes.
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.rl_works)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab taps update the highlight directly and also move the pager, which
                        // then fires onPageSelected with the same position.
                        updateTabSelection(0);
                        creationPager.setCurrentItem(0);
                    }
                });

        findViewById(R.id.rl_like)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateTabSelection(1);
                        creationPager.setCurrentItem(1);
                    }
                });

        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The number label forwards its tap to its text label through performClick, so both share
        // one handler and one login check.
        findViewById(R.id.tv_fans_num)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.tv_fans_num_text).performClick();
                    }
                });

        findViewById(R.id.tv_fans_num_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.checkLogin(true)) {
                            // Opens the fans list for the target user, not for the session user.
                            FansListActivity.start(UserHomeActivity.this, targetUserId);
                        }
                    }
                });


        findViewById(R.id.tv_follow_num)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.tv_follow_text).performClick();
                    }
                });

        findViewById(R.id.tv_follow_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.checkLogin(true)) {
                            FollowListActivity.start(context, targetUserId);
                        }
                    }
                });

        findViewById(R.id.tv_like_num)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.tv_like_text).performClick();
                    }
                });

        findViewById(R.id.tv_like_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.checkLogin(true)) {
                            // Passes the name currently shown and likeCount; before the profile
                            // loads these are the layout's name text and "0".
                            ZanDialog.showZanDialog(getSupportFragmentManager(),
                                    userNameView.getText().toString(),
                                    likeCount);
                        }
                    }
                });


        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked here, so the block request always carries the session user's
                // id; the menu itself opens only when that request succeeds.
                if (UserSession.checkLogin(true)) {
                    loadBlockStatus();
                }
            }
        });
    }

    /**
     * Must run before setupListeners and loadInitialData, which both use the views bound here, and
     * after targetUserId is resolved, since the fragments are created with it.
     */
    public final void initViews() {
        appBarLayout = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar);
        backgroundImage = findViewById(R.id.iv_bg);
        userIconView = findViewById(R.id.iv_user_icon);
        userNameView = findViewById(R.id.tv_user_name);
        vipFlagView = findViewById(R.id.iv_vip_flag);
        vipTypeIconView = findViewById(R.id.iv_vip_type_icon);
        userIdView = findViewById(R.id.tv_user_id);
        userDescView = findViewById(R.id.tv_user_desc);
        fansNumView = findViewById(R.id.tv_fans_num);
        followNumView = findViewById(R.id.tv_follow_num);
        likeNumView = findViewById(R.id.tv_like_num);
        creationPager = findViewById(R.id.vp_user_creation);
        titleView = findViewById(R.id.tv_title);
        moreView = findViewById(R.id.iv_more);
        editView = findViewById(R.id.tv_edit);
        worksView = findViewById(R.id.tv_works);
        likeView = findViewById(R.id.tv_like);
        worksLineView = findViewById(R.id.view_works_line);
        likeLineView = findViewById(R.id.view_like_line);


        // Fragment order sets the page indexes: works first at 0, likes second at 1.
        List<Fragment> creationFragmentList = new ArrayList<>();
        creationFragmentList.add(MeWorksFragment.newInstance(targetUserId));
        creationFragmentList.add(MeLikeFragment.newInstance(targetUserId));
        creationAdapter = new UserCreationAdapter(getSupportFragmentManager(), creationFragmentList);
        creationPager.setAdapter(creationAdapter);
        creationPager.setCurrentItem(0, true);
        creationPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The cast requires the toolbar's parent to be a CollapsingToolbarLayout; otherwise it
        // throws ClassCastException.
        CollapsingToolbarLayout.LayoutParams params =
                (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // The immersive status bar lets the content draw beneath it, so the toolbar is pushed down
        // by the status bar height to keep it visible.
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(params);
    }


    /**
     * Position 0 highlights works and 1 highlights likes; any other value greys both labels and
     * hides both underlines.
     */
    public final void updateTabSelection(int position) {
        worksView.setTextColor(getResources().getColor(position == 0 ? R.color.theme_main_blue : R.color.se_333333));
        worksLineView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        likeView.setTextColor(getResources().getColor(position == 1 ? R.color.theme_main_blue : R.color.se_333333));
        likeLineView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    public final void showMoreDialog() {
        // Built anew on each call, so every tap on the more button after a fresh check yields a
        // new dialog.
        final ActionSheetDialog dialog = new ActionSheetDialog(context, 1);
        // The first label reads unblock when blockStatus is 1 and block otherwise; the second is
        // always report. The picked index goes to onMoreMenuItemClick, where 0 toggles the block
        // and 1 reports.
        final String[] labels = {blockStatus == 1 ? "取消拉黑" : "拉黑", "举报"};

        dialog.setItems(labels,
                (index) -> onMoreMenuItemClick(index))
                .showDialog();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setImmersive(this);
        StatusBarUtils.resetStatusBarStyle(this);
        // The target id is resolved first because initViews passes it to both fragments; then
        // views, listeners and data load follow in the order their dependencies need.
        if (TextUtils.isEmpty(targetUserId))
            targetUserId = getIntent().getStringExtra("user_id");
        initViews();
        setupListeners();
        loadInitialData();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that initViews and setupListeners look up, or
        // findViewById returns null and later calls on those views fail.
        return R.layout.activity_user_home;
    }
}
