/*
 * Shows one product review with its author, rating, photos, linked goods and a first page of
 * replies, and lets a logged-in user like it, like replies, reply, share the goods or open the
 * goods page. start passes the review id as the "estimate_id" extra. onCreate builds the screen
 * and wires the views in initViews; loadData then reads that id and fires the detail and
 * reply-list requests. Each request posts a JSON body built from a string map and is registered
 * through addDisposable. Its success callback writes into the shared fields detail, photoList,
 * replyList and coverType and refreshes the views. Text entered for a reply arrives as a
 * CommentEvent and is posted by sendReply.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.view.StarBar;
import com.telvario.magic.R;
import com.telvario.magic.bean.CommentDetailBean;
import com.telvario.magic.bean.CommentReplyBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.CommentPhotoListAdapter;
import com.telvario.magic.ui.adapters.ReplyListAdapter;

import app.util2.ToastUtil;

import user.UserSession;

import app.ApiUrls;

import listener.OnItemClickListener;
import listener.OnViewClickListener;

import app.image.ImageLoader2;

import skin.SkinManager;

import events.CommentEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.share.OpenRequest;

import http.HttpCallback;

/**
 * The view fields are assigned in initViews, which onCreate runs before loadData, so every network
 * callback that writes to a view finds it already set.
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    public AppCompatImageView userIconView;
    public AppCompatTextView userNameText;
    public StarBar ratingBar;
    public AppCompatTextView createTimeText;
    public AppCompatTextView skuText;
    public AppCompatTextView contentText;
    public AppCompatTextView browseText;
    public AppCompatTextView likeText;
    public ConstraintLayout goodsLayout;
    public ConstraintLayout replyLayout;
    public AppCompatImageView goodsImageView;
    public AppCompatTextView goodsNameText;
    public AppCompatTextView goodsDesText;
    public AppCompatTextView priceText;
    public AppCompatTextView marketPriceText;
    public AppCompatTextView buyNumText;
    public AppCompatTextView replyCountText;
    public RecyclerView photoRecycler;
    public RecyclerView replyRecycler;
    public CommentPhotoListAdapter photoAdapter;
    public ReplyListAdapter replyAdapter;
    public LinearLayout commentLayout;
    public LinearLayout likeLayout;
    public AppCompatImageView likeIcon;

    /**
     * Refilled in place with clear and addAll by loadDetail; the same instance is handed to
     * photoAdapter in initViews, and click positions index into it.
     */
    public List<String> photoList = new ArrayList<>();
    /**
     * Refilled in place by loadReplies and handed to replyAdapter, so adapter positions and
     * indexes into this list match.
     */
    public List<CommentReplyBean.ReplyInfoBean> replyList = new ArrayList<>();
    /**
     * Null until the detail request succeeds; the goods click and share handlers check for null
     * before reading it.
     */
    public CommentDetailBean detail;
    /**
     * Holds the most recently opened dialog so a successful sendReply can dismiss it.
     */
    public GoodsCommentDialog commentDialog;
    /**
     * Neither paging value is changed anywhere here, so only page 1 with size 20 is ever
     * requested.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Read from the intent in loadData. It is sent as estimateId for the detail, as parentId for
     * the reply list and new replies, and as commentId when liking the review.
     */
    public String estimateId;
    /**
     * Set by buildPhotoList: 1 means there is no cover image, 2 means photoList starts with the
     * cover. It stays 0 until the first detail response.
     */
    public int coverType;

    /**
     * The review id travels as the "estimate_id" extra, which loadData reads back.
     */
    public static void start(Activity context, String estimateId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("estimate_id", estimateId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window format, status bar styling and layout come first. The skin is then applied to
        // the inflated decor view, and views are wired before loadData so its callbacks have views
        // to fill.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_comment_detail);
        SkinManager.getInstance().apply(getWindow().getDecorView());
        initViews();
        loadData();
    }

    public final void initViews() {
        // Both title-bar buttons use method references; the other clickable layouts route through
        // onClick.
        findViewById(R.id.img_common_left).setOnClickListener(this::onBackClick);
        findViewById(R.id.img_common_third).setOnClickListener(this::onShareClick);
        userIconView = findViewById(R.id.cimg_user_icon);
        userNameText = findViewById(R.id.tv_user_name);
        ratingBar = findViewById(R.id.star_bar);
        createTimeText = findViewById(R.id.tv_create_time);
        skuText = findViewById(R.id.tv_sku);
        contentText = findViewById(R.id.tv_content);
        browseText = findViewById(R.id.tv_browse_count);
        likeText = findViewById(R.id.tv_like_count);
        goodsLayout = findViewById(R.id.clayout_goods);
        replyLayout = findViewById(R.id.clayout_reply);
        goodsImageView = findViewById(R.id.img_goods_cover);
        goodsNameText = findViewById(R.id.tv_goods_name);
        goodsDesText = findViewById(R.id.tv_goods_desc);
        priceText = findViewById(R.id.tv_goods_price);
        marketPriceText = findViewById(R.id.tv_goods_market_price);
        buyNumText = findViewById(R.id.tv_buy_count);
        replyCountText = findViewById(R.id.tv_reply_count);
        photoRecycler = findViewById(R.id.rv_photo);
        replyRecycler = findViewById(R.id.rv_reply);
        commentLayout = findViewById(R.id.layout_comment);
        likeLayout = findViewById(R.id.layout_like);
        likeIcon = findViewById(R.id.img_like);
        commentLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);

        // Photos show three per row inside the page, with nested scrolling off so the outer
        // container does the scrolling.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new CommentPhotoListAdapter(this, photoList);
        photoRecycler.setAdapter(photoAdapter);
        photoRecycler.setHasFixedSize(true);
        photoRecycler.setNestedScrollingEnabled(false);
        // Item animations are turned off for the reply list, so row updates are not animated.
        replyRecycler.setItemAnimator(null);
        replyRecycler.setLayoutManager(new LinearLayoutManager(this));
        replyAdapter = new ReplyListAdapter(this, replyList);
        replyRecycler.setAdapter(replyAdapter);
        replyRecycler.setHasFixedSize(true);
        replyRecycler.setNestedScrollingEnabled(false);

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a cover, photoList is shown as is and the tapped position opens
                // directly.
                if (coverType == 1) {
                    CommentPreviousActivity.start(CommentDetailActivity.this, photoList, position, coverType);
                }
                else {
                    // Any other value is treated as cover mode. A copy keeps photoList unchanged
                    // while index 0, the cover added by buildPhotoList, is replaced with
                    // detail.resourceUrl. For example, ["c.jpg","a.jpg"] becomes
                    // [resourceUrl,"a.jpg"] at the same position.
                    coverType = 2;
                    List<String> previewList = new ArrayList<>(photoList);
                    previewList.set(0, detail.resourceUrl);
                    CommentPreviousActivity.start(CommentDetailActivity.this, previewList, position, coverType);
                }
            }
        });
        replyAdapter.setOnThumbClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only a logged-in user can like. The row's estimateId is sent with enable 0 when
                // the adapter reports the row already liked, otherwise 1.
                if (UserSession.checkLogin(true)) {
                    String commentId = replyList.get(position).estimateId;
                    if (replyAdapter.isLiked(position)) {
                        updateReplyLike(commentId, 0, position);
                    }
                    else {
                        updateReplyLike(commentId, 1, position);
                    }
                }
            }
        });
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a reply opens a new dialog prefilled with that reply's id, author and
                // content, so the reply is addressed to that row rather than to the review.
                String commentId = replyList.get(position).estimateId;
                String replyAuthor = replyList.get(position).userName;
                String replyContent = replyList.get(position).estimateDes;
                commentDialog = GoodsCommentDialog.newInstance();
                commentDialog.setReplyId(commentId)
                        .setReplyAuthor(replyAuthor)
                        .setReplyContent(replyContent)
                        .showDialog(getSupportFragmentManager());
            }
        });
        goodsLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Ignored until the detail has loaded, because the goods id comes from detail.
                if (detail != null) {
                    MallGoodDetailActivity.startGoodDetail(CommentDetailActivity.this, detail.mallGoodsId);
                }
            }
        });
    }

    public final void loadData() {
        estimateId = getIntent().getStringExtra("estimate_id");
        // Both requests start together and may finish in either order; each callback only touches
        // its own views and fields.
        loadDetail();
        loadReplies();
    }

    public final void loadDetail() {
        // The map holds only the review id and is serialized to JSON as the request body.
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("estimateId", estimateId);
        String map = ApiUrls.toJson(stringStringHashMap);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, map);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .findGoodsEstimateDetail(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<CommentDetailBean>>() {
                    @Override
                    public void onFailure(HttpResponse<CommentDetailBean> result) {
                        Logger.d(result.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<CommentDetailBean> result) {
                        // The whole detail is replaced on each success, and later handlers read
                        // from this field.
                        detail = result.getBody();
                        // A non-empty babyName is shown instead of the account's userName.
                        if (TextUtils.isEmpty(detail.babyName)) {
                            userNameText.setText(detail.userName);
                        }
                        else {
                            userNameText.setText(detail.babyName);
                        }
                        createTimeText.setText(detail.createTime);
                        contentText.setText(detail.estimateDes);
                        // Counts are passed as format arguments to string resources rather than
                        // concatenated.
                        browseText.setText(getResources().getString(R.string.comment_detail_browse, detail.browse));
                        likeText.setText(getResources().getString(R.string.comment_detail_likes, detail.likes));
                        ratingBar.setRating(detail.estimateLevel);
                        ImageLoader2.loadDefault(CommentDetailActivity.this, userIconView, detail.userIcon);

                        // buildPhotoList sets coverType as a side effect, so it must run before
                        // setCoverMode reads coverType on the next line.
                        photoList.clear();
                        photoList.addAll(buildPhotoList(detail));
                        photoAdapter.setCoverMode(coverType);
                        photoAdapter.notifyDataSetChanged();
                        ImageLoader2.loadFit(CommentDetailActivity.this, goodsImageView, detail.mallGoodsImgurl, 210, 210);
                        goodsNameText.setText(detail.mallGoodsName);
                        goodsDesText.setText(detail.mallGoodsDes);
                        // INVISIBLE rather than GONE keeps the price row's space when there is no
                        // real price. marketPriceText only has its visibility changed here.
                        if (TextUtils.isEmpty(detail.mallGoodsRealPrice)) {
                            priceText.setVisibility(View.INVISIBLE);
                            marketPriceText.setVisibility(View.INVISIBLE);
                        }
                        else {
                            priceText.setVisibility(View.VISIBLE);
                            marketPriceText.setVisibility(View.VISIBLE);
                            priceText.setText(detail.mallGoodsRealPrice);
                        }
                        buyNumText.setText(getResources().getString(R.string.comment_detail_buy_num, detail.mallGoodsBuyNum));
                        // With no SKU keys, skuText keeps whatever text the layout gave it.
                        if (!TextUtils.isEmpty(detail.mallGoodsSkuKeys)) {
                            skuText.setText(getResources().getString(R.string.comment_detail_sku, detail.mallGoodsSkuKeys));
                        }
                        //是否点赞
                        if (detail.isLike == 1) {
                            // isLike 1 selects the icon and any other value clears it. onClick
                            // later reads this selected state to choose between like and unlike.
                            likeIcon.setSelected(true);
                        }
                        else {
                            likeIcon.setSelected(false);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Builds the photo sequence: the cover first when present, then the comma-separated review
     * images. For cover "c.jpg" and images "a.jpg,b.jpg" the result is ["c.jpg","a.jpg","b.jpg"]
     * with coverType 2; with an empty cover it is ["a.jpg","b.jpg"] with coverType 1.
     */
    public final List<String> buildPhotoList(CommentDetailBean detail) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(detail.resourceCover)) {
            coverType = 1;
        }
        else {
            coverType = 2;
            list.add(detail.resourceCover);//把封面图插入第一条
        }
        if (!TextUtils.isEmpty(detail.estimateImg)) {
            // String.split drops trailing empty strings, so "a.jpg," gives one entry, but
            // "a.jpg,,b.jpg" keeps an empty middle entry.
            String[] array = detail.estimateImg.split(",");
            // A string made only of commas, such as ",", splits into an empty array, so nothing is
            // added.
            if (array.length > 0) {
                list.addAll(Arrays.asList(array));
            }
        }
        return list;
    }

    /**
     * 加载回复列表
     */
    public final void loadReplies() {
        // Requests the replies whose parent is this review, using the fixed first page.
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("pageNum", String.valueOf(pageNum));
        stringStringHashMap.put("pageSize", String.valueOf(pageSize));
        stringStringHashMap.put("parentId", estimateId);
        String map = ApiUrls.toJson(stringStringHashMap);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, map);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .findPageGoodsEstimate(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<CommentReplyBean>>() {
                    @Override
                    public void onFailure(HttpResponse<CommentReplyBean> result) {
                        Logger.d(result.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<CommentReplyBean> result) {
                        CommentReplyBean comment = result.getBody();
                        List<CommentReplyBean.ReplyInfoBean> list = comment.estimaInfoList;
                        // A null or empty list hides the whole reply section. replyList is not
                        // cleared in that case but stays out of view.
                        if (list != null && list.size() > 0) {
                            replyLayout.setVisibility(View.VISIBLE);
                            replyList.clear();
                            replyList.addAll(list);
                            replyAdapter.notifyDataSetChanged();
                            // The count shown is the number of replies in this response, not a
                            // server-side total.
                            replyCountText.setText(getResources().getString(R.string.comment_detail_reply_count, replyList.size()));
                        }
                        else {
                            replyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * 评论点赞或取消点赞
     *
     * @param estimateId 评论id
     * @param enable     1---点赞 0 ---取消点赞
     */
    public final void likeEstimate(String estimateId, int enable) {
        // Uses the same estimateThumbsUp endpoint as updateReplyLike, keyed by commentId plus the
        // current user's id.
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("commentId", estimateId);
        stringStringHashMap.put("userId", UserSession.getUserId());
        stringStringHashMap.put("enable", String.valueOf(enable));
        String map = ApiUrls.toJson(stringStringHashMap);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, map);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .estimateThumbsUp(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse result) {
                        Logger.d(result.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse result) {
                        // On success the icon's selected state is flipped rather than set from
                        // enable; a failure only logs and leaves the icon as it was.
                        if (likeIcon.isSelected()) {
                            likeIcon.setSelected(false);
                        }
                        else {
                            likeIcon.setSelected(true);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * 发表评论或回复
     *
     * @param estimateDes   评论、回复内容
     * @param replyId       回复的评论id
     * @param replyAuthor   回复的评论用户名称
     * @param replyContent  回复的评论内容
     */
    public final void sendReply(String estimateDes, String replyId, String replyAuthor, String replyContent) {
        // parentId is always the review on this screen, while replyId, replyAuthor and
        // replyContent identify the comment being answered. For a top-level reply, onClick passes
        // the review id with empty author and content.
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("pageNum", String.valueOf(pageNum));
        stringStringHashMap.put("pageSize", String.valueOf(pageSize));
        stringStringHashMap.put("parentId", estimateId);
        stringStringHashMap.put("estimateDes", estimateDes);
        stringStringHashMap.put("estimateType", "1");
        stringStringHashMap.put("userIcon", UserSession.getUserIcon());
        stringStringHashMap.put("userId", UserSession.getUserId());
        stringStringHashMap.put("userName", UserSession.getUserName());
        stringStringHashMap.put("replyId", replyId);
        stringStringHashMap.put("replyAuthor", replyAuthor);
        stringStringHashMap.put("replyContent", replyContent);

        String map = ApiUrls.toJson(stringStringHashMap);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, map);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .createReply(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse result) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of throwing.
                        ToastUtil.show(CommentDetailActivity.this, result.getMsgInfo() + "");
                        Logger.d(result.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse result) {
                        Toast.makeText(CommentDetailActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                        // Only the last dialog opened through this activity is dismissed.
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Same request as likeEstimate but for a reply row. The captured position is toggled with
     * replyAdapter.toggleLike only after the server accepts the change.
     */
    public final void updateReplyLike(String commentId, int enable, int position) {
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("commentId", commentId);
        stringStringHashMap.put("userId", UserSession.getUserId());
        stringStringHashMap.put("enable", String.valueOf(enable));
        String map = ApiUrls.toJson(stringStringHashMap);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, map);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .estimateThumbsUp(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse result) {
                        Logger.d(result.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse result) {
                        replyAdapter.toggleLike(position);
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * The back button closes this activity.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        // Sharing requires login, and the link and card text come from the loaded goods data.
        if (UserSession.checkLogin(true)) {
            if (detail != null) {
                OpenRequest payManager = new OpenRequest();
                // The share link carries the goods id and the current user's id as query
                // parameters.
                String shareUrl = "https://h5.share.example/app/share/MallGoods/?id=" + detail.mallGoodsId + "&fromuser=" + UserSession.getUserId();
                payManager.setUrl(shareUrl);
                // The goods name serves as both the title and the description of the shared card.
                payManager.setTitle(detail.mallGoodsName);
                payManager.setDesc(detail.mallGoodsName);
                payManager.setImageUrl(detail.mallGoodsImgurl);
                payManager.setShareType(6);
                payManager.share(this);
            }
            else {
                // Before the detail has loaded there is nothing to share, so only a failure toast
                // is shown.
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_like:
                // Liking the review requires login. The current icon state picks the call:
                // selected sends 0 to unlike, unselected sends 1 to like.
                if (UserSession.checkLogin(true)) {
                    //调用点赞或取消点赞接口
                    if (likeIcon.isSelected()) {//取消点赞
                        likeEstimate(estimateId, 0);
                    }
                    else {//点赞
                        likeEstimate(estimateId, 1);
                    }
                }
                break;
            case R.id.layout_comment:
                if (UserSession.checkLogin(true)) {
                    // The comment button opens a dialog that replies to the review itself, with
                    // the review id as replyId and empty author and content.
                    commentDialog = GoodsCommentDialog.newInstance();
                    commentDialog.setReplyId(estimateId).setReplyAuthor("").setReplyContent("").showDialog(getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, and the event's fields are forwarded unchanged to
     * sendReply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        sendReply(event.getEstimateDes(), event.getReplyId(), event.getReplyAuthor(), event.getReplyContent());
    }
}
