/*
 * Shows a list of SearchVideoBean episodes in a five-column grid and opens a video detail page for
 * the one tapped. start puts the list in the "video_list" extra. initViews sets up the grid and
 * adapter, gives the adapter the list read back from that extra, and installs a click listener.
 * The listener forwards the string the adapter passes to onGoodsClick unchanged to
 * VideoDetailActivity.startActivity. initData is empty, so all setup happens in initViews.
 */
package com.telvario.magic.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtils;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchVideoBean;
import com.telvario.magic.ui.search.adapter.EpisodeItemAdapter;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.io.Serializable;
import java.util.List;

import callback.GoodsClickListener;

public class EpisodeActivity extends BaseViewActivity {
    public RecyclerView episodeRecyclerView;
    public EpisodeItemAdapter episodeAdapter;
    public List<SearchVideoBean> episodes;

    public static void start(Context context,List<SearchVideoBean> list) {
        Intent intent = new Intent(context, EpisodeActivity.class);
        // The cast throws ClassCastException unless the list's class implements Serializable.
        // Unlike the category screens, this launch expects no result back.
        intent.putExtra("video_list", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setShowTitle(true).setFullScreen(false).setFitsSystemWindows(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getContentLayout().setBackgroundColor(getResources().getColor(R.color.episode_background));
        StatusBarUtils.setColor(this,"#ffffff");
        episodeRecyclerView = findViewById(R.id.episodeRecyclerView);
        setTitle("选集");

        episodeRecyclerView.setItemAnimator(null);
        episodeRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        episodeAdapter = new EpisodeItemAdapter();
        episodeRecyclerView.setAdapter(episodeAdapter);

        // Read after the adapter is attached; if the extra is missing this is null and is passed
        // to setEpisodes as it is.
        episodes = (List<SearchVideoBean>) getIntent().getSerializableExtra("video_list");
        episodeAdapter.setEpisodes(episodes);

        episodeAdapter.setOnAdapterItemClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String content) {
                // EpisodeActivity.this is needed because a plain this here would be the anonymous
                // listener, not the activity.
                VideoDetailActivity.startActivity(EpisodeActivity.this,content);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_episode;
    }
}
