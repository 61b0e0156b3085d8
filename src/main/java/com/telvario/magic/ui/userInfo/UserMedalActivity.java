/*
 * Builds the medal wall from a medal list handed in by the caller, splitting it into a normal grid
 * and a special grid and showing how many medals are owned in total and per group. startActivity
 * stores the bean under "bean" and initViews reads it back, so the activity must be started with
 * that extra. Once the grids are set up, a separate user info request loads the avatar.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.VIPUserAchievementBean;
import com.telvario.magic.bean.VIPUserBean;
import com.telvario.magic.tools.HttpUtils;

import app.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class UserMedalActivity extends BackActivity {
    public TextView totalMedalCount;
    public TextView normalMedalCount;
    public TextView specialMedalCount;
    public ImageView avatarView;
    public RecyclerView normalMedalList;
    public RecyclerView specialMedalList;

    /**
     * initViews reads this extra back with getSerializableExtra under the same key, so both sides
     * must use "bean".
     */
    public static void startActivity(Context context, VIPUserAchievementBean bean) {
        Intent intent = new Intent(context, UserMedalActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_medal;
    }

    @Override
    public String getTitleText() {
        return "勋章墙";
    }

    @Override
    public void initViews() {
        normalMedalCount = findViewById(R.id.tv_normal_number);
        specialMedalCount = findViewById(R.id.tv_special_number);
        totalMedalCount = findViewById(R.id.tv_medal_finished_number);
        avatarView = findViewById(R.id.iv_icon);

        normalMedalList = findViewById(R.id.rv_common);
        specialMedalList = findViewById(R.id.rv_special);
        // Both grids show four medals per row.
        normalMedalList.setLayoutManager(new GridLayoutManager(this, 4));
        specialMedalList.setLayoutManager(new GridLayoutManager(this, 4));
        VIPUserAchievementBean bean = (VIPUserAchievementBean) getIntent().getSerializableExtra("bean");
        List<VIPUserAchievementBean.MesFeatsListBean> commonMedalList = new ArrayList<>();
        List<VIPUserAchievementBean.MesFeatsListBean> specialMedalLists = new ArrayList<>();
        int totalHaveCount = 0;
        // A single pass sorts the medals and counts the owned ones. Type 0 goes to the normal list
        // and any other type value goes to the special list. For example, with five medals, three
        // of type 0 (two owned) and two of type 1 (one owned), the header reads 3 and the groups
        // read 2/3 and 1/2.
        for (VIPUserAchievementBean.MesFeatsListBean featsListBean : bean.getMesFeatsList()) {
            if (featsListBean.getFeatsType() == 0) {
                commonMedalList.add(featsListBean);
            } else {
                specialMedalLists.add(featsListBean);
            }
            if (featsListBean.isIsHave()) {
                totalHaveCount = totalHaveCount + 1;
            }
        }

        totalMedalCount.setText("共获得" + totalHaveCount + "枚勋章");

        //统计普通勋章持有数量
        int commonMedalHaveNumber = 0;
        for (VIPUserAchievementBean.MesFeatsListBean item : commonMedalList) {
            if (item.isIsHave()) {
                commonMedalHaveNumber = commonMedalHaveNumber + 1;
            }
        }
        // The format is owned/total for the group, so an empty group shows 0/0.
        normalMedalCount.setText("普通勋章" + commonMedalHaveNumber + "/" + commonMedalList.size());

        //统计特殊勋章持有数量
        int specialMedalHaveNumber = 0;
        for (VIPUserAchievementBean.MesFeatsListBean item : specialMedalLists) {
            if (item.isIsHave()) {
                specialMedalHaveNumber = specialMedalHaveNumber + 1;
            }
        }
        specialMedalCount.setText("特殊勋章" + specialMedalHaveNumber + "/" + specialMedalLists.size());
        // Both grids use the same item layout. The two adapters differ only in which click
        // listener class they attach.
        normalMedalList.setAdapter(new NormalMedalAdapter(this, commonMedalList, R.layout.item_user_medal_normal));
        specialMedalList.setAdapter(new SpecialMedalAdapter(this, specialMedalLists, R.layout.item_user_medal_normal));

        loadUserInfo();
    }

    /**
     * Fetches the current user's info only to show the avatar. A failed request is ignored, and
     * the avatar view keeps what the layout gave it.
     */
    public final void loadUserInfo() {
        HttpUtils.request(this, ApiUrls.userInfoUrl(), new HashMap(), new HttpUtils.RequestCallback() {
            @Override
            public void onFailure(String json) {

            }

            @Override
            public void onSuccess(String json) {
                Log.i("VIPCenterActivity", json);
                VIPUserBean vipUserBean = JsonUtils.fromJson(json, VIPUserBean.class);
                // The avatar is cropped to a circle, and the default avatar drawable is shown
                // while the image loads and if it fails to load.
                RequestOptions requestOptions = new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.default_user_avatar)
                        .error(R.drawable.default_user_avatar);
                Glide.with(UserMedalActivity.this)
                        .load(vipUserBean.getUserIcon())
                        .apply(requestOptions)
                        .into(avatarView);
            }
        });
    }
}
