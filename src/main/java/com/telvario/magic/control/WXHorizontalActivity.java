package com.telvario.magic.control;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A Weex page host held in landscape (SpecialNavigatorModule.jumpHorizontalPage).
 */
public class WXHorizontalActivity extends WXPageActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
