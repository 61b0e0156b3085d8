/*
 * Member-rules screen that shows the user's avatar, baby name and level name. initViews binds the
 * three views and then starts loadVipInfo, which posts an empty parameter map to the member-info
 * URL through HttpUtils. The JSON reply is parsed into VIPUserBean, Glide loads the icon as a
 * circle, and the name and level labels are filled in. onFailure does nothing, so after an error
 * the views keep their layout defaults.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.VIPUserBean;
import com.telvario.magic.tools.HttpUtils;

import app.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

public class VIPRuleActivity extends BackActivity {
    private ImageView avatar;

    private TextView babyNameText;
    private TextView levelText;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VIPRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "会员规则";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_rule;
    }

    @Override
    public void initViews() {
        avatar=findViewById(R.id.user_avatar_img);
        babyNameText=findViewById(R.id.baby_name_text);
        levelText=findViewById(R.id.member_vip_level_text);
        loadVipInfo();
    }

    /**
     * The request has no parameters; the same handler receives the whole reply as a raw string and
     * parses it itself.
     */
    public final void loadVipInfo() {
        Map<String, String> params = new HashMap<>();
        HttpUtils.request(this, ApiUrls.getVipUserInfoUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("VIPCenterActivity", result.toString());
                VIPUserBean bean = JsonUtils.fromJson(result, VIPUserBean.class);
                // The same drawable serves as placeholder while loading and as the error image if
                // the icon fails to load.
                Glide.with(VIPRuleActivity.this)
                        .load(bean.getUserIcon())
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.no_data_img)
                                .error(R.drawable.no_data_img))
                        .into(avatar);
                babyNameText.setText(bean.getBabyName());
                // The newcomer level 新人 is shown as it is, and any other level name gets the
                // suffix 会员, so a name such as 白银 becomes 白银会员.
                if (TextUtils.equals(bean.getMesLevName(), "新人")) {
                    levelText.setText(bean.getMesLevName());
                } else {
                    levelText.setText(bean.getMesLevName() + "会员");
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

}
