/*
 * Shows the user's level, experience and member tasks, and lets the user sign in or jump to the
 * screen that completes a task. Each resume starts two independent server requests: the task list
 * fills two fixed daily-task rows and the VIP task adapter, and the user info fills the header,
 * the experience bar and the VIP icon and is saved to UserSession. The sign-in row's done state is
 * a local AppPreferences flag, which a successful sign-in sets directly instead of reloading. The
 * request callbacks write into the view fields and adapter that initViews assigns, so they rely on
 * it having run first.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.entity.UserInfoBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.VipTaskBean;
import com.telvario.magic.mine.view.SignInDialog;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.adapters.VipTaskAdapter;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.view.IndicatorProgressBar;

import prefs.AppPreferences;
import app.util2.ToastUtil;

import user.UserSession;

import app.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCallback;

public class MemberTasksActivity extends BackActivity {
    /**
     * Header views filled from the user info response; the bar's max is the level's experience cap
     * and its progress the current experience.
     */
    public IndicatorProgressBar expProgressBar;
    public ImageView avatarView;
    public TextView babyNameView;
    public TextView levelView;
    public TextView nextLevelView;
    public TextView expView;

    /**
     * Two fixed daily-task rows: the first is always the sign-in task, the second its companion
     * task from the same list.
     */
    public TextView firstTaskDesc;
    public TextView firstTaskReward;
    public ImageView signInStatusIcon;
    public TextView secondTaskDesc;
    public TextView secondTaskReward;
    public ImageView secondTaskStatusIcon;

    public RecyclerView vipTaskRecyclerView;
    public ImageView vipIcon;
    /**
     * Created and given its click listener in initViews, but attached to the RecyclerView only
     * after user info loads.
     */
    public VipTaskAdapter vipTaskAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_tasks;
    }

    @Override
    public String getTitleText() {
        return "会员任务";
    }

    /**
     * Activity跳转启动器
     */
    public static void startActivity(Activity mActivity) {
        // Plain explicit intent with no extras; the caller activity stays on the back stack.
        Intent intent = new Intent();
        intent.setClass(mActivity, MemberTasksActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Marks sign-in done: shows the done icon, drops the click listener so the row can't be tapped
     * again, and stores the flag that bindDailyTasks reads on later loads.
     */
    private void showSignedInState() {
        signInStatusIcon.setImageResource(R.mipmap.status_signed_in);
        signInStatusIcon.setOnClickListener(null);
        AppPreferences.getInstance(this).setSignedIn(true);
    }

    private void handleSignInResponse(JSONObject response) {
        // Any non-null response counts as a finished sign-in; a null response leaves the row
        // unchanged.
        if (response != null) {
            Logger.debug(response.toJSONString());
            // The view update goes through runOnUiThread, so it runs on the main thread whichever
            // thread HttpUtils calls back on.
            runOnUiThread(this::showSignedInState);
        }
    }

    /**
     * Routes a VIP task tap by its string id: 4 opens payment, 5 skins, 6, 10 and 11 open
     * MainActivity at position 1, 7 and 8 open it with extra "ad" set to false, 9 opens position
     * 3; 3 and any other id do nothing.
     */
    private void onTaskClicked(VipTaskBean.VipTaskListBean vipTask, int position) {
        if (vipTask.getTaskId().equals("3")) {
            // nothing to do for this task
        } else if (vipTask.getTaskId().equals("4")) {
            PayVipActivity.startActivity(this);
        } else if (vipTask.getTaskId().equals("5")) {
            UserSkinActivity.startActivity(this);
        } else if (vipTask.getTaskId().equals("6") ||
                vipTask.getTaskId().equals("10") ||
                vipTask.getTaskId().equals("11")) {
            MainActivity.startAtPosition(this, 1);
        } else if (vipTask.getTaskId().equals("7") ||
                vipTask.getTaskId().equals("8")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("ad", false);
            startActivity(intent);
        } else if (vipTask.getTaskId().equals("9")) {
            MainActivity.startAtPosition(context, 3);
        }
    }


    /**
     * isVip receives bindTaskStatus's isSignTask flag, not the user's VIP state: true means the
     * sign-in row was tapped, false the second row.
     */
    private void onSignInButtonClick(boolean isVip, View view) {
        if (isVip) {
            // show the sign-in dialog
            if (UserSession.checkLogin(true)) {
                // The dialog is built only once checkLogin(true) passes; its button is what
                // finally calls requestSignIn.
                SignInDialog
                        .newInstance()
                        .setClickListener(new SignInDialog.SignClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestSignIn();
                            }
                        })
                        .showIfNotShowing(getSupportFragmentManager());
            }

        } else {
            // open VIP page.
            VipClubActivity.startActivity(this);
        }
    }

    /**
     * Returns quietly when logged out; otherwise posts an empty parameter map to the sign-in URL
     * and hands the reply to handleSignInResponse.
     */
    public void requestSignIn() {
        if (!UserSession.isLogin()) {
            return;
        }
        String url = ApiUrls.getSignInUrl();
        Map<String, String> params = new HashMap<>();
        HttpUtils.post(this, url, params, this::handleSignInResponse);
    }

    public final void loadUserInfo() {
        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserInfoBean>>() {
                    @Override
                    public void onFail(HttpResponse<UserInfoBean> errorResp) {
                        Logger.error("getUserInfo UserInfoBean onFail : " + errorResp.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<UserInfoBean> response) {
                        if (response != null) {
                            // The body is read without its own null check; only the response
                            // wrapper is checked.
                            UserInfoBean infoBean = response.getBody();

                            // Update local info
                            UserSession.saveUserInfo(infoBean);
                            // The server sends VIP as an int; only 1 stores true, any other value
                            // stores false.
                            UserSession.setVip(infoBean.getIsVip() == 1);

                            // Update views.
                            levelView.setText("LV" + infoBean.getMesLev());
                            // The next-level label is the current level plus one, e.g. level 3
                            // shows LV3 and LV4.
                            nextLevelView.setText("LV" + (infoBean.getMesLev()+1));

                            // Avatar and name are only replaced when the server value is
                            // non-empty, so the existing view content stays otherwise.
                            if (infoBean.getUserIcon() != null && !infoBean.getUserIcon().equals("")) {
                                ImageLoader2.loadDefault(MemberTasksActivity.this, avatarView, infoBean.getUserIcon());
                            }
                            if (infoBean.getBabyName() != null && !infoBean.getBabyName().equals("")) {
                                babyNameView.setText(infoBean.getBabyName());
                            }

                            // Attach the task adapter and update experience.
                            vipTaskRecyclerView.setAdapter(vipTaskAdapter);
                            // Tasks handed to the adapter by loadVipTasks appear only once it is
                            // attached here. The bar shows current experience against the level
                            // cap, e.g. 40 of 100.
                            expProgressBar.setMax(infoBean.getLevMaxExp());
                            expProgressBar.setProgress(infoBean.getMesExp());
                            expView.setText("当前麦咭豆"+infoBean.getMesExp()+"点");

                            // INVISIBLE rather than GONE keeps the icon's space in the layout when
                            // the user is not VIP.
                            if (UserSession.isVip()) {
                                vipIcon.setVisibility(View.VISIBLE);
                            } else {
                                vipIcon.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onError() {
                        Logger.error("getUserInfo UserInfoBean onError");
                    }
                }));
    }

    /**
     * Requests the first page of up to 30 tasks of type 1 as a JSON body. The progress dialog
     * shown before the call is dismissed in each of the three callbacks, so any outcome closes it.
     */
    public final void loadVipTasks() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "30");
        params.put("taskType", "1");
        String json = ApiUrls.toJsonString(params);
        showProgressDialog("加载数据中...");
        final MediaType JSON = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .getVipTaskList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<VipTaskBean>>() {
                    @Override
                    public void onFail(HttpResponse<VipTaskBean> errorResp) {
                        dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(MemberTasksActivity.this, "获取会员任务失败");
                    }

                    @Override
                    public void onSuccess(HttpResponse<VipTaskBean> response) {
                        dismissProgressDialog();
                        // A success without a body shows the same failure toast as onFail and
                        // onError.
                        if (response.getBody() != null) {
                            bindDailyTasks(response.getBody().getDailyTaskList());
                            vipTaskAdapter.setTaskList(response.getBody().getVipTaskList());
                        } else {
                            ToastUtil.showTextToastWithContext(MemberTasksActivity.this, "获取会员任务失败");
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(MemberTasksActivity.this, "获取会员任务失败");
                    }
                }));
    }

    /**
     * Sets a task row's icon: done shows the done icon with no click handler; otherwise the
     * sign-in icon, whose tap passes isSignTask on to onSignInButtonClick so it knows which row
     * was tapped.
     */
    public final void bindTaskStatus(final ImageView statusIcon, boolean done, boolean isSignTask) {
        if (done) {
            statusIcon.setImageResource(R.mipmap.status_signed_in);
            statusIcon.setOnClickListener(null);
        } else {
            statusIcon.setImageResource(R.mipmap.sign_in);
            statusIcon.setOnClickListener(v -> onSignInButtonClick(isSignTask, v));
        }
    }

    /**
     * Requires at least two entries, index 0 being the sign-in task and index 1 the second task.
     */
    public final void bindDailyTasks(List<VipTaskBean.DailyTaskListBean> dailyTasks) {
        VipTaskBean.DailyTaskListBean signInTask = dailyTasks.get(0);
        VipTaskBean.DailyTaskListBean vipTask = dailyTasks.get(1);
        firstTaskDesc.setText(signInTask.getTaskDepict());
        firstTaskReward.setText("奖励 " + signInTask.getMesBeans() + " 个麦咭豆");
        // The sign-in row's done state comes from the local preferences flag, not from the server
        // entry, while the second row uses the entry's isFinished.
        bindTaskStatus(signInStatusIcon, AppPreferences.getInstance(this).isSignedIn(), true);

        secondTaskDesc.setText(vipTask.getTaskDepict());
        secondTaskReward.setText("奖励 " + vipTask.getMesBeans() + " 个麦咭豆");
        bindTaskStatus(secondTaskStatusIcon, vipTask.isFinished(), false);
    }

    @Override
    public void initViews() {
        expProgressBar = findViewById(R.id.mPb_progress);
        avatarView = findViewById(R.id.mIv_rounded);
        babyNameView = findViewById(R.id.mTv_name);
        levelView = findViewById(R.id.mTv_level);
        nextLevelView = findViewById(R.id.mTv_nextLevel);
        expView = findViewById(R.id.mTv_exp);

        firstTaskDesc = findViewById(R.id.mTv_taskDecription);
        firstTaskReward = findViewById(R.id.mTv_taskDecription_credit_number);
        signInStatusIcon = findViewById(R.id.mIv_status);
        secondTaskDesc = findViewById(R.id.mTv_taskDecription02);
        secondTaskReward = findViewById(R.id.mTv_taskDecription_credit_number02);
        secondTaskStatusIcon = findViewById(R.id.mIv_status02);
        vipTaskRecyclerView = findViewById(R.id.mRv_vipTask);
        vipIcon = findViewById(R.id.mIv_vipIcon);
        // Adapter for VIP tasks
        vipTaskAdapter = new VipTaskAdapter();

        UserInfoBean infoBean = UserSession.getUserInfo();
        if (infoBean != null) {

            Drawable drawableLevel = getResources().getDrawable(R.mipmap.level_icon);
            drawableLevel.setBounds(new Rect(0, 0, drawableLevel.getIntrinsicWidth() + 5, drawableLevel.getIntrinsicHeight()));

            expProgressBar.setMax(infoBean.getLevMaxExp());
            expProgressBar.setProgress(infoBean.getMesExp());
            Log.e("progress", "" + infoBean.getLevMaxExp());
            expProgressBar.setVisibility(View.VISIBLE);
        }
        // The layout manager is set here, before loadUserInfo attaches the adapter, so the list
        // can lay out as soon as it has one.
        vipTaskRecyclerView.setLayoutManager(new LinearLayoutManager(MemberTasksActivity.this));
        vipTaskAdapter.setOnOperateClickListener(
                (vipTaskListBean, position)
                        -> onTaskClicked(vipTaskListBean, position));
    }

    @Override
    public void onResume() {
        // Both loads run on every resume, so returning from the payment, skin or VIP screens
        // refreshes tasks and level; the two requests are independent and either may finish first.
        super.onResume();

        // Load VIP tasks list from server.
        loadVipTasks();

        // Update UI & UserInfo
        loadUserInfo();
    }
}
