/*
 * Builds a sectioned list of search results, one row per SearchResultBean. Each row carries a type
 * code and a JSON string. onCreateViewHolder maps the type code to a holder class and stores the
 * parent's context, which the inner holders and the title coloring then read. onBindViewHolder
 * parses the row's JSON with Gson into that section's bean list and hands it to a nested adapter
 * inside the holder. Callers fill rows through setResults, addResult or addFooter. Listeners are
 * copied into nested adapters during binding, so one set after a row has bound reaches that row
 * only on its next bind.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.common.base.BaseHolder;
import com.telvario.magic.R;
import com.telvario.magic.bean.MainSearchBean;
import com.telvario.magic.bean.SearchActivityBean;
import com.telvario.magic.bean.SearchGoodsBean;
import com.telvario.magic.bean.SearchNewsBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchShopBean;
import com.telvario.magic.bean.SearchShowBean;
import com.telvario.magic.bean.SearchUserBean;
import com.telvario.magic.bean.SearchVideoBean;

import java.util.ArrayList;
import java.util.List;

import app.router.RouteNavigator;
import callback.GoodsClickListener;
import events.SearchKeywordEvent;
import listener.OnAdClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is untyped, so each bind branch casts holder to the class that onCreateViewHolder
 * built for the same type code. The two if-chains must stay in step, or the cast fails.
 */
public class SearchPageAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; getItemCount and getItemViewType read nothing else.
     */
    public List<SearchResultBean> results= new ArrayList<>();
    public Context context;
    /**
     * Search text shown, colored, at the start of every section title. Only setResults sets it.
     */
    public String keyword;
    /**
     * Handed to every UserListAdapter built in UserHolder. It is also the list whose entries
     * updateFollowStatus edits, which links the two.
     */
    public List<SearchUserBean> users = new ArrayList<>();
    /**
     * Each listener field is passed to a nested adapter on every bind: playListener to the program
     * collection adapter, programListener to the program list adapter, cartListener to goods and
     * followListener to users.
     */
    public OnAdClickListener playListener;
    public GoodsClickListener cartListener;
    public UserListAdapter.OnFollowClickListener followListener;
    public OnAdClickListener programListener;
    /**
     * Results index of the user section (type 3) that bound most recently. updateFollowStatus
     * redraws this row; the value stays 0 until such a row binds.
     */
    public int focusPosition = 0;

    public void addCartListener(GoodsClickListener listener) {
        this.cartListener = listener;
    }

    /**
     * Appends one row and redraws the whole list; a null bean changes nothing.
     */
    public void addResult(SearchResultBean searchResultBean) {
        if (searchResultBean != null) {
            results.add(searchResultBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a data-less type 1001 row, which onCreateViewHolder inflates as the
     * search_all_nodate layout in an EmptyHolder.
     */
    public void addFooter() {
        SearchResultBean bean = new SearchResultBean();
        bean.setType(1001);
        results.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Clears the rows without notifying the RecyclerView, so the screen keeps the old rows until a
     * later call notifies it.
     */
    public void clearResults() {
        results.clear();
    }


    /**
     * Replaces all rows and the keyword together. A null or empty list changes neither, so the
     * previous rows and keyword stay.
     */
    public void setResults(List<SearchResultBean> list, String keyword) {
        if (list != null && list.size() > 0) {
            this.keyword = keyword;
            results.clear();
            this.results.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // results starts non-null; this guard covers it being set to null through the public
        // field.
        return results == null ? 0 : results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type code doubles as the view type, so the same codes drive both
        // onCreateViewHolder and onBindViewHolder.
        return results.get(position).getType() ;
    }

    /**
     * position indexes users, not results. The row redrawn is focusPosition, the user section
     * whose nested list shows these users. A position at or past users.size() changes nothing.
     */
    public void updateFollowStatus(int position, int status) {
        if (position < users.size()) {
            users.get(position).setFollowStatus(status);
            notifyItemChanged(focusPosition);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each section branch repeats the same steps. It reads the JSON, returns early if it is
        // empty, parses it into the section's bean list, then shows or hides the title. It then
        // passes data and listeners to the nested adapter and wires the more area. An early return
        // leaves the recycled holder's views as they were last bound.
        if (getItemViewType(position) == 1) {
            ProgramHolder2 programHolder = (ProgramHolder2) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // Gson needs the anonymous TypeToken subclass to keep the generic List<MainSearchBean>
            // type at runtime.
            List<MainSearchBean> searchList = new Gson().fromJson(json, new TypeToken<List<MainSearchBean>>() {
            }.getType());
            // Only the first parsed element is used; its programs and videos lists feed the two
            // nested recyclers.
            MainSearchBean bean = searchList.get(0);
            // With no type name the title is hidden. moreText keeps its earlier text, since only
            // the else branch sets it.
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                programHolder.titleView.setVisibility(View.GONE);
            } else {
                programHolder.titleView.setVisibility(View.VISIBLE);
                // Example: keyword "tea" and type name "Shows" give "tea-Shows". The span covers 0
                // to 3 and colors only "tea" in mainColor. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge out of the color.
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                programHolder.titleView.setText(ss);
                // A fixed view-more prefix followed by the section's type name.
                programHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            programHolder.collectAdapter.setPrograms(bean.programs);
            programHolder.listAdapter.setVideos(bean.videos);
            programHolder.listAdapter.setOnProgramClickListener(programListener);
            programHolder.collectAdapter.setOnPlayClickListener(playListener);
            //查看更多
            programHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the section's type name as a new keyword on the default EventBus. It
                    // uses the position captured at bind and reads results again at click time.
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });
        } else if (getItemViewType(position) == 2) {
            ShowHolder2 showHolder = (ShowHolder2) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchShowBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchShowBean>>() {
            }.getType());
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                showHolder.titleView.setVisibility(View.GONE);
            } else {
                showHolder.titleView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showHolder.titleView.setText(ss);
                showHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            // Show items fill the two-column grid set up in ShowHolder2.
            showHolder.showAdapter.setShows(searchList);

            //查看更多
            showHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });

        } else if (getItemViewType(position) == 4) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchGoodsBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchGoodsBean>>() {
            }.getType());
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                goodsHolder.titleView.setVisibility(View.GONE);
            } else {
                goodsHolder.titleView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsHolder.titleView.setText(ss);
                goodsHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            // The listener is passed on every bind, so one set after holder creation still reaches
            // this row once it rebinds.
            goodsHolder.goodsAdapter.setAddCartListener(cartListener);
            goodsHolder.goodsAdapter.setGoods(searchList);
            //查看更多
            goodsHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });
        } else if (getItemViewType(position) == 3) {
            // Recorded before the empty-JSON check, so even a user row without data becomes the
            // row that updateFollowStatus redraws.
            focusPosition = position;
            UserHolder userHolder = (UserHolder) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchUserBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchUserBean>>() {
            }.getType());
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                userHolder.titleView.setVisibility(View.GONE);
            } else {
                userHolder.titleView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userHolder.titleView.setText(ss);
                userHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            // The parsed list goes through setUsers. The adapter already holds the shared users
            // list from its construction.
            userHolder.userAdapter.setUsers(searchList);
            userHolder.userAdapter.setOnFollowClickListener(followListener);
            //查看更多
            userHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });
        } else if (getItemViewType(position) == 5) {
            ShopHolder2 shopHolder = (ShopHolder2) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchShopBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchShopBean>>() {
            }.getType());
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                shopHolder.titleView.setVisibility(View.GONE);
            } else {
                shopHolder.titleView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shopHolder.titleView.setText(ss);
                shopHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            // Shops go into a single vertical list.
            shopHolder.shopAdapter.setShops(searchList);
            //查看更多
            shopHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });
        } else if (getItemViewType(position) == 6) {
            NewsHolder newsHolder = (NewsHolder) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchNewsBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchNewsBean>>() {
            }.getType());
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                newsHolder.titleView.setVisibility(View.GONE);
            } else {
                newsHolder.titleView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                newsHolder.titleView.setText(ss);
                newsHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            // News items go into a single vertical list.
            newsHolder.newsAdapter.setNews(searchList);
            //查看更多
            newsHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });
        } else if (getItemViewType(position) == 7) {
            ActivityHolder activityHolder = (ActivityHolder) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchActivityBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchActivityBean>>() {
            }.getType());
            if (TextUtils.isEmpty(results.get(position).getTypeName())) {
                activityHolder.titleView.setVisibility(View.GONE);
            } else {
                activityHolder.titleView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(keyword + "-" + results.get(position).getTypeName());
                ForegroundColorSpan keySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor));
                ss.setSpan(keySpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activityHolder.titleView.setText(ss);
                activityHolder.moreText.setText("查看更多" + results.get(position).getTypeName());
            }
            // Activities go into a single vertical list.
            activityHolder.activityAdapter.setActivities(searchList);

            //查看更多
            activityHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SearchKeywordEvent(results.get(position).getTypeName()));
                }
            });
        }  else if (getItemViewType(position) == 2001) {
            // The video row gets no title or more-area wiring here. VideoHolder fixes both itself
            // and routes its own clicks.
            VideoHolder videoHolder = (VideoHolder) holder;
            String json = results.get(position).getData();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            List<SearchVideoBean> searchList = new Gson().fromJson(json, new TypeToken<List<SearchVideoBean>>() {
            }.getType());
            videoHolder.bindVideos(searchList);
        }
    }

    /**
     * Non-static inner class, so it can read the adapter's context, which onCreateViewHolder sets
     * just before building it. Program collections stack vertically, and program videos sit in a
     * two-column grid.
     */
    public class ProgramHolder2 extends RecyclerView.ViewHolder {
        public RecyclerView collectRecycler;
        public RecyclerView listRecycler;
        public ProgramCollectAdapter collectAdapter;
        public ProgramListAdapter listAdapter;
        public TextView titleView;
        public TextView moreText;
        public LinearLayout moreLayout;

        public ProgramHolder2(View itemView) {
            super(itemView);
            collectRecycler = itemView.findViewById(R.id.collect_recycler);
            listRecycler = itemView.findViewById(R.id.list_recycler);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            moreText = itemView.findViewById(R.id.more_text);
            collectRecycler.setLayoutManager(new LinearLayoutManager(context));
            listRecycler.setLayoutManager(new GridLayoutManager(context, 2));

            collectAdapter = new ProgramCollectAdapter();
            collectRecycler.setAdapter(collectAdapter);
            listAdapter = new ProgramListAdapter();
            listRecycler.setAdapter(listAdapter);
        }
    }

    /**
     * Shows sit in a two-column grid. setMargins edits the recycler's existing layout params in
     * pixels, and the cast requires that recycler to be a direct child of a ConstraintLayout.
     */
    public class ShowHolder2 extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public ShowListAdapter showAdapter;
        public TextView moreText;
        public LinearLayout moreLayout;

        public ShowHolder2(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(10, 10, 10, 10);
            showAdapter = new ShowListAdapter();
            recyclerView.setAdapter(showAdapter);
        }
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public GoodsListAdapter goodsAdapter;
        public TextView moreText;
        public LinearLayout moreLayout;

        /**
         * Goods appear as one vertical list; goodsAdapter receives both its data and its cart
         * listener on bind.
         */
        public GoodsHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            goodsAdapter = new GoodsListAdapter();
            recyclerView.setAdapter(goodsAdapter);
        }
    }

    public class UserHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public UserListAdapter userAdapter;
        public TextView moreText;
        public LinearLayout moreLayout;

        public UserHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Passing the adapter's users list ties every user section to the same list that
            // updateFollowStatus edits.
            userAdapter = new UserListAdapter(users);
            recyclerView.setAdapter(userAdapter);
        }
    }

    public class ShopHolder2 extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public ShopListAdapter shopAdapter;
        public TextView moreText;
        public LinearLayout moreLayout;


        /**
         * Built on the shared search_show_item layout, with a vertical list for shops.
         */
        public ShopHolder2(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            shopAdapter = new ShopListAdapter();
            recyclerView.setAdapter(shopAdapter);
        }
    }


    public class NewsHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public NewsListAdapter newsAdapter;
        public TextView moreText;
        public LinearLayout moreLayout;


        /**
         * Built on the shared search_show_item layout, with a vertical list for news.
         */
        public NewsHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            newsAdapter = new NewsListAdapter();
            recyclerView.setAdapter(newsAdapter);
        }
    }

    public class ActivityHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView moreText;
        public LinearLayout moreLayout;
        public ActivityListAdapter activityAdapter;



        /**
         * Built on the shared search_show_item layout, with a vertical list for activities.
         */
        public ActivityHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            activityAdapter = new ActivityListAdapter();
            recyclerView.setAdapter(activityAdapter);
        }
    }

    /**
     * Holds the no-results layout for type 1001 rows; onBindViewHolder binds nothing to it.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    // 推荐
    public class VideoHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public ProgramListAdapter programAdapter;
        public LinearLayout moreLayout;

        /**
         * Set up once at creation: a fixed title meaning recommended for you, a hidden more area,
         * and clicks that open the item's url through RouteNavigator. Clicks never go through
         * programListener.
         */
        public VideoHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // A fixed size spares relayout when items change. Turning off nested scrolling lets
            // the outer list carry this grid as it scrolls.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(10, 10, 10, 10);
            programAdapter = new ProgramListAdapter();
            recyclerView.setAdapter(programAdapter);
            titleView.setText("为您推荐");
            moreLayout.setVisibility(View.GONE);
            programAdapter.setOnProgramClickListener(new OnAdClickListener() {
                @Override
                public void onAdClick(String url, String title) {
                    RouteNavigator.navigate(url, title);
                }
            });
        }

        /**
         * Hands the parsed videos to the grid adapter; this is the only per-bind step for this
         * row.
         */
        public void bindVideos(List<SearchVideoBean> searchList) {
            programAdapter.setVideos(searchList);

        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored on every create, so the holder constructors below and the title coloring in
        // onBindViewHolder use this parent's context.
        context = parent.getContext();
        // Only type 1 uses search_program_item; types 2 to 7 and 2001 all inflate search_show_item
        // with different holders.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_program_item, parent, false);
            return new ProgramHolder2(view);
        }else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new ShowHolder2(view);
        }
        else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new GoodsHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new UserHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new ShopHolder2(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new NewsHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new ActivityHolder(view);
        } else if (viewType == 2001) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_show_item, parent, false);
            return new VideoHolder(view);
        } else if (viewType == 1001) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_all_nodate, parent, false);
            return new EmptyHolder(view);
        }else {
            // Any other type code gets a blank View in a BaseHolder. onBindViewHolder has no
            // branch for it, so the row shows nothing.
            return new BaseHolder(new View(context));
        }
    }

    /**
     * Reaches user rows on their next bind, through the user branch of onBindViewHolder.
     */
    public void setOnFollowClickListener(UserListAdapter.OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    public void setOnPlayClickListener(OnAdClickListener playListener) {
        this.playListener = playListener;
    }

    public void setOnProgramClickListener(OnAdClickListener programListener) {
        this.programListener = programListener;
    }
}
