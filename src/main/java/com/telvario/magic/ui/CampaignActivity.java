package com.telvario.magic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.telvario.common.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Info list ("/information/infoHome"): one CampaignFragment for the "infoType" extra the routes
 * give; MAGEE_TOP (headlines), LIFE, CHI and EDU take the fragment's categories 1 to 4, any other
 * type the full list (0).
 */
public class CampaignActivity extends BaseActivity {

    private static final List<String> INFO_TYPES = Arrays.asList("", "MAGEE_TOP", "LIFE", "CHI", "EDU");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        CampaignFragment fragment = new CampaignFragment();
        fragment.setCategory(Math.max(0, INFO_TYPES.indexOf(getIntent().getStringExtra("infoType"))), null);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
