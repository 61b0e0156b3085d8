/*
 * Builds and fills a scrolling program page from a serialized ListBean passed in the fragment
 * arguments. newInstance stores the bean, onViewCreated restores it into programBean, and loadData
 * then sets up each section in a fixed order. Each init step finds its views, binds an adapter to
 * a list the fragment keeps, and starts a request whose callback fills that list and notifies the
 * adapter. Several of these callbacks compete to set topBean, the video opened from the top image.
 * A shared handleSkip turns the ESP and float clicks into a question dialog, an activity, a web
 * page or a toast, depending on their super type.
 */
package com.telvario.magic.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseFragment;
import com.telvario.common.utils.GsonUtils;
import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;
import com.telvario.magic.bean.MagicDialogItemBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.network.bean.DareAtcBean;
import com.telvario.magic.network.bean.ListBean;
import com.telvario.magic.network.bean.OptionBean;
import com.telvario.magic.network.bean.OtherTvBean;
import com.telvario.magic.network.bean.TvNewBean;
import com.telvario.magic.network.req.AnswerReq;
import com.telvario.magic.network.req.KnowledgeDetailsReq;
import com.telvario.magic.network.req.OtherTvReq;
import com.telvario.magic.network.req.QuestionListReq;
import com.telvario.magic.network.req.TvNewResReq;
import com.telvario.magic.network.resp.AnswerResp;
import com.telvario.magic.network.resp.KnowledgeDetailsResp;
import com.telvario.magic.network.resp.OtherTvResp;
import com.telvario.magic.network.resp.QuestionListResp;
import com.telvario.magic.network.resp.TvNewResp;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.FifthAdapter;
import com.telvario.magic.ui.adapters.FourthAdapter;
import com.telvario.magic.ui.adapters.ImageCustomAdapter;
import com.telvario.magic.ui.adapters.SecondAdapter;
import com.telvario.magic.ui.adapters.ThirdAdapter;
import com.telvario.magic.view.BannerAdapter;
import com.telvario.magic.view.BannerBaseAdapter;
import com.telvario.magic.view.MagicDialogFragment;
import com.telvario.magic.view.QuestionDialogFragment;
import com.telvario.play.ui.education.EducationDetailActivity;
import com.telvario.play.ui.program.VideoDetailActivity;
import com.telvario.web.PublicBridgeTempActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.ApiUrls;
import app.config.EnvKeys;
import app.image.ImageLoader2;
import app.router.RouteNavigator;
import app.util.BigDecimalUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util2.AnalyticsEvent;
import app.widget.SelectionItem;

import callback.EventListener;

import listener.DebouncedClickListener;

import network.HttpResponseObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.observers.DisposableObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyFragment extends BaseFragment {
    private static final String TAG = "MyFragment";

    public ImageView topActionImage;
    /**
     * Program data restored from the "data" argument in onViewCreated; the section setup and the
     * requests all read it, and loadData returns early while it is null.
     */
    public ListBean programBean;
    public ImageView fullBackImage;
    public ImageView fullLogoImage;
    public ImageView topVideoImage;
    public TextView descTitle;
    public ImageView floatImage;
    public LinearLayout moreNewsSection;
    public LinearLayout espSection;
    public RoundImageView espImage;
    public LinearLayout prepareSection, noticeSection;

    /**
     * Next page of the other-TV grid to request; it starts at 1 and is advanced by onOtherTvLoaded
     * only while more pages remain.
     */
    public int otherTvPageNum = 1;
    /**
     * Page number sent with the EASTER_EGG request in loadEasterEgg.
     */
    public int tvPageNum = 1;

    public NestedScrollView scrollView;
    public LinearLayout actSection;
    public Button prizeButton;
    public SmartRefreshLayout smartRefreshLayout;

    public TextView actName, actDesc;
    public com.telvario.magic.view.BannerView danceBanner;
    public BannerAdapter danceAdapter;
    public List<SelectionItem> danceItems;

    public FifthAdapter fifthAdapter;
    public List<TvNewBean> fourthItems;
    public FourthAdapter fourthAdapter;
    public List<OtherTvBean> otherTvList;

    /**
     * Video opened by a tap on topVideoImage and shown through setTopDesc. OFFICIAL and qualifying
     * PRE_NOTICE responses overwrite it, EASTER_EGG and other-TV responses fill it only while it
     * is null, and it stays null until one of them succeeds with items.
     */
    public TvNewBean topBean;

    public View bannerContainer;
    public BannerView topBanner;
    /**
     * Backing list shared with imageBannerAdapter; loadAds changes it in place and then notifies
     * the adapter, so the reference must not be replaced.
     */
    public ArrayList<Object> bannerItems = new ArrayList<>();
    public ImageCustomAdapter imageBannerAdapter;

    public RecyclerView worksRecycler, thirdRecycler, fourthRecycler, fifthRecycler;

    public ImageView moreNewsImage;

    /**
     * Held so onDestroy can close the answer dialog if it is still added.
     */
    public QuestionDialogFragment questionDialog;

    public TextView moreNewsText, thirdMoreText;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment;
     * loadAds posts its view updates through it.
     */
    public Handler handler = new Handler();

    /**
     * Public no-argument constructor lets the system recreate the fragment; data arrives only
     * through the arguments set by newInstance.
     */
    public MyFragment() {
    }

    /**
     * The bean is stored as a Serializable under "data", the same key onViewCreated reads, so both
     * must change together.
     */
    public static MyFragment newInstance(ListBean bean) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 使用已有的my_fragment中的布局
        return inflater.inflate(R.layout.my_fragment, container, false);
    }

    /**
     * Sets up every section in order. Each findViewById runs before the init call that uses the
     * field it sets, and loadAds runs last because its callback uses bannerContainer and
     * imageBannerAdapter.
     */
    @Override
    public void loadData() {
        Logger.debug("loadData this.content : " + this.programBean);
        View vContainer = getView();
        // Returns before building anything if the view is gone or no program bean was restored, so
        // no method below sees a null programBean.
        if (vContainer == null || this.programBean == null) {
            return;
        }

        scrollView = vContainer.findViewById(R.id.scroll_view);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect botShowRect = new Rect();
                scrollView.getHitRect(botShowRect);
            }
        });

        // topBanner must be found before initBanner, which configures it and creates
        // imageBannerAdapter.
        bannerContainer = vContainer.findViewById(R.id.banner_container);
        topBanner = bannerContainer.findViewById(R.id.top_banner);
        initBanner();

        initTopSection(vContainer);
        initEspSection(vContainer);
        initInfSection(vContainer);
        initFloatSection(vContainer);
        initActSection(vContainer);

        // Nested scrolling is off so each inner list scrolls with the outer NestedScrollView. The
        // field is set before initThirdSection, which attaches its adapter to it; the fourth and
        // fifth recyclers follow the same order.
        thirdRecycler = vContainer.findViewById(R.id.third_recycler);
        thirdRecycler.setNestedScrollingEnabled(false);
        initThirdSection(vContainer);

        fourthRecycler = vContainer.findViewById(R.id.fourth_recycler);
        fourthRecycler.setNestedScrollingEnabled(false);
        initFourthSection(vContainer);

        fifthRecycler = vContainer.findViewById(R.id.fifth_recycler);
        fifthRecycler.setNestedScrollingEnabled(false);
        // Assigned before initGrid, whose load-more listener and request callbacks call
        // finishLoadMore and setNoMoreData on it.
        smartRefreshLayout = vContainer.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableLoadMore(true);
        initGrid();

        loadAds();
    }

    /**
     * Keeps the banner hidden until loadAds has an item for it. It plays with a 3000 ms delay and
     * has no hint view, and its adapter wraps the shared bannerItems list.
     */
    public final void initBanner() {
        topBanner.setVisibility(View.GONE);
        topBanner.setPlayDelay(3000);
        imageBannerAdapter = new ImageCustomAdapter(getActivity(), topBanner, bannerItems);
        topBanner.setAdapter(imageBannerAdapter);
        topBanner.setHintGravity(1);
        topBanner.setHintMode(1);
        topBanner.setHintView(null);
    }

    public final void initTopSection(View root) {
        fullBackImage = root.findViewById(R.id.my_full_back_image);
        fullLogoImage = root.findViewById(R.id.my_full_logo_image);
        topVideoImage = root.findViewById(R.id.my_top_video_image);
        topActionImage = root.findViewById(R.id.my_top_action_image);
        descTitle = root.findViewById(R.id.my_desc_title);

        Logger.debug("type:" + programBean.getFirstRecommentType());
        Logger.debug("title => " + programBean.getFirstRecommentTxt() + ", iconStatus => " + programBean.getIconStatus() + "\n logo" +
                "Url => " + programBean.getLogoUrl() + ", newBackUrl => " + programBean.getNewBackUrl());

        ImageLoader2.loadPngHigh(getContext(), fullBackImage, programBean.getNewBackUrl(), 1000, 830);
        fullLogoImage.setVisibility(View.VISIBLE);

        // Logo height is fixed at 155 dp converted to pixels, its width wraps its content, and
        // FIT_CENTER keeps the whole logo inside that box.
        int newHeight = DensityUtils.dp2px(155.0F);
        ViewGroup.LayoutParams params = fullLogoImage.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = newHeight;
        //applying the changes
        fullLogoImage.setLayoutParams(params);
        fullLogoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageLoader2.loadPlaceholder(getContext(), fullLogoImage, ImageLoader2.resizeUrl(programBean.getLogoUrl(), 155));

        // Opens the current topBean. Before any response has set it, a toast is shown instead of
        // starting the video screen.
        topVideoImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                trackEvent("主视频", "");
                if (topBean != null) {
                    VideoDetailActivity.startActivity(getActivity(), topBean.getId());
                } else {
                    showToast("暂未获取到数据");
                }
            }
        });
        topActionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //E_ACT
    public final void initActSection(View root) {
        // The section is shown only for a non-empty DareActDTOList. Returning early leaves
        // danceBanner, actName and worksRecycler unset, and the check is what makes the get(0)
        // calls below safe.
        actSection = root.findViewById(R.id.act_section);
        if (programBean.getCoustom() != null && programBean.getCoustom().getDareActDTOList() != null
                && programBean.getCoustom().getDareActDTOList().size() > 0) {
            actSection.setVisibility(View.VISIBLE);
        } else {
            actSection.setVisibility(View.GONE);
            return;
        }

        danceBanner = root.findViewById(R.id.dance_banner);

        danceAdapter = new BannerAdapter(getActivity());
        danceBanner.setAdapter(danceAdapter);
        danceItems = new ArrayList<>();
        // One SelectionItem per act, with its demo resource URL, act id and program id, in list
        // order so page positions map back to acts.
        for (DareAtcBean item : programBean.getCoustom().getDareActDTOList()) {
            SelectionItem selectionItem = new SelectionItem(item.getDemoResUrl(), "", item.getId(), programBean.getId());

            danceItems.add(selectionItem);
        }

        danceAdapter.setItems(danceItems);

        actDesc = root.findViewById(R.id.act_desc);
        actName = root.findViewById(R.id.act_name);
        actName.setText(programBean.getCoustom().getDareActDTOList().get(0).getName());
        actDesc.setText(programBean.getCoustom().getDareActDTOList().get(0).getContent());

        worksRecycler = root.findViewById(R.id.works_recycler);
        worksRecycler.setNestedScrollingEnabled(false);
        // worksList is the very list SecondAdapter holds. onPageSelected clears and refills it in
        // place, so the adapter sees the newly selected act's works.
        final List worksList = new ArrayList<>();
        worksList.addAll(programBean.getCoustom().getDareActDTOList().get(0).getWorksList());
        final SecondAdapter secondAdapter = new SecondAdapter(getActivity(), worksList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.item_decoration));
        worksRecycler.addItemDecoration(decoration);
        worksRecycler.setLayoutManager(layoutManager2);
        worksRecycler.setAdapter(secondAdapter);

        danceBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo maps the page position back into the act list; with 3 acts, position
                // 7 gives index 1.
                int index = position % programBean.getCoustom().getDareActDTOList().size();
                actName.setText(programBean.getCoustom().getDareActDTOList().get(index).getName());
                actDesc.setText(programBean.getCoustom().getDareActDTOList().get(index).getContent());
                worksList.clear();
                worksList.addAll(programBean.getCoustom().getDareActDTOList().get(index).getWorksList());
                secondAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        prizeButton = root.findViewById(R.id.prize_btn);
        // throttleFirst passes only the first click in each one-second window; onPrizeClick only
        // records an analytics event.
        RxView.clicks(prizeButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPrizeClick);

        secondAdapter.setOnItemClickListener(MyFragment::emptyCallback);
        danceAdapter.setOnPageTouchListener(new BannerBaseAdapter.OnPageTouchListener<SelectionItem>() {
            @Override
            public void onPageTouchUp() {

            }

            @Override
            public void onPageTouchDown() {

            }

            @Override
            public void onPageClick(int position, SelectionItem item) {
            }
        });
    }

    /**
     * Its signature matches an RxJava Consumer, which may throw Exception, so it can be passed to
     * subscribe as a method reference.
     */
    private void onPrizeClick(Object event) throws Exception {
        trackEvent("宝贝上电视", "立即参加");
    }

    @SuppressLint("CheckResult")
    public final void initInfSection(View root) {
        moreNewsImage = root.findViewById(R.id.my_more_news_image);
        moreNewsSection = root.findViewById(R.id.my_more_news_section);
        moreNewsText = root.findViewById(R.id.my_more_news_text);

        moreNewsText.setText(programBean.getInfMoreTxt());

        // loadRecObjects uses moreNewsImage, found above, to load the ad image and attach its
        // click.
        moreNewsSection.setOnClickListener(this::onMoreClick);
        loadRecObjects();
    }

    /**
     * No-op item listener for the works adapter.
     */
    public static void emptyCallback(Object[] args) {

    }

    //E_ESP
    public final void initEspSection(View root) {
        espSection = root.findViewById(R.id.esp_section);
        espImage = root.findViewById(R.id.esp_image);

        // Only the exact string "1" shows the section. Any other value, including null, hides it
        // and skips the image load and click setup.
        if ("1".equals(programBean.getEspOn())) {
            espSection.setVisibility(View.VISIBLE);
        } else {
            espSection.setVisibility(View.GONE);
            return;
        }

        ImageLoader2.loadPlaceholder(getContext(), espImage, programBean.getEspImg());

        // Throttled clicks run the ESP jump through handleSkip.
        RxView.clicks(espSection).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onEspClick);
    }

    //E_FLOAT
    public final void initFloatSection(View root) {
        floatImage = root.findViewById(R.id.my_float_image);
        // Same "1" rule as the ESP section. A hidden float image gets no image load and no click
        // subscription.
        if ("1".equals(programBean.getFloatOn())) {
            floatImage.setVisibility(View.VISIBLE);
        } else {
            floatImage.setVisibility(View.GONE);
            return;
        }

        ImageLoader2.loadPlaceholder(getContext(), floatImage,
                ImageLoader2.resizeUrl(programBean.getFloatImg(), 90));

        RxView.clicks(floatImage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onFloatClick);
    }

    //E_TV
    public final void initThirdSection(View root) {
        thirdMoreText = root.findViewById(R.id.third_more);
        thirdMoreText.setText(programBean.getTvMoreTxt());
        // Created here and captured by the response callback; only onThirdTvLoaded adds to it.
        final List<TvNewBean> thirdItems = new ArrayList<>();
        final ThirdAdapter thirdAdapter = new ThirdAdapter(getActivity(), thirdItems);
        thirdAdapter.setOnItemClickListener(this::onThirdItemClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.item_decoration));
        thirdRecycler.addItemDecoration(decoration);
        thirdRecycler.setLayoutManager(layoutManager);
        thirdRecycler.setAdapter(thirdAdapter);

        // Requests the first page of eight OFFICIAL items for the program's TV bundle.
        TvNewResReq req = new TvNewResReq();
        req.setCateGory("OFFICIAL");
        req.setPageSize(8);
        req.setBundleId(programBean.getTvBundleId());
        req.setPageNum(1);
        addDisposable(RetrofitClient.getInstance().getApiService().getNewTvRes(req)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onThirdTvLoaded(thirdItems, thirdAdapter, response),
                        throwable -> Logger.error(TAG, "getNewTvRes OFFICIAL: " + throwable)));

        // Tapping the more text shows the program's introduction image dialog, at most once per
        // second.
        RxView.clicks(thirdMoreText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::showIntroDialog);
    }

    private void onThirdTvLoaded(List<TvNewBean> thirdItems, ThirdAdapter thirdAdapter, HttpResponse<TvNewResp> response) throws Exception {
        if (response.isSuccess()) {
            // The first OFFICIAL item replaces topBean even if another response has already set
            // it.
            if (((TvNewResp) response.getBody()).getResItems().size() > 0) {
                topBean = ((TvNewResp) response.getBody()).getResItems().get(0);
                setTopDesc(topBean.getTitle(), topBean.getAlyUrl(), topBean.getId());
            }
            thirdItems.addAll(((TvNewResp) response.getBody()).getResItems());

            // thirdItems starts empty and is filled only here, so an empty OFFICIAL result
            // triggers the PRE_NOTICE lookup, which may supply topBean.
            if (thirdItems.size() < 1) {
                loadPreNotice();
            }
            thirdAdapter.notifyDataSetChanged();
        }
    }

    //E_EGG
    public final void initFourthSection(View root) {
        fourthItems = new ArrayList<>();
        fourthAdapter = new FourthAdapter(getActivity(), fourthItems);
        fourthAdapter.setOnEventListener(this::onFourthItemClick);

        // Two-column grid over fourthItems.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        fourthRecycler.setLayoutManager(layoutManager);
        fourthRecycler.setAdapter(fourthAdapter);

        prepareSection = root.findViewById(R.id.prepare_section);
        noticeSection = root.findViewById(R.id.notice_section);
        // Hidden until onFourthLoaded receives at least one item.
        noticeSection.setVisibility(View.GONE);
        prepareSection.setOnClickListener(this::onFirstTvClick);

        loadEasterEgg();
    }

    private void onFirstTvClick(View v) {
        // Expects at least one loaded easter-egg item; with an empty fourthItems, get(0) throws
        // IndexOutOfBoundsException.
        TvNewBean bean = fourthItems.get(0);
        VideoDetailActivity.startActivity(getActivity(), bean.getId());
    }

    //E_TITLE
    public final void initGrid() {
        otherTvList = new ArrayList<>();
        fifthAdapter = new FifthAdapter(getContext(), otherTvList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        fifthRecycler.setLayoutManager(layoutManager);
        fifthAdapter.setOnEventListener(this::onOtherTvClick);
        fifthRecycler.setAdapter(fifthAdapter);
        // Each load-more gesture requests the page in otherTvPageNum; the first page is requested
        // right away by loadOtherTv below.
        smartRefreshLayout.setOnLoadMoreListener(this::onRefresh);
        loadOtherTv();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadOtherTv();
    }

    public final void loadOtherTv() {
        OtherTvReq req = new OtherTvReq();
        req.setBundleId(programBean.getTvBundleId());
        // Sends the current otherTvPageNum with a page size of 8. That size must match the "8"
        // divisor in onOtherTvLoaded's last-page test.
        req.setPageNum(otherTvPageNum);
        req.setPageSize(8);
        addDisposable(RetrofitClient.getInstance().getApiService().getOtherTv(req)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onOtherTvLoaded(response), throwable -> {
                    // finishLoadMore also runs on failure, so the load-more indicator stops.
                    // otherTvPageNum is not advanced, so the next pull asks for the same page
                    // again.
                    Logger.error(TAG, "getOtherTv: " + throwable);
                    smartRefreshLayout.finishLoadMore();
                }));
    }

    /**
     * 彩蛋推荐
     */
    public final void loadEasterEgg() {
        TvNewResReq req = new TvNewResReq();
        // Six EASTER_EGG items at tvPageNum for the same bundle.
        req.setCateGory("EASTER_EGG");
        req.setPageSize(6);
        req.setBundleId(programBean.getTvBundleId());
        req.setPageNum(tvPageNum);
        addDisposable(RetrofitClient.getInstance().getApiService().getNewTvRes(req)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onFourthLoaded(response),
                        throwable -> Logger.error(TAG, "getNewTvRes EASTER_EGG: " + throwable)));
    }

    private void onFourthLoaded(HttpResponse<TvNewResp> response) throws Exception {
        if (response.isSuccess()) {
            // Fills topBean only if no earlier response has set it.
            if (topBean == null && ((TvNewResp) response.getBody()).getResItems().size() > 0) {
                topBean = ((TvNewResp) response.getBody()).getResItems().get(0);
                setTopDesc(topBean.getTitle(), topBean.getAlyUrl(), topBean.getId());
            }

            // Clear followed by addAll replaces the list rather than appending, so a repeated load
            // shows only the latest result.
            fourthItems.clear();
            fourthItems.addAll(((TvNewResp) response.getBody()).getResItems());

            if (fourthItems.size() == 0) {
                noticeSection.setVisibility(View.GONE);
            } else {
                noticeSection.setVisibility(View.VISIBLE);
            }
            fourthAdapter.notifyDataSetChanged();
        }
    }

    private void onOtherTvLoaded(HttpResponse<OtherTvResp> response) throws Exception {
        // The load-more indicator is stopped first, whether or not the response succeeded.
        smartRefreshLayout.finishLoadMore();
        if (response.isSuccess()) {
            // Only the fields copied below are set on the new bean.
            if (topBean == null && ((OtherTvResp) response.getBody()).getList().size() > 0) {
                // The first OtherTvBean is copied field by field into a new TvNewBean, so topBean
                // keeps one type for VideoDetailActivity and setTopDesc.
                topBean = new TvNewBean();
                topBean.setId(((OtherTvResp) response.getBody()).getList().get(0).getId());
                topBean.setTitle(((OtherTvResp) response.getBody()).getList().get(0).getTitle());
                topBean.setBusinessKey(((OtherTvResp) response.getBody()).getList().get(0).getBusinessKey());
                topBean.setBundleId(((OtherTvResp) response.getBody()).getList().get(0).getBundleId());
                topBean.setMarkSort(((OtherTvResp) response.getBody()).getList().get(0).getMarkSort());
                topBean.setAlyId(((OtherTvResp) response.getBody()).getList().get(0).getAlyId());
                topBean.setAlyUrl(((OtherTvResp) response.getBody()).getList().get(0).getAlyUrl());
                topBean.setSort(((OtherTvResp) response.getBody()).getList().get(0).getSort());
                topBean.setCateGory(((OtherTvResp) response.getBody()).getList().get(0).getCateGory());
                topBean.setYear(((OtherTvResp) response.getBody()).getList().get(0).getYear());

                setTopDesc(topBean.getTitle(), topBean.getAlyUrl(), topBean.getId());
            }

            // The last page is reached when otherTvPageNum is at least the total divided by 8, and
            // a null body counts as a total of 0. With a total of 16 the quotient is 2. After page
            // 1 loads, 1 < 2, so the counter becomes 2; after page 2 loads, 2 >= 2 sets
            // no-more-data and the counter stays at 2.
            if (otherTvPageNum >= BigDecimalUtils.divide(((OtherTvResp) response.getBody() != null ?
                    ((OtherTvResp) response.getBody()).getTotal() : 0) + "", "8")) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                otherTvPageNum++;
            }

            // Appends, so each loaded page adds to the grid.
            otherTvList.addAll(((OtherTvResp) response.getBody()).getList());
            fifthAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Reports a click on page u_tv_index, with the program name as area, the action as target and
     * the label as value.
     */
    public final void trackEvent(String action, String label) {
        AnalyticsEvent.create().setPage("u_tv_index").setArea(programBean.getName()).setTarget(action).setValue(label).sendClick();
    }

    /**
     * Subscribed to the third section's more-text clicks; shows the program's intro image in a
     * child dialog.
     */
    private void showIntroDialog(Object event) throws Exception {
        VideoIntroductionDialog.showIntroduction(getChildFragmentManager(), programBean.getIntroImg());
    }

    /**
     * Records the analytics event before opening the program activities list.
     */
    private void onMoreClick(View v) {
        trackEvent("新鲜送达", "更多");
        ProgramActivitiesActivity.startActivity(getContext());
    }

    /**
     * args[0] is the clicked OtherTvBean and args[1], when present, its position. The label is
     * 1-based because index + 1 is added before the string concatenation: position 0 is sent as
     * "1".
     */
    private void onOtherTvClick(Object[] args) {
        int index = args.length > 1 ? (int) args[1] : 0;
        trackEvent("每天都看", index + 1 + "");
        OtherTvBean item = (OtherTvBean) args[0];
        VideoDetailActivity.startActivity(getActivity(), item.getId());
    }

    /**
     * Feeds the ESP fields to handleSkip, with the share flag turned into a string by
     * concatenation, and then records the event.
     */
    private void onEspClick(Object event) throws Exception {
        handleSkip(programBean.getEspSuperType(), programBean.getEspSubType(), programBean.getEspSuperVal(),
                programBean.getEspH5Js(), programBean.getEspSubVal(), programBean.getEspShareImg(),
                programBean.getEspShareTxt(), programBean.getEspIsShare() + "");
        trackEvent("节目互动", "");
    }

    /**
     * Runs the same jump as the ESP section, built from the float fields.
     */
    private void onFloatClick(Object event) throws Exception {
        handleSkip(programBean.getFloatSuperType(), programBean.getFloatSubType(), programBean.getFloatSuperVal(),
                programBean.getFloatH5Js(), programBean.getFloatSubVal(), programBean.getFloatShareImg(),
                programBean.getFloatShareTxt(), programBean.getFloatIsShare());
        trackEvent("浮层互动", "");
    }

    /**
     * Opens the clicked easter-egg video, then tracks it with its 1-based position, or 1 when the
     * listener passes no position.
     */
    private void onFourthItemClick(Object[] args) {
        TvNewBean item = (TvNewBean) args[0];
        VideoDetailActivity.startActivity(getActivity(), item.getId());
        int index = args.length > 1 ? (int) args[1] : 0;
        trackEvent("精彩片段", index + 1 + "");
    }

    /**
     * Opens the clicked OFFICIAL video, then tracks it with its 1-based position, or 1 when no
     * position is passed.
     */
    private void onThirdItemClick(Object[] args) {
        TvNewBean tvItem = (TvNewBean) args[0];
        VideoDetailActivity.startActivity(getActivity(), tvItem.getId());
        int index = args.length > 1 ? (int) args[1] : 0;
        trackEvent("嗨正片", index + 1 + "");
    }

    /**
     * Chooses the action by superType, and a type not listed here, or null, does nothing. ANSWER
     * and COURSE first make a request and act in its callback; the other types open a screen or
     * show a toast directly.
     */
    public final void handleSkip(String superType, String subType,
                            String superVal, String h5Js, String subVal, String shareImg, String shareTxt, String isShare) {
        if ("ANSWER".equals(superType)) {
            QuestionListReq req = new QuestionListReq();
            // The question id comes from programBean's float value and the program id, not from
            // the arguments passed to handleSkip.
            req.setQuestionsId(this.programBean.getFloatVal());
            req.setProgramId(this.programBean.getId());
            RetrofitClient.getInstance().getApiService().getQuestions(req)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new io.reactivex.functions.Consumer<HttpResponse<QuestionListResp>>() {
                        @Override
                        public void accept(HttpResponse<QuestionListResp> response) throws Exception {
                            if (response.isSuccess()) {
                                // A new dialog is created for each successful response and kept in
                                // questionDialog so onDestroy can close it.
                                questionDialog = new QuestionDialogFragment();
                                questionDialog.setQuestion(response.getBody());
                                questionDialog.setSubmitListener(this::onOptionsSubmitted);
                                questionDialog.showDialog(getChildFragmentManager());
                            } else {
                                showToast(response.getMsgInfo());
                            }
                        }

                        // args[0] is the option list and args[1] the question id as a String.
                        private void onOptionsSubmitted(Object[] args) {
                            List<OptionBean> options = (List<OptionBean>) args[0];
                            AnswerReq req = new AnswerReq();
                            req.setProgramId(programBean.getId());
                            StringBuffer buffer = new StringBuffer();
                            // Checked option numbers are joined with commas. With options 1 and 3
                            // checked the buffer holds "1,3,", and the trailing comma is removed
                            // below to leave "1,3".
                            for (OptionBean optionBean : options) {
                                if (optionBean.isChecked()) {
                                    buffer.append(optionBean.getOptionNo());
                                    buffer.append(",");
                                }
                            }
                            // With nothing checked the buffer is empty, so a toast asks for an
                            // answer and no request is sent.
                            if (buffer.length() == 0) {
                                showToast("必须选择一个答案");
                                return;
                            }
                            buffer.delete(buffer.length() - 1, buffer.length());
                            req.setAnswerText(buffer.toString());
                            req.setQuestionsId((String) args[1]);
                            RetrofitClient.getInstance().getApiService().getAnswer(req)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(response -> onAnswerResult(response),
                                            throwable -> Logger.error(TAG, "getAnswer: " + throwable));
                        }

                        // A correct answer shows one image with the float's true text and button
                        // text. A wrong one shows the other image and the false text, with no
                        // button text set.
                        private void onAnswerResult(HttpResponse<AnswerResp> response) throws Exception {
                            if (response.isSuccess()) {
                                MagicDialogItemBean itemBean = new MagicDialogItemBean();
                                if (response.getBody().isResult()) {
                                    itemBean.setImgResId(R.drawable.pic_gzqs);
                                    itemBean.setTitle(programBean.getFloatAnswerTrue());
                                    itemBean.setBtnTx(programBean.getFloatBtnTxt());
                                } else {
                                    itemBean.setImgResId(R.drawable.pic_gzds);
                                    itemBean.setTitle(programBean.getFloatAnswerFalse());
                                }
                                showMagicDialog(itemBean);
                            } else {
                                showToast(response.getMsgInfo());
                            }
                        }
                    }, throwable -> Logger.error(TAG, "getQuestions: " + throwable));
        } else if ("INF".equals(superType)) {
            CampaignDetailActivity.startActivity(getContext(), superVal);
        } else if ("SHOP".equals(superType)) {
            showToast("类型错误");
        } else if ("GOODS".equals(superType)) {
            MallGoodDetailActivity.start(getActivity(), superVal);
        } else if ("PROGRAM".equals(superType)) {
            VideoDetailActivity.startActivity(getActivity(), superVal);
        } else if ("HD".equals(superType)) {
            showToast("类型错误");
        } else if ("URL".equals(superType)) {
            // A non-empty h5Js opens subVal in the bridge activity directly. Otherwise only a
            // subVal starting with "http" opens, and any other value does nothing.
            if (!TextUtils.isEmpty(h5Js)) {
                PublicBridgeTempActivity.start(getContext(), subVal);
            } else if (!TextUtils.isEmpty(subVal) && subVal.startsWith("http")) {
                openWebPage(subVal, shareImg, shareTxt, isShare);
            }
        } else if ("COURSE".equals(superType)) {
            // 跳转课程详情
            KnowledgeDetailsReq req = new KnowledgeDetailsReq(superVal);
            // The course id is resolved to a knowledge id by a request before the education screen
            // opens.
            RetrofitClient.getInstance().getApiService().getKnowledgeDetails(req)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> openKnowledge(response),
                            throwable -> Logger.error(TAG, "getKnowledgeDetails: " + throwable));
        }
    }

    /**
     * Opens the education detail for the returned knowledge id, or shows the server message; the
     * empty-string prefix turns a null message into the text "null".
     */
    private void openKnowledge(HttpResponse<KnowledgeDetailsResp> response) throws Exception {
        if (response.isSuccess()) {
            EducationDetailActivity.startByKnowledgeId(getContext(), response.getBody().getKnowledgeId());
        } else {
            showToast("" + response.getMsgInfo());
        }
    }

    /**
     * Opens targetUrl in PublicBridgeTempActivity under the "path" extra.
     */
    public final void openWebPage(String targetUrl, String shareImg, String shareTxt, String isShare) {
        Intent intent = new Intent(getContext(), PublicBridgeTempActivity.class);
        intent.putExtra("path", targetUrl);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        Logger.error(TAG, this.toString() + "\t-----------onDestroy-----------\t");
        // isAdded keeps closeDialog from running on a dialog that is not attached; the field is
        // cleared once the dialog is closed.
        if (this.questionDialog != null && questionDialog.isAdded()) {
            questionDialog.closeDialog();
            questionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.error(TAG, this.toString() + "\t-----------onDestroyView-----------\t");
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // programBean is read here, so loadData sees it only after this runs. Without arguments it
        // stays null on a fresh instance.
        if (getArguments() != null) {
            this.programBean = (ListBean) getArguments().getSerializable("data");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void loadAds() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.clear();
        baseParams.put("pageNum", "1");
        baseParams.put("pageSize", "10");

        baseParams.put("recPosition", EnvKeys.quaternaryKey());
        // The callback checks data and a non-empty allAdvList array before touching any view.
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.recObjectListUrl(), baseParams, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    // 解析结果
                    JSONArray arr = data.getJSONArray("allAdvList");
                    if (arr != null && arr.size() > 0) {
                        Logger.d(arr.toJSONString());
                        // View changes are posted to handler so they run on its looper's thread
                        // rather than directly in the callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                bannerContainer.setVisibility(View.VISIBLE);
                                // parseUniversalList returns one entry per array element, and only
                                // the first ad is put into bannerItems before the banner is shown.
                                ArrayList<UniversalBean> items = parseUniversalList(arr);
                                if (items.size() > 0) {
                                    bannerItems.clear();
                                    bannerItems.add(items.get(0));

                                    topBanner.setVisibility(View.VISIBLE);
                                    imageBannerAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public final void loadRecObjects() {
        Map<String, String> baseParams = new HashMap<>();

        baseParams.put("pageNum", "1");
        baseParams.put("pageSize", "10");
        // recPosition comes from the program's rec position id, unlike loadAds.
        baseParams.put("recPosition", this.programBean.getRecPositionId());

        // The params become a JSON string sent as a UTF-8 application/json request body.
        String reqBodyStr = ApiUrls.toJsonNonEmpty(baseParams);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBodyStr);

        HttpResponseObserver<HttpResponse<RecObjectBean>> observer =

                new HttpResponseObserver<HttpResponse<RecObjectBean>>() {

                    @Override
                    public void onApiSuccess(HttpResponse<RecObjectBean> response) {
                        List<UniversalBean> advList = response.getBody().allAdvList;

                        // With no ads, nothing loads into moreNewsImage and no click handler is
                        // attached.
                        if (advList == null || advList.size() <= 0) {
                            return;
                        }

                        UniversalBean bean = advList.get(0);
                        ImageLoader2.loadPlaceholder(getContext(), moreNewsImage, bean.customImgUrl);
                        moreNewsImage.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // Web routes navigate with the first ad's tag; all other routes
                                // use its item id.
                                if (RouteNavigator.isWebRoute(advList.get(0).skipType)) {
                                    RouteNavigator.navigate(advList.get(0).skipType, advList.get(0).tag);
                                } else {
                                    RouteNavigator.navigate(advList.get(0).skipType, advList.get(0).itemId);
                                }
                            }
                        });
                    }

                    // API errors and request failures leave moreNewsImage unchanged.
                    @Override
                    public void onApiError(HttpResponse<RecObjectBean> response) {

                    }

                    @Override
                    public void onRequestFailed() {
                    }
                };

        addDisposable(RetrofitClient.getInstance().getApiService()
                .getRecObjectList(reqBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(observer)
        );
    }

    /**
     * Converts each JSON object to a UniversalBean through its string form, keeping array order
     * and adding one entry per element.
     */
    public ArrayList<UniversalBean> parseUniversalList(JSONArray jsonArr) {
        ArrayList<UniversalBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArr.size(); i++) {
            UniversalBean item = GsonUtils.fromJson2(jsonArr.getJSONObject(i).toString(), UniversalBean.class);
            list.add(item);
        }
        return list;
    }

    /**
     * 预告查询
     */
    public final void loadPreNotice() {
        // First page of eight PRE_NOTICE items. In this class it is requested only when the
        // OFFICIAL list comes back empty.
        TvNewResReq req = new TvNewResReq();
        req.setCateGory("PRE_NOTICE");
        req.setPageSize(8);
        req.setBundleId(programBean.getTvBundleId());
        req.setPageNum(1);
        addDisposable(RetrofitClient.getInstance().getApiService().getNewTvRes(req)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> showFirstRecommend(response),
                        throwable -> Logger.error(TAG, "getNewTvRes PRE_NOTICE: " + throwable)));
    }

    /**
     * 节目预告接口回调
     */
    private void showFirstRecommend(HttpResponse<TvNewResp> response) throws Exception {
        // The result is used only when the program's first-recommend value is the string "3". Then
        // the first item replaces topBean, even if one was already set.
        if (response.isSuccess() && "3".equals(programBean.getFirstRecommentVal())) {
            if ((((TvNewResp) response.getBody()).getResItems().size() > 0)) {
                topBean = ((TvNewResp) response.getBody()).getResItems().get(0);
                setTopDesc(topBean.getTitle(), topBean.getAlyUrl(), topBean.getId());
            }
        }
    }

    /**
     * getContext is null once the fragment is detached, so a late response skips the image load. A
     * null or empty title leaves the previous text in place.
     */
    public final void setTopDesc(String title, String imgUrl, String videoId) {
        Logger.debug(TAG + " setTopDesc " + programBean.getName() + " url :" + imgUrl);
        if (getContext() != null) {
            ImageLoader2.loadPngHigh(getContext(), topVideoImage, imgUrl, 700, 395);
        }
        if (descTitle != null && !TextUtils.isEmpty(title)) {
            descTitle.setText(title);
        }
    }

    /**
     * Shows the answer result in a child dialog whose action listener does nothing.
     */
    public final void showMagicDialog(MagicDialogItemBean item) {
        MagicDialogFragment editDialogFragment = new MagicDialogFragment();
        editDialogFragment.setItem(item);

        editDialogFragment.setActionListener(new EventListener() {
            @Override
            public void onEvent(Object... args) {
            }
        });

        editDialogFragment.showDialog(getChildFragmentManager());
    }
}
