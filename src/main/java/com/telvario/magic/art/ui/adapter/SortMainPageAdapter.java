/*
 * Drives a two-row page: row 0 holds an auto-playing banner above a navigation grid, and row 1
 * holds three sort tabs above a list of agents. The outer adapter owns the banner, navigation and
 * agent lists and hands these same list objects to the inner adapters when the holders are built.
 * The setters therefore change the lists in place and call notifyItemChanged on the matching row,
 * whose bind refreshes the inner adapter. setActivity must run before any holder is created, since
 * inflation, layout managers and colors all use the activity.
 */
package com.telvario.magic.art.ui.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.NavigationBean;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SortMainPageAdapter extends BaseLoadAdapter {

    public Activity activity;
    /**
     * Last bound view for each row, keyed by position and exposed through getItemViews.
     */
    public SparseArray<View> itemViews = new SparseArray<>();

    public List<BannerBean.BannerItemBean> banners = new ArrayList<>();

    public List<NavigationBean> navigations = new ArrayList<>();

    public SortMainNaviItemAdapter.ItemClickListener naviListener;

    public List<RecommendAgentBean.AgentBean> agents = new ArrayList<>();
    /**
     * Read at click time, so a tab listener set at any point takes effect.
     */
    public SortTabListener tabListener;

    @Override
    public int getItemCount() {
        // The page always has exactly these two rows: view type 1 is the banner row at position 0,
        // and type 2 is the agent row at position 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            BannerHolder h = (BannerHolder) holder;
            // The inner adapters read the shared lists directly, so notifying them is all a rebind
            // needs after a setter has replaced the contents.
            h.bannerAdapter.notifyDataSetChanged();
            h.navigationAdapter.notifyDataSetChanged();
            itemViews.put(position, h.itemView);
        } else {
            AgentHolder h = (AgentHolder) holder;
            h.agentAdapter.notifyDataSetChanged();
            itemViews.put(position, h.itemView);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.art_sort_main_banner, parent, false);
            return new BannerHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.art_sort_main_class, parent, false);
            return new AgentHolder(view);
        }
    }


    public class BannerHolder extends RecyclerView.ViewHolder {

        public BannerView bannerView;
        public RecyclerView navigationRecycler;
        public CardView navigationCard;
        public MainBannerAdapter bannerAdapter;
        public SortMainNaviItemAdapter navigationAdapter;

        public BannerHolder(View itemView) {
            super(itemView);
            navigationRecycler = itemView.findViewById(R.id.rlv_navigation_list);
            navigationCard = itemView.findViewById(R.id.card_navigation_list);
            bannerView = itemView.findViewById(R.id.banner);

            navigationRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
            navigationRecycler.setItemAnimator(null);
            // Given the shared navigations list itself, so the contents that setNavigations clears
            // and refills are what this grid displays.
            navigationAdapter = new SortMainNaviItemAdapter(navigations);
            navigationRecycler.setAdapter(navigationAdapter);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) navigationCard.getLayoutParams();
            // Multiplying before dividing keeps integer precision. A 1080px screen gives 1080 * 13
            // / 15 = 936, and subtracting 20dp (60px at 3x density) leaves an 876px top margin.
            layoutParams.topMargin = ScreenUtils.getScreenWidth(activity) * 13 / 15 - DensityUtils.dp2px(20.0F);
            navigationCard.setLayoutParams(layoutParams);

            bannerView.setPlayDelay(3000);
            bannerAdapter = new MainBannerAdapter(activity, bannerView, banners);
            bannerView.setAdapter(bannerAdapter);

            // naviListener is read only here, so it must be set before this holder is created; a
            // listener set later does not reach this navigation adapter.
            navigationAdapter.setOnItemClickListener(naviListener);
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SparseArray<View> getItemViews() {
        return itemViews;
    }

    public void setBanners(List<BannerBean.BannerItemBean> banners) {
        // Null or empty input is ignored and the current banners stay shown, so this setter cannot
        // empty the list.
        if (banners != null && banners.size() > 0) {
            this.banners.clear();
            this.banners.addAll(banners);
            notifyItemChanged(0);
        }
    }

    public void setTabListener(SortTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Same rule as setBanners: null or empty input keeps the existing entries.
     */
    public void setNavigations(List<NavigationBean> navigations) {
        if (navigations != null && navigations.size() > 0) {
            this.navigations.clear();
            this.navigations.addAll(navigations);
            notifyItemChanged(0);
        }
    }

    public void setOnNaviItemClickListener(SortMainNaviItemAdapter.ItemClickListener listener) {
        this.naviListener = listener;
    }

    /**
     * Replaces the agent list wholesale, whereas addAgents appends further entries. Both ignore
     * null or empty input, so clearAgents is the only way to empty the list.
     */
    public void setAgents(List<RecommendAgentBean.AgentBean> agents) {
        if (agents != null && agents.size() > 0) {
            this.agents.clear();
            this.agents.addAll(agents);
            notifyItemChanged(1);
        }
    }

    public void addAgents(List<RecommendAgentBean.AgentBean> agents) {
        if (agents != null && agents.size() > 0) {
            this.agents.addAll(agents);
            notifyItemChanged(1);
        }
    }

    /**
     * Notifies row 1 even when the list was already empty.
     */
    public void clearAgents() {
        this.agents.clear();
        notifyItemChanged(1);
    }

    public class AgentHolder extends RecyclerView.ViewHolder {

        public TextView classTab;
        public TextView distanceTab;
        public TextView sortTab;

        public View line1, line2, line3;

        public RecyclerView agentRecycler;
        public SortAgentItemAdapter agentAdapter;

        public AgentHolder(View itemView) {
            super(itemView);

            classTab = itemView.findViewById(R.id.tv_class);
            distanceTab = itemView.findViewById(R.id.tv_distance);
            sortTab = itemView.findViewById(R.id.tv_sort);

            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            line3 = itemView.findViewById(R.id.line3);

            agentRecycler = itemView.findViewById(R.id.rlv_list);
            agentRecycler.setLayoutManager(new LinearLayoutManager(activity));
            agentRecycler.setItemAnimator(null);
            // Shares the outer agents list, so setAgents, addAgents and clearAgents change what
            // this list shows once row 1 is rebound.
            agentAdapter = new SortAgentItemAdapter(agents);
            agentRecycler.setAdapter(agentAdapter);

            // Each tab highlights itself and reports a code: "1" for the class tab, "2" for
            // distance and "3" for sort.
            itemView.findViewById(R.id.ll_tab).setOnClickListener(view -> onClassTabClick(view));
            itemView.findViewById(R.id.ll_distance).setOnClickListener(view -> onDistanceTabClick(view));
            itemView.findViewById(R.id.ll_sort).setOnClickListener(view -> onSortTabClick(view));
        }

        private void onClassTabClick(View view) {
            // The highlight is applied before the listener check, so the tab shows as selected
            // even when no tabListener is set.
            highlightTab(0);
            if (tabListener != null) {
                tabListener.onTabSelected("1");
            }
        }

        private void onDistanceTabClick(View view) {
            highlightTab(1);
            if (tabListener != null) {
                tabListener.onTabSelected("2");
            }
        }

        private void onSortTabClick(View view) {
            highlightTab(2);
            if (tabListener != null) {
                tabListener.onTabSelected("3");
            }
        }

        /**
         * Colors the chosen tab blue and the others grey, and shows only the chosen tab's
         * underline. The other underlines use INVISIBLE so they keep their space and the tab row
         * does not shift. For example, index 1 highlights distanceTab and line2.
         */
        public void highlightTab(int index) {
            classTab.setTextColor(activity.getResources().getColor(index == 0 ? R.color.theme_main_blue : R.color.font_999));
            distanceTab.setTextColor(activity.getResources().getColor(index == 1 ? R.color.theme_main_blue : R.color.font_999));
            sortTab.setTextColor(activity.getResources().getColor(index == 2 ? R.color.theme_main_blue : R.color.font_999));
            line1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
            line2.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
            line3.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface SortTabListener {
        void onTabSelected(String id);
    }

}
