/*
 * Drives a search result page with exactly two rows. Row 0 shows the first MainSearchBean as a
 * vertical list of program cards from ProgramCollectAdapter above a two-column ProgramListAdapter
 * grid, or a placeholder layout when mainCollect is empty. Row 1 shows a two-column recommendation
 * grid from videos. updateMainItems and clearMainItems change row 0 and setVideos changes row 1,
 * each redrawing only its own row. The play and program listeners are handed to row 0's nested
 * adapters during binding, so they need to be set before that row binds.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.common.base.BaseHolder;
import com.telvario.magic.R;
import com.telvario.magic.bean.MainSearchBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchVideoBean;

import app.router.RouteNavigator;

import listener.OnAdClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProgramPageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Parsed search groups; only the first element is displayed.
     */
    private List<MainSearchBean> mainCollect = new ArrayList<>();
    private List<SearchVideoBean> videos = new ArrayList<>();

    OnAdClickListener playClickListener;
    OnAdClickListener programClickListener;

    /**
     * Emptying the list makes getItemViewType report the placeholder type for row 0, and
     * notifyItemChanged(0) rebinds that row with the new type.
     */
    public void clearMainItems() {
        mainCollect.clear();
        notifyItemChanged(0);
    }

    /**
     * Parses bean.getData() with Gson as a JSON array of MainSearchBean and replaces the current
     * groups; row 0 then switches to the collection layout if the parsed list is non-empty.
     */
    public void updateMainItems(SearchResultBean bean) {
        List<MainSearchBean> newItems = new Gson().fromJson(bean.getData(), new TypeToken<List<MainSearchBean>>() {
        }.getType());
        mainCollect.clear();
        mainCollect.addAll(newItems);
        notifyItemChanged(0);
    }

    /**
     * Feeds row 1's recommendation grid; a null or empty list is ignored and the earlier videos
     * stay.
     */
    public void setVideos(List<SearchVideoBean> newItems) {
        if (newItems != null && newItems.size() > 0) {
            videos.clear();
            videos.addAll(newItems);
            notifyItemChanged(1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mainCollect != null && mainCollect.size() > 0) {
            if (position == 0) {
                return 1;
            }
            return 2;
        } else {
            if (position == 0) {
                return 1001;
            }
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Type 1 comes only from a non-empty mainCollect, so get(0) has an element here; the
        // listeners are passed again on every bind.
        if (getItemViewType(position) == 1) { //第一排大合集

            MainSearchBean mainSearchBean = mainCollect.get(0);
            PageCollectHolder pageCollectHolder = (PageCollectHolder) holder;
            pageCollectHolder.collectAdapter.setPrograms(mainSearchBean.programs);
            pageCollectHolder.listAdapter.setVideos(mainSearchBean.videos);
            pageCollectHolder.listAdapter.setOnProgramClickListener(programClickListener);
            pageCollectHolder.collectAdapter.setOnPlayClickListener(playClickListener);

        } else if (getItemViewType(position) == 2) { //第二排

            PageListHolder pageListHolder = (PageListHolder) holder;
            pageListHolder.setVideos(videos);

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored before the holders are built, because their layout managers are created with it.
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_page_collect, parent, false);
            return new PageCollectHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_page_list, parent, false);
            return new PageListHolder(view);
        } else if (viewType == 1001) { //空白数据
            View view = LayoutInflater.from(context).inflate(R.layout.empty_search_recommend, parent, false);
            return new PagePlaceholderHolder(view);
        } else {
            // getItemViewType yields only 1, 2 or 1001, so this blank BaseHolder covers any other
            // type.
            View view = new View(context);
            return new BaseHolder(view);
        }
    }

    /**
     * Row 0 holder: a vertical list of program cards over a two-column video grid, with header and
     * footer hidden.
     */
    public class PageCollectHolder extends RecyclerView.ViewHolder {

        RecyclerView collects, programs;
        TextView header;
        LinearLayout footer;
        ProgramCollectAdapter collectAdapter;
        ProgramListAdapter listAdapter;

        public PageCollectHolder(View itemView) {
            super(itemView);
            collects = itemView.findViewById(R.id.collects);
            programs = itemView.findViewById(R.id.programs);
            header = itemView.findViewById(R.id.header);
            footer = itemView.findViewById(R.id.footer);
            TextView changeMoreText = itemView.findViewById(R.id.change_more);

            new ArrayList<>();
            new ArrayList<>();

            LinearLayoutManager manager = new LinearLayoutManager(context);
            collects.setLayoutManager(manager);
            programs.setLayoutManager(new GridLayoutManager(context, 2));
            collectAdapter = new ProgramCollectAdapter();
            collects.setAdapter(collectAdapter);
            listAdapter = new ProgramListAdapter();
            programs.setAdapter(listAdapter);

            header.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
        }
    }

    public void setOnPlayClickListener(OnAdClickListener clickListener) {
        this.playClickListener = clickListener;
    }

    /**
     * Row 1 holder: a two-column recommendation grid under a fixed title, with the footer hidden.
     */
    public class PageListHolder extends RecyclerView.ViewHolder {

        RecyclerView recommendList;
        LinearLayout container;
        TextView title;
        ProgramListAdapter listAdapter;

        public PageListHolder(View itemView) {
            super(itemView);
            recommendList = itemView.findViewById(R.id.recommend_list);
            title = itemView.findViewById(R.id.header);
            container = itemView.findViewById(R.id.footer);

            recommendList.setLayoutManager(new GridLayoutManager(context, 2));
            // The grid sits inside the page list, so nested scrolling is off and the outer list
            // does the scrolling.
            recommendList.setHasFixedSize(true);
            recommendList.setNestedScrollingEnabled(false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recommendList.getLayoutParams();
            // Margins are in pixels on the existing layout params; the cast needs recommend_list's
            // parent to be a ConstraintLayout.
            layoutParams.setMargins(10, 10, 10, 10);
            listAdapter = new ProgramListAdapter();
            recommendList.setAdapter(listAdapter);
            title.setText("为您推荐");
            container.setVisibility(View.GONE);

            // Recommendation taps go straight to RouteNavigator with skipType and pageId, apart
            // from the listeners set on this page adapter.
            listAdapter.setOnProgramClickListener(new OnAdClickListener() { //此处相关推荐列表视频点击
                @Override
                public void onAdClick(String skipType, String pageId) {
                    RouteNavigator.navigate(skipType, pageId);
                }
            });
        }

        void setVideos(List<SearchVideoBean> videos) {
            listAdapter.setVideos(videos);
        }
    }

    public class PagePlaceholderHolder extends RecyclerView.ViewHolder {
        public PagePlaceholderHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Like setOnPlayClickListener, takes effect when row 0 is next bound.
     */
    public void setOnProgramClickListener(OnAdClickListener listener) {
        this.programClickListener = listener;
    }


}
