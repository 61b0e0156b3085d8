/*
 * Builds the user profile screen. initData looks up every header view, wires the back, edit and
 * auth buttons, and sets up a three-page tabbed ViewPager of child fragments. It then calls
 * bindUserInfo, which writes constant strings, a fixed drawable and one resolved avatar URL into
 * the views. bindUserInfo therefore depends on initData having assigned the view fields first. The
 * click handlers either finish the host activity or show a toast.
 */
package com.telvario.magic.art.ui.mine;

import com.telvario.base.network.ServerConfig;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvario.common.base.BaseFragmentPagerAdapter;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.art.R;

import app.image.ImageLoader2;

import app.util.ScreenUtils;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p> 我的。
 */
public class MineFragment extends BaseViewFragment {

    /**
     * These view fields are assigned in initData from rootLayout and are null until then, so
     * bindUserInfo and any outside caller must wait for initData.
     */
    public TextView userNameText;//用户名
    public TextView levelText;//等级
    public ImageView sexImage;//性别
    public TextView fansNumText;//粉丝数量
    public TextView concernNumText;//关注数量
    public TextView supportNumText;//支持度
    public ImageView userIconView;//用户头像
    public TextView editDataButton;//编辑资料
    public TextView signText;//签名
    public LinearLayout authLayout;//认证容器
    public TextView authText;//认证文本
    public TextView authButton;//认证按钮
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status_bar spacer is sized to the device's status bar height so the content below
        // starts beneath it; its width fills the parent.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
        rootLayout.findViewById(R.id.status_bar).setLayoutParams(params);
        rootLayout.findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        userNameText = rootLayout.findViewById(R.id.tv_user_name);
        levelText = rootLayout.findViewById(R.id.tv_level);
        sexImage = rootLayout.findViewById(R.id.iv_sex);

        fansNumText = rootLayout.findViewById(R.id.tv_fans_num);
        concernNumText = rootLayout.findViewById(R.id.tv_concern_num);
        supportNumText = rootLayout.findViewById(R.id.tv_support_num);

        userIconView = rootLayout.findViewById(R.id.iv_user_icon);
        editDataButton = rootLayout.findViewById(R.id.tv_edit_data);
        editDataButton.setOnClickListener(this::onEditProfileClicked);

        signText = rootLayout.findViewById(R.id.tv_sign);
        authLayout = rootLayout.findViewById(R.id.ll_auth);
        authText = rootLayout.findViewById(R.id.tv_auth_text);
        authButton = rootLayout.findViewById(R.id.tv_auth);
        authButton.setOnClickListener(this::onAuthClicked);

        viewPager = rootLayout.findViewById(R.id.vp_select);
        List<SupportFragment> pages = new ArrayList<>();
        // The first and third pages are separate MineWorksFragment instances; page order must line
        // up with the tab titles below.
        pages.add(new MineWorksFragment());
        pages.add(new MinePhotosFragment());
        pages.add(new MineWorksFragment());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), pages));

        tabLayout = rootLayout.findViewById(R.id.stl_tab);
        // Titles are matched to pages by position, so the third title, for likes, sits over the
        // second MineWorksFragment instance.
        tabLayout.setViewPager(viewPager, new String[]{"作品", "相册", "喜欢"});

        // Runs last because it writes into the view fields assigned above.
        bindUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_fragment_mine;
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Final, so subclasses cannot replace how the header is filled. Every value is a literal: the
     * user name, level text, sex icon, the three counters, the signature and the auth text, plus
     * an avatar loaded with a placeholder.
     */
    public final void bindUserInfo() {
        userNameText.setText("牛七牛八");
        levelText.setText("lv 42");
        sexImage.setImageResource(R.drawable.art_icon_man);

        fansNumText.setText("10000");
        concernNumText.setText("10000");
        supportNumText.setText("10000");
        ImageLoader2.loadPlaceholder(getActivity(), userIconView, ServerConfig.resolve("http://oss.example/avatar.jpg"));

        signText.setText("签名: 超级喜欢小鹿视频，好想天天都看小鹿视频");

        // The auth row and its button are made visible only here, so their visibility depends on
        // this method having run.
        authLayout.setVisibility(View.VISIBLE);
        authText.setText("小鹿视频达人认证：口才机构优秀学员");
        authButton.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    private void onBackClicked(View view) {
        ((Activity)getActivity()).finish();
    }

    private void onEditProfileClicked(View view){
        // Only shows a toast; no screen is opened.
        ToastUtil.showTextToastWithContext(getActivity(), "编辑个人资料");
    }

    private void onAuthClicked(View view) {
        // Like the edit handler, this only shows a toast.
        ToastUtil.showTextToastWithContext(getActivity(), "认证");
    }

}
