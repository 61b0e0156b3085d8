/*
 * Builds a home-page list whose row 0 is a header holding a looping banner and a horizontal
 * navigation strip, followed by one row per recommended-organization section. The header's child
 * adapters receive the adapter's banner and navigation lists by reference. For that reason the
 * setters clear and refill those same lists and then rebind row 0, which refreshes both child
 * adapters. Each section row shows a title, a two-column grid of organizations and an optional
 * "more" link routed through AppRouter. Holder constructors read the context and item-click
 * listener fields, so both must be set before holders are built.
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.NavigationBean;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

import app.router2.AppRouter;

import app.util2.ViewLayoutUtils;

@Deprecated
public class MainPageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Filled while binding row 0 with the header's item view, keyed by position 0, and exposed
     * through getViewCache.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    /**
     * These list objects are only cleared and refilled, never reassigned, because the child
     * adapters hold them directly.
     */
    private List<BannerBean.BannerItemBean> bannerList = new ArrayList<>();
    private List<NavigationBean> navigationList = new ArrayList<>();
    private List<RecommendAgentBean> agentList = new ArrayList<>();
    private MainNaviItemAdapter.OnItemClickListener itemClickListener;

    public SparseArray<View> getViewCache() {
        return viewCache;
    }

    public void setBannerList(List<BannerBean.BannerItemBean> bannerList) {
        // Null or empty input is ignored and the current banners stay; otherwise row 0 is rebound
        // so the banner adapter refreshes.
        if (bannerList != null && bannerList.size() > 0) {
            this.bannerList.clear();
            this.bannerList.addAll(bannerList);
            notifyItemChanged(0);
        }
    }

    public void setNavigationList(List<NavigationBean> navigationList) {
        if (navigationList != null && navigationList.size() > 0) {
            this.navigationList.clear();
            this.navigationList.addAll(navigationList);
            // Navigation shares the header row with the banner, so this also rebinds row 0.
            notifyItemChanged(0);
        }
    }

    public void setAgentList(List<RecommendAgentBean> agentList) {
        if (agentList != null && agentList.size() > 0) {
            this.agentList.clear();
            this.agentList.addAll(agentList);
            // Sections change the row count, so the whole list is refreshed instead of one row.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assigned before either holder is built, since both holder constructors use it.
        context = parent.getContext();
        switch (viewType) {
            // Type 1 is the header; its layout holds the banner and the navigation card, and any
            // other type falls back to a section row.
            case 1:
                View bannerView = LayoutInflater.from(context)
                        .inflate(R.layout.art_main_banner, parent, false);
                return new NavigationHolder2(bannerView);

            case 2:
            default:
                View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.art_main_class, parent, false);
                return new AgentHolder(itemView);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            NavigationHolder2 holder = (NavigationHolder2)baseHolder;

            // The child adapters share the outer lists, so refreshing them here shows whatever the
            // setters last copied in.
            holder.bannerAdapter.notifyDataSetChanged();
            holder.navigationAdapter.notifyDataSetChanged();
            viewCache.put(position, holder.itemView);
        } else {
            AgentHolder holder = (AgentHolder)baseHolder;
            // position - 1：bannerView 占用 0
            final RecommendAgentBean agent = agentList.get(position - 1);
            // This local list shadows the adapter's agentList field and holds the section's
            // organizations; for example, row 2 shows section 1's orgList.
            List<RecommendAgentBean.AgentBean> agentList = agent.orgList;

            holder.titleView.setText(agent.title);
            // An empty section hides its whole row. The more link is shown only when detailUrl is
            // non-empty, and that URL is stored as the tag the more click routes to.
            if (agentList.size() > 0) {
                ViewLayoutUtils.setViewVisible(holder.itemView, true);
                holder.updateAgents(agentList);
                if (TextUtils.isEmpty(agent.detailUrl)) {
                    holder.moreLayout.setVisibility(View.GONE);
                } else {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreTextView.setText(agent.detailText);
                    holder.itemView.setTag(agent.detailUrl);
                }
            } else {
                ViewLayoutUtils.setViewVisible(holder.itemView, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so with no sections the list still shows the header.
        return 1 + agentList.size();
    }

    /**
     * Affects only header holders created after this call, because each header holder's
     * constructor hands the listener to its navigation adapter.
     */
    public void setOnItemClickListener(MainNaviItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class NavigationHolder2 extends RecyclerView.ViewHolder {
        private CardView cardView;
        private RecyclerView navigationRecycler;

        private BannerView bannerView;
        private MainBannerAdapter bannerAdapter;

        private MainNaviItemAdapter navigationAdapter;

        public NavigationHolder2(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_navigation_list);
            navigationRecycler = itemView.findViewById(R.id.rlv_navigation_list);
            bannerView = itemView.findViewById(R.id.banner);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            navigationRecycler.setLayoutManager(layoutManager);
            // With no item animator, the full refreshes from onBindViewHolder redraw without
            // change animations.
            navigationRecycler.setItemAnimator(null);
            navigationAdapter = new MainNaviItemAdapter(navigationList);
            navigationRecycler.setAdapter(navigationAdapter);

            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            // The multiplication runs before the division so 13/15 is not truncated to 0. For
            // example, a 1080px screen with 20dp = 60px gives 936 − 60 = 876px of top margin for
            // the navigation card.
            layoutParams.topMargin = ScreenUtils.getScreenWidth(context) * 13 / 15 - DensityUtils.dp2px(20);
            cardView.setLayoutParams(layoutParams);

            bannerView.setPlayDelay(3000);
            // Uses the three-argument constructor, so the radius is 0 and banners take the plain
            // placeholder image path.
            bannerAdapter = new MainBannerAdapter(context, bannerView, bannerList);
            bannerView.setAdapter(bannerAdapter);

            navigationAdapter.setOnItemClickListener(itemClickListener);
        }
    }

    public class AgentHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moreTextView;
        private LinearLayout moreLayout;
        private RecyclerView agentRecycler;
        private MainAgentItemAdapter agentAdapter;
        /**
         * Owned by this holder and shared with agentAdapter; updateAgents refills it in place.
         */
        private List<RecommendAgentBean.AgentBean> agentItems = new ArrayList<>();

        public AgentHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            moreTextView = itemView.findViewById(R.id.tv_more_text);
            agentRecycler = itemView.findViewById(R.id.rlv_list);
            moreLayout = itemView.findViewById(R.id.ll_more);

            agentRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            agentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildAdapterPosition(view);
                    // Even adapter positions form the left column (10dp left, 3dp right) and odd
                    // positions the right column (3dp left, 10dp right). A detached view's
                    // position of -1 gives -1 % 2 = -1 in Java, so it gets the right-column
                    // offsets.
                    if (position % 2 == 0) {
                        outRect.left = DensityUtils.dp2px(10);
                        outRect.right = DensityUtils.dp2px(3);
                    } else {
                        outRect.left = DensityUtils.dp2px(3);
                        outRect.right = DensityUtils.dp2px(10);
                    }
                    outRect.bottom = DensityUtils.dp2px(10);
                }
            });
            agentAdapter = new MainAgentItemAdapter(agentItems);
            agentRecycler.setAdapter(agentAdapter);

            moreLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Reads the detailUrl tag set during bind; an empty or missing tag does
                    // nothing.
                    String url = (String) itemView.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        AppRouter.routeWithUrlParams(url);
                    }
                }
            });
        }

        /**
         * Clears and refills the list that agentAdapter reads, then refreshes the whole grid; the
         * list passed in is only read.
         */
        public void updateAgents(List<RecommendAgentBean.AgentBean> agentList) {
            agentItems.clear();
            agentItems.addAll(agentList);
            agentAdapter.notifyDataSetChanged();
        }
    }
}
