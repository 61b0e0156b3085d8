/*
 * Builds the mall home page as one RecyclerView whose rows are whole sections: top banner, web
 * page, flash-sale sessions, partner brands, published sections, merchant plaza and a goods grid.
 * Each setter replaces one backing list, then refreshItemTypes rebuilds itemTypes, the list of row
 * codes that getItemCount and getItemViewType read, and the adapter is notified.
 * onCreateViewHolder builds one holder per code, and onBindViewHolder copies the adapter's list
 * into that holder's own list before notifying the nested adapter, so nested adapters see new data
 * only at bind time. The flash-sale row rebuilds its tabs and pages on every bind, and the plaza
 * row requests its advert over HTTP on every bind.
 */
package com.telvario.magic.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.MallHomeData.ChantInfoRspListBean;
import com.telvario.magic.bean.MallHomeData.GoodsResDTOListBean;
import com.telvario.magic.bean.MallHomeData.MallGoodsSectionResDTOBean;
import com.telvario.magic.bean.MallHomeData.MerMallBrandsListBean;
import com.telvario.magic.bean.SeckillGoodsBean;
import com.telvario.magic.bean.SeckillListBean;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.MallGoodActivity;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.MallStoreActivity;
import com.telvario.magic.ui.ShowPopQuickDialog;
import com.telvario.magic.view.CustomFlowLayout;
import com.telvario.magic.view.MyListView2;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import org.greenrobot.eventbus.EventBus;

import app.ApiUrls;
import com.blankj.utilcode.util.RegexUtils;
import app.config.EnvKeys;
import events.IntParamHolder;
import app.image.ImageLoader2;
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import app.util.Logger;
import app.router.RouteNavigator;
import skin.SkinManager;
import user.UserSession;
import app.util2.ActivityStack;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every holder and nested adapter below inflates its layouts with the context field inherited from
 * BaseLoadAdapter.
 */
public class MallIndexMainAdapter extends BaseLoadAdapter {

    /**
     * bannerList, seckillList, goodsList and chantList start empty, while brandList and
     * sectionList stay null until their setters run; refreshItemTypes null-checks each list, so
     * either state is allowed.
     */
    public List<UniversalBean> bannerList = new ArrayList<>();
    public List<SeckillListBean> seckillList = new ArrayList<>();
    public List<MerMallBrandsListBean> brandList;
    public List<MallGoodsSectionResDTOBean> sectionList;
    /**
     * goodsList keeps its identity: setGoodsList and appendGoodsList change it in place instead of
     * assigning a new list.
     */
    public List<GoodsResDTOListBean> goodsList = new ArrayList<>();
    public List<Object> chantList = new ArrayList<>();
    /**
     * An empty string means there is no web row; setWebUrl keeps this either a string that passed
     * the URL check or empty.
     */
    public String webUrl = "";

    /**
     * Parses seckill startTime and endTime strings of year-month-day hour:minute:second form; text
     * in another form throws ParseException, which both callers catch and print.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Handed to the section adapters and to ShowPopQuickDialog so they can show dialogs from this
     * page.
     */
    public FragmentManager fragmentManager;
    /**
     * Position i shows row type itemTypes.get(i), and the same code doubles as the RecyclerView
     * view type.
     */
    public List<Integer> itemTypes = new ArrayList();// 列表项的类型
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructed
     * the adapter; loadAdverts uses it to apply the advert reply there.
     */
    public Handler handler2 = new Handler();

    public MallIndexMainAdapter(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    /**
     * Turns an epoch-millisecond time into 昨日, 今日 or 明日 plus HH:mm when it falls on the day
     * before, the same day or the day after today, and into MM月dd日 HH:mm otherwise. Days are
     * compared by year and day-of-year (pattern D, 1 to 366), so across a year boundary only the
     * last-day and first-day pair counts: a time on day 365 of a 365-day year, seen on day 1 of
     * the next year, matches diff 365 and gives 昨日 HH:mm.
     */
    public static String formatRelativeTime(long msTime) {
        String timeText = "";
        // 当前时间
        Date now = new Date(System.currentTimeMillis());
        // 目标时间
        Date time = new Date(msTime);
        Integer timeYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(time));
        Integer timeDay = Integer.valueOf(new SimpleDateFormat("D").format(time));
        Integer nowYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        Integer nowDay = Integer.valueOf(new SimpleDateFormat("D").format(now));
        // 跨年
        if (nowYear - timeYear == 1) {// 去年
            int diff = daysInYear(timeYear);
            if (nowDay == 1 && timeDay == diff) {
                timeText = "昨日";
            }
        } else if (timeYear - nowYear == 1) {// 明年
            int diff = daysInYear(nowYear);
            if (timeDay == 1 && nowDay == diff) {
                timeText = "明日";
            }
        } else if (timeYear.equals(nowYear)) {// 同年
            if ((nowDay - timeDay) == 1) {// 昨日
                timeText = "昨日";
            } else if ((nowDay - timeDay) == 0) {// 今日
                timeText = "今日";
            } else if ((nowDay - timeDay) == -1) {// 明日
                timeText = "明日";
            }
        }
        // Empty means no relative case matched; e.g. a time two days earlier in the same year
        // gives nowDay - timeDay == 2 and falls through to the month-day form.
        if (TextUtils.isEmpty(timeText)) {
            timeText = new SimpleDateFormat("MM月dd日 HH:mm").format(time);
        } else {
            timeText += " " + new SimpleDateFormat("HH:mm").format(time);
        }
        return timeText;
    }

    /**
     * Applies the Gregorian leap-year rule: a year divisible by 400 has 366 days, one divisible by
     * 100 but not by 400 has 365, and any other year divisible by 4 has 366.
     */
    private static int daysInYear(int year) {
        return (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) ? 366 : 365;
    }

    /**
     * Adds the next page of goods for load-more: a non-empty page is appended, hasMore stays true
     * and the rows rebind, while null or empty input shows a 没有数据了 toast and turns hasMore off.
     * itemTypes is not rebuilt here, so appended goods appear only once a goods row is already in
     * itemTypes.
     */
    public void appendGoodsList(List<GoodsResDTOListBean> goods){
        if (goods!=null&&goods.size()!=0){
            setHasMore(true);
            this.goodsList.addAll(goods);
            notifyDataSetChanged();
        }else {
            Toast.makeText(this.context,"没有数据了",Toast.LENGTH_SHORT).show();
            setHasMore(false);
        }
    }

    /**
     * Rebuilds itemTypes from scratch, adding a code only for data that is present, in the order
     * written here; brands (5) come before sections (4), so the display order is not numeric. E.g.
     * with only banners and goods loaded, itemTypes becomes [1, 7] and the page has two rows.
     */
    public void refreshItemTypes(){
        itemTypes.clear();
        if (this.bannerList!=null&&this.bannerList.size()>0){
            itemTypes.add(1);// 轮播广告
        }
        if (!TextUtils.isEmpty(webUrl)){
            itemTypes.add(2);// web网页
        }
        if (this.seckillList!=null&&this.seckillList.size()>0){
            itemTypes.add(3);// 限时购
        }
        if (this.brandList!=null&&this.brandList.size()>0){
            itemTypes.add(5);// 合作品牌
        }
        if (this.sectionList!=null&&this.sectionList.size()>0){
            itemTypes.add(4);// 模块发布
        }
        if (this.chantList!=null&&this.chantList.size()>0){
            itemTypes.add(6);// 麦芽广场
        }
        if (this.goodsList!=null&&this.goodsList.size()>0){
            itemTypes.add(7);// 商品列表
        }
    }

    /**
     * Replaces the goods for a fresh load. On null or empty input the list is cleared and hasMore
     * turned off, but itemTypes is not rebuilt, so an existing goods row stays in place and binds
     * an empty grid.
     */
    public void setGoodsList(List<GoodsResDTOListBean> goods){
        this.goodsList.clear();
        if (goods!=null&&goods.size()!=0){
            this.goodsList.addAll(goods);
            refreshItemTypes();
            setHasMore(true);
            this.refreshWithAnimation();
        }else {
            setHasMore(false);
            this.refreshWithAnimation();
        }
    }

    /**
     * Like the other list setters, null becomes a new empty list so later size checks and addAll
     * calls need no null test; a non-null list is kept by reference rather than copied, so later
     * changes to it show on the next bind.
     */
    public void setBannerList(List<UniversalBean> bannerList){
        if (bannerList!=null){
            this.bannerList = bannerList;
        }else {
            this.bannerList = new ArrayList<>();
        }
        refreshItemTypes();
        notifyDataSetChanged();
    }

    /**
     * brandList is also read by position in BrandAdapter.onBindViewHolder, which relies on the
     * holder's copy matching it.
     */
    public void setBrandList(List<MerMallBrandsListBean> brandList){
        if (brandList!=null){
            this.brandList = brandList;
        }else {
            this.brandList = new ArrayList<>();
        }
        refreshItemTypes();
        notifyDataSetChanged();
    }

    /**
     * The caller's list is held as is; ChantAdapter.setChants inserts its advert placeholder into
     * the holder's copy, not into this list.
     */
    public void setChantList(List<Object> chantList){
        if (chantList!=null){
            this.chantList = chantList;
        }else {
            this.chantList = new ArrayList<>();
        }
        refreshItemTypes();
        notifyDataSetChanged();
    }

    /**
     * The beans in this list are written to later: onBindViewHolder sets each one's state field
     * from its times.
     */
    public void setSeckillList(List<SeckillListBean> seckillList){
        if (seckillList!=null){
            this.seckillList = seckillList;
        }else {
            this.seckillList = new ArrayList<>();
        }
        refreshItemTypes();
        notifyDataSetChanged();
    }

    /**
     * SectionAdapter reads this field directly by position, so it must stay in step with the
     * section holder's copy.
     */
    public void setSectionList(List<MallGoodsSectionResDTOBean> sectionList){
        if (sectionList!=null){
            this.sectionList = sectionList;
        }else {
            this.sectionList = new ArrayList<>();
        }
        refreshItemTypes();
        notifyDataSetChanged();
    }

    /**
     * Keeps the URL only when it is non-empty and RegexUtils.isURL accepts it; anything else
     * stores an empty string, which removes the web row in the refreshItemTypes call that follows.
     */
    public void setWebUrl(String webUrl){
        if (!TextUtils.isEmpty(webUrl)&& RegexUtils.isURL(webUrl)){
            this.webUrl = webUrl;
        }else {
            this.webUrl = "";
        }
        refreshItemTypes();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts rows, not data items: each row shows a whole section of the page.
        return this.itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored code itself, so onCreateViewHolder receives the values 1 to 7 as view
        // types.
        return this.itemTypes.get(position);
    }

    /**
     * Each branch casts to the holder class that onCreateViewHolder built for the same code, and
     * copies data into the holder's own list, so nested adapters never hold the outer lists.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The banner holder's list is the same object its LoopBannerAdapter reads, so clearing,
        // refilling and notifying that adapter updates the pager.
        if (getItemViewType(position)==1){
            ((BannerHolder)holder).getBanners().clear();
            ((BannerHolder)holder).getBanners().addAll(bannerList);
            ((BannerHolder)holder).getBannerAdapter().notifyDataSetChanged();
        }else if (getItemViewType(position)==2){
            ((WebHolder)holder).webView.loadUrl(webUrl);
        }else if (getItemViewType(position)==3){ // 限时购
            // Old tab and page views are detached first because this row is rebuilt from
            // seckillList on every bind; without removing them, tabContainer would keep the
            // previous tabs beside the new ones.
            SeckillHolder seckillHolder = (SeckillHolder)holder;
            if (seckillHolder.tabViews.size()>0){
                for (View view :seckillHolder.tabViews){
                    if (view.getParent()!=null){
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                }
            }
            seckillHolder.tabViews.clear();
            if (seckillHolder.pageViews.size()>0){
                for (View view:seckillHolder.pageViews){
                    if (view.getParent()!=null){
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                }
            }
            seckillHolder.pageViews.clear();

            // Builds one tab and one page per session; the loop index is copied into a final local
            // so the click listener can capture it.
            for (int tabIndex = 0; tabIndex < seckillList.size(); tabIndex++) {
                final int index = tabIndex;
                SeckillListBean goodsModel = seckillList.get(tabIndex);
                // Inflated without a parent; its size comes from the layout params passed to
                // addView below.
                View tabView = LayoutInflater.from(context).inflate(R.layout.seckill_tab_view_item2, null);
                SkinManager.getInstance().applySkin(tabView);
                Date nowTime = new Date();
                try {
                    // With either time missing, the tab keeps its inflated texts and the bean's
                    // state is left as it came.
                    if (goodsModel.startTime==null
                            ||goodsModel.endTime==null){
                    }else {
                        ((TextView)tabView.findViewById(R.id.vie_text1)).setText(formatRelativeTime(dateFormat.parse(goodsModel.startTime).getTime()));
                        // Any ParseException in these parses skips the rest of this block for the
                        // tab, but the tab is still tagged, wired and added below.
                        Date startTime = dateFormat.parse(goodsModel.startTime);
                        Date endTime = dateFormat.parse(goodsModel.endTime);
                        // The state codes written here drive SeckillItemAdapter's button: 0 for a
                        // running session, 2 for one that starts later and 1 for one that has
                        // ended. E.g. a session starting in an hour shows 敬请期待 and gets state 2.
                        if (seckillHolder.isInSeckillWindow(nowTime, startTime, endTime)) {// 正在抢购
                            ((TextView)tabView.findViewById(R.id.vie_text2)).setText("抢购中");
                            seckillList.get(tabIndex).state="0";
                        } else {
                            if (startTime.after(nowTime)) {// 敬请期待
                                ((TextView)tabView.findViewById(R.id.vie_text2)).setText("敬请期待");
                                seckillList.get(tabIndex).state="2";
                            } else {
                                ((TextView)tabView.findViewById(R.id.vie_text2)).setText("已结束");
                                seckillList.get(tabIndex).state="1";
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // tag_index lets the click listener find its page; tag_project lets selectPage(-1)
                // read the session times again.
                tabView.setTag(R.id.tag_index, index);
                tabView.setTag(R.id.tag_project, goodsModel);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the index back from the tag, so tab i always selects page i.
                        seckillHolder.selectPage((Integer) tabView.getTag(R.id.tag_index));
                    }
                });
                // The tab fills the strip's height and is as wide as its content.
                seckillHolder.tabContainer.addView(tabView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                View pageView = LayoutInflater.from(context).inflate(R.layout.product_item_list, null);
                MyListView2 listView = pageView.findViewById(R.id.prot_jianvalue_list);
                // Each page gets its own SeckillItemAdapter over that session's goods; the bean's
                // state set above decides the button text on every row.
                listView.setAdapter(new SeckillItemAdapter(context,seckillList.get(tabIndex)));
                // pageViews and tabViews grow in step, so index i in both refers to seckillList
                // entry i, which selectPage and onPageSelected rely on.
                seckillHolder.pageViews.add(pageView);
                seckillHolder.tabViews.add(tabView);
            }
            // Runs only when at least one session exists, which selectPage needs because it reads
            // tabViews by index.
            if (seckillHolder.tabViews.size() > 0) {// 设置ViewPager
                seckillHolder.viewPager.setAdapter(new ViewAdapter(seckillHolder.pageViews));
                // currentIndex is -1 on the first bind, so selectPage picks a running session;
                // later binds keep the earlier choice.
                seckillHolder.selectPage(seckillHolder.currentIndex);
                ViewGroup.LayoutParams layoutParams = seckillHolder.viewPager.getLayoutParams();
                // The first layout height seen is kept as the height of one list item and reused
                // on every later bind.
                if (seckillHolder.pageHeight == 0){
                    seckillHolder.pageHeight = layoutParams.height;
                }
                // Sizes the pager to item count times that height; e.g. 4 goods with a pageHeight
                // of 180 give 720.
                layoutParams.height = ((MyListView2)(seckillHolder.pageViews.get(seckillHolder.currentIndex))).getAdapter().getCount()*seckillHolder.pageHeight;
            }
            // Cleared first because each bind adds a new listener; without this, listeners from
            // earlier binds would also run on every page change.
            seckillHolder.viewPager.clearOnPageChangeListeners();
            seckillHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // On a page change the selected list is measured item by item and the pager
                    // resized to fit it before the tab highlight moves.
                    int pageHeight = seckillHolder.measureListHeight((MyListView2)seckillHolder.pageViews.get(position));
                    ViewGroup.LayoutParams layoutParams = seckillHolder.viewPager.getLayoutParams();
                    layoutParams.height = pageHeight;
                    seckillHolder.viewPager.setLayoutParams(layoutParams);
                    seckillHolder.selectPage(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }else if (getItemViewType(position)==4){ // 模块发布
            ((SectionHolder)holder).sections.clear();
            ((SectionHolder)holder).sections.addAll(sectionList);
            ((SectionHolder)holder).sectionAdapter.notifyDataSetChanged();
        }else if (getItemViewType(position)==5){ // 合作品牌
            ((BrandHolder)holder).brands.clear();
            ((BrandHolder)holder).brands.addAll(brandList);
            ((BrandHolder)holder).brandAdapter.notifyDataSetChanged();
        }else if (getItemViewType(position)==6){ // 麦芽广场
            ((AdvertHolder)holder).items.clear();
            ((AdvertHolder)holder).items.addAll(chantList);
            ((AdvertHolder)holder).adapter.setChants(((AdvertHolder)holder).items);
            ((AdvertHolder)holder).adapter.notifyDataSetChanged();
            ((AdvertHolder)holder).loadAdverts();
        }else if (getItemViewType(position)==7){ // 商品列表
            ((GoodsGridHolder)holder).goods.clear();
            ((GoodsGridHolder)holder).goods.addAll(goodsList);
            ((GoodsGridHolder)holder).goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates one layout per row code, applies the current skin and wraps it in the matching
     * holder; the web holder also receives this adapter. An unknown code gets a BaseHolder around
     * an empty View so RecyclerView still receives a holder.
     */
    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==1){// 轮播广告
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_banner,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new BannerHolder(view);
        }else if (viewType==2){// Web网页广告
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_web,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new WebHolder(this, view);
        }else if (viewType==3) {// 限时购
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_seckill,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new SeckillHolder(view);
        }else if (viewType==4) {// 模块发布
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_section,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new SectionHolder(view);
        }else if (viewType==5){// 合作品牌
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_brand,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new BrandHolder(view);
        }else if (viewType==6){// 麦芽广场
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_advert,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new AdvertHolder(view);
        }else if (viewType==7){// 商品列表
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_goods,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new GoodsGridHolder(view);
        }
        return new BaseHolder(new View(context));
    }

    /**
     * Click target for adverts in the plaza row; the advert slot reads it through getAdListener
     * each time it refreshes.
     */
    public OnAdClickListener adListener;
    public void setOnAdClickListener(OnAdClickListener onAdClickListener){
        adListener = onAdClickListener;
    }
    /**
     * Click target for the top banner; LoopBannerAdapter checks it when it creates each page, so
     * pages created while it is null get no click handler.
     */
    public OnAdClickListener bannerListener;
    public void setOnBannerClickListener(OnAdClickListener onAdClickListener){
        bannerListener = onAdClickListener;
    }

    /**
     * Row 1: an auto-playing BannerView over banners, a list the holder owns and onBindViewHolder
     * refills.
     */
    public class BannerHolder extends BaseHolder{
        public BannerView bannerView;
        public List<UniversalBean> banners = new ArrayList<>();
        public LoopBannerAdapter bannerAdapter;
        public BannerHolder(View itemView) {
            super(itemView);
            this.bannerView = itemView.findViewById(R.id.cbs_TopBanner);
            setupBanner();
        }

        public List<UniversalBean> getBanners() {
            return banners;
        }

        public LoopBannerAdapter getBannerAdapter() {
            return bannerAdapter;
        }

        /**
         * The adapter is built over banners by reference, so later edits to that list need only a
         * notify; pages advance every 3000 ms with the indicator centred.
         */
        public final void setupBanner() {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setPlayDelay(3000);
            bannerView.setAdapter(bannerAdapter = new LoopBannerAdapter(banners, bannerView));
            bannerView.setHintGravity(Gravity.CENTER_HORIZONTAL);
            bannerView.setHintMode(1);
        }

        /**
         * Supplies one ImageView per banner; getRealCount returns 0 for a null list.
         */
        public class LoopBannerAdapter extends AbsLoopPagerAdapter {

            public List<UniversalBean> banners;

            public LoopBannerAdapter(List<UniversalBean> banners, BannerView bannerView) {
                super(bannerView);
                this.banners = banners;
            }
            @Override public int getRealCount() {
                return banners != null ? banners.size() : 0;
            }
            /**
             * Builds a new full-size, centre-cropped ImageView on each call and loads customImgUrl
             * at 750 by 310.
             */
            @Override public View getView(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoader2.loadFit(MallIndexMainAdapter.this.getContext(),imageView,banners.get(position).customImgUrl,750,310);
                if (getBannerListener()!=null){
                    imageView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            // Web routes pass the banner's tag to the listener and every other
                            // skip type passes its itemId.
                            if (RouteNavigator.isWebRoute(banners.get(position).skipType)){
                                getBannerListener().onAdClick(banners.get(position).skipType,banners.get(position).tag);
                            }else {
                                getBannerListener().onAdClick(banners.get(position).skipType,banners.get(position).itemId);
                            }
                        }
                    });
                }
                return imageView;
            }
        }
    }

    private OnAdClickListener getBannerListener() {
        return bannerListener;
    }

    private OnAdClickListener getAdListener() {
        return adListener;
    }

    /**
     * The web-advert row (view type 2): a WebView that onBindViewHolder points at webUrl.
     */
    public static class WebHolder extends RecyclerView.ViewHolder {
        public final MallIndexMainAdapter adapter;
        public final WebView webView;

        public WebHolder(MallIndexMainAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            webView = itemView.findViewById(R.id.web_view);
        }
    }

    /**
     * Row 3: a strip of session tabs above a ViewPager of goods lists; tabViews and pageViews are
     * rebuilt on every bind and kept in the same order.
     */
    public class SeckillHolder extends BaseHolder{
        public LinearLayout tabContainer;
        public ViewPager viewPager;
        public ArrayList<View> tabViews = new ArrayList<>();
        public ArrayList<View> pageViews = new ArrayList<>();
        public int currentIndex = -1;// 当前标签索引
        public int pageHeight = 0;// 列表单项高度

        public SeckillHolder(View itemView) {
            super(itemView);
            tabContainer = itemView.findViewById(R.id.seckill_tab_view_container);
            viewPager = itemView.findViewById(R.id.vipager);
        }

        /**
         * An index of -1 selects automatically: every tab is enabled, session times are re-read
         * from tag_project, and the last tab whose session is running wins, or tab 0 when none is.
         * E.g. with three tabs where only tab 1 is running, page 1 is shown and tab 1 disabled.
         * Any other index is used as given. tabViews must not be empty, since the selected tab is
         * read by index at the end.
         */
        public void selectPage(int index) {
            if (index==-1){
                Date currentTime = new Date();
                int firstIndex = -1;
                for (int tabIndex = 0; tabIndex < tabViews.size(); tabIndex++) {
                    setItemEnabled(tabViews.get(tabIndex), true);
                    SeckillListBean projectModel = (SeckillListBean) tabViews.get(tabIndex).getTag(R.id.tag_project);
                    try {
                        // A tab without both times cannot count as running, so it is skipped.
                        if (projectModel.startTime==null||projectModel.endTime==null){
                            continue;
                        }
                        Date startTime = dateFormat.parse(projectModel.startTime);
                        Date endTime = dateFormat.parse(projectModel.endTime);
                        // There is no break, so a later running session overrides an earlier one.
                        if (isInSeckillWindow(currentTime, startTime, endTime)) {
                            firstIndex = tabIndex;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (firstIndex==-1){
                    index = 0;
                }else {
                    index = firstIndex;
                }
                currentIndex = index;
            }else {
                currentIndex = index;
                for (int tabIndex = 0; tabIndex < tabViews.size(); tabIndex++) {
                    setItemEnabled(tabViews.get(tabIndex), true);
                }
            }
            // The selected tab is shown disabled with the other background, while all other tabs
            // stay enabled and white.
            viewPager.setCurrentItem(currentIndex);
            setItemEnabled(tabViews.get(currentIndex), false);
        }

        /**
         * Enables or disables the tab and both its texts and swaps the background: white when
         * enabled and a fixed colour when disabled, which marks the selected tab.
         */
        public void setItemEnabled(View itemView, boolean enabled) {
            itemView.findViewById(R.id.vie_text1).setEnabled(enabled);
            itemView.findViewById(R.id.vie_text2).setEnabled(enabled);
            itemView.setEnabled(enabled);
            ColorDrawable colorDrawable = new ColorDrawable(enabled ? Color.WHITE : 0xffef1923);
            itemView.setBackground(colorDrawable);
        }

        /**
         * Measures every item with unspecified size specs (measure(0, 0)), sums the heights, adds
         * one divider between each pair, writes the total into the list's own height and returns
         * it. E.g. three items of 200 px with a 2 px divider give 600 + 4 = 604. Returns 0 when
         * the list has no adapter or no layout params.
         */
        public int measureListHeight(MyListView2 listView) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return 0;
            }

            int totalHeight = 0;
            for (int i = 0, count = listAdapter.getCount(); i < count; i++) {
                // A fresh item view is built for every row, because SeckillItemAdapter ignores the
                // convertView argument.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (params==null){
                return 0;
            }
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            return params.height ;
        }

        /**
         * Treats the window as closed at both ends: the equality tests accept now equal to start
         * or end, which the strict after and before below would reject. E.g. now equal to start
         * returns true, and one millisecond before start returns false.
         */
        public boolean isInSeckillWindow(Date nowTime, Date startTime, Date endTime) {
            if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime()) {
                return true;
            }

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(nowTime);
            Calendar calendarBegin = Calendar.getInstance();
            calendarBegin.setTime(startTime);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endTime);

            return calendarNow.after(calendarBegin) && calendarNow.before(calendarEnd);
        }
    }

    /**
     * Pages over a fixed list of prebuilt views: instantiateItem adds the view itself and returns
     * it as the page key, so isViewFromObject is an identity test. A view must have no parent when
     * its page is created, since addView throws for a child that already has one.
     */
    public static class ViewAdapter extends PagerAdapter {
        public List<View> views;

        public ViewAdapter(List<View> list) {
            views = list;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * Lists the goods of one seckill session inside a page; each getView inflates a new row and
     * never reuses convertView.
     */
    public class SeckillItemAdapter extends BaseAdapter {
        public SeckillListBean seckill;
        public Context context;

        public SeckillItemAdapter(Context context,SeckillListBean seckill) {
            this.context = context;
            this.seckill = seckill;
        }

        /**
         * Reads seckillRspDTOs without a null check, so it is only called for positions below
         * getCount, which does guard against null.
         */
        @Override public SeckillGoodsBean getItem(int position) {
            return seckill.seckillRspDTOs.get(position);
        }

        @Override public long getItemId(int position) { return 0; }
        /**
         * Zero rows when the session or its goods list is null.
         */
        @Override public int getCount() {return (seckill!=null&&seckill.seckillRspDTOs!=null)?seckill.seckillRspDTOs.size():0;}

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.seckill_item_view, null);
            SkinManager.getInstance().applySkin(view);
            ImageView imageView = view.findViewById(R.id.jian_image);
            ImageLoader2.loadRoundedJpg(context,imageView,getItem(position).seckillImg,260,260,20);
            ((TextView)view.findViewById(R.id.spec_name)).setText(getItem(position).name);
            ((TextView)view.findViewById(R.id.spec_title)).setText(getItem(position).tag);
            ((ProgressBar)view.findViewById(R.id.sell_progress_za)).setProgress((int)Float.parseFloat(getItem(position).spikeProgress));
            // spikeProgress is numeric text: the bar gets its integer part, exactly 100 shows 已售完,
            // above 80 shows 即将售罄, and anything else shows the float value, e.g. "45" gives
            // 已售45.0%. Text that is not a number makes parseFloat throw.
            if (Float.parseFloat(getItem(position).spikeProgress)==100){
                ((TextView)view.findViewById(R.id.sell_houst)).setText("已售完");
            }else if (Float.parseFloat(getItem(position).spikeProgress)>80){
                ((TextView)view.findViewById(R.id.sell_houst)).setText("即将售罄");
            }else {
                ((TextView)view.findViewById(R.id.sell_houst)).setText("已售" + Float.parseFloat(getItem(position).spikeProgress) + "%");
            }
            // state comes from onBindViewHolder: 0 shows 马上抢, 1 shows 已结束, and any other value,
            // including 2, shows 未开始 with the same inactive background as an ended session.
            if (seckill.state.equals("0")){
                ((TextView)view.findViewById(R.id.to_buy_quick)).setText("马上抢");
                ((TextView)view.findViewById(R.id.to_buy_quick)).setBackgroundResource(R.drawable.to_buy_quickn);
            }else if (seckill.state.equals("1")){
                ((TextView)view.findViewById(R.id.to_buy_quick)).setText("已结束");
                ((TextView)view.findViewById(R.id.to_buy_quick)).setBackgroundResource(R.drawable.to_buy_quick_already);
            }else {
                ((TextView)view.findViewById(R.id.to_buy_quick)).setText("未开始");
                ((TextView)view.findViewById(R.id.to_buy_quick)).setBackgroundResource(R.drawable.to_buy_quick_already);
            }
            // Only the session's last goods row shows seckill_line.
            if (position==seckill.seckillRspDTOs.size()-1){
                view.findViewById(R.id.seckill_line).setVisibility(View.VISIBLE);
            }else {
                view.findViewById(R.id.seckill_line).setVisibility(View.GONE);
            }
            ((TextView)view.findViewById(R.id.price_for_old)).setText(getItem(position).seckillPrice);
            // Opens goods detail with the adapter's context cast to Activity, so that context must
            // be an Activity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    MallGoodDetailActivity.openGoodsDetail((Activity) context,getItem(position).goodsId);
                }
            });
            return view;
        }
    }

    /**
     * Row 4: a vertical list with one entry per published section; nested scrolling is off so the
     * outer list does the scrolling, and sections is the list onBindViewHolder refills.
     */
    public class SectionHolder extends BaseHolder{
        public RecyclerView recyclerView;
        public ArrayList<MallGoodsSectionResDTOBean> sections;
        public SectionAdapter sectionAdapter;

        public SectionHolder(View itemView) {
            super(itemView);
            sections = new ArrayList<>();
            recyclerView = itemView.findViewById(R.id.rec_online);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(sectionAdapter = new SectionAdapter(sections));
        }


    }

    /**
     * Picks a layout per section from its style and builds a fresh goods adapter for that section
     * on each bind.
     */
    public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<MallGoodsSectionResDTOBean> sections;
        /**
         * These values match the literals 1, 2 and 3 tested in onBindViewHolder, so changing them
         * here would break that branch.
         */
        public int typeUnknown = 0;
        public int typeGrid = 1;
        public int typeList = 2;
        public int typeScroll = 3;

        public SectionAdapter(ArrayList<MallGoodsSectionResDTOBean> sections) {
            this.sections = sections;
        }

        @Override public int getItemCount() {return sections != null ? sections.size() : 0;}

        /**
         * Reads the outer sectionList rather than sections; they hold the same items because the
         * holder copies sectionList whole on bind. A null style or "1" gives grid, "2" list, "3"
         * scroll and anything else typeUnknown, which binds nothing and shows an empty view.
         */
        @Override public int getItemViewType(int position) {
            MallGoodsSectionResDTOBean section = sectionList.get(position);
            if (section.style==null||section.style.equals("1")){
                return typeGrid;
            }else if (section.style.equals("2")){
                return typeList;
            }else if (section.style.equals("3")){
                return typeScroll;
            }else {
                return typeUnknown;
            }
        }

        /**
         * Each bind creates a new MyMallSectionAdapter with mode 0, 1 or 2 for grid, list or
         * scroll, fills it with the section's goods and attaches it to the section's inner
         * rec_section list.
         */
        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            long start = System.currentTimeMillis();
            BaseHolder baseHolder = (BaseHolder) holder;
            MallGoodsSectionResDTOBean section = sectionList.get(position);
            MyMallSectionAdapter sectionAdapter = null;
            if (getItemViewType(position) == typeGrid) {
                sectionAdapter = new MyMallSectionAdapter(getContext(), fragmentManager,0);// 模块发布
            } else if (getItemViewType(position) == typeList) {
                sectionAdapter = new MyMallSectionAdapter(getContext(), fragmentManager,1);// 模块发布
            } else if (getItemViewType(position) == typeScroll) {
                sectionAdapter = new MyMallSectionAdapter(getContext(), fragmentManager,2);// 模块发布
            }
            if (sectionAdapter != null) {
                sectionAdapter.setGoods(section.mallGoodsResDTOList);
                ((BaseHolder)holder).findView(R.id.mall_to_pageview).setVisibility(View.GONE);
                ((BaseHolder)holder).findView(R.id.mall_to_pageview).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        context.startActivity(new Intent(getContext(), MallGoodActivity.class));
                    }
                });
                ((TextView)((BaseHolder)holder).findView(R.id.mall_sec_name)).setText(section.name);
                // Grid sections use three columns; list and scroll sections both use a vertical
                // LinearLayoutManager.
                if (getItemViewType(position)==1){
                    ((RecyclerView)((BaseHolder)holder).findView(R.id.rec_section)).setLayoutManager(new GridLayoutManager(context, 3));
                }else if (getItemViewType(position)==2){
                    ((RecyclerView)((BaseHolder)holder).findView(R.id.rec_section)).setLayoutManager(new LinearLayoutManager(context));
                }else if (getItemViewType(position)==3){
                    ((RecyclerView)((BaseHolder)holder).findView(R.id.rec_section)).setLayoutManager(new LinearLayoutManager(context));
                }
                // Gives each goods item a 20 px bottom gap through LabelDecoration.
                HashMap<String,Integer> offset = new HashMap<>();
                offset.put("bottom_decoration", 20);
                // Added only while the list has no decoration, because holders are reused; adding
                // on every bind would stack one more gap each time.
                if (((RecyclerView)((BaseHolder)holder).findView(R.id.rec_section)).getItemDecorationCount() == 0) {
                    ((RecyclerView)((BaseHolder)holder).findView(R.id.rec_section)).addItemDecoration(new LabelDecoration(offset));
                }
                ((RecyclerView)((BaseHolder)holder).findView(R.id.rec_section)).setAdapter(sectionAdapter);
                sectionAdapter.notifyDataSetChanged();
            }
            long end = System.currentTimeMillis();
            Logger.error("postMallSync.MallGoodsSectionResDTOBean 耗时:"+(end-start)+"s");
        }

        @Override
        public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == typeGrid) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.index_main_shop4,parent,false);
                SkinManager.getInstance().applySkin(view);
                return new BaseHolder(view);
            } else if (viewType == typeList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.index_main_shop5,parent,false);
                SkinManager.getInstance().applySkin(view);
                return new BaseHolder(view);
            } else if (viewType == typeScroll) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.index_main_shop3,parent,false);
                SkinManager.getInstance().applySkin(view);
                return new BaseHolder(view);
            }
            // An unknown style gets a holder around an empty View, so nothing is shown for that
            // section.
            return new BaseHolder(new View(context));
        }
    }

    /**
     * Row 5: a horizontal brand strip; prefetching 5 items and caching up to 20 offscreen views
     * lets scrolled-back items be reused without rebinding.
     */
    public class BrandHolder extends BaseHolder{
        public RecyclerView recyclerView;
        public LinearLayout moreLayout;
        public ArrayList<MerMallBrandsListBean> brands;
        public BrandAdapter brandAdapter;

        public BrandHolder(View itemView) {
            super(itemView);
            brands = new ArrayList<>();
            recyclerView = itemView.findViewById(R.id.rec_cooper);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            linearLayoutManager.setInitialPrefetchItemCount(5);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(brandAdapter = new BrandAdapter(brands));
            moreLayout = itemView.findViewById(R.id.more_tines_to_l);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    postSwitchTabEvent(v);
                }
            });
        }

        /**
         * Posts an IntParamHolder(1) on the default EventBus for whatever subscriber handles that
         * type; the clicked view is not used.
         */
        public static void postSwitchTabEvent(View v) {
            EventBus.getDefault().post(new IntParamHolder(1));
        }
    }

    /**
     * Binds brand cards; getItemCount uses its own brands copy but onBindViewHolder reads the
     * outer brandList by position, and the two match after a bind.
     */
    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<MerMallBrandsListBean> brands;

        public BrandAdapter(ArrayList<MerMallBrandsListBean> brands) {
            this.brands = brands;
        }

        @Override public int getItemCount() {return brands != null ? brands.size() : 0;}

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MerMallBrandsListBean brand = brandList.get(position);
            BaseHolder baseHolder = (BaseHolder) holder;

            ImageView brandImage = baseHolder.findView(R.id.read_shop_n1);
            ImageLoader2.loadResized(context,brandImage,brand.brandsImg,168);
            ((TextView)(baseHolder.findView(R.id.shop_name_text))).setText(brand.brandsName);
            ((TextView)(baseHolder.findView(R.id.shop_name_text1))).setText(brand.tagLabel);

            ImageView vLogoImg = baseHolder.findView(R.id.label_back_jin);
            // isV equal to 1 shows the vLogo badge; any other value hides it, which a reused
            // holder needs so an earlier brand's badge does not linger.
            if (brand.isV==1){
                vLogoImg.setVisibility(View.VISIBLE);
                ImageLoader2.loadPlaceholder(getContext(), vLogoImg,brand.vLogo);
            }else {
                vLogoImg.setVisibility(View.GONE);
            }

            // Opens the brand's store by chantId from whichever activity is on top of
            // ActivityStack.
            baseHolder.itemView.setOnClickListener(v -> openBrandStore(brand, v));
        }

        @Override
        public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the item's XML root are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.brand_item_layout,null);
            SkinManager.getInstance().applySkin(view);
            return new BaseHolder(view);
        }

        public static void openBrandStore(MerMallBrandsListBean brand, View v) {
            MallStoreActivity.openStore(ActivityStack.getInstance().getTopActivity(),brand.chantId);
        }
    }

    /**
     * Row 7: a two-column grid over goods, the copy onBindViewHolder refills from goodsList.
     */
    public class GoodsGridHolder extends BaseHolder{
        public RecyclerView recyclerView;
        public ArrayList<GoodsResDTOListBean> goods;
        public GoodsGridAdapter goodsAdapter;

        public GoodsGridHolder(View itemView) {
            super(itemView);
            goods = new ArrayList<>();
            recyclerView = itemView.findViewById(R.id.rec_all_proudcts);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(goodsAdapter = new GoodsGridAdapter(goods));
        }


    }

    public class GoodsGridAdapter extends BaseLoadAdapter {

        public ArrayList<GoodsResDTOListBean> goods;

        public GoodsGridAdapter(ArrayList<GoodsResDTOListBean> goods) {
            this.goods = goods;
        }
        @Override public int getItemCount() {return goods != null ? goods.size() : 0;}

        @Override
        public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.index_main_goods_item,null);
            SkinManager.getInstance().applySkin(view);
            return new BaseHolder(view);
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseHolder baseHolder = (BaseHolder) holder;
            GoodsResDTOListBean bean = goods.get(position);

            // In the two-column grid even positions sit in the left column and odd ones in the
            // right, so each side shows a different spacer: position 0 shows event_left_place and
            // position 1 shows event_row_box2.
            if (position%2==0){
                baseHolder.findView(R.id.event_left_place).setVisibility(View.VISIBLE);
                baseHolder.findView(R.id.event_row_box2).setVisibility(View.GONE);
            }else {
                baseHolder.findView(R.id.event_left_place).setVisibility(View.GONE);
                baseHolder.findView(R.id.event_row_box2).setVisibility(View.VISIBLE);
            }

            ImageView goodsImage = baseHolder.findView(R.id.read_shop_n1);
            ImageLoader2.loadPlaceholder(context,goodsImage,bean.mallGoodsEspImg);
            ((TextView)(baseHolder.findView(R.id.shop_name_text))).setText(bean.mallGoodsName);
            ((TextView)(baseHolder.findView(R.id.shop_name_text2))).setText(bean.perPrice);
            ((TextView)(baseHolder.findView(R.id.shop_name_text1))).setText(bean.mallGoodsLabel);
            baseHolder.findView(R.id.join_shop_cart).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // checkLogin(true) gates the quick-buy dialog; when it returns false no dialog
                    // opens.
                    if (UserSession.checkLogin(true)){
                        ShowPopQuickDialog.showDialog(fragmentManager, bean.mallGoodsId,0);
                    }
                }
            });
            // Opens the goods detail for mallGoodsId from the top activity, through
            // DebouncedClickListener's onSafeClick.
            baseHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override public void onSafeClick(View v) {
                    MallGoodDetailActivity.openGoodsDetail(ActivityStack.getInstance().getTopActivity(),bean.mallGoodsId);
                }
            });
        }
    }

    /**
     * Row 6: the merchant plaza list of shops, goods and one advert slot; items is the copy
     * onBindViewHolder refills from chantList and hands to ChantAdapter.
     */
    public class AdvertHolder extends BaseHolder{

        public List<Object> items = new ArrayList<>();
        public RecyclerView recyclerView;
        public ChantAdapter adapter;
        /**
         * Given to ChantAdapter as pageCache; refreshBanners takes its first branch only when this
         * holds entries.
         */
        public SparseArray<Object> itemCache = new SparseArray<>();

        public AdvertHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ChantAdapter(itemCache);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Requests page 1 of 10 adverts for the recPosition key; on a reply with a non-empty
         * allAdvList, the list is parsed on handler2's thread and only the first advert is handed
         * to ChantAdapter. A null reply or an empty list changes nothing, so the slot keeps any
         * advert it already had.
         */
        public void loadAdverts(){
            Map<String,String> params = new HashMap<>();
            params.clear();
            params.put("pageNum","1");
            params.put("pageSize","10");
            params.put("recPosition", EnvKeys.tertiaryKey());
            HttpUtil.postFormJsonAsync(ActivityStack.getInstance().getTopActivity(), ApiUrls.recObjectListUrl(), params, new HttpUtil.JsonCallback() {
                @Override public void onSuccess(JSONObject json) {
                    if (json==null){
                        return;
                    }
                    JSONArray array = json.getJSONArray("allAdvList");
                    if (array!=null&&array.size()>0){
                        Logger.error(array.toJSONString());
                        handler2.post(new Runnable() {
                            @Override public void run() {
                                // Runs on handler2's thread, the thread that built this adapter,
                                // so the adapter update happens there rather than on the HTTP
                                // callback's thread.
                                ArrayList<UniversalBean> banners = parseAdverts(array);
                                if (banners.size()>0){
                                    ArrayList<UniversalBean> dataList = new ArrayList<>();
                                    // Only the first advert is kept; e.g. 4 adverts in allAdvList
                                    // still give a one-item list.
                                    dataList.add(banners.get(0));
                                    adapter.setBanners(dataList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * Each element is serialised back to a JSON string and read by GsonUtils.fromJson2 into a
         * UniversalBean, keeping the array's order.
         */
        public ArrayList<UniversalBean> parseAdverts(JSONArray array) {
            ArrayList<UniversalBean> banners = new ArrayList<>();
            for (int i=0;i<array.size();i++){
                JSONObject jsonObject = array.getJSONObject(i);
                banners.add(GsonUtils.fromJson2(jsonObject.toString(),UniversalBean.class));
            }
            return banners;
        }
    }

    /**
     * Binds the plaza list, whose elements have mixed classes: a ChantInfoRspListBean becomes a
     * shop card, a GoodsResDTOListBean a goods row and a View element the advert slot.
     */
    public class ChantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public SparseArray<Object> pageCache;
        public List<Object> chants;
        public ArrayList<UniversalBean> banners;
        public int typeChant = 1;
        public int typeGoods = 2;
        public int typeBanner = 3;

        public ChantAdapter(SparseArray<Object> cache) {
            this.pageCache = cache;
        }

        /**
         * Stores the adverts and rebinds, so the slot's holder picks them up through getBanners.
         */
        public void setBanners(ArrayList<UniversalBean> banners) {
            this.banners = banners;
            this.notifyDataSetChanged();
        }

        /**
         * Keeps the given list and inserts a placeholder View just before the third shop, counting
         * only ChantInfoRspListBean elements. E.g. shop, shop, goods, shop, shop gives an insert
         * at index 3: shop, shop, goods, View, shop, shop. With fewer than three shops no slot is
         * added. The list is changed in place, which is why onBindViewHolder passes a fresh copy
         * on each bind.
         */
        public void setChants(List<Object> chants) {
            this.chants = chants;
            int i = 0, pos = -1, chantNum = 0;
            for (Object item : chants) {
                if (item instanceof ChantInfoRspListBean) {
                    chantNum++;
                }
                // Tested after the count is raised, so pos is the index of the third shop itself
                // and the View lands before it.
                if (chantNum == 3) {
                    pos = i;
                    break;
                }
                i++;
            }
            if (pos >= 0) {
                // The View is only a marker: getItemViewType maps any View element to typeBanner.
                chants.add(pos, new View(getContext()));
            }
        }


        @Override public int getItemCount() {return chants == null ? 0 : chants.size();}


        @Override public int getItemViewType(int position) {
            if (chants.get(position) instanceof ChantInfoRspListBean) {
                return typeChant;
            } else if (chants.get(position) instanceof View) {
                return typeBanner;
            } else if (chants.get(position) instanceof GoodsResDTOListBean) {
                return typeGoods;
            }
            return super.getItemViewType(position);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            long start = System.currentTimeMillis();
            if (getItemViewType(position) == typeChant) {
                final ChantInfoRspListBean chant = (ChantInfoRspListBean) this.chants.get(position);
                ChantHolder chHolder = (ChantHolder) holder;
                // Image loading here uses the outer adapter's context, not the holder's.
                Context context = MallIndexMainAdapter.this.context;
                ImageLoader2.loadWithTransition(context,chHolder.logo, chant.logoImg);
                chHolder.nameText.setText(chant.name);
                // The tag is hidden when empty so a reused card does not show an earlier shop's
                // tag.
                if (!TextUtils.isEmpty(chant.tagLabel)) {
                    chHolder.tagText.setText(chant.tagLabel);
                    chHolder.tagText.setVisibility(View.VISIBLE);
                } else {
                    chHolder.tagText.setVisibility(View.GONE);
                }
                chHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        MallStoreActivity.openStore(ActivityStack.getInstance().getTopActivity(),chant.id);
                    }
                });
                if (chant.isV == 1) {
                    chHolder.vipIcon.setVisibility(View.VISIBLE);
                    ImageLoader2.loadPlaceholder(getContext(), chHolder.vipIcon, chant.vLogo);
                } else {
                    chHolder.vipIcon.setVisibility(View.GONE);
                }
                // The pattern .00 gives two decimals and no forced integer digit: 12.5 becomes
                // 12.50 and 0.5 becomes .50. perPrice and oriPrice are parsed with Double.valueOf,
                // which throws for text that is not a number.
                DecimalFormat df = new DecimalFormat(".00");

                // Up to three goods fill the card's fixed slots; the first slot is filled when
                // goods exist but is never hidden.
                if (chant.chantGoodsResDTOList.size()>0){
                    chHolder.goods1Image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MallGoodDetailActivity.openGoodsDetail(ActivityStack.getInstance().getTopActivity(),chant.chantGoodsResDTOList.get(0).mallGoodsId);
                        }
                    });
                    ImageLoader2.loadFit(context, chHolder.goods1Image,
                            chant.chantGoodsResDTOList.get(0).mallGoodsEspImg, 220, 220);
                    String newPrice = df.format(Double.valueOf(chant.chantGoodsResDTOList.get(0).perPrice));
                    String oldPrice = df.format(Double.valueOf(chant.chantGoodsResDTOList.get(0).oriPrice));
                    chHolder.goods1Price.setText(newPrice);
                    chHolder.goods1OriPrice.setText(oldPrice);
                }

                if (chant.chantGoodsResDTOList.size()>1){
                    chHolder.goods2Layout.setVisibility(View.VISIBLE);
                    chHolder.goods2Box.setVisibility(View.VISIBLE);
                    chHolder.goods2Image.setVisibility(View.VISIBLE);
                    chHolder.goods2Image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MallGoodDetailActivity.openGoodsDetail(ActivityStack.getInstance().getTopActivity(),chant.chantGoodsResDTOList.get(1).mallGoodsId);
                        }
                    });
                    ImageLoader2.loadFit(context, chHolder.goods2Image,
                            chant.chantGoodsResDTOList.get(1).mallGoodsEspImg, 220, 220);
                    String newPrice = df.format(Double.valueOf(chant.chantGoodsResDTOList.get(1).perPrice));
                    String oldPrice = df.format(Double.valueOf(chant.chantGoodsResDTOList.get(1).oriPrice));
                    chHolder.goods2Price.setText(newPrice);
                    chHolder.goods2OriPrice.setText(oldPrice);
                }else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining
                    // slots stay where they are.
                    chHolder.goods2Layout.setVisibility(View.INVISIBLE);
                    chHolder.goods2Box.setVisibility(View.INVISIBLE);
                    chHolder.goods2Image.setVisibility(View.INVISIBLE);
                }

                if (chant.chantGoodsResDTOList.size()>2){
                    chHolder.goods3Layout.setVisibility(View.VISIBLE);
                    chHolder.goods3Box.setVisibility(View.VISIBLE);
                    chHolder.goods3Image.setVisibility(View.VISIBLE);
                    chHolder.goods3Image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MallGoodDetailActivity.openGoodsDetail(ActivityStack.getInstance().getTopActivity(),chant.chantGoodsResDTOList.get(2).mallGoodsId);
                        }
                    });
                    ImageLoader2.loadFit(context, chHolder.goods3Image,
                            chant.chantGoodsResDTOList.get(2).mallGoodsEspImg, 220, 220);
                    String newPrice = df.format(Double.valueOf(chant.chantGoodsResDTOList.get(2).perPrice));
                    String oldPrice = df.format(Double.valueOf(chant.chantGoodsResDTOList.get(2).oriPrice));
                    chHolder.goods3Price.setText(newPrice);
                    chHolder.goods3OriPrice.setText(oldPrice);
                }else {
                    chHolder.goods3Layout.setVisibility(View.INVISIBLE);
                    chHolder.goods3Box.setVisibility(View.INVISIBLE);
                    chHolder.goods3Image.setVisibility(View.INVISIBLE);
                }
            }else if (getItemViewType(position) == typeGoods) {
                final GoodsResDTOListBean goods = (GoodsResDTOListBean) this.chants.get(position);
                Context context = MallIndexMainAdapter.this.context;
                GoodsItemHolder goodsItemHolder = (GoodsItemHolder) holder;
                ImageLoader2.loadRoundedJpg(context, goodsItemHolder.goodsImage, goods.mallGoodsEspImg, 260, 260, 20);
                goodsItemHolder.nameText.setText(goods.mallGoodsName);
                goodsItemHolder.descText.setText(goods.mallGoodsDes);
                goodsItemHolder.priceText.setText("¥ "+goods.oriPrice);
                // The flag is OR'd onto the existing paint flags so that the other flags stay set.
                goodsItemHolder.priceText.getPaint().setFlags(goodsItemHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间线
                goodsItemHolder.perPriceText.setText(goods.perPrice);
                goodsItemHolder.beansPriceText.setText(goods.beansPrice+"麦咭豆");
                // Needed because the holder is reused and labels from the previous goods would
                // otherwise remain.
                goodsItemHolder.labelLayout.removeAllViews();//移除所有子view
                if (goods.buyType.equals("CASH")){
                    goodsItemHolder.cashPriceLayout.setVisibility(View.GONE);
                    goodsItemHolder.beansPriceLayout.setVisibility(View.VISIBLE);
                }else {
                    goodsItemHolder.cashPriceLayout.setVisibility(View.VISIBLE);
                    goodsItemHolder.beansPriceLayout.setVisibility(View.GONE);
                }
                // mallGoodsLabel is split on commas: the first label uses label_style_a and the
                // rest label_style_b, each with a 15 px left margin. E.g. "a,b,c" gives one
                // style-a chip and then two style-b chips.
                if (goods.mallGoodsLabel!=null&&!goods.mallGoodsLabel.equals("")&
                        goods.mallGoodsLabel.split(",").length>0){
                    String[] strs = goods.mallGoodsLabel.trim().split(",");
                    for (int i=0;i<strs.length;i++){
                        View view;
                        if (i==0){
                            view = LayoutInflater.from(context).inflate(R.layout.label_style_a,null);
                        }else {
                            view = LayoutInflater.from(context).inflate(R.layout.label_style_b,null);
                        }
                        SkinManager.getInstance().applySkin(view);
                        ((TextView)view).setText(strs[i]);
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.leftMargin = 15;
                        goodsItemHolder.labelLayout.addView(view,layoutParams);
                    }
                }
                goodsItemHolder.cartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopQuickDialog.showDialog(fragmentManager,goods.mallGoodsId,0);
                    }
                });
                goodsItemHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MallGoodDetailActivity.openGoodsDetail(ActivityStack.getInstance().getTopActivity(),goods.mallGoodsId);
                    }
                });
                // Only the last element of the whole list shows the bottom divider.
                if (position==chants.size()-1){
                    goodsItemHolder.lastDivider.setVisibility(View.VISIBLE);
                }else {
                    goodsItemHolder.lastDivider.setVisibility(View.GONE);
                }
            }
            // The advert slot refreshes from getBanners and returns before the timing log.
            if (getItemViewType(position) == typeBanner) {
                BannerViewHolder2.rebindBanners((BannerViewHolder2) holder);
                return;
            }
            long end = System.currentTimeMillis();
            Logger.error("CustomChantsAdapter.onBindViewHolder 耗时:"+(end-start)+"s");
        }


        /**
         * Items inflate with the parent's context and attachToRoot false, as RecyclerView
         * requires, so the XML root's layout params apply.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == typeChant) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_store_item, parent, false);
                SkinManager.getInstance().applySkin(view);
                holder = new ChantHolder(view);
            } else if (viewType == typeGoods) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_goods_item, parent, false);
                SkinManager.getInstance().applySkin(view);
                holder = new GoodsItemHolder(view);
            } else if (viewType == typeBanner) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_banners, parent, false);
                SkinManager.getInstance().applySkin(view);
                holder = new BannerViewHolder2(view);
            }
            return holder;
        }


        /**
         * Caches the shop card's views, including three goods slots that each have an image, a
         * price and an original price.
         */
        public class ChantHolder extends RecyclerView.ViewHolder {

            public ImageView logo;
            public TextView nameText;
            public TextView tagText;
            public View clickArea;
            public ImageView goods1Image;
            public ImageView goods2Image;
            public ImageView goods3Image;
            public TextView goods1Price;
            public TextView goods2Price;
            public TextView goods3Price;
            public TextView goods1OriPrice;
            public TextView goods2OriPrice;
            public TextView goods3OriPrice;
            public LinearLayout goods2Layout;
            public ConstraintLayout goods2Box;
            public LinearLayout goods3Layout;
            public ConstraintLayout goods3Box;
            public ImageView vipIcon;

            public ChantHolder(View itemView) {
                super(itemView);
                logo = itemView.findViewById(R.id.store_icon_image);
                nameText = itemView.findViewById(R.id.store_name);
                tagText = itemView.findViewById(R.id.store_tag_name);
                clickArea = itemView.findViewById(R.id.store_info_area);
                goods1Image = itemView.findViewById(R.id.store_goods1_image);
                goods2Image = itemView.findViewById(R.id.store_goods2_image);
                goods3Image = itemView.findViewById(R.id.store_goods3_image);
                goods1Price = itemView.findViewById(R.id.store_goods1_price);
                goods2Price = itemView.findViewById(R.id.store_goods2_price);
                goods3Price = itemView.findViewById(R.id.store_goods3_price);
                goods1OriPrice = itemView.findViewById(R.id.store_goods1_ori_price);
                goods2OriPrice = itemView.findViewById(R.id.store_goods2_ori_price);
                goods3OriPrice = itemView.findViewById(R.id.store_goods3_ori_price);
                LinearLayout goods1Layout = itemView.findViewById(R.id.sel_goods_item1);
                goods2Layout = itemView.findViewById(R.id.sel_goods_item2);
                goods2Box = itemView.findViewById(R.id.sel_goods_item22);
                goods3Layout = itemView.findViewById(R.id.sel_goods_item3);
                goods3Box = itemView.findViewById(R.id.sel_goods_item33);
                vipIcon = itemView.findViewById(R.id.label_back_jin);

            }
        }

        /**
         * Caches the goods row's views once per holder so binding needs no lookups.
         */
        public class GoodsItemHolder extends RecyclerView.ViewHolder {

            public ImageView goodsImage;
            public ImageView cartButton;
            public View lastDivider;
            public CustomFlowLayout labelLayout;
            public LinearLayout cashPriceLayout;
            public LinearLayout beansPriceLayout;
            public LinearLayout detailLayout;
            public TextView nameText;
            public TextView descText;
            public TextView priceText;
            public TextView perPriceText;
            public TextView beansPriceText;

            public GoodsItemHolder(View itemView) {
                super(itemView);
                lastDivider = itemView.findViewById(R.id.last_margin_divider);
                cartButton = itemView.findViewById(R.id.store_join_cart);
                goodsImage = itemView.findViewById(R.id.store_goods_image);
                labelLayout = itemView.findViewById(R.id.mall_shop_layout);
                cashPriceLayout = itemView.findViewById(R.id.store_cash_price_layout);
                beansPriceLayout = itemView.findViewById(R.id.store_beans_price_layout);
                detailLayout = itemView.findViewById(R.id.store_detail_layout);
                nameText = itemView.findViewById(R.id.good_name_text);
                descText = itemView.findViewById(R.id.good_desc_text);
                priceText = itemView.findViewById(R.id.good_price_text);
                perPriceText = itemView.findViewById(R.id.good_per_price_text);
                beansPriceText = itemView.findViewById(R.id.good_beans_price_text);
            }
        }

        /**
         * The advert slot: a BannerView over ImageNormalAdapter that stays hidden until
         * refreshBanners finds adverts.
         */
        public class BannerViewHolder2 extends RecyclerView.ViewHolder {
            public BannerView banner;
            public ImageNormalAdapter imageAdapter;
            public BannerViewHolder2(View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.cbs_Banner);
                setupBanner();
            }

            /**
             * Starts hidden with a 3000 ms play delay and no hint view; clicks reach adListener
             * through the adapter's item click listener, set in refreshBanners.
             */
            public final void setupBanner() {
                banner.setVisibility(View.GONE);
                banner.setPlayDelay(3000);
                banner.setAdapter(imageAdapter = new ImageNormalAdapter(getContext(), banner));
                // 设置轮播指示器位置
                banner.setHintGravity(Gravity.CENTER_HORIZONTAL);
                // 设置轮播指示器模式
                banner.setHintMode(1);
                // 设置轮播指示器视图
                banner.setHintView(null);
                // 设置点击Item的监听
                banner.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
                    @Override public void onItemClick(int position) {
                    }
                });
            }


            /**
             * Reads ChantAdapter's adverts through getBanners: when there are any, it shows the
             * banner, hands them over with no extra views and attaches adListener; with none, the
             * banner is left as it is. The pageCache branch also notifies when no adverts exist;
             * otherwise both branches behave the same.
             */
            public final void refreshBanners() {
                if (pageCache != null && pageCache.size() > 0) {
                    ArrayList<UniversalBean> topAdList = new ArrayList<>();
                    if (getBanners() != null && getBanners().size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        imageAdapter.setBanners(getBanners());
                        imageAdapter.setExtraViews(new ArrayList<>());
                        imageAdapter.setOnItemClickListener(getAdListener());
                    }
                    imageAdapter.notifyDataSetChanged();
                } else if (getBanners() != null && getBanners().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    imageAdapter.setBanners(getBanners());
                    imageAdapter.setExtraViews(new ArrayList<>());
                    imageAdapter.notifyDataSetChanged();
                    imageAdapter.setOnItemClickListener(getAdListener());
                }
            }

            public static void rebindBanners(BannerViewHolder2 holder) {
                holder.refreshBanners();
            }
        }

        /**
         * Null until loadAdverts delivers at least one advert.
         */
        public ArrayList<UniversalBean> getBanners() {
            return banners;
        }
    }

    /**
     * Applies fixed offsets from a map keyed top_decoration, left_decoration, right_decoration and
     * bottom_decoration; a missing key leaves that side unchanged. SectionAdapter sets only
     * bottom_decoration, to 20.
     */
    public class LabelDecoration extends RecyclerView.ItemDecoration {
        public HashMap<String, Integer> offsets;

        public LabelDecoration(HashMap<String, Integer> offsets) {
            this.offsets = offsets;
        }

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (offsets.get("top_decoration") != null) {
                outRect.top = offsets.get("top_decoration");
            }
            if (offsets.get("left_decoration") != null) {
                outRect.left = offsets.get("left_decoration");
            }
            if (offsets.get("right_decoration") != null) {
                outRect.right = offsets.get("right_decoration");
            }
            if (offsets.get("bottom_decoration") != null) {
                outRect.bottom = offsets.get("bottom_decoration");
            }
        }
    }
}
