package com.telvario.magic.control;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.telvario.magic.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts one Weex page: the page that the intent's data names (file://assets/js/... or a remote
 * bundle), else the page under js/ that its "url" extra names; the "data" extra goes to the page.
 * The page's root view replaces the placeholder layout once rendered.
 */
public class WXPageActivity extends BaseAppCompatActivity {

    static final String ASSET_PREFIX = "file://assets/";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpage_activity);
        Uri uri = getIntent().getData();
        render(this, getWXSDKInstance(), uri != null ? uri.toString() : getIntent().getStringExtra("url"), pageData());
    }

    /** What the page is handed as its "data". */
    protected Object pageData() {
        return getIntent().getSerializableExtra("data");
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        setContentView(view);
    }

    /**
     * Renders a page into the instance: an asset page (file://assets/... or a path under js/) from
     * its text, any other URL as a remote bundle. Data that is a map goes in the options.
     */
    static void render(Context context, WXSDKInstance instance, String url, Object data) {
        if (instance == null || TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        if (data instanceof Map) {
            options.put("data", data);
        }
        if (url.contains("://") && !url.startsWith(ASSET_PREFIX)) {
            instance.renderByUrl("magic", url, options, null, WXRenderStrategy.APPEND_ASYNC);
            return;
        }
        String path = url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : "js/" + url;
        instance.render("magic", WXFileUtils.loadAsset(path, context), options, null, WXRenderStrategy.APPEND_ASYNC);
    }
}
