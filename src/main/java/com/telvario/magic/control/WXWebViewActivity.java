package com.telvario.magic.control;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A web page that a Weex page opens by the intent's data (SpecialNavigatorModule.jumpWebviewPage),
 * shown as CommonWebViewActivity shows its "url".
 */
public class WXWebViewActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent().getData() != null) {
            getIntent().putExtra("url", getIntent().getDataString());
        }
        super.onCreate(savedInstanceState);
    }
}
