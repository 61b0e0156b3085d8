/*
 * Shows the user's owned skins in a horizontal row and the other skins in a two-column grid, both
 * filled from one getSkinList response. onStart reloads that response each time the screen becomes
 * visible, so returning from the detail screen shows fresh lists. skinData is shared between the
 * loader and both click listeners. The listeners map an adapter position to the same index in
 * skinData's lists and open UserSkinDetailActivity with that item in a Bundle.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.SpacesItemDecoration;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserSkinBean;
import com.telvario.magic.bean.UserSkinItemBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.SkinAdapter;

import app.util2.ToastUtil;

import listener.OnItemClickListener;

import skin.SkinManager;


import http.HttpCallback;

public class UserSkinActivity extends BackActivity implements View.OnClickListener {

    public RecyclerView skinListView;
    public RecyclerView otherSkinListView;

    public SkinAdapter mySkinAdapter;
    public SkinAdapter otherSkinAdapter;

    /**
     * Null until the first successful load. Its mySkinList and skinList are handed to the
     * adapters, and clicks index into them by position.
     */
    public UserSkinBean skinData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_skin;
    }

    @Override
    public String getTitleText() {
        return "麦咭会员尊享换肤";
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSkinActivity.class));
    }

    @Override
    public void initViews() {

        skinListView = findViewById(R.id.my_skin_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        skinListView.setLayoutManager(layoutManager);
        // Starts with no data; loadSkinList supplies the skins.
        mySkinAdapter = new SkinAdapter(null);
        mySkinAdapter.setTab("My_Skin");
        skinListView.setAdapter(mySkinAdapter);
        skinListView.addItemDecoration(new SpacesItemDecoration(20, false));

        otherSkinListView = findViewById(R.id.other_skin_list);
        // Two columns for the other skins.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        otherSkinListView.setLayoutManager(gridLayoutManager);
        otherSkinAdapter = new SkinAdapter(null);
        otherSkinAdapter.setTab("Other_Skin");
        otherSkinListView.setAdapter(otherSkinAdapter);
        otherSkinListView.addItemDecoration(new SpacesItemDecoration(20, false));

        mySkinAdapter.setItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                UserSkinItemBean item = skinData.mySkinList.get(position);
                // Items with isDefault 1, such as the white entry added when nothing is owned,
                // open no detail screen.
                if(item.isDefault != 1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BundleKeys.SKIN_ITEM, item);
                    UserSkinDetailActivity.startActivity(UserSkinActivity.this, bundle);
                }
            }
        });

        otherSkinAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Other skins always open the detail screen, with no default check.
                UserSkinItemBean item = skinData.skinList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(BundleKeys.SKIN_ITEM, item);
                UserSkinDetailActivity.startActivity(UserSkinActivity.this, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = findViewById(R.id.rootView);
        // Recolors the root view with the skin SkinManager currently holds.
        SkinManager.getInstance().applySkin(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so a skin used on the detail screen is
        // reflected when the user comes back.
        refreshSkinList();
    }

    public final void loadSkinList() {
        // The returned subscriber is registered through the base class's addDisposable.
        HttpCallback<HttpResponse<UserSkinBean>> disposable = RetrofitClient
                .getInstance()
                .getApiService()
                .getSkinList()
                .compose(RxSchedulers.<HttpResponse<UserSkinBean>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserSkinBean>>(){

                    @Override
                    public void onSuccess(HttpResponse<UserSkinBean> response) {
                        // The response body replaces skinData entirely, so the click listeners
                        // index into the new lists.
                        skinData = response.getBody();

                        // 没有已拥有的皮肤时补一个默认的白色皮肤
                        if(skinData.mySkinList.size() == 0){
                            UserSkinItemBean self = new UserSkinItemBean();
                            // The color is 8-digit hex with alpha first, the form
                            // UserSkinDetailActivity parses. FF alpha makes it opaque white.
                            self.skinColor = "FFFFFFFF";
                            self.skinName = "白色";

                            self.isVip = 2;
                            self.isDefault = 1;
                            skinData.mySkinList.add(self);
                        }
                        // Lists are set before notifyDataSetChanged so that the redraw uses the
                        // new data.
                        mySkinAdapter.setSkins(skinData.mySkinList);
                        mySkinAdapter.notifyDataSetChanged();

                        otherSkinAdapter.setSkins(skinData.skinList);
                        otherSkinAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpResponse<UserSkinBean> response) {
                        // Failure and error both show a toast and leave the previous lists and
                        // skinData in place.
                        ToastUtil.showTextToast(getApplicationContext(), 0, "获取皮肤失败");
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showTextToast(getApplicationContext(), 0, "获取皮肤失败");
                    }

                });

        addDisposable(disposable);
    }

    public final void refreshSkinList(){
        // Delegates to loadSkinList.
        loadSkinList();
    }
}
