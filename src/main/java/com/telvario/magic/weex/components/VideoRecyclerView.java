/*
 * Hosts a vertically paged list of videos inside a pull-to-refresh layout as a Weex component. The
 * listData prop is parsed into VideoBean objects and handed to the adapter by listUpdateRunnable,
 * which always runs on the main thread and also applies any pending jump stored by
 * scrollToPosition. The pager listener plays the selected page, releases pages that leave, asks
 * for more data near the end and reports page changes; item actions and page changes all leave as
 * onClickEvent events. Activity lifecycle calls and the JS methods pause, resume or release the
 * player of the page in curPlayPos, while manaualPause keeps a user's tap-pause in force.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.R;
import app.util.Logger;
import com.telvario.magic.control.adapter.VideoListAdapter;
import com.telvario.magic.services.entity.VideoBean;
import com.telvario.magic.view.AliyunVideoView;
import com.telvario.magic.view.OnViewPagerListener;
import com.telvario.magic.view.ViewPagerLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoRecyclerView extends WXComponent<LinearLayout> {


    private static final String TAG = "VideoRecyclerView";
    private VideoListAdapter mAdapter;
    private RecyclerView mLRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Last array accepted by setListData; it is compared by identity, so passing the same array
     * object again is ignored.
     */
    JSONArray listData;
    private Runnable listUpdateRunnable;
    /**
     * Set when the user taps a playing video to pause it; playVideo and handlePlayer will not
     * start playback while it is true, and onPageSelected clears it.
     */
    private boolean manaualPause = false;
    /**
     * Position whose music icon animation was last started, so playing the same page again does
     * not restart the animation; -1 means none yet.
     */
    private int hasAnimatePos = -1;
    /**
     * True between onActivityStop and onActivityResume; handlePlayer drops resume requests while
     * it is set.
     */
    private boolean isActivityStop = false;
    /**
     * Page whose player handlePlayer controls and onLayoutComplete replays.
     */
    private int curPlayPos = 0;
    /**
     * Pending jump target from scrollToPosition, consumed by the next list update; -1 means no
     * jump is pending.
     */
    private int curPos = -1;
    /**
     * Makes scrollToPosition take effect once only.
     */
    private boolean initScroll = false;
    /**
     * Gates the loadmore event: it is cleared when one is fired and set again by finishLoadMore,
     * so page changes cannot request the same batch twice.
     */
    private boolean hasMore = true;

    public VideoRecyclerView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }


    @Override
    protected LinearLayout initComponentHostView(@NonNull Context context) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_video_recyclerview, null);
        mLRecyclerView = contentView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        mLayoutManager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        mAdapter = new VideoListAdapter(context);
        mLRecyclerView.setLayoutManager(mLayoutManager);
        mLRecyclerView.setAdapter(mAdapter);
        ((DefaultItemAnimator) mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Logger.debug(TAG,"initComponentHostView");

        // Applies listData to the adapter; notifyUpdateList decides whether it runs inline or is
        // posted to the main thread.
        listUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG,"listUpdateRunnable");
                if (listData != null) {
                    List<VideoBean> videos = JSONArray.parseArray(listData.toString(), VideoBean.class);
                    mAdapter.setVideos(videos);
                }
                // The jump is applied only once the new list is long enough. For example,
                // scrollToPosition(5) before any data leaves curPos at 5; a later list of 10 items
                // then moves to page 5, sets curPlayPos to 5 so onLayoutComplete plays it, and
                // resets curPos to -1. A shorter list keeps the jump pending.
                if (-1 != curPos && curPos < mAdapter.getVideos().size()) {// 外部存在滚动的条件
                    mLRecyclerView.scrollToPosition(curPos);
                    mLayoutManager.scrollToPositionWithOffset(curPos, 0);
                    curPlayPos = curPos;
                    curPos = -1;
                }
                if (getHostView() != null && mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        initListener();

        keepScreenBright();
        return contentView;
    }

    private void initListener() {
        // Only pull-to-refresh is enabled here; further pages are requested through the loadmore
        // event from onPageSelected instead.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.debug(TAG,"onRefresh");
                fireEvent("refresh");
                // Ends the refresh indicator after 10000 ms in case the page never calls
                // finishRefresh.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, 10000);
            }
        });
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.debug(TAG,"\u91ca\u653e\u4f4d\u7f6e:" + position + " \u4e0b\u4e00\u9875:" + isNext);
                releaseVideo(position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Logger.debug(TAG,"\u9009\u4e2d\u4f4d\u7f6e:" + position + "  \u662f\u5426\u662f\u6ed1\u52a8\u5230\u5e95\u90e8:" + isBottom);
                // A newly selected page always starts unpaused, even if the previous one was
                // tap-paused.
                manaualPause = false;
                curPlayPos = position;
                playVideo(position);
                // Requests more data when the selected page is one of the last two. With 10 items,
                // selecting index 8 or 9 fires loadmore once, and no further loadmore fires until
                // finishLoadMore(true).
                if (position >= mAdapter.getItemCount() - 2 && hasMore) {
                    hasMore = false;
                    fireEvent("loadmore");
                }
                // The helper always fires onClickEvent, so a page change reaches the page as
                // btnClick changePage with the new position.
                fireEvent("", "changePage", null,position);
            }

            @Override
            public void onLayoutComplete() {
                Logger.debug(TAG,"onLayoutComplete");
                // Replays the current page after layout, which covers the first load and a page
                // reached by a pending jump; playVideo returns early if that page is already
                // playing.
                playVideo(curPlayPos);
            }
        });

        mAdapter.setOnItemActionListener(new VideoListAdapter.OnVideoItemActionListener() {
            @Override
            public void onZan(int position, VideoBean videoBean) {
                // The bean's like state at callback time picks btnClick: zan when it is liked,
                // cancel otherwise.
                String btnClick = videoBean.isZan() ? "zan" : "cancel";
                fireEvent("zan", btnClick, videoBean, position);
            }

            @Override
            public void onFollow(int position, VideoBean videoBean) {
                fireEvent("follow", "follow", videoBean, position);
            }

            @Override
            public void onComment(int position, VideoBean videoBean) {
                fireEvent("comment", "comment", videoBean, position);
            }

            @Override
            public void onShare(int position, VideoBean videoBean) {
                fireEvent("share", "share", videoBean, position);
            }

            @Override
            public void onAvatarClick(int position, VideoBean videoBean) {
                fireEvent("avator", "avator", videoBean, position);
            }

            @Override
            public void onRecordSameStyle(int position, VideoBean videoBean) {
                fireEvent("recordSameStyle", "recordSameStyle", videoBean, position);
            }

            @Override
            public void onNewVoiceLogo(int position, VideoBean videoBean) {
                fireEvent("newVoiceLogo", "newVoiceLogo", videoBean, position);
            }

            @Override
            public void onGiveMusicalNote(int position, VideoBean videoBean) {
                fireEvent("giveMusicalNote", "giveMusicalNote", videoBean, position);
            }
        });
    }

    private void startImgAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator(); //不停顿
        anim.setInterpolator(lin);
        view.startAnimation(anim);
    }

    private void startTranslateAnim(View view) {
        TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.new_voice_translate_anim);
        view.startAnimation(anim);
    }

    /**
     * 释放播放
     */
    private void releaseVideo(final int index) {
        Logger.debug(TAG,"releaseVideo index == " + index + ", count == " + mLRecyclerView.getAdapter().getItemCount());
        Logger.debug(TAG,"releaseVideo curPos == " + curPos);
        // A one-element array lets the delayed Runnable assign the holder, since a captured local
        // must be effectively final.
        final VideoListAdapter.VideoViewHolder[] holder = {(VideoListAdapter.VideoViewHolder) mLRecyclerView.findViewHolderForAdapterPosition(index)};
        if (holder[0] == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder[0] = (VideoListAdapter.VideoViewHolder) mLRecyclerView.findViewHolderForAdapterPosition(index);
                }
            }, 100);
        }
        // Positions with no bound view holder are left untouched.
        if (holder[0] == null) return;
        Logger.debug(TAG,"releaseVideo onActivityDestroy");
        // Releases the player, shows the cover again, hides the play icon and stops the music icon
        // animation, so the page looks unplayed.
        holder[0].videoView.onActivityDestroy();
        holder[0].coverView.animate().alpha(1).start();
        holder[0].playIcon.animate().alpha(0).start();
        holder[0].animView.clearAnimation();
    }

    private void playVideo(final int position) {
        // Nothing plays for an out-of-range position or while the user has tap-paused.
        if (mLRecyclerView.getAdapter().getItemCount() > position && !manaualPause) {
            Logger.debug(TAG,"playVideo position = " + position);
            final VideoListAdapter.VideoViewHolder holder =
                    (VideoListAdapter.VideoViewHolder) mLRecyclerView.findViewHolderForAdapterPosition(position);
            // A page that is not laid out yet is skipped here and picked up later by
            // onLayoutComplete; a page that is already playing is not restarted.
            if (holder == null || holder.videoView.isPlaying()) return;
            Logger.debug(TAG,"playVideo isPlaying = " + holder.videoView.isPlaying());
            // The music icon animation starts only for videos with music, and only the first time
            // a position plays after a different one.
            if (hasAnimatePos != position && mAdapter.getVideos().get(position).hasMusic()) {
                hasAnimatePos = position;
                startImgAnimation(holder.animView);
            }

            holder.playIcon.animate().alpha(0).start();
            holder.videoView.setVideoCmd(1);
            holder.videoView.setOnVideoPlayListener(new AliyunVideoView.OnVideoPlayListener() {
                @Override
                public void onFirstFrameStart() {
                    Logger.info(TAG,"onFirstFrameStart");
                    // The cover stays visible until the first frame is shown, then fades out over
                    // 200 ms.
                    holder.coverView.animate().alpha(0).setDuration(200).start();
                }
            });
            // Each call installs a fresh listener whose toggle starts at playing, so the first tap
            // after a page starts pauses it. The tap also updates manaualPause, so lifecycle
            // resumes and layout replays respect the user's choice.
            holder.videoView.setOnClickListener(new View.OnClickListener() {
                private boolean playing = true;

                @Override
                public void onClick(View v) {
                    if (playing) {
                        Logger.debug(TAG,"isPlaying:" + playing + ", videoView.isPlaying : " + holder.videoView.isPlaying());
                        holder.playIcon.animate().alpha(1).start();
                        holder.videoView.setVideoCmd(2);
                        playing = false;
                        manaualPause = true;
                    } else {
                        Logger.debug(TAG,"isPlaying:" + playing);
                        holder.playIcon.animate().alpha(0).start();
                        holder.videoView.setVideoCmd(1);
                        playing = true;
                        manaualPause = false;
                    }
                }
            });
        }
    }

    @JSMethod
    public void setCanGiveMusicalNoteNum(int canGiveMusicalNoteNum) {
        if (mAdapter == null) return;
        // Only a changed count is pushed to the adapter, together with the current page.
        boolean update = mAdapter.getCanGiveMusicalNoteNum() != canGiveMusicalNoteNum;
        Logger.debug(TAG,"setCanGiveMusicalNoteNum update ==> " + update);
        if (!update) return;
        mAdapter.updateMusicalNoteNum(canGiveMusicalNoteNum, curPlayPos);
    }

    @WXComponentProp(name = "listData")
    public void setListData(Object listData) {
        // Identity check: a new array with equal contents still counts as an update.
        boolean update = this.listData != listData;
        Logger.debug(TAG,"setListData update ==> " + update);
        if (listData instanceof JSONArray && update) {
            // Empty arrays and non-JSONArray values are ignored, so the shown list is never
            // cleared from here.
            if (((JSONArray) listData).size() > 0) {
                this.listData = ((JSONArray) listData);
                notifyUpdateList();
            }
        }
    }

    public void notifyUpdateList() {
        Logger.debug(TAG,"notifyUpdateList");
        if (getHostView() == null || mLRecyclerView == null || listUpdateRunnable == null) return;
        // Off the main thread the update is posted to the host view; removing any queued copy
        // first collapses several quick updates into one run.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            getHostView().removeCallbacks(listUpdateRunnable);
            getHostView().post(listUpdateRunnable);
        } else {
            listUpdateRunnable.run();
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Logger.debug(TAG,"onActivityResume");
        // The flag must be cleared before handlePlayer, which drops resume requests while it is
        // set.
        isActivityStop = false;
        handlePlayer(true, false);
        keepScreenBright();
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Logger.debug(TAG,"onActivityStop");
        isActivityStop = true;
        handlePlayer(false, false);
        releaseScreenBright();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Logger.debug(TAG,"onActivityDestroy getChildCount : " + mLRecyclerView.getChildCount());
        // Walks every adapter position, but releaseVideo only acts on those with a bound view
        // holder.
        for (int i = 0; i < mLRecyclerView.getAdapter().getItemCount(); i++) {
            releaseVideo(i);
        }
    }

    @JSMethod
    public void handlePlayer(boolean resume, boolean scrolling) {
        Logger.debug(TAG,"handlePlayer resume : " + resume + ", manaualPause : " + manaualPause);
        // Resume requests are dropped while the activity is stopped, so the video does not play in
        // the background.
        if (resume && isActivityStop) return;
        VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) mLRecyclerView.findViewHolderForAdapterPosition(curPlayPos);
        if (holder == null) return;
        // Playback resumes only when resume is requested, no scrolling is under way and the user
        // has not tap-paused; every other case saves the player state and shows the play icon.
        if (resume && !scrolling && !manaualPause) {
            holder.playIcon.animate().alpha(0).start();
            holder.videoView.resumePlayerState();
        } else {
            holder.playIcon.animate().alpha(1).start();
            holder.videoView.savePlayerState();
        }
    }

    /**
     * Every event leaves as onClickEvent: btnClick is never null and is empty when no type is
     * given, videoBean is included only when present, and position is always set.
     */
    private void fireEvent(String eventName, String btnType, VideoBean videoBean, int position) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(btnType)) {
            params.put("btnClick", btnType);
        } else {
            params.put("btnClick", "");
        }
        if (videoBean != null) {
            params.put("videoBean", videoBean);
        }
        params.put("position", position);
        fireEvent("onClickEvent", params);
    }

    @JSMethod
    public void destoryPlayer() {
        // Releases every bound player the same way an activity destroy does.
        onActivityDestroy();
    }

    @JSMethod
    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    @JSMethod
    public void scrollToPosition(int position) {
        Logger.debug(TAG,"scrollToPosition position : " + position);
        Logger.debug(TAG,"scrollToPosition videoSize: " + mAdapter.getVideos().size());
        // Only the first non-zero request is stored; position 0 is ignored because the list
        // already starts there. The jump happens at the next list update, not immediately.
        if (initScroll || position == 0) return;// 只有一次的初始化滚动
        curPos = position;
        initScroll = true;
    }

    @JSMethod
    public void finishLoadMore(boolean hasMore) {
        // True re-enables the loadmore event in onPageSelected; false keeps it off.
        this.hasMore = hasMore;
        Logger.debug(TAG,"finishLoadMore : " + hasMore);
    }

    @JSMethod
    public void refreshItemChanged(int position, JSONObject object) {
        Logger.debug(TAG,"refreshItemChanged" + object.toString());
        // The update is ignored for empty JSON text, a missing adapter or list, or a position past
        // the end; with 10 videos, position 10 does nothing.
        if (TextUtils.isEmpty(object.toString()) || mAdapter == null || mAdapter.getVideos() == null || mAdapter.getVideos().size() <= position) return;
        VideoBean videoBean = JSONObject.parseObject(object.toString(), VideoBean.class);
        if (videoBean != null) mAdapter.updateItem(position, videoBean);
    }
}
