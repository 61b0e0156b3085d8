/*
 * Pages through images and videos, given as a PreviewInfo list, in a PreviewViewPager and shows
 * "current/total" in the title bar. The three launch methods chain down to launchPreviewWithTags,
 * which puts the list, start index, download flag and the pg and tg strings into the Intent. init
 * copies those extras into previewList and position, then hands the list, the flag and both
 * strings to a PreviewMediaAdapter built on the support fragment manager. A page-change listener
 * keeps position and the title in step as the user swipes.
 */
package com.telvario.magee.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;

/**
 * 图片、视频预览
 */
public class PreviewActivity extends BaseViewActivity {
    public PreviewViewPager viewPager;
    public PreviewMediaAdapter adapter;
    /**
     * Final and filled once in init; the adapter receives this same list instance.
     */
    public final ArrayList<PreviewInfo> previewList = new ArrayList<>();
    public int position;

    /**
     * Defaults enableDownload to false and both tags to null.
     */
    public static void launchPreview(Context context, ArrayList<PreviewInfo> data, int position) {
        launchPreviewDownloadable(context, data, position, false);
    }

    /**
     * enableDownload 决定是否能下载
     */
    public static void launchPreviewDownloadable(Context context, ArrayList<PreviewInfo> data, int position, boolean enableDownload) {
        launchPreviewWithTags(context, data, position, enableDownload, null, null);
    }

    public static void launchPreviewWithTags(Context context, ArrayList<PreviewInfo> data, int position, boolean enableDownload, String pg, String tg) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        intent.putExtra("enableDownload", enableDownload);
        intent.putExtra("pg", pg);
        intent.putExtra("tg", tg);
        context.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setImmersionEnabled(true)
                .setTitleBarEnabled(true)
                .setFitsSystemWindows(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_activity_preview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleBarColor(Color.WHITE);
        setBackIconRes(-1);
        setNavigationBarColor(Color.TRANSPARENT);

        Intent intent = getIntent();
        ArrayList<PreviewInfo> list = intent.getParcelableArrayListExtra("data");
        // A missing list leaves previewList empty rather than null.
        if (list != null) {
            previewList.addAll(list);
        }
        boolean enableDownload = intent.getBooleanExtra("enableDownload", false);
        String pg = intent.getStringExtra("pg");
        String tg = intent.getStringExtra("tg");
        position = intent.getIntExtra("position", 0);
        viewPager = findViewById(R.id.pvp_view);

        adapter = new PreviewMediaAdapter(getSupportFragmentManager(), previewList, enableDownload, pg, tg);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                // Updating position before updateTitle keeps the title on the page just selected.
                position = p;
                updateTitle();
            }
        });
        // The explicit updateTitle call covers the start page, since setCurrentItem(0) on a fresh
        // pager is no change and dispatches no selection.
        viewPager.setCurrentItem(position);
        updateTitle();
    }

    public final void updateTitle() {
        // Shows a one-based index, e.g. position 2 in a list of 5 gives "3/5".
        setTitleText((position + 1) + "/" + previewList.size());
    }

    @Override
    public void initData() {

    }
}
