/*
 * Shows one skin passed in under the ExtraData bundle and lets the user apply it. initViews reads
 * the item and fills the cover, which is either an image or a solid color built from the skin's
 * hex string. It also fills the name, limit and condition texts. The use button sends the item's
 * skinId and skinRecordId as a JSON body to useSkin. Success shows a toast and closes the screen;
 * failures show the server's message except for one code.
 */
package com.telvario.magic.ui.userInfo;

import app.image.ImageLoader2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserSkinItemBean;
import com.telvario.magic.network.RetrofitClient;

import app.util2.ToastUtil;

import app.ApiUrls;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import skin.SkinManager;


import http.HttpCallback;

public class UserSkinDetailActivity extends BackActivity implements View.OnClickListener {

    public UserSkinItemBean skinItem;
    public ImageView skinCoverView;
    public TextView skinNameView;
    public TextView limitDateView;
    public TextView conditionView;

    /**
     * Normalized ARGB hex with no # and eight digits. Set only when the item has no cover image.
     */
    public String skinColorHex;
    /**
     * Opens without a bundle, so initViews leaves every view at its layout default.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, UserSkinDetailActivity.class));
    }

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserSkinDetailActivity.class);
        // The key ExtraData must match the one initViews reads.
        intent.putExtra("ExtraData", bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_skin_detail;
    }

    @Override
    public String getTitleText() {
        return "麦咭会员尊享换肤";
    }

    @Override
    public void initViews() {
        skinCoverView = findViewById(R.id.skinCover);
        skinNameView = findViewById(R.id.tvSkinName);
        limitDateView = findViewById(R.id.tvLimit);
        conditionView = findViewById(R.id.tvCondition);

        findViewById(R.id.btnUse).setOnClickListener(this);
        Bundle bundle = getIntent().getBundleExtra("ExtraData");
        if(bundle != null){
            skinItem = (UserSkinItemBean)bundle.getSerializable(BundleKeys.SKIN_ITEM);
            // A bundle without an item leaves the views untouched.
            if(skinItem == null){
                return;
            }

            if(!TextUtils.isEmpty(skinItem.skinCover)){
                // A cover image takes precedence over the color.
                ImageLoader2.loadFit(this, skinCoverView, skinItem.skinCover, 700, 380);
            }else {
                // Example: "#336699" becomes "336699", gets FF alpha to become "FF336699", and
                // parses to 0xFF336699. BigInteger is used because Integer.parseInt would overflow
                // on any value above 7FFFFFFF. intValue keeps the low 32 bits, which form the ARGB
                // int.
                skinColorHex = skinItem.skinColor.replace("#", "");
                if(skinColorHex.length() == 6){
                    skinColorHex = "FF" + skinColorHex;
                }
                BigInteger big = new BigInteger(skinColorHex, 16);
                skinCoverView.setBackgroundColor(big.intValue());
                // Removes any image so the background color shows.
                skinCoverView.setImageDrawable(null);
            }

            if(!TextUtils.isEmpty(skinItem.skinName)){
                skinNameView.setText(skinItem.skinName);
            }

            if(!TextUtils.isEmpty(skinItem.limitDate)){
                limitDateView.setText(skinItem.limitDate);
            }else {
                // An empty limit date shows the permanent-validity text instead.
                limitDateView.setText("永久有效");
            }

            if(!TextUtils.isEmpty(skinItem.getCondition)){
                conditionView.setText(skinItem.getCondition);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnUse:
                useSkin2(skinItem.skinId, skinItem.skinRecordId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = findViewById(R.id.rootView);
        SkinManager.getInstance().applySkin(rootView);
    }

    /**
     * skinId goes in as an int and skinRecordId as a string inside one JSON object, sent as
     * application/json in UTF-8.
     */
    public final void useSkin2(int skinId, String skinRecordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("skinId", skinId);
        params.put("skinRecordId", skinRecordId);
        String json = ApiUrls.toRequestJsonBody(params);
        RequestBody requestBody = RequestBody
                .create(MediaType.get("application/json; charset=utf-8"), json);

        HttpCallback<HttpResponse> disposable = RetrofitClient
                .getInstance()
                .getApiService()
                .useSkin(requestBody)
                .compose(RxSchedulers.<HttpResponse>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>(){

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ToastUtil.showTextToast(getApplicationContext(), 0, "使用成功！");
                        // Closes after success; UserSkinActivity reloads its lists in onStart when
                        // it is shown again.
                        finish();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // Responses with msgCd VALID99999 fail silently; any other code shows the
                        // server's msgInfo.
                        if(!TextUtils.equals(response.getMsgCd(), "VALID99999")){
                            Toast.makeText(UserSkinDetailActivity.this, response.getMsgInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        // Network-level errors get a fixed retry message.
                        Toast.makeText(UserSkinDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                });

        addDisposable(disposable);
    }
}
