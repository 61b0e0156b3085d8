/*
 * Turns a list of home-page modules into RecyclerView rows, where each module's style code picks
 * the row's layout and holder. While the loading or loadError flag is set, the list is replaced by
 * a single placeholder row. onCreateViewHolder maps each style code to a layout plus a holder,
 * often the generic HomeBaseHolder wrapped around a module-specific inner adapter.
 * onBindViewHolder then recomputes the same code, casts the holder back and pushes module data and
 * listeners into it. Listeners sit in public fields filled by setters; some holders read them once
 * at construction and others at bind or click time. The inner holder classes share the adapter's
 * context, pageName, pageSource and listeners.
 */
package com.telvario.magic.ui.main.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.PropertiesHelper;

import com.bumptech.glide.Glide;
import com.telvario.magic.R;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.bean.AppointmentBean;
import com.telvario.magic.bean.HomeSectionBean;
import com.telvario.magic.bean.MJTVModuleDataModel;
import com.telvario.magic.bean.MJTVModuleListDataModel;
import com.telvario.magic.ui.AppointmentActivity;
import com.telvario.magic.ui.adapters.ImageCustomAdapter;
import com.telvario.magic.ui.adapters.MageeAppointmentAdapter;
import com.telvario.magic.ui.adapters.holder.ActorListHolder;
import com.telvario.magic.ui.adapters.holder.ArtNavigationHolder;
import com.telvario.magic.ui.adapters.holder.ArtRecommendAgentHolder;
import com.telvario.magic.ui.adapters.holder.ArtRecommendHolder;
import com.telvario.magic.ui.adapters.holder.ArtShowHolder;
import com.telvario.magic.ui.adapters.holder.BottomImageHolder;
import com.telvario.magic.ui.adapters.holder.HighLightsHolder;
import com.telvario.magic.ui.adapters.holder.HotActivityHolder;
import com.telvario.magic.ui.adapters.holder.HotGoodsHolder;
import com.telvario.magic.ui.adapters.holder.InformationHolder;
import com.telvario.magic.ui.adapters.holder.LoadErrorHolder;
import com.telvario.magic.ui.adapters.holder.LoadingHolder;
import com.telvario.magic.ui.adapters.holder.NavigationHolder;
import com.telvario.magic.ui.adapters.holder.ProgramCardHolder;
import com.telvario.magic.ui.adapters.holder.ProgramHolder;
import com.telvario.magic.ui.adapters.holder.ProgramNavigationHolder;
import com.telvario.magic.ui.adapters.holder.RecommendGoodsHolder;
import com.telvario.magic.ui.adapters.holder.RegionProgramHolder;
import com.telvario.magic.ui.adapters.holder.SeasonHolder;
import com.telvario.magic.ui.adapters.holder.SecondProgramHolder;
import com.telvario.magic.ui.adapters.holder.ShopHolder;
import com.telvario.magic.ui.adapters.holder.ShowHolder;
import com.telvario.magic.ui.adapters.holder.TvDetailHolder;
import com.telvario.magic.ui.adapters.holder.TvPostHolder;
import com.telvario.magic.ui.adapters.holder.WebviewHolder;
import com.telvario.magic.ui.main.adapter.base.HomeBaseHolder;
import com.telvario.magic.ui.main.adapter.base.HomeBaseListHolder;
import com.telvario.magic.ui.main.adapter.holder.CheckMoreHolder;
import com.telvario.magic.ui.main.adapter.holder.GuessYouWillHolder;
import com.telvario.magic.ui.main.adapter.holder.InteractCardListHolder;
import com.telvario.magic.ui.main.adapter.holder.MageeSelelct2Holder;
import com.telvario.magic.ui.main.adapter.holder.RegionProgram2Holder;
import com.telvario.magic.ui.main.adapter.holder.VerticalBannerVpHolder;
import com.telvario.magic.ui.main.adapter.holder.WeekWelfareHolder;
import com.telvario.magic.ui.main.adapter.holder.adapter.MoreRecommendAdapter;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;
import app.util.DensityUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.OnAdClickListener;
import listener.OnItemClickListener;

import listener.DebouncedClickListener;

import app.listener2.MJTVModuleSelectListener;
import app.listener2.HomeMoreClickListener;

import callback.ExchangeClickListener;
import callback.GoodsClickListener;
import callback.OnNewExchangeClickListener;

import user.UserSession;

import skin.SkinManager;

public class MageePageNewAdapter extends BaseLoadAdapter {
    /**
     * Backing list taken as-is from the constructor and read by position, so its order is the row
     * order. Callers that change it must notify the adapter themselves, because nothing here
     * watches it.
     */
    public List<MJTVModuleListDataModel> moduleList;
    /**
     * Gates the style 999 row twice, once at creation and once at binding. Only a non-null bean
     * whose getList() has entries yields an AppointmentHolder, and getList() must not return null
     * whenever the bean is set.
     */
    public AppointmentBean appointmentBean;
    // 加载失败时只显示一个错误条目
    public boolean loadError = false;
    // 加载中时只显示一个加载条目
    public boolean loading = true;
    /**
     * Assigned each time a style 999 row is bound. The delayed selection runnable reads this field
     * when it runs, not when it is posted, so it always targets the most recently bound
     * appointment row.
     */
    public AppointmentHolder appointmentHolder;
    /**
     * Read when AppointmentHolder and BannerHolder are constructed as well as at bind time. Set it
     * before those rows are created, or their inner adapters never receive it.
     */
    public OnAdClickListener mainItemClickListener;
    public OnAdClickListener shopClickListener;
    public OnAdClickListener infoDetailClickListener;
    /**
     * Only tested for presence. When it is set, tapping the appointment row's action area opens
     * AppointmentActivity after a login check, and the listener itself is not invoked.
     */
    public OnAdClickListener moreClickListener;
    /**
     * Forwarded at bind time only to HomeBaseHolder rows whose inner adapter is a
     * MageeAppointment2Adapter.
     */
    public MJTVModuleSelectListener appointmentClickListener;
    public ExchangeClickListener exchangeClickListener;
    public View.OnClickListener locationClickListener;
    /**
     * Handed to the error placeholder row each time it is bound, provided it is non-null.
     */
    public View.OnClickListener retryClickListener;

    public OnItemClickListener artAgentRequestListener;
    /**
     * Receives onModuleClick from PostHolder2 and BannerHolder2 taps and is passed on to
     * list-style holders at bind time. BannerHolder2 calls it directly, so it must be non-null
     * whenever a banner item in that row is tapped.
     */
    public MJTVModuleSelectListener homeMainItemClickListener;

    public HomeMoreClickListener homeMoreClickListener;
    // 广告条目视图，按位置保存
    public SparseArray<View> advViews = new SparseArray<>();
    /**
     * Read once when each banner holder is built, to configure its banner adapter. A later
     * setPageName changes what the bind branches read but not what existing banners were given.
     */
    public String pageName;
    /**
     * Like pageName, it is copied into a banner adapter only when that holder is constructed.
     */
    public String pageSource;
    public GoodsClickListener programIntroClickListener;
    public GoodsClickListener actorIntroClickListener;
    /**
     * Consulted only while a BannerHolder2 row with items is being bound: false resumes autoplay,
     * true pauses it. Changing it affects a banner only when that row is bound again.
     */
    public boolean bannerStopped = false;
    /**
     * Captured in onViewAttachedToWindow from the last attached row whose inner adapter is a
     * MageeActivity2Adapter. It stays null until such a row appears and is not cleared on detach.
     */
    public MageeActivity2Adapter activityAdapter;

    /**
     * loading starts true, so the first layout shows only the loading row until resetLoadState
     * runs and the adapter is notified.
     */
    public MageePageNewAdapter(List<MJTVModuleListDataModel> list) {
        moduleList = list;
    }

    public String getPageName() {
        return pageName;
    }

    public final void recordClick(String position, String style) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", position);
        // style is a String, so "+ 1" concatenates rather than adds: a style of "more" yields
        // "more1", not a number.
        map.put("index", style + 1 + "");
    }

    /**
     * loading is cleared first because getItemViewType tests it before loadError. Leaving it true
     * would keep showing the loading row. The notify call then collapses the list to the single
     * error row.
     */
    public void showLoadError() {
        loading = false;
        loadError = true;
        notifyDataSetChanged();
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public int getItemCount() {
        // Either placeholder flag collapses the list to exactly one row whatever moduleList holds.
        // With both flags clear, a null list gives zero rows.
        if (loading || loadError) {
            return 1;
        } else {
            return moduleList == null ? 0 : moduleList.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Order matters: loading wins over loadError, so position 0 reports 2002 even when
        // moduleList already has items.
        if (loading) {
            return 2002;
        } else if (loadError) {
            return 2001;
        } else {
            // The module's style is returned unchanged, so a style with no branch in
            // onCreateViewHolder gets an empty BaseHolder and no bind work. getItemCount keeps
            // position within moduleList's size.
            return moduleList.get(position).style;
        }
    }

    /**
     * Collapses a row by setting GONE and zeroing its size, and restores it with wrap-content
     * height and match-parent width. The item view must already carry RecyclerView.LayoutParams,
     * which holds for views inflated with the RecyclerView as parent and attachToRoot false.
     * Restoring overwrites any fixed size, such as the one AdvHolder2.adjustSize sets.
     */
    public final void setItemVisible(View itemView, boolean isShow) {
        final RecyclerView.LayoutParams Params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isShow) {
            Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            Params.height = 0;
            Params.width = 0;
        }
        // Reassigning the same params object is what asks the parent to lay the row out again with
        // the new size.
        itemView.setLayoutParams(Params);
    }

    public class TvListHolder extends RecyclerView.ViewHolder {
        protected TvListHolder() {
            super(null);
        }
    }

    /**
     * Built only for style 999 when appointmentBean has entries. The bind code clears and refills
     * this holder's own items list, the same list handed to MageeAppointmentAdapter here, and then
     * lets the adapter select the first entry.
     */
    public class AppointmentHolder extends RecyclerView.ViewHolder {
        /**
         * Set on first bind so that rebinding the row neither reloads its items nor schedules
         * another delayed selection.
         */
        public boolean dataLoaded = false;
        public RecyclerView appointmentRecycler;
        public LinearLayout actionLayout;
        public TextView statusText;
        public MageeAppointmentAdapter appointmentAdapter;
        public List<AppointmentBean.ListBean> items = new ArrayList<>();

        public AppointmentHolder(View itemView) {
            super(itemView);
            appointmentRecycler = (RecyclerView) itemView.findViewById(R.id.rlv_program_appointment);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_magee);
            statusText = (TextView) itemView.findViewById(R.id.tv_schedule_status);
            appointmentAdapter = new MageeAppointmentAdapter(items);
            // Uses the outer adapter's context. The horizontal orientation makes the appointments
            // scroll sideways inside the row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            appointmentRecycler.setLayoutManager(linearLayoutManager);
            appointmentRecycler.setAdapter(appointmentAdapter);
            // Takes mainItemClickListener as it stands when the holder is created, so a later
            // setter call does not reach this inner adapter.
            appointmentAdapter.setOnMainItemClickListener(mainItemClickListener);
        }
    }

    public void setOnShopClickListener(OnAdClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    public void setOnInfoDetailClickListener(OnAdClickListener infoDetailClickListener) {
        this.infoDetailClickListener = infoDetailClickListener;
    }

    public void setOnMoreClickListener(OnAdClickListener clickListener) {
        this.moreClickListener = clickListener;
    }

    public void setOnLocationClickListener(View.OnClickListener locationClickListener) {
        this.locationClickListener = locationClickListener;
    }

    public void setOnAppointmentClickListener(MJTVModuleSelectListener clickListener) {
        this.appointmentClickListener = clickListener;
    }

    public void setOnExchangeClickListener(ExchangeClickListener clickListener) {
        this.exchangeClickListener = clickListener;
    }

    public void setOnNewExchangeClickListener(OnNewExchangeClickListener clickListener) {

    }
    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.retryClickListener = onRetryClickListener;
    }

    public void setOnArtAgentRequestListener(OnItemClickListener clickListener) {
        this.artAgentRequestListener = clickListener;
    }

    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        this.homeMainItemClickListener = clickListener;
    }

    public void setOnHomeMoreClickListener(HomeMoreClickListener clickListener) {
        this.homeMoreClickListener = clickListener;
    }


    /**
     * Clears both placeholder flags without notifying. The caller must notify the adapter so
     * getItemCount switches from one row to moduleList.size().
     */
    public void resetLoadState() {
        loading = false;
        loadError = false;
    }

    /**
     * Only style 1215 rows are stored, keyed by adapter position at bind time. A later bind at the
     * same position replaces the entry.
     */
    public SparseArray<View> getAdvViews() {
        return advViews;
    }

    public void setOnMainItemClickListener(OnAdClickListener mainItemClickListener) {
        this.mainItemClickListener = mainItemClickListener;
    }

    public void setOnProgramIntroClickListener(GoodsClickListener programIntroClickListener) {
        this.programIntroClickListener = programIntroClickListener;
    }

    public void setOnActorIntroClickListener(GoodsClickListener actorIntroClickListener) {
        this.actorIntroClickListener = actorIntroClickListener;
    }

    /**
     * The chain of style checks must match the one in onBindViewHolder, because binding casts the
     * holder to the class created here. Every branch inflates with parent and attachToRoot false
     * so items get RecyclerView layout params, which setItemVisible and AdvHolder2 cast. Some
     * branches also run SkinManager over the new view. Any unmatched code falls through to a
     * BaseHolder around a bare View.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Several styles share the home_common_module layout and differ only in the inner adapter
        // HomeBaseHolder is given here.
        if (viewType == 1216) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new MoreRecommendAdapter());
        } else if (viewType == 1117) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_guess_you_will, parent, false);
            return new GuessYouWillHolder(view, context);
        } else if (viewType == 1055) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_margin_banner, parent, false);
            return new MarginBannerHolder(view);
        } else if (viewType == 1217) {//周福利
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_week_welfare, parent,false);
            return new WeekWelfareHolder(view);
        } else if (viewType == 1054) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_interact_card_list, parent, false);
            return new InteractCardListHolder(view);
        } else if (viewType == 20) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_banner2, parent, false);
            return new BannerHolder2(view, 1);
        } else if (viewType == 1052) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_banner2, parent, false);
            return new BannerHolder2(view, 2);
        } else if (viewType == 1050) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_vertical_banner, parent, false);
            return new VerticalBannerVpHolder(view);
        }  else if (viewType == 102) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            // Bottom padding from the module-margin dimen separates this row from the next.
            // getDimension returns a float, which the cast truncates to whole pixels.
            int helf = (int) context.getResources().getDimension(R.dimen.home_module_bottom_margin);
            view.setPadding(0, 0, 0, helf);
            View baseRecyclerParent = view.findViewById(R.id.rlv_list);
            if (baseRecyclerParent != null) {
                // Removes only the inner list's horizontal padding and keeps its top and bottom,
                // so items reach the row edges. It is skipped when the layout has no rlv_list
                // view.
                baseRecyclerParent.setPadding(0,
                        baseRecyclerParent.getPaddingTop(),
                        0, baseRecyclerParent.getPaddingBottom());
            }
            return new HomeBaseHolder<>(view, new MageeFunction2Adapter());
        } else if (viewType == 30 || viewType == 1010 || viewType == 1011
                || viewType == 1014 || viewType == 1045
        ) {
            // Five style codes share the plain HomeCommonAdapter.
            View view = LayoutInflater.from(context).inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new HomeCommonAdapter());
        } else if (viewType == 1051) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new MageeCultivateAdapter());
        } else if (viewType == 21) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_post2, parent, false);
            return new PostHolder2(view);
        } else if (viewType == 1008) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            // Here the inner list loses all padding. There is no null check, so home_common_module
            // must contain an rlv_list view.
            View baseRecyclerParent = view.findViewById(R.id.rlv_list);
            baseRecyclerParent.setPadding(0, 0, 0,0);
            return new HomeBaseHolder<>(view, new MageeShow2Adapter());
        } else if (viewType == 107) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new MageeGoods2Adapter());
        } else if(viewType == 1043) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_check_more, parent, false);
            return new CheckMoreHolder(view);
        } else if (viewType == 1013) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new MageeActivity2Adapter());
        } else if (viewType == 1042) {// 预约
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            // Same full padding reset as style 1008, which again relies on rlv_list being present
            // in the layout.
            View baseRecyclerParent = view.findViewById(R.id.rlv_list);
            baseRecyclerParent.setPadding(0, 0, 0,0);
            return new HomeBaseHolder<>(view, new MageeAppointment2Adapter());
        } else if (viewType == 1034) {// 导航模块
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_grid_list, parent, false);
            // Only bottom padding is added, so the grid keeps the layout's own side spacing.
            int helf = (int) context.getResources().getDimension(R.dimen.home_module_bottom_margin);
            view.setPadding(0, 0, 0, helf);
            return new HomeBaseListHolder<>(view, new MageeProgramNavigation2Adapter());
        } else if (viewType == 1016) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_select, parent, false);
            return new MageeSelelct2Holder(view, context);
        } else if (viewType == 1044) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_grid_list, parent, false);
            // Side padding is the module margin minus 5dp and bottom padding the bottom margin
            // minus 10dp. For example, a 48px left margin at 3x density gives 48 - 15 = 33px. A
            // margin smaller than the inset gives negative padding.
            int left = (int) context.getResources().getDimension(R.dimen.home_module_left_margin)
                    - DensityUtils.dp2px(5.0F);
            int right = (int) context.getResources().getDimension(R.dimen.home_module_right_margin)
                    - DensityUtils.dp2px(5.0F);
            int helf = (int) context.getResources().getDimension(R.dimen.home_module_bottom_margin)
                    - DensityUtils.dp2px(10.0F);
            view.setPadding(left, 0, right, helf);
            return new HomeBaseListHolder<>(view, new MageeGridNavigation2Adapter());
        } else if (viewType == 1046) {// 互动
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new MageeInteractAdapter());
        } else if (viewType == 1019) {//地方节目
            View view = LayoutInflater.from(context).inflate(R.layout.main_region_program2, parent, false);
            return new RegionProgram2Holder(view, context);
        } else if (viewType == 1116) {//季节推荐
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            // Padding is cleared on the holder's recyclerView after construction, so every inner
            // item reaches the row edges.
            HomeBaseHolder holder = new HomeBaseHolder<>(view, new MageeSeason2Adapter());
            holder.recyclerView.setPadding(0,0,0,0);
            return holder;
        } else if (viewType == 1134) {//图片导航
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_grid_list, parent, false);
            int helf = (int) context.getResources().getDimension(R.dimen.home_module_bottom_margin);
            view.setPadding(0, 0, 0, helf);
            return new HomeBaseListHolder<>(view, new MageeImgRatioNavigationAdapter());
        } else if (viewType == 1053) {// 活动会场
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_common_module, parent, false);
            return new HomeBaseHolder<>(view, new MageeModuleActivityAdapter());
        } else if (viewType == 1) {// banner1
            // Besides SkinManager, this branch leaves all setup to BannerHolder's constructor,
            // which reads pageName, pageSource and mainItemClickListener at that moment.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_banner, parent, false);
            SkinManager.getInstance().apply(view);
            return new BannerHolder(view);
        } else if (viewType == 2) {// 导航
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_navigation, parent, false);
            SkinManager.getInstance().apply(view);
            return new NavigationHolder(view, context);
        } else if (viewType == 3) {// 资讯
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_information, parent, false);
            SkinManager.getInstance().apply(view);
            return new InformationHolder(view);
        } else if (viewType == 11 ||
                viewType == 6 ||
                viewType == 21001) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_section_list, parent, false);
            SkinManager.getInstance().apply(view);
            return new ProgramHolder(view, context);
        } else if (viewType == 14 ||
                viewType == 4 ||
                viewType == 10001 ||
                viewType == 5) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_section_list, parent, false);
            SkinManager.getInstance().apply(view);
            return new SecondProgramHolder(view, context);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_section_list, parent, false);
            SkinManager.getInstance().apply(view);
            return new HotGoodsHolder(view, context);
        } else if (viewType == 9 ||
                viewType == 41) {// 商店
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_section_list, parent, false);
            SkinManager.getInstance().apply(view);
            return new ShopHolder(view, context);
        } else if (viewType == 13 ||
                viewType == 12 ||
                viewType == 23) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_hot_activity, parent, false);
            SkinManager.getInstance().apply(view);
            return new HotActivityHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_section_list, parent, false);
            SkinManager.getInstance().apply(view);
            return new ShowHolder(view, context);
        } else if (viewType == 15) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.main_post, parent, false);
            SkinManager.getInstance().apply(view);
            return new PostHolder(view);
        } else if (viewType == 17 ||
                viewType == 16) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_season, parent, false);
            SkinManager.getInstance().apply(view);
            return new SeasonHolder(view, context);
        } else if (viewType == 18) {// 电视详情
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_tv_show_detail, parent, false);
            SkinManager.getInstance().apply(view);
            return new TvDetailHolder(view);
        } else if (viewType == 22) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_tv_poster, parent, false);
            SkinManager.getInstance().apply(view);
            return new TvPostHolder(view);
        } else if (viewType == 19) {//地方节目
            View view = LayoutInflater.from(context).inflate(R.layout.main_region_program, parent, false);
            SkinManager.getInstance().apply(view);
            return new RegionProgramHolder(view, context);
        } else if (viewType == 20001) {//集锦
            View view = LayoutInflater.from(context).inflate(R.layout.magee_season, parent, false);
            SkinManager.getInstance().apply(view);
            return new HighLightsHolder(view, context);
        } else if (viewType == 999 && appointmentBean != null && appointmentBean.getList().size() > 0) {//预约
            View view = LayoutInflater.from(context).inflate(R.layout.magee_appointment, parent, false);
            SkinManager.getInstance().apply(view);
            return new AppointmentHolder(view);
        } else if (viewType == 27) {//演员
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_navigation, parent, false);
            SkinManager.getInstance().apply(view);
            return new ActorListHolder(view, context);
        } else if (viewType == (31)) {//底部图片
            View view = LayoutInflater.from(context).inflate(R.layout.magee_bottom_image, parent, false);
            SkinManager.getInstance().apply(view);
            return new BottomImageHolder(view);
        } else if (viewType == (33)) {//内嵌
            View view = LayoutInflater.from(context).inflate(R.layout.magee_inner_web, parent, false);
            SkinManager.getInstance().apply(view);
            return new WebviewHolder(view);
        } else if (viewType == (37)) {
            View view = LayoutInflater.from(context).inflate(R.layout.magee_navigation, parent, false);
            SkinManager.getInstance().apply(view);
            return new ArtNavigationHolder(view, context);
        } else if (viewType == (38)) {
            View view = LayoutInflater.from(context).inflate(R.layout.magee_art_recommend_agent, parent, false);
            SkinManager.getInstance().apply(view);
            return new ArtRecommendAgentHolder(view, context);
        } else if (viewType == (39)) {
            View view = LayoutInflater.from(context).inflate(R.layout.magee_art_recommend, parent, false);
            SkinManager.getInstance().apply(view);
            return new ArtRecommendHolder(view, context);
        } else if (viewType == (40)) {
            View view = LayoutInflater.from(context).inflate(R.layout.magee_section_list, parent, false);
            SkinManager.getInstance().apply(view);
            return new ArtShowHolder(view, context);
        } else if (viewType == (34)) {//导航
            View view = LayoutInflater.from(context).inflate(R.layout.magee_program_navigation, parent, false);
            SkinManager.getInstance().apply(view);
            return new ProgramNavigationHolder(view);
        } else if (viewType == (35)) {//卡片介绍模块
            View view = LayoutInflater.from(context).inflate(R.layout.magee_program_card, parent, false);
            SkinManager.getInstance().apply(view);
            return new ProgramCardHolder(view);
        } else if (viewType == (36)) {
            View view = LayoutInflater.from(context).inflate(R.layout.magee_recommend_goods, parent, false);
            SkinManager.getInstance().apply(view);
            return new RecommendGoodsHolder(view);
        } else if (viewType == 1115) {
            //广告图1
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_view_adv, parent, false);
            // AdvHolder collapses itself in its constructor, and onBindViewHolder has no branch
            // for this style, so the row stays hidden.
            return new AdvHolder(view);
        } else if (viewType == 1215) {
            //广告图2
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.magee_view_adv2, parent, false);
            // AdvHolder2 sizes and then collapses itself. Binding only stores its view in
            // advViews.
            return new AdvHolder2(view);
        } else if (viewType == 2001) {
            // 加载错误
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_load_error, parent, false);
            SkinManager.getInstance().apply(view);
            return new LoadErrorHolder(view);
        } else if (viewType == 2002) {
            //加载中
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_loading, parent, false);
            SkinManager.getInstance().apply(view);
            return new LoadingHolder(view);
        } else {
            // A zero-content placeholder so unknown styles never crash creation. Binding skips it
            // because no branch matches its code.
            return new BaseHolder(new View(context));
        }
    }

    /**
     * Recomputes the view type for each comparison and casts the holder to the class
     * onCreateViewHolder built for that code. A style moved in one chain but not the other throws
     * ClassCastException. The placeholder branches never read moduleList, so they work while it is
     * null or empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1019) {
            RegionProgram2Holder regionProgram2Holder = (RegionProgram2Holder) holder;
            regionProgram2Holder.bindSection(null);
            throw null;
        } else if (getItemViewType(position) == 20 || getItemViewType(position) == 1052) {
            BannerHolder2 bannerHolder2 = (BannerHolder2) holder;
            // The model is kept on the holder so a later banner tap can find the matching item and
            // its index.
            MJTVModuleListDataModel listData = moduleList.get(position);
            List<MJTVModuleDataModel> list = listData.dataList;
            bannerHolder2.moduleData = listData;
            // Items are copied into the holder's own list and the banner adapter is told to
            // refresh. A null or empty list hides the banner instead, leaving its previous items
            // in place.
            if (list != null && list.size() > 0) {
                bannerHolder2.bannerView.setVisibility(View.VISIBLE);
                bannerHolder2.bannerItems.clear();
                bannerHolder2.bannerItems.addAll(list);
                bannerHolder2.bannerAdapter.notifyDataSetChanged();
                // Autoplay follows bannerStopped at each bind, so a row scrolled back into view
                // picks up the current paused or running state.
                if (!bannerStopped) {
                    bannerHolder2.bannerView.resume();
                } else {
                    bannerHolder2.bannerView.pause();
                }
            } else {
                bannerHolder2.bannerView.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 1) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            // The style 1 banner is kept hidden. setupBanner also starts it GONE, so this row
            // shows no banner.
            bannerHolder.bannerView.setVisibility(View.GONE);
        } else if (getItemViewType(position) == 2) {
            NavigationHolder navigationHolder = (NavigationHolder) holder;
            // Passed only when set; a null field leaves the holder as it was.
            if (mainItemClickListener != null) {
                navigationHolder.setOnMainItemClickListener(mainItemClickListener);
            }
        } else if (getItemViewType(position) == 3) {
            InformationHolder informationHolder = (InformationHolder) holder;
            // A new listener object is created and set on iconView at every bind, replacing the
            // previous one. It does nothing while mainItemClickListener is null.
            informationHolder.iconView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (mainItemClickListener != null) {
                        recordClick("资讯头条", "更多");
                        PropertiesHelper.prepareProperties("bd_home_infotab");
                        mainItemClickListener.onAdClick("356729aa550a4314a7437f2cb91bf88a", "");
                    }
                }
            });
        } else if (getItemViewType(position) == 11 ||
                getItemViewType(position) == 6 ||
                getItemViewType(position) == 21001) {
            ProgramHolder programHolder = (ProgramHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 14 ||
                getItemViewType(position) == 4 ||
                getItemViewType(position) == 10001 ||
                getItemViewType(position) == 5) {
            SecondProgramHolder secondProgramHolder = (SecondProgramHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 7) {
            HotGoodsHolder hotGoodsHolder = (HotGoodsHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 13 ||
                getItemViewType(position) == 12 ||
                getItemViewType(position) == 23) {
            HotActivityHolder hotActivityHolder = (HotActivityHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 9 ||
                getItemViewType(position) == 41) {
            ShopHolder shopHolder = (ShopHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 8) {
            ShowHolder showHolder = (ShowHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 15) {
            PostHolder postHolder = (PostHolder) holder;
            // Style 15 rows are always collapsed when bound.
            setItemVisible(postHolder.itemView, false);
        } else if (getItemViewType(position) == 17 ||
                getItemViewType(position) == 16) {
            SeasonHolder seasonHolder = (SeasonHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 18) {
            TvDetailHolder tvHolder = (TvDetailHolder) holder;
        } else if (getItemViewType(position) == 22) {
            TvPostHolder tvPostHolder = (TvPostHolder) holder;
        } else if (getItemViewType(position) == 21) {
            PostHolder2 postHolder2 = (PostHolder2) holder;
            // Only the first data item is rendered. A null or empty dataList collapses the row
            // through setItemVisible.
            MJTVModuleListDataModel item = moduleList.get(position);
            List<MJTVModuleDataModel> dataList = item.dataList;
            if (dataList != null && dataList.size() > 0) {
                postHolder2.bindItem(item, dataList.get(0));
            } else {
                setItemVisible(postHolder2.itemView, false);
            }
        } else if (getItemViewType(position) == 19) {
            RegionProgramHolder regionProgramHolder = (RegionProgramHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 20001) {
            HighLightsHolder highLightsHolder = (HighLightsHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 999) {
            // Same test as at creation, so the cast runs only when this holder really is an
            // AppointmentHolder.
            if (appointmentBean != null && appointmentBean.getList().size() > 0) {
                this.appointmentHolder = (AppointmentHolder) holder;
                this.appointmentHolder.statusText.setText("即将上线");
                // Opens AppointmentActivity only when moreClickListener is set and
                // UserSession.checkLogin(true) passes. The activity is started with the adapter's
                // context.
                this.appointmentHolder.actionLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (moreClickListener != null) {
                            if (UserSession.checkLogin(true)) {
                                AppointmentActivity.start(MageePageNewAdapter.this.context);
                            }
                        }
                    }
                });
                // The first bind fills the list and schedules a selection. Later binds of this
                // holder only refresh the status text and the action listener.
                if (!this.appointmentHolder.dataLoaded) {
                    this.appointmentHolder.dataLoaded = true;
                    if (appointmentBean.getList() != null && appointmentBean.getList().size() > 0) {
                        this.appointmentHolder.items.clear();
                        this.appointmentHolder.items.addAll(appointmentBean.getList());
                        this.appointmentHolder.appointmentAdapter.recordName("即将上线");
                        // Selection of the first appointment is posted 500 ms later on the item
                        // view. The runnable reads the appointmentHolder field when it runs, so if
                        // another appointment row was bound in the meantime, that row is selected.
                        this.appointmentHolder.itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appointmentHolder.appointmentAdapter.selectItem(0);
                            }
                        }, 500);
                    }
                }
            }
        } else if (getItemViewType(position) == 27) {
            ActorListHolder actorListHolder = (ActorListHolder) holder;
        } else if (getItemViewType(position) == 31) {
            BottomImageHolder bottomImageHolder = (BottomImageHolder) holder;
            Glide.with(context)
                    .load("")
                    .override(750, 200)
                    .into(bottomImageHolder.imageView);
        } else if (getItemViewType(position) == 33) {
            WebviewHolder webviewHolder = (WebviewHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 34) {
            ProgramNavigationHolder programNavigationHolder = (ProgramNavigationHolder) holder;
            StringBuilder sb = new StringBuilder();
            sb.append(pageName).append("-");
            throw null;
        } else if (getItemViewType(position) == 35) {
            ProgramCardHolder cardHolder = (ProgramCardHolder) holder;
            StringBuilder sb = new StringBuilder();
            sb.append(pageName).append("-");
            throw null;
        } else if (getItemViewType(position) == 36) {
            RecommendGoodsHolder recommendGoodsHolder = (RecommendGoodsHolder) holder;
            StringBuilder sb = new StringBuilder();
            sb.append(pageName).append("-");
            throw null;
        } else if (getItemViewType(position) == 37) {
            ArtNavigationHolder artNavigationHolder = (ArtNavigationHolder) holder;
            if (mainItemClickListener != null) {
                artNavigationHolder.setOnMainItemClickListener(mainItemClickListener);
            }
        } else if (getItemViewType(position) == 38) {
            ArtRecommendAgentHolder agentHolder = (ArtRecommendAgentHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 39) {
            ArtRecommendHolder listHolder = (ArtRecommendHolder) holder;
            throw null;
        } else if (getItemViewType(position) == 40) {
            ArtShowHolder artShowHolder = (ArtShowHolder) holder;
            throw null;
        } else if(getItemViewType(position) == 1043) {
            CheckMoreHolder checkMoreHolder = (CheckMoreHolder) holder;
            checkMoreHolder.bindSection(null);
            throw null;
        } else if(getItemViewType(position) == 1016) {
            MageeSelelct2Holder selectHolder = (MageeSelelct2Holder) holder;
            throw null;
        } else if(getItemViewType(position) == 1117) {
            GuessYouWillHolder guessHolder = (GuessYouWillHolder) holder;
            throw null;
        } else if(getItemViewType(position) == 1055) {
            MarginBannerHolder marginBanner = (MarginBannerHolder) holder;
            throw null;
        } else if(getItemViewType(position) == 1215) {
            AdvHolder2 advHolder = (AdvHolder2) holder;
            setItemVisible(advHolder.itemView, false);
            // The collapsed ad view is stored by position so other code can reach it through
            // getAdvViews.
            advViews.put(position, advHolder.itemView);
        } else if(getItemViewType(position) == 1050) {
            VerticalBannerVpHolder verticalHolder = (VerticalBannerVpHolder) holder;
        } else if(getItemViewType(position) == 1217) {
            WeekWelfareHolder welfareHolder = (WeekWelfareHolder) holder;
            // Refresh is asked of the holder at every bind; no module data is passed in.
            welfareHolder.refresh();
        } else if(getItemViewType(position) == 1054) {
            InteractCardListHolder cardListHolder = (InteractCardListHolder) holder;
            // An empty section list is handed over, then the two click listeners when they are
            // set.
            List<SectionItemBean> list = new ArrayList<>();
            cardListHolder.bindSection(null);
            cardListHolder.updateSections(list);
            if (mainItemClickListener != null) {
                cardListHolder.setOnMainItemClickListener(mainItemClickListener);
            }
            if (homeMainItemClickListener != null) {
                cardListHolder.setOnHomeMainItemClickListener(homeMainItemClickListener);
            }
        } else if(getItemViewType(position) == 2002) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            // Loading starts at every bind of the placeholder row.
            loadingHolder.startLoading();
        } else if(getItemViewType(position) == 2001) {
            LoadErrorHolder loadErrorHolder = (LoadErrorHolder) holder;
             // The retry listener is attached only when one was set, so it must be supplied before
             // the error row binds for a tap to do anything.
             if (retryClickListener != null) {
                 loadErrorHolder.setOnRetryClickListener(retryClickListener);
             }
        } else if (getItemViewType(position) == 1034 || getItemViewType(position) == 1044
                || getItemViewType(position) == 1134) {
            // The three grid-style codes bind with an empty section list plus whichever click
            // listeners are set.
            HomeBaseListHolder baseListHolder = (HomeBaseListHolder) holder;
            baseListHolder.bindSection(null);
            List<HomeSectionBean> list = new ArrayList<>();
            baseListHolder.setSections(list);

            if (mainItemClickListener != null) {
                baseListHolder.setOnMainItemClickListener(mainItemClickListener);
            }
            if (homeMainItemClickListener != null) {
                baseListHolder.setOnHomeMainItemClickListener(homeMainItemClickListener);
            }
        } else if (getItemViewType(position) == 30 || getItemViewType(position) == 1010 || getItemViewType(position) == 1011
                || getItemViewType(position) == 107  || getItemViewType(position) == 1013
                || getItemViewType(position) == 1042  || getItemViewType(position) == 1053
                || getItemViewType(position) == 1008 || getItemViewType(position) == 1045
                || getItemViewType(position) == 1014 || getItemViewType(position) == 1051
                || getItemViewType(position) == 1116 || getItemViewType(position) == 102
                || getItemViewType(position) == 1216 || getItemViewType(position) == 1046) {
            HomeBaseHolder baseHolder = (HomeBaseHolder) holder;
            // The module is stored on the holder first, then the header is reset at every bind:
            // the title is shown and the icon and arrow are hidden.
            MJTVModuleListDataModel moduleData = moduleList.get(position);
            baseHolder.setModuleList(moduleData);
            List<MJTVModuleDataModel> dataList = moduleData.dataList;
            baseHolder.title.setVisibility(View.VISIBLE);
            baseHolder.title.setText(moduleData.title);
            baseHolder.icon.setVisibility(View.GONE);
            baseHolder.arrowIcon.setVisibility(View.GONE);
            // The subtitle shows moreName only when titleShow is nonzero. For example, titleShow 1
            // with moreName "All" shows "All", titleShow 1 with moreName null shows "", and
            // titleShow 0 always shows "".
            baseHolder.subtitle.setText(moduleData.titleShow == 0 ? "" :
                    (moduleData.moreName == null ? "" : moduleData.moreName));
            // A null dataList becomes an empty list, so the inner adapter never receives null and
            // rebinding clears stale items.
            if (dataList != null) {
                baseHolder.setModules(dataList);
            } else {
                baseHolder.setModules(new ArrayList<>());
            }

            if (mainItemClickListener != null) {
                baseHolder.setOnMainItemClickListener(mainItemClickListener);
            }
            if (homeMainItemClickListener != null) {
                baseHolder.setOnHomeMainItemClickListener(homeMainItemClickListener);
            }
            // The instanceof test keeps the appointment listener out of the other inner adapters
            // that share HomeBaseHolder.
            if (baseHolder.getAdapter() instanceof  MageeAppointment2Adapter && appointmentClickListener  != null) {
                MageeAppointment2Adapter adapter = (MageeAppointment2Adapter)baseHolder.getAdapter();
                adapter.setOnAppointmentClickListener(appointmentClickListener);
            }
            // Only style 1216 leaves moreIcon untouched. Every other style in this branch hides it
            // on each bind.
            if (getItemViewType(position) != 1216) {
                baseHolder.moreIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The last attached row whose inner adapter is a MageeActivity2Adapter wins, so
     * activityAdapter tracks the most recently attached one, not necessarily a visible one.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof HomeBaseHolder) {
            HomeBaseHolder baseHolder = (HomeBaseHolder) holder;
            if (baseHolder.getAdapter() instanceof MageeActivity2Adapter) {
                activityAdapter = (MageeActivity2Adapter) baseHolder.getAdapter();
            }
        }
    }

    /**
     * Style 1055 banner holder. It is built hidden with autoplay, and taps are routed to
     * matchItem, which looks the tapped entry up in section.
     */
    public class MarginBannerHolder extends RecyclerView.ViewHolder {
        public BannerView bannerView;
        public ImageTextCustomAdapter bannerAdapter;
        public HomeSectionBean section;
        public List<Object> bannerItems = new ArrayList<>();

        public MarginBannerHolder(View itemView) {
            super(itemView);
            this.bannerView = (BannerView) itemView.findViewById(R.id.bannerview_magee);
            setupBanner();
        }

        /**
         * pageName and pageSource are read here, at holder creation, and passed to the banner
         * adapter. The banner starts GONE, so bind code must make it visible to show anything.
         */
        public final void setupBanner() {
            bannerView.setVisibility(View.GONE);
            // Autoplay waits 3000 ms between slides.
            bannerView.setPlayDelay(3000);
            bannerAdapter = new ImageTextCustomAdapter(context, bannerView, bannerItems, 1);
            bannerView.setAdapter(bannerAdapter);
            bannerAdapter.onAdDismissed(pageName);
            bannerAdapter.onAdExposed(pageSource);
            bannerAdapter.setOnAdClickListener((target, adName) -> {
                matchItem(target, adName);
            });
            bannerView.setHintGravity(2);
            bannerView.setHintMode(3);
            bannerView.resume();
        }

        /**
         * Scans blockItems in order for the first entry whose skipType matches and whose detailId
         * or jumpUrl equals the second argument, then stops. A null section or list returns at
         * once.
         */
        private void matchItem(String skipType, String detailId) {
            if (section == null || section.blockItems == null) {
                return;
            }
            for (int i = 0; i < section.blockItems.size(); i++) {
                SectionItemBean itemData = section.blockItems.get(i);
                if (TextUtils.equals(itemData.skipType, skipType) &&
                        (TextUtils.equals(itemData.detailId, detailId) || TextUtils.equals(itemData.jumpUrl, detailId))) {
                    break;
                }
            }
        }

    }

    /**
     * Style 15 holder. The bind branch only collapses its row.
     */
    public class PostHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public PostHolder(View itemView) {
            super(itemView);
            ImageView videoView = (ImageView) itemView.findViewById(R.id.iv_post_main);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        }
    }

    public class PostHolder2 extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public PostHolder2(View itemView) {
            super(itemView);
            ImageView videoView = (ImageView) itemView.findViewById(R.id.iv_post_main);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        }

        /**
         * Rebuilds the row content at every bind: the container's children are cleared and a fresh
         * ImageView is added, so rebinding never stacks images.
         */
        public void bindItem(MJTVModuleListDataModel listData, MJTVModuleDataModel itemData) {
            final ImageView newView = new ImageView(context);
            container.removeAllViews();
            container.addView(newView);
            // getLayoutParams is non-null only because addView has already given the child default
            // LinearLayout params. Moving this above addView would break the cast.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) newView.getLayoutParams();
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
            newView.setLayoutParams(param);
            newView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.loadFit(context, newView, itemData.coverUrl, 1017, 279);
            newView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Reports the item's position in its module's list. With a null list the index
                    // stays 0, and indexOf gives -1 if the item is no longer in that list.
                    if (homeMainItemClickListener != null) {
                        List<MJTVModuleDataModel> data = listData.dataList;
                        int itemIndex = 0;
                        if (data != null) {
                            itemIndex = data.indexOf(itemData);
                        }
                        homeMainItemClickListener.onModuleClick(listData, itemData, itemIndex);
                    }
                }
            });
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageCustomAdapter bannerAdapter;
        public BannerView bannerView;
        public List<Object> bannerItems = new ArrayList<>();

        public BannerHolder(View itemView) {
            super(itemView);
            new SparseArray<>();
            this.bannerView = (BannerView) itemView.findViewById(R.id.bannerview_magee);
            setupBanner();
        }

        /**
         * The banner starts GONE. pageName, pageSource and mainItemClickListener are captured from
         * the adapter as they stand when this holder is created.
         */
        public final void setupBanner() {
            bannerView.setVisibility(View.GONE);
            bannerView.setPlayDelay(3000);
            bannerAdapter = new ImageCustomAdapter(context, bannerView, bannerItems);
            bannerView.setAdapter(bannerAdapter);
            bannerAdapter.onStringCallback(pageName);
            bannerAdapter.onStringEvent(pageSource);
            bannerAdapter.setOnAdClickListener(mainItemClickListener);
            bannerView.setHintGravity(2);
            bannerView.setHintMode(1);
            bannerView.resume();
        }
   }

    /**
     * Shared by styles 20 and 1052, which differ only in bannerType and aspect ratio. Bind data
     * arrives through moduleData and bannerItems.
     */
    public class BannerHolder2 extends RecyclerView.ViewHolder {
        public BannerView bannerView;
        public ImageTextCustomAdapter bannerAdapter;
        public MJTVModuleListDataModel moduleData;
        public List<Object> bannerItems = new ArrayList<>();
        public int bannerType;

        public BannerHolder2(View itemView, int type) {
            super(itemView);
            bannerType = type;
            this.bannerView = (BannerView) itemView.findViewById(R.id.bannerview_magee);
            // The ratio goes onto ConstraintLayout params, so the banner's parent in magee_banner2
            // must be a ConstraintLayout. Type 2 (style 1052) uses 375:324 and any other type
            // (style 20) uses 16:9.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bannerView.getLayoutParams();
            if (type == 2) {
                params.dimensionRatio = "375:324";
            } else {
                params.dimensionRatio = "16:9";
            }
            bannerView.setLayoutParams(params);
            setupBanner();
        }

        /**
         * Same setup as MarginBannerHolder except that bannerType is forwarded to the adapter and
         * taps go to onItemClicked.
         */
        public final void setupBanner() {
            bannerView.setVisibility(View.GONE);
            bannerView.setPlayDelay(3000);
            bannerAdapter = new ImageTextCustomAdapter(context, bannerView, bannerItems, bannerType);
            bannerView.setAdapter(bannerAdapter);
            bannerAdapter.onAdDismissed(pageName);
            bannerAdapter.onAdExposed(pageSource);
            bannerAdapter.setOnAdClickListener((id, url) -> {
                onItemClicked(id, url);
            });
            bannerView.setHintGravity(2);
            bannerView.setHintMode(3);
            bannerView.resume();
        }

        /**
         * Parses the clicked id as an int and compares it with each item's numeric id. For
         * example, "12" matches the item whose id is 12 at index 3, which is then reported with
         * that index. A non-numeric id makes Integer.parseInt throw NumberFormatException, and a
         * null moduleData or list returns early.
         */
        private void onItemClicked(String id, String url) {
            if (moduleData == null || moduleData.dataList == null) {
                return;
            }
            for (int i = 0; i < moduleData.dataList.size(); i++) {
                MJTVModuleDataModel item = moduleData.dataList.get(i);
                if (item.id == Integer.parseInt(id)) {
                    homeMainItemClickListener.onModuleClick(moduleData, item, i);
                    break;
                }
            }
        }
    }

    /**
     * Collapses itself at construction. No bind branch handles this style, so the row always stays
     * hidden.
     */
    public class AdvHolder extends RecyclerView.ViewHolder {
        public AdvHolder(View itemView) {
            super(itemView);
            MageePageNewAdapter.this.setItemVisible(itemView, false);
        }
    }

    /**
     * Style 1215 ad holder. It keeps the size it would have when shown, while its row stays
     * collapsed.
     */
    public class AdvHolder2 extends RecyclerView.ViewHolder {
        public int advWidth;
        public int advHeight;

        public AdvHolder2(View itemView) {
            super(itemView);
            LinearLayout layout = itemView.findViewById(R.id.container);
            // The size is computed before collapsing, so advWidth and advHeight keep the real
            // values even though setItemVisible then zeros the layout params.
            adjustSize();
            MageePageNewAdapter.this.setItemVisible(itemView, false);

        }

        // 宽度为屏宽减去两侧边距，高度为宽度的四分之一
        public void adjustSize() {
            // The cast holds because the view was inflated with the RecyclerView as parent. These
            // params are the same object setItemVisible later rewrites.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Example: on a 1080px-wide screen at 3x density, 12dp is 36px, so the width is 1080 -
            // 72 = 1008 and the height is 1008 / 4 = 252 by integer division.
            int parentWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(12.0F) * 2;
            int width = parentWidth;
            int count = 4;
            advWidth = width;
            advHeight = width / count;
            layoutParams.width = advWidth;
            layoutParams.height = advHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
