/*
 * Drives a video detail page as a fixed list of six rows. Row 0 is a hidden banner, row 1 shows
 * info, row 2 shows the episode and category strips, and row 4 shows related videos; rows 3 and 5
 * are created but never bound. The selectWorks, relatedVideos and pageIndices lists are handed by
 * reference to the child adapters built in the holders. The setters therefore refill those same
 * lists and call notifyItemChanged on the owning row. Clicks in the child lists update
 * selectedWorkIndex or relatedSelectedPosition and pass ids on to the OnVideoPageClickListener.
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

import app.util.DensityUtils;
import app.util2.AnalyticsEvent;
import app.util2.ViewLayoutUtils;

import com.telvario.play.R;
import com.telvario.play.entity.EducationBean;
import com.telvario.play.entity.EducationSelectWorkBean;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VipRecommendBean;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import callback.OnVideoPageClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EducationVideoPageAdapter extends RecyclerView.Adapter {
    /**
     * Shown in the info row; values above 10000 are shown in units of 万.
     */
    public int danmuCount = 0;
    public Context context;
    /**
     * Never reassigned: the episode adapter holds this same list, so setSelectWorks clears it and
     * adds to it in place.
     */
    public List<SelectWorksData> selectWorks = new ArrayList<>();
    public List<VipRecommendBean> relatedVideos = new ArrayList<>();
    /**
     * Given to the category adapter by reference; no method in this class adds entries to it.
     */
    public List<EducationSelectWorkBean.PageIndices> pageIndices = new ArrayList<>();
    public OnVideoPageClickListener viewClickListener;
    public SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Index into selectWorks of the current episode, or -1 for none.
     */
    public int selectedWorkIndex = -1;
    /**
     * -1 means no related video is marked; the click handlers and setRelatedVideos only ever reset
     * it to -1.
     */
    public int relatedSelectedPosition = -1;
    public EducationBean bean;

    /**
     * Positions 0 to 4 each get a type equal to their position, and every later position gets 5,
     * so with six rows each type is used once.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        } else if (position == 4) {
            return 4;
        } else {
            return 5;
        }

    }

    @Override
    public int getItemCount() {
        // The count stays fixed at six whatever data is loaded; empty sections are collapsed with
        // setItemVisible instead of removed.
        return 6;
    }

    /**
     * The banner row is always hidden, so it takes no space.
     */
    public final void bindBanner(BannerViewHolder2 holder, int position) {
        ViewLayoutUtils.setViewVisible(holder.itemView, false);
    }

    public final void bindInfo(InfoViewHolder holder) {
        if (bean != null) {
            setItemVisible(holder.itemView, true);
            holder.videoTitle.setText(bean.getKnowledgeName());
            // Example: 123456 plays becomes 12.3456f; the BigDecimal is built from that float's
            // exact binary value and rounded half up to 12.35, shown as "12.35万". Exactly 10000 is
            // shown as plain "10000".
            if (bean.getPlayNum() > 10000) {
                float inTenThousands = bean.getPlayNum() / 10000f;
                BigDecimal decimal = new BigDecimal(inTenThousands);
                float result = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                holder.playTime.setText(result + "万");
            } else {
                holder.playTime.setText(String.valueOf(bean.getPlayNum()));
            }
            // The episode count comes from selectWorks, which is why setSelectWorks also rebinds
            // row 1.
            holder.updateInfo.setText("更新到第" + selectWorks.size() + "集");
            holder.videoDesc.setText(bean.getKnowledgeDetail());
            holder.collectNum.setText(String.valueOf(bean.getCollectCount()));
            holder.shareNum.setText(String.valueOf(bean.getShareCount()));
            if (bean.isKnowledgeCollectStatus()) {
                holder.collectIcon.setImageResource(R.drawable.video_detail_collect_icon);
            } else {
                holder.collectIcon.setImageResource(R.drawable.video_detail_uncollect_icon);
            }
        } else {
            setItemVisible(holder.itemView, false);
        }
        // Runs even without a bean, but the row is hidden in that case.
        if (danmuCount > 10000) {
            float inTenThousands = danmuCount / 10000f;
            BigDecimal decimal = new BigDecimal(inTenThousands);
            float result = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            holder.danmuNum.setText(result + "万");
        } else {
            holder.danmuNum.setText(String.valueOf(danmuCount));
        }

    }

    /**
     * Pushes the page's selected index into the episode adapter, scrolls the strip to it and hands
     * over the latest bean. It then rebinds every card of both strips, so refilled lists appear.
     * If there are no episodes, the whole row collapses.
     */
    public final void bindSelect(SelectViewHolder holder) {
        if (selectWorks.size() > 0) {
            setItemVisible(holder.itemView, true);
            holder.selectAdapter.setSelectedPosition(selectedWorkIndex);
            holder.selectList.scrollToPosition(selectedWorkIndex);
            holder.selectAdapter.setEducationBean(bean);
            holder.selectAdapter.notifyDataSetChanged();
            holder.categoryAdapter.notifyDataSetChanged();
        } else {
            setItemVisible(holder.itemView, false);
        }
    }

    /**
     * Hides the section when there are no related videos; otherwise it passes on the related
     * selection and rebinds the whole list.
     */
    public final void bindRelated(RelatedViewHolder holder) {
        if (relatedVideos.size() > 0) {
            setItemVisible(holder.itemView, true);
            holder.relatedAdapter.setSelectedPosition(relatedSelectedPosition);
            holder.relatedAdapter.notifyDataSetChanged();
        } else {
            setItemVisible(holder.itemView, false);
        }
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }


    /**
     * Advances the selection cyclically: with 3 episodes, index 2 wraps to 0 and -1 moves to 0.
     * Returns null when there are no episodes. No row is notified here, so the strip keeps its old
     * highlight until row 2 is rebound.
     */
    public SelectWorksData nextSelectWork() {
        if (selectWorks.size() == 0) return null;
        if (selectedWorkIndex == selectWorks.size() - 1) {
            selectedWorkIndex = 0;
        } else {
            selectedWorkIndex++;
        }
        return selectWorks.get(selectedWorkIndex);
    }

    /**
     * Needs a non-null bean, which it reads without a check. Flips the collected flag and moves
     * the count by one locally, then rebinds row 1 so the icon and number follow.
     */
    public void toggleCollect() {
        if (bean.isKnowledgeCollectStatus()) {
            bean.setKnowledgeCollectStatus(false);
            bean.setCollectCount((bean.getCollectCount() - 1));
        } else {
            bean.setKnowledgeCollectStatus(true);
            bean.setCollectCount((bean.getCollectCount() + 1));
        }
        notifyItemChanged(1);
    }


    /**
     * Types 3 and 5 are left unbound, so only type 4 reaches bindRelated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            bindBanner((BannerViewHolder2) holder, position);
        } else if (getItemViewType(position) == 1) {
            bindInfo((InfoViewHolder) holder);
        } else if (getItemViewType(position) == 2) {
            bindSelect((SelectViewHolder) holder);
        } else if (getItemViewType(position) == 3) {
        } else if (getItemViewType(position) == 5) {
        } else {
            bindRelated((RelatedViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for the holder constructors, which build layout managers and adapters with it.
        context = parent.getContext();
        if (viewType == 0) {//banner
            View view = LayoutInflater.from(context).inflate(R.layout.item_video_banner, parent, false);
            BannerViewHolder2 holder = new BannerViewHolder2(view);
            return holder;
        } else if (viewType == 1) {//信息
            View view = LayoutInflater.from(context).inflate(R.layout.item_info_video, parent, false);
            InfoViewHolder holder = new InfoViewHolder(view);
            return holder;
        } else if (viewType == 2) {//选集
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_education, parent, false);
            SelectViewHolder holder = new SelectViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_video, parent, false);
            RelatedViewHolder holder = new RelatedViewHolder(view);
            return holder;
        }
    }


    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
        notifyItemChanged(1);
    }


    /**
     * A null bean is ignored and the previous one kept. No row is notified here; the bean shows at
     * the next bind of rows 1 and 2.
     */
    public void setBean(EducationBean bean) {
        if (bean != null) {
            this.bean = bean;
        }
    }

    /**
     * A null or empty list is ignored, leaving the old related videos on screen. A new list clears
     * the related mark and rebinds row 4.
     */
    public void setRelatedVideos(List<VipRecommendBean> relatedVideos) {
        if (relatedVideos != null && relatedVideos.size() > 0) {
            this.relatedVideos.clear();
            this.relatedVideos.addAll(relatedVideos);
            relatedSelectedPosition = -1;
            notifyItemChanged(4);
        }
    }

    /**
     * Only a non-empty list replaces the episodes. Rows 1 and 2 are rebound in every case, so the
     * count and strips refresh even when the list is unchanged.
     */
    public void setSelectWorks(List<SelectWorksData> selectWorks) {
        if (selectWorks != null && selectWorks.size() > 0) {
            this.selectWorks.clear();
            this.selectWorks.addAll(selectWorks);
        }
        notifyItemChanged(1);
        notifyItemChanged(2);
    }

    public class BannerViewHolder2 extends RecyclerView.ViewHolder {
        public BannerViewHolder2(View itemView) {
            super(itemView);
            LinearLayout container = itemView.findViewById(R.id.container);
            ViewLayoutUtils.setViewVisible(itemView, false);
        }
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView videoTitle;
        public ImageView vipIcon;
        public TextView playTime;
        public TextView updateInfo;
        public TextView videoDesc;
        public TextView collectNum;
        public TextView shareNum;
        public TextView danmuNum;
        public ImageView collectIcon;

        /**
         * The more button toggles the description here only; bindInfo never sets its visibility,
         * so the toggle survives rebinds of this holder. Share and collect go through debounced
         * clicks to the page listener, and collecting does not change any state here.
         */
        public InfoViewHolder(View itemView) {
            super(itemView);
            vipIcon = itemView.findViewById(R.id.iv_vip_icon);
            collectIcon = itemView.findViewById(R.id.iv_collect_icon);
            videoTitle = itemView.findViewById(R.id.tv_video_title);
            playTime = itemView.findViewById(R.id.tv_play_time);
            updateInfo = itemView.findViewById(R.id.tv_video_update_info);
            videoDesc = itemView.findViewById(R.id.tv_video_desc);
            collectNum = itemView.findViewById(R.id.tv_collect_num);
            shareNum = itemView.findViewById(R.id.tv_share_num);
            danmuNum = itemView.findViewById(R.id.tv_danmu_num);
            vipIcon.setVisibility(View.GONE);
            View moreBtn = itemView.findViewById(R.id.ll_more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoDesc.getVisibility() == View.VISIBLE) {
                        videoDesc.setVisibility(View.GONE);
                    } else {
                        videoDesc.setVisibility(View.VISIBLE);
                    }
                }
            });
            View share = itemView.findViewById(R.id.ll_share);
            share.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onShareClick();
                    }
                }
            });
            View collect = itemView.findViewById(R.id.ll_collect);
            collect.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onFavoriteClick();
                    }
                }
            });
        }
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView selectList;
        public RecyclerView categoryList;
        public TextView title;
        public EducationSelectedWorksAdapter selectAdapter;
        public EducationCategoryAdapter categoryAdapter;

        /**
         * Builds two horizontal lists from the outer context: episodes fed by selectWorks and
         * categories fed by pageIndices. It links them so that scrolling episodes moves the
         * category mark and tapping a category jumps the episode strip.
         */
        public SelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            selectList = itemView.findViewById(R.id.rlv_select_list);
            categoryList = itemView.findViewById(R.id.rlv_category_list);
            title.setText("选集");
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            selectList.setLayoutManager(layoutManager);
            // With no item animator, notifyItemChanged swaps card contents in place without a
            // change animation.
            selectList.setItemAnimator(null);
            selectList.setPadding(DensityUtils.dp2px(11.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(11.0f), DensityUtils.dp2px(10.0f));
            this.selectAdapter = new EducationSelectedWorksAdapter(selectWorks);
            selectList.setAdapter(selectAdapter);

            LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(context);
            categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            categoryList.setLayoutManager(categoryLayoutManager);
            categoryList.setItemAnimator(null);
            categoryList.setPadding(DensityUtils.dp2px(11.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(11.0f), 0);
            this.categoryAdapter = new EducationCategoryAdapter(pageIndices);
            categoryList.setAdapter(categoryAdapter);
            // A tapped episode becomes the page selection and is scrolled into view. Any
            // related-video mark is cleared before the episode and album ids are passed on with
            // two empty strings.
            selectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedWorkIndex = position;
                    selectList.smoothScrollToPosition(position);
                    if (relatedSelectedPosition != -1) {
                        relatedSelectedPosition = -1;
                        notifyItemChanged(4);
                    }
                    if (viewClickListener != null) {
                        SelectWorksData data = selectWorks.get(position);
                        viewClickListener.onSelectClick(data.id, data.albumId, "", "");
                        // The page name carries the episode id, the target joins the section title
                        // with the 1-based position, and the area is the episode title.
                        AnalyticsEvent.create().setPage("videoDetail" + "_" + data.id).setTarget(title.getText().toString() + "_" + (position + 1)).setArea(data.title).sendClick();
                    }
                }
            });


            selectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                     LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // 按滚动方向同步分类选中项
                        if (dx > 0) {
                            // When scrolling right, the first fully visible card picks the
                            // category; any other dx, including 0, uses the last fully visible
                            // card. Both lookups return RecyclerView.NO_POSITION (-1) when no card
                            // is fully visible.
                            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                            categoryAdapter.updateSelection(firstVisibleItem);
                        }else {
                            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                            categoryAdapter.updateSelection(lastVisibleItem);
                        }

                    }
                }
            });

            categoryAdapter.setOnItemClickListener(new EducationCategoryAdapter.OnCategoryClickListener() {
                @Override
                public void onCategorySelected(int position) {
                    // The position reported by the category adapter is used directly as an episode
                    // index, and the strip jumps there without animation.
                    selectList.scrollToPosition(position);
                }
            });
        }
    }

    public class RelatedViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView relatedList;
        public TextView title;
        public EducationRelatedVideoAdapter relatedAdapter;

        /**
         * A vertical list of related videos with its load-more link hidden; it reads relatedVideos
         * by reference.
         */
        public RelatedViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            relatedList = itemView.findViewById(R.id.rlv_list);
            title.setText("相关视频");
            View loadMore = itemView.findViewById(R.id.tv_load_more);
            loadMore.setVisibility(View.GONE);
            relatedList.setLayoutManager(new LinearLayoutManager(context));
            relatedList.setItemAnimator(null);
            relatedList.setPadding(0, DensityUtils.dp2px(15.0f), 0, 0);
            this.relatedAdapter = new EducationRelatedVideoAdapter(relatedVideos);
            relatedList.setAdapter(relatedAdapter);
            relatedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (relatedSelectedPosition != -1) {
                        relatedSelectedPosition = -1;
                        notifyItemChanged(4);
                    }
                    if (viewClickListener != null) {
                        VipRecommendBean bean = relatedVideos.get(position);
                        // Passes the video's item id, bundle id, business key and type to the page
                        // listener, then logs the click with the same page, target and area
                        // pattern as the episode strip.
                        viewClickListener.onItemClick(bean.itemId, bean.bundleId, bean.businessKey, bean.type);
                        AnalyticsEvent.create().setPage("videoDetail" + "_" + bean.itemId).setTarget(title.getText().toString() + "_" + (position + 1)).setArea(bean.title).sendClick();
                    }
                }
            });
        }
    }

    public void setOnViewClickListener(OnVideoPageClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * No row is notified, so the new index shows only at the next bindSelect, such as after
     * setSelectWorks rebinds row 2.
     */
    public void setSelectedWorkIndex(int selectedWorkIndex) {
        this.selectedWorkIndex = selectedWorkIndex;
    }



    /**
     * Hiding sets the size to zero as well as GONE, so the row takes no space in the list. Showing
     * restores full width and wrapped height. The cast relies on the row having been inflated with
     * the RecyclerView as its parent.
     */
    public final void setItemVisible(View itemView, boolean isVisible) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

}
