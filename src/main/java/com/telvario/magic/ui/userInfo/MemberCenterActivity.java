/*
 * Shows the member center. A header holds the avatar, baby name, level name and icon, experience
 * points, a progress bar and a line about the experience still needed for the next level. Below it
 * are a fixed four-entry grid of tasks and a grid of medals. initViews sets up the views and grids
 * and then calls loadUserInfo. That method sends two independent requests: one fills the header
 * and the other fills the medal grid and stores the medal data that the medal entry needs before
 * it can open. Clicks route to the task center, the medal page or the rules page.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BackActivity;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.utils.JsonUtils;
import com.telvario.common.view.ProfileView;
import com.telvario.magic.R;
import com.telvario.magic.bean.VIPUserAchievementBean;
import com.telvario.magic.bean.VIPUserBean;
import com.telvario.magic.mine.ui.task.TaskCenterActivity;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.view.PercentView;

import app.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class MemberCenterActivity extends BackActivity implements View.OnClickListener {

    public ImageView avatar;
    public RecyclerView taskList;
    public RecyclerView achievementList;
    public TextView expText;
    public TextView ruleButton;
    public TextView babyNameText;
    public TextView taskCenterButton;
    public TextView levelNameText;
    public TextView nextLevelText;
    public PercentView progressView;
    public ImageView levelIcon;
    public ProfileView profileView;
    public LinearLayout infoLayout;
    public UserAchievementAdapter achievementAdapter;
    /**
     * Medal data from the last achievement reply. It stays null until that reply arrives, and
     * onClick checks for this before opening the medal page.
     */
    public VIPUserAchievementBean achievementBean;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MemberCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public String getTitleText() {
        return "会员中心";
    }

    @Override
    public void initViews() {
        avatar = findViewById(R.id.avatar);
        taskList = findViewById(R.id.task_list);
        achievementList = findViewById(R.id.achievement_list);
        expText = findViewById(R.id.exp_text);
        ruleButton = findViewById(R.id.rule_button);
        babyNameText = findViewById(R.id.baby_name_text);
        taskCenterButton = findViewById(R.id.task_center_button);
        levelNameText = findViewById(R.id.level_name_text);
        nextLevelText = findViewById(R.id.next_level_text);
        progressView = findViewById(R.id.progress_view);
        levelIcon = findViewById(R.id.level_icon);
        profileView = findViewById(R.id.profile_view);
        infoLayout = findViewById(R.id.info_layout);

        findViewById(R.id.medal_entry).setOnClickListener(this);
        taskCenterButton.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ruleButton.getLayoutParams();
        // The rule button is made taller by the status bar height and padded at the top by the
        // same amount. Its text moves below the status bar while its visible area stays the same.
        layoutParams.height += getStatusBarHeight(this);
        ruleButton.setLayoutParams(layoutParams);
        ruleButton.setPadding(dp2px(16),getStatusBarHeight(this),dp2px(16),0);
        // After the first layout pass, the profile view takes the info layout's measured height.
        // The listener then removes itself, so this happens only once.
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = profileView.getLayoutParams();
                layoutParams.height = infoLayout.getHeight();
                profileView.setLayoutParams(layoutParams);
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Vertical scrolling is switched off, so the four-column grid never scrolls on its own.
        achievementList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The medal adapter starts empty, and onLoadAchievement replaces its items.
        achievementAdapter = new UserAchievementAdapter(null, R.layout.item_achievement);
        achievementList.setAdapter(achievementAdapter);

        taskList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // This local list holds the four task labels and hides the field of the same name, which
        // is why the field is reached through this.taskList below.
        List<String> taskList = new ArrayList<>();
        taskList.add("新人礼包");
        taskList.add("充值奖励");
        taskList.add("购物优惠");
        taskList.add("果园特权");
        this.taskList.setAdapter(new BaseModelAdapter<String>(taskList, R.layout.item_achievement) {
            @Override
            public void bindItem(@NonNull BaseHolder basicHolder, int position) {
                TextView textView = basicHolder.getView(R.id.tv_credit_desc);
                ImageView imageView = basicHolder.getView(R.id.iv_credit_logo);
                textView.setText(items.get(position));
                // Each icon is chosen by position, so positions 0 to 3 must stay in the same order
                // as the four labels above.
                switch (position) {
                    case 0:
                        imageView.setImageResource(R.mipmap.icon_task_gift_bag);
                        break;
                    case 1:
                        imageView.setImageResource(R.mipmap.icon_task_recharge);
                        break;
                    case 2:
                        imageView.setImageResource(R.mipmap.icon_task_purchase);
                        break;
                    case 3:
                        imageView.setImageResource(R.mipmap.icon_task_orchard);
                        break;
                }
            }
        });

        ruleButton.setOnClickListener(this);

        loadUserInfo();
    }

    /**
     * Sends two requests that do not depend on each other, so their replies can arrive in either
     * order. Failures are ignored, and the views keep what they already show.
     */
    public final void loadUserInfo() {
        HttpUtils.request(this, ApiUrls.vipUserInfoUrl(), new HashMap<>(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                Log.i("VIPCenterActivity", resp.toString());
                VIPUserBean vipUserBean = JsonUtils.fromJson(resp, VIPUserBean.class);
                onLoadUserInfoSuccess(vipUserBean);
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });

        HttpUtils.request(this, ApiUrls.vipAchievementUrl(), new HashMap<>(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                Log.i("VIPCenterActivity", resp.toString());
                VIPUserAchievementBean achievementBean = JsonUtils.fromJson(resp, VIPUserAchievementBean.class);
                onLoadAchievement(achievementBean);
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    private void onLoadAchievement(VIPUserAchievementBean achievementBean) {
        this.achievementBean = achievementBean;
        achievementAdapter.replaceItems(this.achievementBean.getMesFeatsList());
    }

    /**
     * Fills the header from the user reply. The avatar falls back to the default image while
     * loading and on error.
     */
    private void onLoadUserInfoSuccess(VIPUserBean vipUserBean) {
        Glide.with(this)
                .load(vipUserBean.getUserIcon())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.icon_default_avator).error(R.mipmap.icon_default_avator))
                .into(avatar);
        babyNameText.setText(vipUserBean.getBabyName());
        levelNameText.setText(vipUserBean.getMesLevName());
        expText.setText(String.valueOf(vipUserBean.getMesExp()));
        // The percentage is experience over the level's maximum. For example, with a maximum of
        // 200 and 50 points, 100/200*50 gives 25.
        int percent = (int) (100d / (vipUserBean.getLevMaxExp()) * vipUserBean.getMesExp());
        progressView.setPercent(percent);
        Glide.with(this)
                .load(vipUserBean.getLevIcon())
                .into(levelIcon);
        // With the same numbers, 200 + 1 - 50 gives 151 points still needed.
        int exp = vipUserBean.getLevMaxExp() + 1 - vipUserBean.getMesExp();
        // Full-width spaces pad both the level name and the number, and they are counted in the
        // span offsets below.
        String nextLevel = "　" + vipUserBean.getNextMesLevName() + "　";
        String expStr = "　" + exp + "　";
        String content = "距离" + nextLevel + "会员还差" + expStr + "经验";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The first span starts after the two leading characters and covers the padded level name.
        // For example, a name of two characters gives a padded length of 4, which is span 2 to 6.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 2, 2 + nextLevel.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span skips the four characters between the two values and stops before the
        // two trailing characters, so it covers only the padded number. With the example above it
        // starts at 10.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f2a940")), 2 + nextLevel.length() + 4,
                content.length() - 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        nextLevelText.setText(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user info and medals are reloaded only when a child started with request code 0
        // returns OK.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_center_button:
                TaskCenterActivity.startActivity(this);
                break;
            case R.id.medal_entry:
                // If the achievement reply has not arrived or has failed, a toast explains that no
                // medal data is available instead of opening the page.
                if (achievementBean == null) {
                    Toast.makeText(this, "没有获取到勋章数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserMedalActivity.startActivity(this, achievementBean);
                break;
            case R.id.rule_button:
                VIPRuleActivity.startActivity(this);
                break;
            default:
                break;
        }
    }
}
