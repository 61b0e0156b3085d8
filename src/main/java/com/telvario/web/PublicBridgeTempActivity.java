/*
 * Hosts one PublicBridgeFragment for a web address, reached either by the "/web/web" route or by
 * start() with a "path" extra. initView applies window and status-bar styling, then calls
 * initFragment. initFragment picks the address, preferring a non-empty path extra over the webUrl
 * field, and adds the fragment to fl_content only when none is attached yet.
 */
package com.telvario.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.BaseViewActivity;

import app.util.StatusBarUtils;

@Route(path = "/web/web")
public class PublicBridgeTempActivity extends BaseViewActivity {

    @Autowired(name = "webUrl")
    public String webUrl = "";

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PublicBridgeTempActivity.class);
        intent.putExtra("path", path);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling task to join.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void initFragment() {
        // A missing or empty path leaves webUrl as it is, so with neither source set the fragment
        // is created with an empty string.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("path"))) {
            webUrl = getIntent().getExtras().getString("path");
        }
        // 判断Fragment是否已经存在，避免重复创建
        PublicBridgeFragment fragment = findFragment(PublicBridgeFragment.class);
        if (fragment == null) {
            fragment = PublicBridgeFragment.newInstance(webUrl);
            loadRootFragment(R.id.fl_content, fragment);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before initFragment, so window and status bar are styled before the fragment loads.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setColor(this, R.color.white);
        StatusBarUtils.setLightMode(this);
        initFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_bridge;
    }

    @Override
    public void initData() {

    }

    public void finishWithTransition() {
        finish();
        // Called right after finish() so the exit uses the web slide animations in place of the
        // default transition.
        overridePendingTransition(R.anim.web_slide_left_in, R.anim.web_slide_right_out);
    }

}
