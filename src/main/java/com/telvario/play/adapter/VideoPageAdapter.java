/*
 * Drives an eight-row RecyclerView for a video detail page, where each position has its own view
 * type: a hidden banner, the video info block, the episode strip, past seasons, a blank spacer,
 * related videos, daily picks and a bottom spacer. The public setters refill the section lists and
 * the current video, then call notifyItemChanged on the matching row so onBindViewHolder reruns
 * that row's bind method. Three selection indices are shared across the nested lists. A click in
 * one section records its own index, resets the others to -1 and refreshes their rows, then
 * reports the pick through videoActionListener and an analytics click event.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.play.R;
import com.telvario.play.entity.VideoDetailBean;

import app.util.DensityUtils;
import app.util2.AnalyticsEvent;
import app.util2.VideoTypeIcons;
import app.util2.ViewLayoutUtils;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import callback.OnVideoPageClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VideoPageAdapter extends BaseLoadAdapter {

    /**
     * Backing lists for the nested sections. Each field's list object is passed to its section's
     * child adapter when that row's holder is built. The setters below clear and refill these same
     * list objects instead of assigning new ones.
     */
    public List<VideoDetailBean> episodes = new ArrayList<>();
    public List<VideoDetailBean> pastVideos = new ArrayList<>();
    public List<VideoDetailBean> relatedVideos = new ArrayList<>();
    public List<VideoDetailBean> dailyVideos = new ArrayList<>();
    /**
     * Stays null until setCurrentVideo receives a non-null bean. While it is null, bindInfo hides
     * the info row, and toggleCollect must not be called.
     */
    public VideoDetailBean currentVideo;

    public SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Highlighted positions in the episode, related and past-season lists, with -1 meaning none. A
     * click in any of these sections, or in the daily list, resets the other indices to -1.
     */
    public int selectedIndex = -1;
    public int relatedIndex = -1;
    public int pastIndex = -1;

    /**
     * Read at click time by every holder, so it can be set or replaced after the holders exist.
     * While it is null, section clicks still move the highlight but send no callback and no
     * analytics event.
     */
    public OnVideoPageClickListener videoActionListener;
    /**
     * Unlike videoActionListener, this is assigned to the related row's load-more view when that
     * holder is constructed. setOnLoadMoreClickListener therefore has to run before the row is
     * created for the listener to take effect.
     */
    public DebouncedClickListener loadMoreListener;
    /**
     * Chooses the footer style of the related row in bindRelatedVideos. True shows the no-more
     * text in grey with no background; false shows the load-more text in the theme blue with its
     * background shape.
     */
    public boolean showNoMore = true;


    @Override
    public int getItemViewType(int position) {
        // Position and view type are the same number for positions 0 to 6, and anything else maps
        // to 7. With the fixed count of eight, that leaves only position 7, the bottom spacer.
        if (position == 0) return 0;
        if (position == 1) return 1;
        if (position == 2) return 2;
        if (position == 3) return 3;
        if (position == 4) return 4;
        if (position == 5) return 5;
        if (position == 6) return 6;
        return 7;
    }

    @Override
    public int getItemCount() {
        // The row count stays at eight whether or not a section has data. An empty section keeps
        // its slot, and its bind method hides it instead.
        return 8;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types 0, 4 and 7 bind nothing, and type 6 reaches the final else branch. The casts rely
        // on onCreateViewHolder having built the matching holder class for each type.
        if (getItemViewType(position) == 0) {
            //广告banner
        } else if (getItemViewType(position) == 1) {
            //视频信息
            bindInfo((InfoViewHolder) holder);
        } else if (getItemViewType(position) == 2) {
            //选集
            bindSelectedWorks((SelectedWorksViewHolder) holder);
        } else if (getItemViewType(position) == 5) {
            //相关视频
            bindRelatedVideos((RelatedVideoViewHolder) holder);
        } else if (getItemViewType(position) == 3) {
            //往期节目
            bindPastVideos((PastVideoViewHolder) holder);
        } else if (getItemViewType(position) == 4) {
            //空白视图
        } else if (getItemViewType(position) == 7) {
            //底部空白视图
        } else {
            //每日推荐
            bindDailyVideos((DailyViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One list layout serves episodes, past seasons, daily picks and related videos; the
        // holder constructors differ in title, orientation, padding and which list they feed.
        // Types 4 and 7 share a bare View, and type 5 falls through to the final else.
        if (viewType == 0) {
            //横幅广告
            View view = LayoutInflater.from(context).inflate(R.layout.item_video_banner, parent, false);
            return new BannerViewHolder2(view);
        } else if (viewType == 1) {
            //视频信息
            View view = LayoutInflater.from(context).inflate(R.layout.item_info_video, parent, false);
            return new InfoViewHolder(view);
        } else if (viewType == 2) {
            //选集
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_video, parent, false);
            return new SelectedWorksViewHolder(view);
        } else if (viewType == 3) {
            //往期节目
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_video, parent, false);
            return new PastVideoViewHolder(view);
        } else if (viewType == 6) {
            //每日推荐
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_video, parent, false);
            return new DailyViewHolder(view);
        } else if (viewType == 7 || viewType == 4) {
            //空白视图
            return new EmptyViewHolder(new View(context));
        } else {
            //相关视频
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_video, parent, false);
            return new RelatedVideoViewHolder(view);
        }
    }


    /**
     * banner广告视图
     */
    public class BannerViewHolder2 extends RecyclerView.ViewHolder {

        public BannerViewHolder2(@NonNull View itemView) {
            super(itemView);
            LinearLayout bannerContainer = itemView.findViewById(R.id.container);
            // The banner row is hidden as soon as its holder is created. Nothing in this adapter
            // binds content to it or makes it visible again.
            ViewLayoutUtils.setViewVisible(itemView, false);
        }
    }

    /**
     * 视频信息
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView vipIcon;                //视频角标图标
        public TextView titleView;               //视频标题
        public TextView playTimeView;            //播放量
        public TextView updateInfoView;          //视频更新到第几集
        public TextView descView;                //视频简介
        public TextView collectCountView;        //收藏
        public ImageView collectIcon;            //收藏图标
        public TextView shareCountView;          //分享


        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            vipIcon = itemView.findViewById(R.id.iv_vip_icon);
            collectIcon = itemView.findViewById(R.id.iv_collect_icon);
            titleView = itemView.findViewById(R.id.tv_video_title);
            playTimeView = itemView.findViewById(R.id.tv_play_time);
            updateInfoView = itemView.findViewById(R.id.tv_video_update_info);
            descView = itemView.findViewById(R.id.tv_video_desc);
            collectCountView = itemView.findViewById(R.id.tv_collect_num);
            shareCountView = itemView.findViewById(R.id.tv_share_num);
            TextView danmakuCountView = itemView.findViewById(R.id.tv_danmu_num);

            // These labels are fixed text, and bindInfo does not replace them with counts.
            collectCountView.setText("收藏");
            shareCountView.setText("分享");

            //更多
            itemView.findViewById(R.id.ll_more_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button flips the description between shown and gone. bindInfo sets
                    // only the text, so the chosen visibility carries over when the row is
                    // rebound.
                    if (descView.getVisibility() == View.VISIBLE) {
                        descView.setVisibility(View.GONE);
                    } else {
                        descView.setVisibility(View.VISIBLE);
                    }
                }
            });

            //分享
            itemView.findViewById(R.id.ll_share).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Share and favorite are only forwarded to the page listener. The favorite
                    // icon changes only when row 1 is rebound, for example after toggleCollect.
                    if (videoActionListener != null) {
                        videoActionListener.onShareRequested();
                    }
                }
            });

            //收藏
            itemView.findViewById(R.id.ll_collect).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (videoActionListener != null) {
                        videoActionListener.onFavoriteClick();
                    }
                }
            });
        }
    }

    /**
     * 相关视频
     */
    public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView listView;
        public RelatedVideoAdapter adapter;
        public TextView loadMoreView;

        public RelatedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            listView = itemView.findViewById(R.id.rlv_list);
            loadMoreView = itemView.findViewById(R.id.tv_load_more);

            titleView.setText("相关视频");
            // A vertical list, unlike the horizontal episode and past-season strips.
            listView.setLayoutManager(new LinearLayoutManager(context));
            // With no item animator, the notifyDataSetChanged calls in the bind methods redraw the
            // highlight without change animations.
            listView.setItemAnimator(null);
            listView.setPadding(0, DensityUtils.dp2px(15.0F), 0, 0);
            adapter = new RelatedVideoAdapter(relatedVideos);
            listView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Picking a related video clears the episode and past-season highlights and
                    // refreshes rows 2 and 3 so only one section shows a selection.
                    relatedIndex = position;
                    if (selectedIndex != -1) {
                        selectedIndex = -1;
                        notifyItemChanged(2);
                    }
                    if (pastIndex != -1) {
                        pastIndex = -1;
                        notifyItemChanged(3);
                    }

                    if (videoActionListener != null) {
                        // The analytics target joins the section title with the one-based
                        // position, so the third related item gives 相关视频_3. The page is
                        // videoDetail_ plus the video id, and the area is the video title.
                        VideoDetailBean bean = relatedVideos.get(position);
                        videoActionListener.onVideoClick(bean.id, bean.businessKey);
                        AnalyticsEvent.create().setPage("videoDetail_" + bean.id).setTarget(titleView.getText().toString() + "_" + (position + 1)).setArea(bean.title).sendClick();
                    }
                }
            });

            // Takes whatever loadMoreListener holds at construction. A null value leaves the view
            // without a click handler.
            loadMoreView.setOnClickListener(loadMoreListener);
        }
    }

    /**
     * 选集
     */
    public class SelectedWorksViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView listView;
        public SelectedWorksAdapter adapter;
        public TextView loadMoreView;

        public SelectedWorksViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            listView = itemView.findViewById(R.id.rlv_list);
            loadMoreView = itemView.findViewById(R.id.tv_load_more);

            titleView.setText("选集");
            // The episode strip has no footer and scrolls horizontally.
            loadMoreView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
            listView.setItemAnimator(null);
            listView.setPadding(DensityUtils.dp2px(11.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(11.0F), DensityUtils.dp2px(10.0F));
            adapter = new SelectedWorksAdapter(episodes);
            listView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Picking an episode clears the related and past-season highlights and
                    // refreshes rows 5 and 3.
                    selectedIndex = position;
                    // Brings the tapped episode into view within the horizontal strip.
                    listView.smoothScrollToPosition(position);
                    if (relatedIndex != -1) {
                        relatedIndex = -1;
                        notifyItemChanged(5);
                    }
                    if (pastIndex != -1) {
                        pastIndex = -1;
                        notifyItemChanged(3);
                    }
                    if (videoActionListener != null) {
                        VideoDetailBean bean = episodes.get(position);
                        // albumId and seriesId are ints on the bean and are turned into strings
                        // for the callback.
                        videoActionListener.onEpisodeClick(bean.id, Integer.toString(bean.albumId), Integer.toString(bean.seriesId), bean.businessKey);
                        AnalyticsEvent.create().setPage("videoDetail_" + bean.id).setTarget(titleView.getText().toString() + "_" + (position + 1)).setArea(bean.title).sendClick();
                    }
                }
            });
        }
    }

    /**
     * 往期节目
     */
    public class PastVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView listView;
        public PastVideoAdapter adapter;
        public TextView loadMoreView;

        public PastVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            listView = itemView.findViewById(R.id.rlv_list);
            loadMoreView = itemView.findViewById(R.id.tv_load_more);
            loadMoreView.setVisibility(View.GONE);

            titleView.setText("往季节目");
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
            listView.setItemAnimator(null);
            listView.setPadding(DensityUtils.dp2px(11.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(11.0F), DensityUtils.dp2px(10.0F));
            adapter = new PastVideoAdapter(pastVideos);
            listView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Same exclusive-selection pattern as the other sections: record this pick,
                    // clear the episode and related highlights, and refresh rows 2 and 5.
                    pastIndex = position;
                    listView.smoothScrollToPosition(position);
                    if (selectedIndex != -1) {
                        selectedIndex = -1;
                        notifyItemChanged(2);
                    }
                    if (relatedIndex != -1) {
                        relatedIndex = -1;
                        notifyItemChanged(5);
                    }

                    if (videoActionListener != null) {
                        VideoDetailBean bean = pastVideos.get(position);
                        // Reported through onRelatedClick, with 往季节目 as the analytics target
                        // prefix, e.g. 往季节目_2 for the second card.
                        videoActionListener.onRelatedClick(bean.id, bean.id, Integer.toString(bean.seriesId), bean.businessKey);
                        AnalyticsEvent.create().setPage("videoDetail_" + bean.id).setTarget(titleView.getText().toString() + "_" + (position + 1)).setArea(bean.title).sendClick();
                    }
                }
            });
        }
    }

    /**
     * 每日推荐
     */
    public class DailyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView listView;
        public RelatedVideoAdapter adapter;
        public TextView loadMoreView;

        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            listView = itemView.findViewById(R.id.rlv_list);
            loadMoreView = itemView.findViewById(R.id.tv_load_more);
            loadMoreView.setVisibility(View.GONE);

            // The daily picks reuse RelatedVideoAdapter as a vertical list, with the footer
            // hidden.
            titleView.setText("每天都看");
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setItemAnimator(null);
            listView.setPadding(0, DensityUtils.dp2px(15.0F), 0, 0);
            adapter = new RelatedVideoAdapter(dailyVideos);
            listView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A daily pick records no index of its own; it clears all three other
                    // highlights. bindDailyVideos passes -1, so this list shows no selection after
                    // a bind.
                    if (selectedIndex != -1) {
                        selectedIndex = -1;
                        notifyItemChanged(2);
                    }
                    if (relatedIndex != -1) {
                        relatedIndex = -1;
                        notifyItemChanged(5);
                    }
                    if (pastIndex != -1) {
                        pastIndex = -1;
                        notifyItemChanged(3);
                    }
                    if (videoActionListener != null) {
                        VideoDetailBean model = dailyVideos.get(position);
                        videoActionListener.onDailyClick(model.id, Integer.toString(model.albumId), Integer.toString(model.seriesId), model.businessKey);
                        AnalyticsEvent.create().setPage("videoDetail_" + model.id).setTarget(titleView.getText().toString() + "_" + (position + 1)).setArea(model.title).sendClick();
                    }
                }
            });
        }
    }


    /**
     * 空白视图
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * 绑定视频信息
     */
    public final void bindInfo(InfoViewHolder holder) {
        // Shows the row and fills it from currentVideo, or hides the whole row while no video has
        // been set.
        if (currentVideo != null) {
            ViewLayoutUtils.setViewVisible(holder.itemView, true);
            holder.titleView.setText(currentVideo.title);
            int playTime = currentVideo.playNumber;
            // Counts above 10000 are shown in units of 万 with two decimals, rounded half up. 12345
            // moves to 1.2345 and rounds to 1.23, giving 1.23万. 15000 becomes 1.50, which prints
            // as 1.5万 once converted to float. Exactly 10000 is not above the limit and shows as
            // 10000.
            if (playTime > 10000) {
                float num = new BigDecimal(playTime).movePointLeft(4).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                holder.playTimeView.setText(num + "万");
            } else {
                holder.playTimeView.setText(String.valueOf(playTime));
            }

            // The episode count comes from the size of episodes, which is why setEpisodes and
            // clearEpisodes also refresh row 1. With no episodes loaded this reads 更新到第0集.
            holder.updateInfoView.setText("更新到第" + episodes.size() + "集");
            // Reads the intro from the nested album data, so the bean passed to setCurrentVideo
            // needs that object set.
            holder.descView.setText(currentVideo.modelVideoAlbumData.intro);

            // The icon follows programCollectStatus, the flag that toggleCollect flips.
            if (currentVideo.programCollectStatus) {
                holder.collectIcon.setImageResource(R.drawable.video_detail_collect_icon);
            } else {
                holder.collectIcon.setImageResource(R.drawable.video_detail_uncollect_icon);
            }

            // A resource id of 0 from the lookup means no corner badge for this tag, so the icon
            // is hidden. This also resets a recycled view that showed a badge before.
            int resId = VideoTypeIcons.getCornerIconByCode(currentVideo.videoTag);
            if (resId == 0) {
                holder.vipIcon.setVisibility(View.GONE);
            } else {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setImageResource(resId);
            }
        } else {
            ViewLayoutUtils.setViewVisible(holder.itemView, false);
        }
    }

    /**
     * 绑定选集
     */
    public final void bindSelectedWorks(SelectedWorksViewHolder holder) {
        // Pushes the shared selectedIndex into the child adapter, scrolls the strip to it and
        // redraws the whole strip. An empty list hides the row instead.
        if (episodes.size() > 0) {
            ViewLayoutUtils.setViewVisible(holder.itemView, true);
            holder.adapter.setSelectedPosition(selectedIndex);
            holder.listView.scrollToPosition(selectedIndex);
            holder.adapter.notifyDataSetChanged();
        } else {
            ViewLayoutUtils.setViewVisible(holder.itemView, false);
        }
    }

    /**
     * 绑定相关视频
     */
    public final void bindRelatedVideos(RelatedVideoViewHolder holder) {
        // Applies relatedIndex to the child list and then styles the footer from showNoMore. An
        // empty list hides the whole row, footer included.
        if (relatedVideos.size() > 0) {
            ViewLayoutUtils.setViewVisible(holder.itemView, true);
            holder.adapter.setSelectedPosition(relatedIndex);
            holder.adapter.notifyDataSetChanged();
            if (showNoMore) {
                holder.loadMoreView.setText(context.getResources().getText(R.string.video_no_more));
                holder.loadMoreView.setTextColor(context.getResources().getColor(R.color.font_999));
                holder.loadMoreView.setBackground(null);
            } else {
                holder.loadMoreView.setText(context.getResources().getText(R.string.common_load_more));
                holder.loadMoreView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                holder.loadMoreView.setBackgroundResource(R.drawable.shape_load_more_bg);
            }
        } else {
            ViewLayoutUtils.setViewVisible(holder.itemView, false);
        }
    }

    /**
     * 绑定往期节目
     */
    public final void bindPastVideos(PastVideoViewHolder holder) {
        // Applies pastIndex to the horizontal strip, or hides the row when no past seasons are
        // loaded.
        if (pastVideos.size() > 0) {
            ViewLayoutUtils.setViewVisible(holder.itemView, true);
            holder.adapter.setSelectedPosition(pastIndex);
            holder.adapter.notifyDataSetChanged();
        } else {
            ViewLayoutUtils.setViewVisible(holder.itemView, false);
        }
    }

    /**
     * 绑定每日推荐
     */
    public final void bindDailyVideos(DailyViewHolder holder) {
        // Redraws the daily list with no highlight, or hides the row when it is empty.
        if (dailyVideos.size() > 0) {
            ViewLayoutUtils.setViewVisible(holder.itemView, true);
            holder.adapter.setSelectedPosition(-1);
            holder.adapter.notifyDataSetChanged();
        } else {
            ViewLayoutUtils.setViewVisible(holder.itemView, false);
        }
    }



    /*=============================================对外方法====================================================*/
    /**
     * 绑定选集
     */
    public void setEpisodes(List<VideoDetailBean> data) {
        // Null or empty input is ignored and keeps the previous episodes; use clearEpisodes to
        // empty the strip. The new items are added into the existing list object.
        if (data != null && data.size() > 0) {
            episodes.clear();
            episodes.addAll(data);

            // Row 1 shows the episode count, so it is refreshed along with the strip in row 2.
            notifyItemChanged(1);
            notifyItemChanged(2);
        }
    }

    /**
     * 绑定相关视频
     */
    public void setRelatedVideos(List<VideoDetailBean> data) {
        // Null or empty input keeps the previous related videos. Only row 5 is refreshed, and
        // relatedIndex is left as it was.
        if (data != null && data.size() > 0) {
            relatedVideos.clear();
            relatedVideos.addAll(data);

            notifyItemChanged(5);
        }
    }

    /**
     * 绑定往期节目
     */
    public void setPastVideos(List<VideoDetailBean> data) {
        // Null or empty input keeps the previous past seasons. Only row 3 is refreshed, and
        // pastIndex is left as it was.
        if (data != null && data.size() > 0) {
            pastVideos.clear();
            pastVideos.addAll(data);

            notifyItemChanged(3);
        }
    }

    /**
     * 绑定每日推荐
     */
    public void setDailyVideos(List<VideoDetailBean> data) {
        // Null or empty input keeps the previous daily picks. Only row 6 is refreshed.
        if (data != null && data.size() > 0) {
            dailyVideos.clear();
            dailyVideos.addAll(data);

            notifyItemChanged(6);
        }
    }

    /**
     * 绑定当前视频
     */
    public void setCurrentVideo(VideoDetailBean data) {
        // A null bean is ignored, so currentVideo cannot be set back to null through this method.
        if (data != null) {
            currentVideo = data;

            notifyItemChanged(1);
        }
    }

    /**
     * 刷新信息视图
     */
    public void refreshInfo(int position) {
        notifyItemChanged(1);
    }


    /**
     * 切换收藏状态
     */
    public void toggleCollect() {
        // Expects setCurrentVideo to have stored a bean first. It flips the collect flag and moves
        // the count by one in the same direction: an uncollected video with count 7 becomes
        // collected with 8. Row 1 is then rebound to swap the icon.
        if (currentVideo.programCollectStatus) {
            currentVideo.programCollectStatus = false;
            currentVideo.programCollectCount--;
        } else {
            currentVideo.programCollectStatus = true;
            currentVideo.programCollectCount++;
        }
        notifyItemChanged(1);
    }

    /**
     * 获取下一集视频
     */
    public VideoDetailBean nextEpisode() {
        // Returns null without touching any state when there are no episodes.
        if (episodes.size() == 0) {
            return null;
        } else {
            // Advances selectedIndex and wraps from the last episode back to the first. With three
            // episodes, index 2 goes to 0, and index -1 (nothing selected) goes to 0. relatedIndex
            // and pastIndex are left as they are.
            if (selectedIndex >= episodes.size() - 1) {
                selectedIndex = 0;
            } else {
                selectedIndex++;
            }
            notifyItemChanged(2);
            return episodes.get(selectedIndex);
        }
    }


    public void setOnViewClickListener(OnVideoPageClickListener listener) {
        videoActionListener = listener;
    }

    public void setOnLoadMoreClickListener(DebouncedClickListener listener) {
        loadMoreListener = listener;
    }

    /**
     * These three setters change only the field and notify nothing. The new highlight shows the
     * next time the matching row is bound, and they do not clear the other sections' indices.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setRelatedIndex(int index) {
        relatedIndex = index;
    }

    public void setPastIndex(int index) {
        pastIndex = index;
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }

    /**
     * Unlike setEpisodes, this empties the list unconditionally, which hides row 2 on its next
     * bind. Row 1 is refreshed too because its episode count drops to 0. selectedIndex is left
     * unchanged.
     */
    public void clearEpisodes() {
        episodes.clear();

        notifyItemChanged(1);
        notifyItemChanged(2);
    }

    public void clearRelatedVideos() {
        // Empties the related list so row 5 hides on rebind, leaving relatedIndex and the footer
        // state untouched.
        relatedVideos.clear();

        notifyItemChanged(5);
    }

    public void clearPastVideos() {
        // Empties the past-season list so row 3 hides on rebind, leaving pastIndex untouched.
        pastVideos.clear();

        notifyItemChanged(3);
    }
}
