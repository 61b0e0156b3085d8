/*
 * Shows one mall product: its media banner, prices, spec and coupon tags, rich-text description,
 * up to three top-level comments and a grid of recommended goods. It also offers cart, buy, share,
 * favourite, coupon and service-phone actions. onCreate resolves goodsId, binds the views and
 * starts two requests at once: the goods detail, handled by GoodsDetailCallback and the runnables
 * it posts to handler4, and the comment page, handled inline. Public fields such as goodsDetail,
 * qualityList, couponList, categoryItems, recommendGoods, dataLoaded and popupWindow carry state
 * between this class and those helpers. Most action handlers return early until dataLoaded is
 * true, and onResume rereads the favourite state each time the screen returns.
 */
package com.telvario.magic.ui;

import app.util2.AnalyticsEvent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import http.HttpCallback;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.utils.JsonUtils;
import com.telvario.common.view.MyGridView;
import com.telvario.common.view.ObservableScrollView;
import com.telvario.common.view.StarBar;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.CategoryBean;
import com.telvario.magic.bean.CategoryItemBean;
import com.telvario.magic.bean.CommentListBean;
import com.telvario.magic.bean.CouponBean;
import com.telvario.magic.bean.MallGoodDetailBean_;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.QualityRspDTO;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.adapters.CommentPhotoListAdapter;
import com.telvario.magic.view.CustomFlowLayout;
import com.telvario.magic.view.hbanner.HBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;

import config.AppConfig;

import app.image.ImageLoader2;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.OnItemClickListener;

import app.share.OpenRequest;

import skin.SkinManager;

import app.util2.ToastUtil;

import user.UserSession;

import app.util.Logger;
import app.util.StatusBarUtils;

import io.reactivex.functions.Consumer;

/**
 * 商品详情
 */
@Route(path = "/mall/goodsDetail")
public class MallGoodDetailActivity extends BaseActivity implements ObservableScrollView.OnObservableScrollViewListener {

    public ObservableScrollView scrollView;
    /**
     * Filled by the router from the route parameter "goodsId". onCreate falls back to the
     * "goods_id" intent extra only when this is empty.
     */
    @Autowired(name = "goodsId")
    public String goodsId;//商品id
    public ImageView shareIcon;
    public ImageView shareIconBottom;
    public ImageView cartIcon;
    public ImageView addToCartIcon;
    public TextView buyButton;
    public TextView buyCashButton;
    public TextView soldOutText;
    public ConstraintLayout seckillContainer;
    /**
     * Null until GoodsDetailCallback parses a non-empty response. The click handlers read it only
     * after checking dataLoaded.
     */
    public MallGoodDetailBean_ goodsDetail;
    public MyGridView recommendGrid;
    public LinearLayout recommendLayout;
    public RecommendAdapter recommendAdapter;
    public WebView richTextView;
    public TextView afterSaleText;
    public LinearLayout titleBarLayout;
    public LinearLayout titleBarSolidLayout;
    public ImageView backIcon;
    public ImageView homeBackIcon;
    public LinearLayout collectLayout;
    public ImageView collectIcon;
    public HBanner banner;
    public TextView categoryTitleText;
    public TextView addressText;
    public LinearLayout addressLayout;
    public CustomFlowLayout categoryFlowLayout;
    public CustomFlowLayout couponFlowLayout;
    public LinearLayout couponContainer;
    public View richTextContainer;
    public View dividerView;
    public TextView commentCountText;
    public LinearLayout seckillLayout;
    public LinearLayout couponLayout;
    /**
     * A single popup slot shared by the coupon popup and the service popup. Opening either one
     * dismisses whatever the slot holds, and onBackPressedSupport closes a showing popup before
     * leaving the screen.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public LinearLayout buyBeansLayout;
    public LinearLayout beansButtonLayout;
    public LinearLayout cashButtonLayout;
    public LinearLayout storeLayout;
    /**
     * Created during construction with the current thread's looper, which for an activity is the
     * main thread. Runnables that the network callbacks post here therefore touch views on that
     * thread.
     */
    public Handler handler4 = new Handler();
    /**
     * Set by GoodsDetailCallback and false after a null or empty response. While it is false,
     * every goods action wired in initViews returns at once; only the two back icons ignore it.
     */
    public boolean dataLoaded = false;//产品信息是否加载
    public List<QualityRspDTO> qualityList = new ArrayList<>();//视频+图片列表
    public List<CouponBean> couponList = new ArrayList<>();//店铺优惠券+商品优惠券列表
    /**
     * Mirrors the favourite state from the last collect or collect-state response. The collect tap
     * sends the opposite of this value.
     */
    public boolean isCollected = false;
    /**
     * Pattern used to parse currentSeckill.endTime for the countdown. SimpleDateFormat reads the
     * text in the device's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Measured banner height in pixels, 0 until the first layout pass. onScrollChanged scales the
     * title-bar alpha by it.
     */
    public float bannerHeight = 0;
    public int pageNum = 1;
    /**
     * RecommendCallback compares the page length against the literal 20, which equals this
     * default: a shorter page sets hasMoreRecommend to false.
     */
    public int pageSize = 20;
    /**
     * Set by RecommendCallback. It is true only when the last page held at least 20 goods.
     */
    public boolean hasMoreRecommend;
    public LinearLayout commentHeaderLayout;
    public LinearLayout commentListLayout;
    public LinearLayout commentEntryLayout;


    /**
     * Puts the id under "goods_id", the extra that onCreate reads when the routed goodsId is
     * empty.
     */
    public static void startGoodDetail(Context context, String goodsId) {
        Intent intent = new Intent(context, MallGoodDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    /** The names other screens open the goods page under. */
    public static void start(Context context, String goodsId) {
        startGoodDetail(context, goodsId);
    }

    public static void launch(Context context, String goodsId) {
        startGoodDetail(context, goodsId);
    }

    public static void openGoodsDetail(Context context, String goodsId) {
        startGoodDetail(context, goodsId);
    }

    /**
     * Each of the contextFor methods below returns the same context field inherited from
     * BaseActivity. The listeners, adapters and helper classes in this package call them to reach
     * that context through an activity reference.
     */
    public static Context contextForCollectRequest(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForRecommendImage(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForUncollectedIcon(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForCollectedIcon(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForFirstTagView(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForTagView(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForSeckillEnd(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForPromoEnd(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForCouponView(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForCouponClaim(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForCouponToast(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForUncollectedOnResume(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForCollectedOnResume(MallGoodDetailActivity activity) {
        return activity.context;
    }

    public static Context contextForRecommendItem(MallGoodDetailActivity activity) {
        return activity.context;
    }

    /**
     * Binds the views before anything touches them, then starts the goods and comment requests
     * whose callbacks fill those views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The routed parameter takes precedence; the intent extra is read only when it is empty.
        // With neither present, the screen shows an error toast and calls finish().
        if (TextUtils.isEmpty(goodsId)) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("goods_id")) {
                    goodsId = getIntent().getStringExtra("goods_id");
                } else {
                    ToastUtil.showToast(MagicApplication.getContext(), 0, "数据异常，请确认是否存在该产品！");
                    finish();
                }
            } else {
                ToastUtil.showToast(MagicApplication.getContext(), 0, "数据异常，请确认是否存在该产品！");
                finish();
            }
        }
        // The translucent window and transparent status bar let the banner draw under the status
        // bar. initViews pushes both title bars down by the status-bar height to match.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_mall_good_detail);
        SkinManager.getInstance().apply(getWindow().getDecorView());
        AnalyticsEvent.create().setTarget("bd_mall_comtext").sendClick();

        // Views must be bound before updateCommentVisibility and initWebView use them, and before
        // the requests whose callbacks fill them.
        initViews();
        updateCommentVisibility();
        initWebView();

        loadGoodsAndComments();
    }

    /**
     * Starts two independent requests. Their callbacks may finish in either order, since building
     * the comment views does not depend on goodsDetail.
     */
    public void loadGoodsAndComments() {
        //获取商品信息
        Map<String, String> hashMap = new HashMap<>();
        // With a null goodsId the key is left out of the map, so the text "null" is never sent.
        if (goodsId != null) hashMap.put("mallGoodsId", "" + goodsId);
        hashMap.put("isStrategy", "false");
        HttpUtils.request(this, ApiUrls.goodsDetailUrl(), hashMap, new GoodsDetailCallback(this));

        // 获取一级评论列表
        Map<String, String> params = new HashMap<>();
        // Asks for the first page of three top-level comments, sent as a JSON request body. The
        // user id is included along with the goods id.
        params.put("pageNum", String.valueOf(1));
        params.put("pageSize", String.valueOf(3));
        params.put("userId", UserSession.getUserId());
        if (goodsId != null) {
            params.put("mallGoodsId", "" + goodsId);
        }
        String hString = ApiUrls.toJson(params);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), hString);
        // The subscription is handed to addDisposable, and RxSchedulers.applySchedulers decides
        // which threads the call runs on and reports on.
        addDisposable(RetrofitClient.getInstance().getApiService().findPageGoodsParentEstimate(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<CommentListBean>>() {
                    @Override
                    public void onFail(HttpResponse<CommentListBean> response) {
                        Logger.d(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<CommentListBean> response) {
                        List<CommentListBean.EstimaInfoBean> items = response.getBody().parentEstimaInfoList;
                        // A null or empty page leaves the existing comment list, its views and the
                        // hidden count text unchanged.
                        if (items != null && items.size() > 0) {

                            // The list and the layout are both cleared before rebuilding, so each
                            // non-empty response replaces the comments on screen. The count shows
                            // the number of items on this page, so with a page size of 3 it reads
                            // "(3)" at most.
                            commentList.clear();
                            commentList.addAll(items);
                            commentListLayout.removeAllViews();
                            commentCountText.setVisibility(View.VISIBLE);
                            commentCountText.setText("(" + commentList.size() + ")");
                            for (CommentListBean.EstimaInfoBean item : commentList) {
                                // Each comment gets its own inflated row and holder. Rows are
                                // rebuilt on each response and are not recycled.
                                View inflate = View.inflate(context, R.layout.item_comment, null);
                                SkinManager.getInstance().apply(inflate);
                                CommentViewHolder commentViewHolder = new CommentViewHolder(inflate);
                                ImageLoader2.loadDefault(context, commentViewHolder.avatarView, item.userIcon);
                                // The baby name, when present, is shown in place of the user name.
                                if (TextUtils.isEmpty(item.babyName)) {
                                    commentViewHolder.nameText.setText(item.userName);
                                } else {
                                    commentViewHolder.nameText.setText(item.babyName);
                                }
                                commentViewHolder.timeText.setText(item.createTime);
                                //评论内容
                                commentViewHolder.contentText.setText(item.estimateDes);
                                //浏览
                                commentViewHolder.browseText.setText(context.getResources().getString(R.string.browse_count, item.browse));
                                //评论
                                commentViewHolder.estimateCountText.setText(String.valueOf(item.estimaNum));
                                //点赞
                                if (item.likes >= 0)
                                    commentViewHolder.likeCountText.setText(String.valueOf(item.likes));
                                else
                                    commentViewHolder.likeCountText.setText("0");

                                // 评论星级
                                commentViewHolder.ratingBar.setRating(item.estimateLevel);

                                // When skuKeys is empty, the SKU text keeps whatever the item
                                // layout supplies.
                                if (!TextUtils.isEmpty(item.skuKeys))
                                    commentViewHolder.skuText.setText(item.skuKeys);

                                // Only isLike equal to 1 selects the like icon; any other value
                                // clears the selection.
                                if (item.isLike == 1) {
                                    commentViewHolder.likeIcon.setSelected(true);
                                } else {
                                    commentViewHolder.likeIcon.setSelected(false);
                                }

                                commentViewHolder.photoAdapter = new CommentPhotoListAdapter(context, commentViewHolder.photoUrls);
                                commentViewHolder.photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Opens the preview on the full resource list, which puts
                                        // the video URL first, at the tapped index. The last
                                        // argument is 1 when there is no video URL and 2 when
                                        // there is one. Positions line up with the thumbnail list
                                        // because both lists put the video entry first. For
                                        // example, a cover, a video and images "a,b" give
                                        // thumbnails [cover, a, b] and resources [video, a, b], so
                                        // tapping thumbnail 1 previews a.
                                        CommentPreviousActivity.start(MallGoodDetailActivity.this, collectResourceUrls(item), position, TextUtils.isEmpty(item.resourceUrl) ? 1 : 2);
                                    }
                                });

                                // The holder's list is cleared and refilled in place, because the
                                // adapter was built with this same list object.
                                commentViewHolder.photoUrls.clear();
                                // collectCommentImages also sets photoMode for this comment, so it
                                // has to run before setCoverMode reads that field.
                                commentViewHolder.photoUrls.addAll(collectCommentImages(item));
                                commentViewHolder.photoAdapter.setCoverMode(photoMode);
                                commentViewHolder.photoAdapter.notifyDataSetChanged();
                                // Thumbnails are laid out three per row. The item animator is
                                // removed so data changes are not animated.
                                commentViewHolder.photoRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                                commentViewHolder.photoRecycler.setItemAnimator(null);
                                commentViewHolder.photoRecycler.setAdapter(commentViewHolder.photoAdapter);

                                commentListLayout.addView(inflate);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }));
        hashMap.clear();
    }

    /**
     * Rewritten by every collectCommentImages call, so it holds the mode of the comment processed
     * most recently.
     */
    public int photoMode;//1：图片 2：视频

    /**
     * Builds the list handed to the preview screen: the video URL if there is one, then each
     * comma-separated image URL in order. For example, resourceUrl "v" and estimateImg "a,b" give
     * [v, a, b]; when both are empty the list is empty.
     */
    public final List<String> collectResourceUrls(@NonNull CommentListBean.EstimaInfoBean item) {
        List<String> resourceUrls = new ArrayList<>();
        //视频
        if (!TextUtils.isEmpty(item.resourceUrl))
            resourceUrls.add(item.resourceUrl);
        if (!TextUtils.isEmpty(item.estimateImg)) {
            String[] photoArray = item.estimateImg.split(",");
            if (photoArray.length > 0) {
                resourceUrls.addAll(Arrays.asList(photoArray));
            }
        }
        return resourceUrls;
    }

    /**
     * Builds the thumbnail list and, as a side effect, sets the shared photoMode. A non-empty
     * resourceCover sets mode 2 and goes first; otherwise the mode is 1. For example, cover "c"
     * with images "a,b" gives [c, a, b] and mode 2, while no cover with images "a" gives [a] and
     * mode 1.
     */
    public final List<String> collectCommentImages(@NonNull CommentListBean.EstimaInfoBean item) {
        List<String> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(item.resourceCover)) {
            photoMode = 2;//视频
            photos.add(item.resourceCover);
        } else {
            photoMode = 1;//图片
        }
        if (!TextUtils.isEmpty(item.estimateImg)) {
            String[] photoArray = item.estimateImg.split(",");
            if (photoArray.length > 0) {
                photos.addAll(Arrays.asList(photoArray));
            }
        }
        return photos;
    }

    /**
     * Copies each detail field by its JSON key as a string; fastjson's getString gives null for a
     * missing key. The nested objects and arrays are handled below, and the result is assigned to
     * goodsDetail by GoodsDetailCallback.
     */
    public MallGoodDetailBean_ parseGoodsDetail(JSONObject json) {
        MallGoodDetailBean_ detail = new MallGoodDetailBean_();
        detail.mallGoodsId = json.getString("mallGoodsId");
        detail.strategyPrice = json.getString("strategyPrice");
        detail.mallGoodsName = json.getString("mallGoodsName");
        detail.mallGoodsDes = json.getString("mallGoodsDes");
        detail.bigCategory = json.getString("bigCategory");
        detail.smallCategory = json.getString("smallCategory");
        detail.categoryName = json.getString("categoryName");
        detail.sellType = json.getString("sellType");
        detail.chantId = json.getString("chantId");
        detail.isCoupon = json.getString("isCoupon");
        detail.couponExplain = json.getString("couponExplain");
        detail.isMemberDiscount = json.getString("isMemberDiscount");
        detail.mallGoodsType = json.getString("mallGoodsType");
        detail.buyType = json.getString("buyType");
        detail.beansPrice = json.getString("beansPrice");
        detail.mallGoodsAmount = json.getString("mallGoodsAmount");
        detail.mallGoodsBalance = json.getString("mallGoodsBalance");
        detail.mallGoodsShowAmount = json.getString("mallGoodsShowAmount");
        detail.userBuyLimit = json.getString("userBuyLimit");
        detail.oriPrice = json.getString("oriPrice");
        detail.perPrice = json.getString("perPrice");
        detail.beginTime = json.getString("beginTime");
        detail.endTime = json.getString("endTime");
        detail.afterSaleDes = json.getString("afterSaleDes");
        detail.oriPrice = json.getString("oriPrice");
        detail.perPrice = json.getString("perPrice");
        detail.shareTitle = json.getString("shareTitle");
        detail.shareTxt = json.getString("shareTxt");
        detail.mallGoodsShareImg = json.getString("mallGoodsShareImg");
        detail.mallGoodsStatus = json.getString("mallGoodsStatus");
        detail.mallGoodsDetails = json.getString("mallGoodsDetails");
        detail.mallGoodsListImg = json.getString("mallGoodsListImg");
        detail.mallGoodsEspImg = json.getString("mallGoodsEspImg");
        detail.goodsSoldAmount = json.getString("goodsSoldAmount");
        detail.periodEndTime = json.getString("periodEndTime");
        detail.estimateAvgLevel = json.getString("estimateAvgLevel");
        detail.mallGoodsLabel = json.getString("mallGoodsLabel");
        detail.groupid = json.getString("groupid");
        detail.groupName = json.getString("groupName");
        detail.sellpoint = json.getString("sellpoint");
        detail.fareid = json.getString("fareid");
        detail.fareprice = json.getString("fareprice");
        detail.costprice = json.getString("costprice");
        detail.totalsales = json.getString("totalsales");
        detail.viewtotal = json.getString("viewtotal");
        detail.browtotal = json.getString("browtotal");
        detail.sendAddress = json.getString("sendAddress");
        detail.estimateNum = json.getString("estimateNum");
        detail.videoUrl = json.getString("videoUrl");
        detail.newFlag = json.getString("newFlag");
        detail.recomLevel = json.getString("recomLevel");
        detail.serviceNumber = json.getString("serviceNumber");
        // A missing seckill object leaves the field null. PopulateViewsRunnable uses that null to
        // choose the normal price and to skip the countdown.
        detail.currentSeckill = json.getJSONObject("currentSeckill") != null
                ? BeanTools.getSeckillGoodBean(json.getJSONObject("currentSeckill")) : null;
        detail.futureSeckill = json.getJSONObject("futureSeckill") != null
                ? BeanTools.getSeckillGoodBean(json.getJSONObject("futureSeckill")) : null;
        // Each list is created before its array is read, so a missing array yields an empty list
        // rather than null.
        detail.qualityRspDTO = new ArrayList<>();
        JSONArray qualityArray = json.getJSONArray("qualityRspDTO");
        if (qualityArray != null) {
            for (int i = 0; i < qualityArray.size(); i++) {
                detail.qualityRspDTO.add(BeanTools.getQualityRspDTO(qualityArray.getJSONObject(i)));
            }
        }
        // The video object is read as JSON text and parsed separately into VideoInfo. A missing
        // key gives null, and GoodsDetailCallback then adds no video entry.
        detail.videoInfo = json.getString("videoInfo") != null
                ? JsonUtils.parseObject(json.getString("videoInfo"), MallGoodDetailBean_.VideoInfo.class) : null;
        detail.chantCoupons = new ArrayList<>();
        JSONArray chantCouponArray = json.getJSONArray("chantCoupons");
        if (chantCouponArray != null) {
            for (int i = 0; i < chantCouponArray.size(); i++) {
                detail.chantCoupons.add(BeanTools.getCouponBean(chantCouponArray.getJSONObject(i)));
            }
        }
        detail.goodsCoupons = new ArrayList<>();
        JSONArray goodsCouponArray = json.getJSONArray("goodsCoupons");
        if (goodsCouponArray != null) {
            for (int i = 0; i < goodsCouponArray.size(); i++) {
                detail.goodsCoupons.add(BeanTools.getCouponBean(goodsCouponArray.getJSONObject(i)));
            }
        }
        detail.goodsSkuList = new ArrayList<>();
        JSONArray skuArray = json.getJSONArray("goodsSkuList");
        if (skuArray != null) {
            for (int i = 0; i < skuArray.size(); i++) {
                detail.goodsSkuList.add(BeanTools.getSkuBean(skuArray.getJSONObject(i)));
            }
        }
        // Kept as raw JSON; GoodsDetailCallback passes it to parseCategoryItems.
        detail.appSpecOptRspDtos = json.getJSONArray("appSpecOptRspDtos");
        return detail;
    }

    /**
     * Binds every view, sets the hidden starting states that the data callbacks later reveal, and
     * wires all click handlers. The handlers that use goodsDetail check dataLoaded first.
     */
    public void initViews() {
        scrollView = findViewById(R.id.goodDetailScroll);
        banner = findViewById(R.id.hBanner);
        titleBarLayout = findViewById(R.id.titleBarLayout);
        titleBarSolidLayout = findViewById(R.id.titleBarSolidLayout);
        backIcon = findViewById(R.id.backIcon);
        homeBackIcon = findViewById(R.id.homeBackIcon);
        shareIcon = findViewById(R.id.shareIcon);
        shareIconBottom = findViewById(R.id.shareIconBottom);
        cartIcon = findViewById(R.id.cartIcon);
        addToCartIcon = findViewById(R.id.addToCartIcon);
        commentHeaderLayout = findViewById(R.id.commentHeaderLayout);
        commentListLayout = findViewById(R.id.commentListLayout);
        commentEntryLayout = findViewById(R.id.commentEntryLayout);
        seckillLayout = findViewById(R.id.seckillLayout);
        couponLayout = findViewById(R.id.couponLayout);
        LinearLayout bottomActionLayout = findViewById(R.id.bottomActionLayout);
        buyBeansLayout = findViewById(R.id.buyBeansLayout);
        beansButtonLayout = findViewById(R.id.beansButtonLayout);
        cashButtonLayout = findViewById(R.id.cashButtonLayout);
        seckillContainer = findViewById(R.id.seckillContainer);
        addressText = findViewById(R.id.addressText);
        categoryTitleText = findViewById(R.id.categoryTitleText);
        addressLayout = findViewById(R.id.addressLayout);
        storeLayout = findViewById(R.id.storeLayout);
        recommendGrid = findViewById(R.id.recommendGrid);
        recommendLayout = findViewById(R.id.recommendLayout);
        richTextView = findViewById(R.id.richTextView);
        richTextContainer = findViewById(R.id.richTextContainer);
        dividerView = findViewById(R.id.dividerView);
        afterSaleText = findViewById(R.id.afterSaleText);
        collectLayout = findViewById(R.id.collectLayout);
        collectIcon = findViewById(R.id.collectIcon);
        categoryFlowLayout = findViewById(R.id.categoryFlowLayout);
        couponFlowLayout = findViewById(R.id.couponFlowLayout);
        commentCountText = findViewById(R.id.commentCountText);
        // The comment count, seckill row, recommendations, coupon row, beans button and seckill
        // container start hidden. Each is shown only by the callback that has data for it.
        commentCountText.setVisibility(View.GONE);
        seckillLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        couponContainer = findViewById(R.id.couponContainer);
        couponContainer.setVisibility(View.GONE);
        buyBeansLayout.setVisibility(View.GONE);
        seckillContainer.setVisibility(View.GONE);
        //配置titleBarLayout
        RelativeLayout.LayoutParams titleBarParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        RelativeLayout.LayoutParams titleBarSolidParams = (RelativeLayout.LayoutParams) titleBarSolidLayout.getLayoutParams();
        // Both title bars get a top margin equal to the status-bar height, because the window
        // draws under a transparent status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        titleBarParams.setMargins(0, statusBarHeight, 0, 0);
        titleBarSolidParams.setMargins(0, statusBarHeight, 0, 0);
        titleBarLayout.setLayoutParams(titleBarParams);
        titleBarSolidLayout.setLayoutParams(titleBarSolidParams);
        recommendGrid.setAdapter(recommendAdapter = new RecommendAdapter());
        //设置事件监听
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallGoodDetailActivity.this.finish();
            }
        });
        homeBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallGoodDetailActivity.this.finish();
            }
        });
        // Shares the goods page. A fromuser parameter with the user id is appended only for a
        // logged-in user; otherwise the link carries just the goods id.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataLoaded) return;
                OpenRequest shareManager = new OpenRequest();
                shareManager.setUrl("https://h5.mall.example/app/share/MallGoods/?id=" + goodsDetail.mallGoodsId + (UserSession.isLogin() ? "&fromuser=" + UserSession.getUserId() : ""));
                shareManager.setTitle(goodsDetail.shareTitle);
                shareManager.setDesc(goodsDetail.shareTxt);
                shareManager.setImageUrl(goodsDetail.mallGoodsShareImg);
                shareManager.setShareType(6);
                shareManager.share(MallGoodDetailActivity.this);
            }
        });
        // Same share action as the top icon, triggered from the bottom bar.
        shareIconBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataLoaded) return;
                OpenRequest shareManager = new OpenRequest();
                shareManager.setUrl("https://h5.mall.example/app/share/MallGoods/?id=" + goodsDetail.mallGoodsId + (UserSession.isLogin() ? "&fromuser=" + UserSession.getUserId() : ""));
                shareManager.setTitle(goodsDetail.shareTitle);
                shareManager.setDesc(goodsDetail.shareTxt);
                shareManager.setImageUrl(goodsDetail.mallGoodsShareImg);
                shareManager.setShareType(6);
                shareManager.share(MallGoodDetailActivity.this);
            }
        });
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                MallCartActivity.start(MallGoodDetailActivity.this);
            }
        });

        addToCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                // The icon switches to its filled image before the cart opens. Nothing in this
                // class switches it back.
                addToCartIcon.setImageResource(R.drawable.icon_good_cart_fill);
                MallCartActivity.start(MallGoodDetailActivity.this);
            }
        });

        // This container is shown only for a current seckill of type "1", so currentSeckill is
        // non-null whenever it is tapped. Without a member id, the first tap requests one before
        // sharing; once the id is stored, later taps share directly.
        seckillContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                if (TextUtils.isEmpty(goodsDetail.currentSeckill.merSpeckillId)) {
                    //创建秒杀活动，获取优惠邀请码speckillMemberId
                    HashMap<String, String> params = new HashMap<>();
                    params.put("activityid", goodsDetail.currentSeckill.activityId);
                    params.put("mallgoodid", goodsDetail.currentSeckill.goodsId);
                    params.put("seckillId", goodsDetail.currentSeckill.seckillId);
                    HttpUtils.request((Activity) context, ApiUrls.seckillMemberUrl(), params, new HttpUtils.JsonCallback() {

                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                Logger.d(jsonObject.toJSONString());
                                // The id is stored on the shared bean, so every later tap takes
                                // the direct-share branch below. The share title here is the goods
                                // name, while the direct branch uses shareTitle.
                                goodsDetail.currentSeckill.merSpeckillId = jsonObject.getString("speckillMemberId");
                                //分享
                                OpenRequest shareManager = new OpenRequest();
                                shareManager.setUrl("http://uat.h5.bargain.example/?speckillMemberId=" + goodsDetail.currentSeckill.merSpeckillId + "&seckillId=" + goodsDetail.currentSeckill.seckillId);
                                shareManager.setTitle(goodsDetail.mallGoodsName);
                                shareManager.setDesc("麻烦帮忙砍价" + goodsDetail.mallGoodsDes + ",帮帮忙！");
                                shareManager.setImageUrl(goodsDetail.mallGoodsShareImg);
                                shareManager.setShareType(6);
                                shareManager.share(MallGoodDetailActivity.this);
                            }
                        }
                    });
                } else {
                    //分享
                    OpenRequest shareManager = new OpenRequest();
                    shareManager.setUrl("http://uat.h5.bargain.example/?speckillMemberId=" + goodsDetail.currentSeckill.merSpeckillId + "&seckillId=" + goodsDetail.currentSeckill.seckillId);
                    shareManager.setTitle(goodsDetail.shareTitle);
                    shareManager.setDesc("麻烦帮忙砍价" + goodsDetail.mallGoodsDes + ",帮帮忙！");
                    shareManager.setImageUrl(goodsDetail.mallGoodsShareImg);
                    shareManager.setShareType(6);
                    shareManager.share(MallGoodDetailActivity.this);
                }
            }
        });
        // Runs once: after the first layout it removes itself, records the measured banner height,
        // and only then attaches the scroll listener. As a result, onScrollChanged runs only after
        // bannerHeight holds a measured value.
        ViewTreeObserver vto = banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.d("使用ViewTreeObserver 获取宽高：" +
                        "width:" + banner.getMeasuredWidth() + "---->"
                        + "height:" + banner.getMeasuredHeight());
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollView.setOnObservableScrollViewListener(MallGoodDetailActivity.this);
                bannerHeight = banner.getMeasuredHeight();
            }
        });

        // Unlike the purchase buttons, this handler checks dataLoaded before login.
        // showServicePopup also checks goodsDetail for null on its own.
        findViewById(R.id.servicePhoneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataLoaded) return;
                if (!UserSession.checkLogin(true)) return;
                showServicePopup();
            }
        });

        // Opens the full comment list and passes the id under the same "goods_id" key that this
        // screen reads.
        commentEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataLoaded) return;
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivity(intent);
            }
        });

        // Opens the store page using the merchant id from the parsed detail.
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataLoaded) return;
                MallStoreActivity.launch(MallGoodDetailActivity.this, goodsDetail.chantId);
            }
        });

        // Sends the opposite of isCollected as enable, "1" to add and "0" to remove, together with
        // the goods image, name and description. The icon and isCollected follow the enable value
        // in the response rather than the request, so a null response leaves both unchanged.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                //收藏与取消
                Map<String, String> params = new HashMap<>();
                params.put("associatedId", goodsId);
                params.put("enable", isCollected ? "0" : "1");
                params.put("resUrl", goodsDetail.mallGoodsEspImg);//商品图片
                params.put("title", goodsDetail.mallGoodsName);
                params.put("descript", goodsDetail.mallGoodsDes);//商品描述
                params.put("colType", "6");//收藏类型
                HttpUtils.request((Activity) contextForCollectRequest(MallGoodDetailActivity.this), ApiUrls.collectUrl(), params, new HttpUtils.JsonCallback() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            Logger.d(jsonObject.toJSONString());
                            // Only "0" counts as removed; any other returned value shows the
                            // collected icon.
                            if (jsonObject.getString("enable").equals("0")) {
                                collectIcon.setImageBitmap(BitmapFactory.decodeResource(contextForUncollectedIcon(MallGoodDetailActivity.this).getResources(), R.drawable.icon_collect_uncollected));
                                isCollected = false;
                            } else {
                                collectIcon.setImageBitmap(BitmapFactory.decodeResource(contextForCollectedIcon(MallGoodDetailActivity.this).getResources(), R.drawable.icon_collect_collected));
                                isCollected = true;
                            }
                        }
                    }
                });
            }
        });

        buyCashButton = findViewById(R.id.buyCashButton);
        buyButton = findViewById(R.id.buyButton);
        soldOutText = findViewById(R.id.soldOutText);

        // Starting state before data arrives: both buy buttons are shown and the sold-out text is
        // hidden. PopulateViewsRunnable resets all three from the goods status.
        soldOutText.setVisibility(View.GONE);
        buyButton.setVisibility(View.VISIBLE);
        buyCashButton.setVisibility(View.VISIBLE);
        // The cash button opens the quick dialog with mode 0, while buyButton and buyBeansLayout
        // pass 1.
        buyCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                ShowPopQuickDialog.showDialog(getSupportFragmentManager(), goodsDetail.mallGoodsId, 0);
            }
        });

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                showCouponPopup();
            }
        });

        buyBeansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                ShowPopQuickDialog.showDialog(getSupportFragmentManager(), goodsDetail.mallGoodsId, 1);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(true)) return;
                if (!dataLoaded) return;
                // Among the buy paths, only this one sends an analytics click before opening the
                // dialog.
                AnalyticsEvent.create().setTarget("bd_mall_purchase").sendClick();
                ShowPopQuickDialog.showDialog(getSupportFragmentManager(), goodsDetail.mallGoodsId, 1);
            }
        });
    }

    /**
     * Only toggles visibility; the comment request is sent whatever AppConfig.commentEnabled is.
     */
    public final void updateCommentVisibility() {
        if (AppConfig.commentEnabled) {
            commentListLayout.setVisibility(View.VISIBLE);
            commentHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            commentListLayout.setVisibility(View.GONE);
            commentHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Enables JavaScript and zoom for the description; richTextClient turns zoom off again once
     * the page has loaded. A text zoom of 100 keeps the system font scale from resizing the page.
     */
    public final void initWebView() {
        richTextView.getSettings().setJavaScriptEnabled(true);
        richTextView.getSettings().setBuiltInZoomControls(true);//支持缩放
        richTextView.getSettings().setSupportZoom(true);//支持缩放
        richTextView.getSettings().setDisplayZoomControls(false);  // 隐藏原生的缩放控件
        richTextView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        richTextView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        //允许从网络加载图片
        richTextView.getSettings().setBlockNetworkImage(false);
        richTextView.getSettings().setTextZoom(100);//WebView页面字体保持原大小
        richTextView.setWebChromeClient(new WebChromeClient());
        richTextView.setWebViewClient(richTextClient);
    }

    /**
     * After each page load, measures the WebView with a very large AT_MOST bound in both
     * directions so it reports its content size. If the height is positive, it posts
     * swapRichTextViews to handler4. Zoom is switched off at the end whether or not a swap was
     * posted.
     */
    public WebViewClient richTextClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String rul) {
            Logger.d("((1 << 30) - 1 " + ((1 << 30) - 1));
            // (1 << 30) - 1 fills every bit of a MeasureSpec's 30-bit size field, the largest
            // bound that can be passed.
            int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            richTextView.measure(w, h);
            int viewHeight = richTextView.getMeasuredHeight();
            int viewWidth = richTextView.getMeasuredWidth();
            Logger.d("richText viewHeight:" + viewHeight);
            Logger.d("richText viewWidth:" + viewWidth);
            if (viewHeight > 0) {
                Map<String, Object> kv = new HashMap<>();
                kv.put("richTextHeight", viewHeight);
                handler4.post(new Runnable() {
                    @Override
                    public void run() {
                        swapRichTextViews();
                    }
                });
            }
            richTextView.getSettings().setBuiltInZoomControls(false);
            richTextView.getSettings().setSupportZoom(false);
        }
    };

    /**
     * Replaced as a whole by RecommendCallback rather than appended to, so RecommendAdapter always
     * shows the latest page.
     */
    public ArrayList<MallHomeData.GoodsResDTOListBean> recommendGoods = new ArrayList<>();
    /**
     * Holds the comments from the most recent non-empty comment page.
     */
    public List<CommentListBean.EstimaInfoBean> commentList = new ArrayList<>();
    /**
     * Null until GoodsDetailCallback assigns it. PopulateViewsRunnable reads it only after that
     * assignment.
     */
    public ArrayList<CategoryItemBean> categoryItems;

    /**
     * Backs recommendGrid directly from recommendGoods. getItemId returns a constant, so nothing
     * in this class relies on item ids.
     */
    public class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommendGoods.size();
        }

        @Override
        public MallHomeData.GoodsResDTOListBean getItem(int position) {
            return recommendGoods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a fresh item view on every call without reusing convertView. The item layout
         * has a left half and a right half, and the position's parity picks which one shows: even
         * positions such as 0 and 2 show the left half, odd positions such as 1 and 3 show the
         * right.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(contextForRecommendItem(MallGoodDetailActivity.this)).inflate(R.layout.recommend_goods_2column_item, null);
            SkinManager.getInstance().apply(itemView);
            MallHomeData.GoodsResDTOListBean goods = getItem(position);
            if (position % 2 == 0) {
                itemView.findViewById(R.id.recommendGoodsLeftLayout).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.recommendGoodsRightLayout).setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.recommendGoodsLeftLayout).setVisibility(View.GONE);
                itemView.findViewById(R.id.recommendGoodsRightLayout).setVisibility(View.VISIBLE);
            }
            ImageLoader2.loadDefault(contextForRecommendImage(MallGoodDetailActivity.this), (ImageView) itemView.findViewById(R.id.sellingImg), goods.mallGoodsEspImg);
            ((TextView) itemView.findViewById(R.id.recommendSellingName)).setText(goods.mallGoodsName);
            itemView.findViewById(R.id.recommendSellingLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another detail screen for the tapped goods through the "goods_id"
                    // extra.
                    MallGoodDetailActivity.startGoodDetail(MallGoodDetailActivity.this, goods.mallGoodsId);
                }
            });
            ((TextView) itemView.findViewById(R.id.recommendSellingPerPrice)).setText(goods.perPrice);
            ((TextView) itemView.findViewById(R.id.recommendSellingType)).setText(goods.mallGoodsLabel);
            itemView.findViewById(R.id.recommendSellingQuickBuyButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick buy from the grid uses mode 0, like the cash button.
                    ShowPopQuickDialog.showDialog(getSupportFragmentManager(), goods.mallGoodsId, 0);
                }
            });
            return itemView;
        }
    }

    /**
     * Rebuilds the coupon popup from couponList on every call and shows it over the whole window
     * from the top-left corner. Any popup already in the shared slot is dismissed first, so only
     * one popup is tracked at a time.
     */
    public void showCouponPopup() {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_coupon, null);
        SkinManager.getInstance().apply(popupView);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popupView.findViewById(R.id.closePopupIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        MyGridView gridView = popupView.findViewById(R.id.couponGridView);
        gridView.setAdapter(new CouponAdapter());
        // The popup covers the whole window.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is not focusable, but it has a background drawable and accepts outside
        // touches. Its key listener returns false, so key events are not consumed there, and
        // onBackPressedSupport closes the popup on back.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Fills the coupon grid from couponList. Each row shows the amount, the bracketed name, the
     * description, the end time cut at its first space (empty when there is no end time), and a
     * claim button.
     */
    public class CouponAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return couponList.size();
        }

        @Override
        public CouponBean getItem(int position) {
            return couponList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CouponBean coupon = getItem(position);
            View itemView = LayoutInflater.from(contextForCouponView(MallGoodDetailActivity.this)).inflate(R.layout.popup_coupon_item, null);
            SkinManager.getInstance().apply(itemView);
            ((TextView) itemView.findViewById(R.id.couponPriceText)).setText("" + coupon.amount);
            ((TextView) itemView.findViewById(R.id.couponNameText)).setText("【" + coupon.name + "】");
            ((TextView) itemView.findViewById(R.id.couponDesText)).setText(coupon.couponDesc);
            ((TextView) itemView.findViewById(R.id.couponRestrictionText)).setText("有效期至：" + (TextUtils.isEmpty(coupon.endTime) ? "" : coupon.endTime.split(" ")[0]));
            // A claimed coupon shows a disabled button. The flag lives on the CouponBean, so a
            // reopened popup still shows that coupon as claimed.
            itemView.findViewById(R.id.receiveCouponButton).setEnabled(!coupon.isCheck);
            if (coupon.isCheck) {
                ((TextView) itemView.findViewById(R.id.receiveCouponButton)).setText("已领取");
            } else {
                ((TextView) itemView.findViewById(R.id.receiveCouponButton)).setText("立即领取");
            }
            itemView.findViewById(R.id.receiveCouponButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only the coupon id. Any non-empty stateInfo from the server is shown
                    // as a toast. Only a state equal to that exact code marks the coupon claimed
                    // and disables the tapped button; any other state leaves it tappable.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("couponId", coupon.couponId);
                    HttpUtils.request((Activity) contextForCouponClaim(MallGoodDetailActivity.this), ApiUrls.receiveCouponUrl(), params, new HttpUtils.JsonCallback() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                Log.d(currentActivityName, jsonObject.toJSONString());
                                if (!TextUtils.isEmpty(jsonObject.getString("stateInfo"))) {
                                    ToastUtil.show(contextForCouponToast(MallGoodDetailActivity.this), jsonObject.getString("stateInfo"));
                                }
                                if (!TextUtils.isEmpty(jsonObject.getString("state")) && TextUtils.equals(jsonObject.getString("state"), "MER30100")) {
                                    coupon.isCheck = true;
                                    // v is the claim button this listener was set on, which is why
                                    // it can be cast to TextView below.
                                    v.setEnabled(!coupon.isCheck);
                                    ((TextView) v).setText("已领取");
                                }
                            }
                        }
                    });
                }
            });
            return itemView;
        }
    }

    /**
     * Flattens the spec groups into a single list of options, each tagged with its group's speId
     * and speKey. Null groups and null options are skipped, and a null or empty array gives an
     * empty list. For example, one group "Color" with options red and blue gives two items, both
     * with speKey "Color".
     */
    public ArrayList<CategoryItemBean> parseCategoryItems(JSONArray json) {
        ArrayList<CategoryItemBean> item = new ArrayList<>();
        if (json != null && json.size() > 0) {
            for (int i = 0; i < json.size(); i++) {
                JSONObject categoryItemJson = json.getJSONObject(i);
                if (categoryItemJson != null) {
                    CategoryBean category = new CategoryBean();
                    category.speId = categoryItemJson.getString("speId");
                    category.speKey = categoryItemJson.getString("speKey");
                    category.optionList = new ArrayList<>();
                    JSONArray jsonArray = categoryItemJson.getJSONArray("optionList");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JSONObject option = jsonArray.getJSONObject(j);
                            if (option != null) {
                                CategoryItemBean categoryItem = new CategoryItemBean();
                                categoryItem.optId = option.getString("optId");
                                categoryItem.optName = option.getString("optName");
                                categoryItem.optimg = option.getString("optimg");
                                categoryItem.optdes = option.getString("optdes");
                                // The group's id and key are re-read for every option and written
                                // to both the option and the group bean.
                                categoryItem.speId = category.speId = categoryItemJson.getString("speId");
                                categoryItem.speKey = category.speKey = categoryItemJson.getString("speKey");
                                item.add(categoryItem);
                            }
                        }
                    }
                }
            }
        }
        return item;
    }

    /**
     * Shows the service-phone popup, or a toast when goodsDetail is null. A null serviceNumber is
     * replaced by a fixed fallback number, both in the text and in the dial action.
     */
    public void showServicePopup() {
        if (goodsDetail == null) {
            Toast.makeText(MallGoodDetailActivity.this, "没有获取到商品信息", Toast.LENGTH_SHORT).show();
            return;
        }
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_servie, null);
        SkinManager.getInstance().apply(popupView);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        TextView contentText = popupView.findViewById(R.id.serviceText);
        contentText.setText("客服电话： " + (goodsDetail.serviceNumber == null ? "12345678900" : goodsDetail.serviceNumber));
        //取消按钮
        popupView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //拨打按钮
        popupView.findViewById(R.id.callButton).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // From API 23 on, the number goes through checkCallPermission, which dismisses the
                // popup in its callback. Below that, the popup is dismissed and the dialer opened
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkCallPermission(goodsDetail.serviceNumber == null ? "12345678900" : goodsDetail.serviceNumber);
                } else {
                    popupWindow.dismiss();
                    dialPhone(goodsDetail.serviceNumber == null ? "12345678900" : goodsDetail.serviceNumber);
                }
            }
        });

        // Built the same way as the coupon popup: it covers the whole window, is not focusable,
        // and accepts outside touches.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the call is placed from the
     * dialer.
     */
    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public final void checkCallPermission(final String phone) {
        // The popup is dismissed whatever the result. A denied permission still opens the dialer,
        // since ACTION_DIAL needs no permission.
        RxPermissions rxPermissions = new RxPermissions(MallGoodDetailActivity.this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        popupWindow.dismiss();
                        if (aBoolean != null && aBoolean) {
                            dialPhone(phone);
                        } else {
                            dialPhone(phone);
                        }
                    }
                });
    }

    /**
     * Reads the asset named templateName plus ".html", Base64-decodes the whole content and
     * returns it as UTF-8 text; "template2" reads "template2.html". On an IOException it returns
     * an error message instead, and PopulateViewsRunnable then fills that message as if it were
     * the template.
     */
    public String readHtmlTemplate(String templateName) {
        try {
            InputStream is = context.getAssets().open(templateName + ".html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            byte[] data = Base64.decode(buffer, Base64.DEFAULT);
            return new String(data, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
    }

    /**
     * Exchanges richTextView and richTextContainer, so each takes the other's layout params and
     * the other's slot in its parent. Indices and params are captured before either view is
     * removed, because removing a view changes both.
     */
    public void swapRichTextViews() {
        ViewGroup.LayoutParams containerParams = richTextContainer.getLayoutParams();
        ViewGroup.LayoutParams textViewParams = richTextView.getLayoutParams();

        ViewGroup containerParent = (ViewGroup) richTextContainer.getParent();
        int containerIndex = containerParent.indexOfChild(richTextContainer);
        ViewGroup textViewParent = (ViewGroup) richTextView.getParent();
        int textViewIndex = textViewParent.indexOfChild(richTextView);

        containerParent.removeViewAt(containerIndex);
        textViewParent.removeViewAt(textViewIndex);

        richTextView.setLayoutParams(containerParams);
        richTextContainer.setLayoutParams(textViewParams);

        containerParent.addView(richTextView, containerIndex);
        textViewParent.addView(richTextContainer, textViewIndex);
    }

    /**
     * Stops banner playback here. onPause pauses it and onResume resumes it, following the
     * activity lifecycle.
     */
    @Override
    public void onStop() {
        if (banner != null) {
            banner.stop();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    /**
     * Each return to the screen rereads the favourite state when a token exists, so the icon
     * follows the server after every resume. Without a token, the icon is reset to uncollected
     * while isCollected keeps its current value.
     */
    @Override
    public void onResume() {
        if (banner != null) {
            banner.resume();
        }
        super.onResume();
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            Map<String, String> hashMap = new HashMap<>();
            if (goodsId != null) hashMap.put("associatedId", goodsId);
            HttpUtils.request(this, ApiUrls.collectStateUrl(), hashMap, new HttpUtils.JsonCallback() {

                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Logger.d(jsonObject.toJSONString());
                        // Only the string "false" means not collected; any other value shows the
                        // collected icon.
                        if (jsonObject.getString("collect").equals("false")) {
                            collectIcon.setImageBitmap(BitmapFactory.decodeResource(contextForUncollectedOnResume(MallGoodDetailActivity.this).getResources(), R.drawable.icon_collect_uncollected));
                            isCollected = false;
                        } else {
                            collectIcon.setImageBitmap(BitmapFactory.decodeResource(contextForCollectedOnResume(MallGoodDetailActivity.this).getResources(), R.drawable.icon_collect_collected));
                            isCollected = true;
                        }
                    }
                }
            });
        } else {
            collectIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_collect_uncollected));
        }
    }

    /**
     * Fades the title bar as the page scrolls. At the top, only the transparent bar shows. Within
     * the banner, the alpha is 255 × t / bannerHeight. Past the banner, only the opaque bar shows
     * and the status bar turns white. With bannerHeight 600, t = 300 gives alpha 127 on the
     * transparent bar, while t = 450 gives 191, which is at least 160, so the solid bar takes over
     * with that alpha.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            titleBarLayout.setVisibility(View.VISIBLE);
            titleBarSolidLayout.setVisibility(View.GONE);
            StatusBarUtils.setTransparent(this);
            StatusBarUtils.setLightMode(this);
        } else if (t > 0 && t < bannerHeight) {
            float nowAlpha = 255 * (t / bannerHeight);
            // 160 out of 255 is the switch point, reached at about 63% of the banner height.
            if (nowAlpha < 160) {
                titleBarLayout.setVisibility(View.VISIBLE);
                titleBarSolidLayout.setVisibility(View.GONE);
                titleBarSolidLayout.setEnabled(false);
                titleBarLayout.setEnabled(true);
                titleBarLayout.setBackgroundColor(Color.argb((int) nowAlpha, 255, 255, 255));
            } else {
                titleBarLayout.setVisibility(View.VISIBLE);
                titleBarSolidLayout.setVisibility(View.VISIBLE);
                titleBarSolidLayout.setEnabled(true);
                titleBarLayout.setEnabled(false);
                titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                titleBarSolidLayout.setBackgroundColor(Color.argb((int) nowAlpha, 255, 255, 255));
            }
        } else if (t >= bannerHeight) {
            titleBarLayout.setVisibility(View.GONE);
            titleBarSolidLayout.setVisibility(View.VISIBLE);
            StatusBarUtils.setColor(this, com.bytedance.sdk.openadsdk.R.color.white);
            StatusBarUtils.setLightMode(this);
            titleBarSolidLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    @Override
    public void getMsg(EventMessage msg) {
        super.getMsg(msg);
    }

    /**
     * A showing popup takes the back press; the screen goes back only when no popup is showing.
     */
    @Override
    public void onBackPressedSupport() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Holds the views of one inflated comment row, together with that row's own photo list and
     * adapter.
     */
    public class CommentViewHolder {
        public AppCompatImageView avatarView;
        public AppCompatTextView nameText;
        public StarBar ratingBar;
        public AppCompatTextView timeText;
        public AppCompatTextView skuText;
        public AppCompatTextView contentText;
        public AppCompatTextView browseText;
        public AppCompatTextView estimateCountText;
        public AppCompatTextView likeCountText;
        public AppCompatImageView likeIcon;
        public RecyclerView photoRecycler;
        public List<String> photoUrls = new ArrayList<>();
        public CommentPhotoListAdapter photoAdapter;

        public CommentViewHolder(@NonNull View itemView) {
            avatarView = itemView.findViewById(R.id.avatarView);
            nameText = itemView.findViewById(R.id.nameText);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            timeText = itemView.findViewById(R.id.timeText);
            skuText = itemView.findViewById(R.id.skuText);
            contentText = itemView.findViewById(R.id.contentText);
            photoRecycler = itemView.findViewById(R.id.photoRecycler);
            browseText = itemView.findViewById(R.id.browseText);
            estimateCountText = itemView.findViewById(R.id.estimateCountText);
            likeCountText = itemView.findViewById(R.id.likeCountText);
            AppCompatImageView estimateIcon = itemView.findViewById(R.id.estimateIcon);
            likeIcon = itemView.findViewById(R.id.likeIcon);
            ConstraintLayout likeLayout = itemView.findViewById(R.id.likeLayout);

        }
    }

}
