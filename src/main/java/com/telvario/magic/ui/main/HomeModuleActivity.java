/*
 * Hosts one home-page block on its own screen, with a header under a transparent status bar and a
 * MainItemHomeFragment for the routed blockIndex as the body. Public setters let code that holds
 * this activity retitle, recolor and restyle the header; they need initViews to have run first,
 * since the view fields are null before that.
 */
package com.telvario.magic.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ColorUtils;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.R;

@Route(path = "/app/homeSub")
public class HomeModuleActivity extends CancelAdapterBaseActivity {

    public ConstraintLayout headerLayout;

    public ImageView backButton;

    public TextView titleView;

    @Autowired(name = "blockIndex")
    public String blockIndex;


    @Override
    public void init(Bundle savedInstanceState) {
        //设置状态栏
        StatusBarUtils.setTransparent(this);
        //控制标题icon 颜色
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    public final void initViews(){
        headerLayout = findViewById(R.id.rlTopBar);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header covers the status bar plus a 50dp bar: if dp2px(50) gives 150px and the
        // status bar is 72px, the header is 222px tall.
        params.height = DensityUtils.dp2px(50.0F) + ScreenUtils.getStatusBarHeight(getApplicationContext());
        headerLayout.setLayoutParams(params);

        backButton = findViewById(R.id.ivHeadBack);
        backButton.setOnClickListener(view -> onBackClicked(view));

        titleView = findViewById(R.id.tvModuleTitle);

        // blockIndex may be null when the extra was missing; it is passed on unchanged, with an
        // empty second argument.
        loadRootFragment(R.id.flOtherBanner, MainItemHomeFragment.newInstance(blockIndex,""));


    }
    public void setTitle(String title) {
        titleView.setText(title);

    }

    public void setTitleColor(String color) {
        // One parsed color tints both the title text and the back icon, so they stay matched.
        titleView.setTextColor(ColorUtils.parseColor(color));
        backButton.setColorFilter(ColorUtils.parseColor(color));
    }

    public void setHeaderBackground(Drawable background) {
        headerLayout.setBackground(background);
    }

    @Override
    public int getLayoutId() {
       return R.layout.activity_home_module;
    }

    private void onBackClicked(View view) {
        finish();
    }
}
