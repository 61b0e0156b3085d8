/*
 * Shows one activity's detail page as a single RecyclerView whose rows (banner, spacer, rules,
 * rich text, selected users, candidate list, unselected users) appear only once the detail request
 * has answered. loadActivityData starts the detail request and three list requests together. Each
 * list callback fills its own field and refreshes the outer adapter, and the nested grid adapters
 * read those same fields directly. The like, collect and participate buttons check login and need
 * detailBean to be loaded. Like and collect flip the local state at once and undo the flip when
 * the server call fails.
 */
package com.telvario.magic.ui.activityCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.BigDecimalUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magee.preview.PhotoDetailActivity;
import com.telvario.magee.preview.entity.PhotoDetailBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.ActivityDetailBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;

import app.image.ImageLoader2;
import user.UserSession;
import app.ApiUrls;
import skin.SkinManager;
import app.share.OpenRequest;
import http.HttpCallback;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 活动详情
 */
@Route(path = "/hotact/actDetail")
public class ActivityDetailActivity extends BackActivity implements View.OnClickListener {

    /**
     * 活动id
     */
    @Autowired(name = "actId")
    public String activityId;
    public ImageButton menuButton;
    public FrameLayout likeButton;
    public ImageView scrollButton;
    public CardView menuCard;
    public LinearLayout shareButton;
    public LinearLayout collectButton;
    public ImageView collectIcon;
    public ImageView participateButton;
    public RecyclerView recyclerView;
    /**
     * Outer adapter of the page. It has zero rows until setDetail fills itemTypes, so list
     * refreshes that arrive earlier draw nothing but keep their data in the list fields.
     */
    public ActivityDetailAdapter adapter;
    public ActivityDetailBean detailBean;
    /**
     * Local collect state. The collect button flips it before the request is sent, and the
     * request's failure callback flips it back.
     */
    public boolean collected;
    public TextView likeCountView;
    /**
     * Local like state, set from the detail's likeStatus and flipped on each tap of the like
     * button. It also decides whether showLikeCount inserts the "已" mark.
     */
    public boolean liked;
    /**
     * 当前用户是否已参与
     */
    public boolean participated = false;
    /**
     * 未入选列表
     */
    public ArrayList<ActivityDetailBean.SelectedUserListBean> candidateList = new ArrayList<>();
    /**
     * 已入选列表
     */
    public ArrayList<ActivityDetailBean.SelectedUserListBean> selectedList = new ArrayList<>();
    /**
     * 候选名单列表
     */
    public ArrayList<ActivityDetailBean.SelectedUserListBean> applicantList = new ArrayList<>();
    /**
     * Points at the adapter of the unselected-user grid. It is only assigned when view type 6 is
     * bound, and likeApplicant uses it to refresh a single cell.
     */
    public CandidateAdapter candidateAdapter;
    /**
     * One view type per row of the outer adapter, read by getItemViewType and getItemCount.
     * setDetail appends the types 0 to 6, so in that layout each row's position equals its view
     * type.
     */
    public List<Integer> itemTypes = new ArrayList<>();

    public ActivityDetailActivity() {
        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 启动当前页
     * @param aty activity
     */
    public static void startActivity(Context aty, String id) {
        // The id is passed under the key "id", not the route key "actId", so when the page is
        // opened this way initViews has to read it back from the Intent.
        Intent intent = new Intent(aty, ActivityDetailActivity.class);
        intent.putExtra("id", id);
        aty.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "活动详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    /**
     * Binds the views and wires the click listeners, resolves activityId, and installs the empty
     * outer adapter. It then starts every request through loadActivityData, so any view used in
     * the callbacks must already be assigned above that call.
     */
    @Override
    public void initViews() {
        menuButton = findViewById(R.id.menuButton);
        likeButton = findViewById(R.id.likeButton);
        scrollButton = findViewById(R.id.scrollButton);
        likeCountView = findViewById(R.id.likeCountView);
        menuCard = findViewById(R.id.menuCard);
        shareButton = findViewById(R.id.shareButton);
        collectButton = findViewById(R.id.collectButton);
        collectIcon = findViewById(R.id.collectIcon);
        participateButton = findViewById(R.id.participateButton);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menuButton.getLayoutParams();
        // Adds a top margin equal to the status bar height so the floating menu button sits below
        // the status bar instead of under it.
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        menuButton.setLayoutParams(layoutParams);
        menuCard.setVisibility(View.GONE);

        likeButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        participateButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        // 如果路由参数为空，就从当前Intent中获取
        if (TextUtils.isEmpty(activityId)) {
            // Route injection fills activityId from "actId". When that is empty, which is the case
            // when the page was started through startActivity, the plain "id" extra is used
            // instead.
            activityId = getIntent().getStringExtra("id");
        }

        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    // Position 5 holds view type 5, the candidate-list row, when itemTypes is 0 to
                    // 6. A null recycler or an empty applicantList shows the same "not published"
                    // toast instead of scrolling.
                    if (applicantList != null && applicantList.size() > 0) {
                        recyclerView.scrollToPosition(5);
                    } else {
                        Toast.makeText(context, "本期候选名单未公布", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "本期候选名单未公布", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The RecyclerView is assigned after the scroll listener is created, which is why that
        // listener checks it for null.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActivityDetailAdapter();
        recyclerView.setAdapter(adapter);
        loadActivityData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x1003 together with RESULT_OK closes this page. Every other result
        // just goes to super.
        if (requestCode == 0x1003 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the four buttons registered in initViews. Like, collect and participate stop at
        // the login check and also stop while detailBean is still null.
        switch (v.getId()) {
            case R.id.menuButton:
                if (menuCard.getVisibility() == View.GONE) {
                    menuCard.setVisibility(View.VISIBLE);
                } else {
                    menuCard.setVisibility(View.GONE);
                }
                break;
            case R.id.likeButton:
                if (!UserSession.checkLogin(true)) {
                    return;
                }

                if (detailBean == null) {
                    Toast.makeText(this, "没有获取到实体", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The count is updated before the server replies. For example, with likes 9 and
                // liked false, a tap sets liked to true, likes to 10 and status to "1". The
                // request then carries the new total "10".
                if (liked) {
                    liked = false;
                    detailBean.setLikes(detailBean.getLikes() - 1);
                } else {
                    liked = true;
                    detailBean.setLikes(detailBean.getLikes() + 1);
                }
                showLikeCount();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("id", activityId);
                paramsMap.put("likes", String.valueOf(detailBean.getLikes()));
                paramsMap.put("userId", UserSession.getUserId());
                if (liked) {
                    paramsMap.put("status", "1");
                } else {
                    paramsMap.put("status", "0");
                }
                HttpUtils.request(this, ApiUrls.getLikeUrl(), paramsMap, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String body) {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Reverses the optimistic change. Continuing the example, liked turns back
                        // to false and likes drops from 10 to 9, after which the label is redrawn.
                        liked = !liked;
                        detailBean.setLikes(detailBean.getLikes() + (liked ? 1 : -1));
                        showLikeCount();
                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.collectButton:
                if (!UserSession.checkLogin(true)) {
                    return;
                }

                if (detailBean == null) {
                    Toast.makeText(this, "正在获取活动详情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The collect icon changes right away and enable is sent as "1" or "0" from the
                // new state. Both id and associatedId carry the detail's id.
                if (collected) {
                    collected = false;
                    collectIcon.setImageResource(R.drawable.unlike);
                } else {
                    collected = true;
                    collectIcon.setImageResource(R.drawable.like);
                }
                HashMap<String, String> collParams = new HashMap<>();
                collParams.put("id", detailBean.getId());
                collParams.put("associatedId", detailBean.getId());
                collParams.put("userId", UserSession.getUserId());
                collParams.put("title", detailBean.getName());
                collParams.put("resUrl", detailBean.getImgUrl());
                collParams.put("descript", detailBean.getIntro());
                collParams.put("colType", "3");
                if (collected) {
                    collParams.put("enable", "1");
                } else {
                    collParams.put("enable", "0");
                }
                HttpUtils.request(this, ApiUrls.getCollectUrl(), collParams, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String body) {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Failure restores the earlier collect state and the icon that matches it.
                        collected = !collected;
                        collectIcon.setImageResource(collected ? R.drawable.like : R.drawable.unlike);
                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            case R.id.shareButton:
                if (detailBean == null) {
                    Toast.makeText(this, "没有获取到实体", Toast.LENGTH_SHORT).show();
                    return;
                }
                OpenRequest shareRequest = new OpenRequest();
                // The shared link is built from the detail's id. The title, description and image
                // come from the share fields of the loaded detail.
                shareRequest.setUrl("https://h5.app.example/app/share/Activity/?id=" + detailBean.getId());
                shareRequest.setTitle(detailBean.getShareTitle());
                shareRequest.setDesc(detailBean.getIntro());
                shareRequest.setImageUrl(detailBean.getSharePicResourceUrl());
                shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
                shareRequest.share(this);
                break;
            case R.id.participateButton:
                if (!UserSession.checkLogin(true)) {
                    return;
                }

                if (detailBean == null) {
                    Toast.makeText(this, "没有获取到实体", Toast.LENGTH_SHORT).show();
                    return;
                }

                // participated comes only from loadParticipateStatus. If that request has not
                // answered yet, it is still false and the page opens.
                if (participated) {
                    Toast.makeText(this, "您已经参与过了哦", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Hands the whole loaded detail bean to the participation page.
                ParticipateInActivity.startActivity(this, detailBean);
                break;
        }
    }

    /**
     * 加载活动详情数据
     */
    public final void loadActivityData() {
        // Without an id, nothing is requested: no detail and no lists.
        if (TextUtils.isEmpty(activityId)) {
            Toast.makeText(this, "没有活动Id", Toast.LENGTH_SHORT).show();
            return;
        }

        // 请求接口，获取活动详情
        Map<String, String> params = new HashMap<>();
        params.put("actId", activityId);
        params.put("userId", UserSession.getUserId());
        // bindActivityDetail is reached only from this success callback, so failure leaves
        // detailBean null and the outer adapter without rows.
        HttpUtils.request(this, ApiUrls.getActivityDetailUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                ActivityDetailBean bean = JsonUtils.parse(body, ActivityDetailBean.class);
                bindActivityDetail(bean);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });

        // These three requests start immediately and run in parallel with the detail request, so
        // their responses can arrive before or after it. Because the lists are kept in fields,
        // whichever order they come in, the data is shown once the rows exist.
        loadUnselectedList();
        loadSelectedList();
        loadCandidateList();

    }

    /**
     * 加载候选名单
     */
    public final void loadCandidateList() {
        // The candidate list uses Retrofit with a JSON body built from the params by
        // ApiUrls.encodeParams, unlike the other requests, which go through HttpUtils.
        Map<String, String> params = new HashMap<>();
        params.put("actId", activityId);
        String jsonStr = ApiUrls.encodeParams(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // The Rx subscription is registered through addDisposable. Results are delivered with the
        // schedulers from RxSchedulers.applySchedulers.
        addDisposable(RetrofitClient.getInstance().getApiService().getCandidateList(body)
                .compose(RxSchedulers.<HttpResponse<List<ActivityDetailBean.SelectedUserListBean>>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<ActivityDetailBean.SelectedUserListBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<ActivityDetailBean.SelectedUserListBean>> result) {
                        List<ActivityDetailBean.SelectedUserListBean> list = result.getBody();
                        // A null or empty body returns early. In that case applicantList keeps its
                        // earlier contents and the scroll button's visibility is not changed.
                        if (list == null || list.size() <= 0) {
                            return;
                        }

                        // The scroll-to-candidates button is made visible only here, once there is
                        // at least one applicant.
                        scrollButton.setVisibility(View.VISIBLE);
                        applicantList.clear();
                        applicantList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpResponse alertHint) {
                        Logger.debug(alertHint.toString());
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Sends one like for the candidate with the given id. The server's reply then overwrites the
     * like status and like count of candidateList at position, which is the index captured when
     * that cell was bound.
     */
    public final void likeApplicant(final String Id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", Id);
        String jsonStr = ApiUrls.encodeParams(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addDisposable(RetrofitClient.getInstance().getApiService().addActApplyLikes(body)
                .compose(RxSchedulers.<HttpResponse<ActivityDetailBean.SelectedUserListBean>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ActivityDetailBean.SelectedUserListBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ActivityDetailBean.SelectedUserListBean> result) {
                        ActivityDetailBean.SelectedUserListBean bean = result.getBody();
                        if (bean != null) {
                            // Any likeStatus other than 1 is stored as 0.
                            if (bean.getLikeStatus() == 1) {
                                candidateList.get(position).setLikeStatus(1);
                            } else {
                                candidateList.get(position).setLikeStatus(0);
                            }
                            candidateList.get(position).setLikeCount(bean.getLikeCount());
                            // Only the changed cell is refreshed. This relies on candidateAdapter
                            // having been set when the unselected-user row was bound.
                            candidateAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse alertHint) {
                        Logger.debug(alertHint.toString());
                        // When the failure reports a login problem, the same login check used by
                        // the buttons is run again with true.
                        if (alertHint.isLogin()) {
                            UserSession.checkLogin(true);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * 加载入选列表
     */
    public final void loadSelectedList() {
        // Fetches the selected users (selected "1") into selectedList. loadUnselectedList calls
        // the same URL with selected "0".
        Map<String, String> params = new HashMap<>();
        params.put("actId", activityId);
        params.put("userId", UserSession.getUserId());
        params.put("selected", "1");
        HttpUtils.request(this, ApiUrls.getSelectedListUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                if (!TextUtils.isEmpty(body)) {
                    Gson gson = new Gson();
                    // The body is parsed by Gson as a JSON array of user beans. An empty body or
                    // an empty array leaves the previous list unchanged.
                    ArrayList<ActivityDetailBean.SelectedUserListBean> list = gson.fromJson(body, new TypeToken<List<ActivityDetailBean.SelectedUserListBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        selectedList.clear();
                        selectedList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 加载未选入列表
     */
    public final void loadUnselectedList() {
        // Fills candidateList, the unselected users shown in the grid of view type 6, from the
        // selected-list URL with selected "0".
        Map<String, String> params = new HashMap<>();
        params.put("actId", activityId);
        params.put("userId", UserSession.getUserId());
        params.put("selected", "0");
        HttpUtils.request(this, ApiUrls.getSelectedListUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                if (!TextUtils.isEmpty(body)) {
                    Gson gson = new Gson();
                    ArrayList<ActivityDetailBean.SelectedUserListBean> list = gson.fromJson(body, new TypeToken<List<ActivityDetailBean.SelectedUserListBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        // The contents are replaced in place rather than the field being
                        // reassigned, because CandidateAdapter and likeApplicant index into this
                        // same list object.
                        candidateList.clear();
                        candidateList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 绑定活动详情数据
     *
     * @param bean 活动详情实体
     */
    public final void bindActivityDetail(ActivityDetailBean bean) {
        // Stores the detail, sets the page title, and configures the participate button. It then
        // draws the like label, fills the outer adapter's rows, and asks for the collect state.
        this.detailBean = bean;
        titleView.setText(detailBean.getName());

        // online为2时禁用参与按钮
        if (bean.getOnline() == 2) {
            participateButton.setImageResource(R.drawable.btn_game_over);
            participateButton.setEnabled(false);
        } else {
            participateButton.setImageResource(R.drawable.ic_order_activity_btn);
            participateButton.setEnabled(true);
            // 否则调用接口获取参与状态
            loadParticipateStatus();
        }

        // 更新点赞数据
        if (detailBean.getLikeStatus() == 0) {
            liked = false;
        } else {
            liked = true;
        }
        // liked is true for any likeStatus other than 0, and it must be set before showLikeCount
        // reads it.
        showLikeCount();
        // setDetail appends the seven row types and returns the adapter, so the refresh is chained
        // on the same line.
        adapter.setDetail(detailBean).notifyDataSetChanged();

        loadCollectStatus();
    }

    /**
     * Shows the like count of detailBean, in units of 10,000 from 10,000 up, marked "已" when
     * liked.
     */
    private void showLikeCount() {
        // Counts of 10000 and up are divided by 10000 and formatted to two decimals with "万赞". For
        // example, 12345 likes becomes 1.2345 before formatting. Smaller counts are printed as
        // they are, for example 42 with liked true gives "42已赞".
        String countText = detailBean.getLikes() >= 10000 ?
                BigDecimalUtils.formatTwoDecimals(BigDecimalUtils.divide(String.valueOf(detailBean.getLikes()), "10000"))
                        + (!liked ? "" : "已") + "万赞" :
                detailBean.getLikes() + (!liked ? "" : "已") + "赞";
        likeCountView.setText(countText);
    }

    /**
     * 加载是否已参与
     */
    public final void loadParticipateStatus() {

        // Participation status is fetched only for a logged-in user. Otherwise participated stays
        // false.
        if (!UserSession.isLogin()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        // The actId sent here is read from the loaded detail bean, not from activityId.
        params.put("actId", detailBean.getActId());
        HttpUtils.request(this, ApiUrls.getParticipateStatusUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                JSONObject object = JSON.parseObject(body);
                // The "result" boolean of the JSON body decides both the flag and the button. A
                // participated user gets the participated image and a disabled button.
                participated = object.getBoolean("result");
                if (participated) {
                    participateButton.setImageResource(R.drawable.btn_participated);
                    participateButton.setEnabled(false);
                } else {
                    participateButton.setImageResource(R.drawable.ic_order_activity_btn);
                    participateButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 读取html页面模板
     *
     * @param templateName html模板名称
     * @return 解析后的html模板
     */
    public String readTemplateHtml(String templateName) {
        try {
            // Reads the whole asset "<templateName>.html" into a buffer sized by available().
            InputStream in = context.getAssets().open(templateName + ".html");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            // The asset is stored Base64-encoded. It is decoded here and then read as UTF-8 to
            // give the HTML text.
            byte[] decode = Base64.decode(buffer, Base64.DEFAULT);
            return new String(decode, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException this message is returned in place of the HTML. Because it has no
            // "{{bodyContent}}" placeholder, the rich-text row shows it unchanged.
            return "读取错误，请检查文件名";
        }
    }

    /**
     * 加载是否已收藏
     */
    public final void loadCollectStatus() {

        // Collect state is fetched only for a logged-in user. Otherwise collected keeps its
        // earlier value.
        if (!UserSession.isLogin()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The collect status is looked up by activityId as associatedId, and the "collect" boolean
        // of the reply sets both the flag and the icon.
        params.put("associatedId", activityId);
        params.put("userId", UserSession.getUserId());
        HttpUtils.request(this, ApiUrls.getCollectStatusUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                JSONObject object = JSON.parseObject(body);
                collected = object.getBoolean("collect");
                if (collected) {
                    // 代表已收藏
                    collectIcon.setImageResource(R.drawable.like);
                } else {
                    // 代表已取消
                    collectIcon.setImageResource(R.drawable.unlike);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 活动详情适配器
     */
    public class ActivityDetailAdapter extends BaseLoadAdapter {

        /**
         * 详情实体
         */
        public ActivityDetailBean detailBean;

        @Override
        public int getItemViewType(int position) {
            // The row's view type is read from itemTypes. In the layout built by setDetail this is
            // 0 at row 0 up to 6 at row 6.
            return itemTypes.get(position);
        }

        @Override
        public int getItemCount() {
            return itemTypes.size();
        }

        /**
         * For a non-null detail it stores the bean and appends the types 0 to 6 to itemTypes on
         * each call. A null detail changes nothing and still returns the adapter for chaining.
         */
        public ActivityDetailAdapter setDetail(ActivityDetailBean detail) {
            if (detail != null) {
                this.detailBean = detail;
                itemTypes.add(0);
                itemTypes.add(1);
                itemTypes.add(2);
                itemTypes.add(3);
                itemTypes.add(4);
                itemTypes.add(5);
                itemTypes.add(6);
            }
            return this;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one layout per view type and applies the current skin to it. Types 4 and 5
            // share the fragment_user_list layout but get different holders.
            if (viewType == 0) {
                // banner
                View view = LayoutInflater.from(context).inflate(R.layout.item_activity_detail_banner, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new BannerHolder(view);
            } else if (viewType == 1) {
                // 空布局
                View view = LayoutInflater.from(context).inflate(R.layout.item_activity_detail_empty, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new EmptyHolder(view);
            } else if (viewType == 2) {
                // 规则
                View view = LayoutInflater.from(context).inflate(R.layout.item_select_rules, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new RulesHolder(view);
            } else if (viewType == 3) {
                // 富文本
                View view = LayoutInflater.from(context).inflate(R.layout.item_rich_text, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new WebHolder(view);
            } else if (viewType == 4) {
                // 入选名单
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_user_list, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new SelectedHolder(view);
            } else if (viewType == 5) {
                // 候选名单
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_user_list, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new ApplicantHolder(view);
            } else if (viewType == 6) {
                // 未入选名单
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_candidate_list, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new CandidateHolder(view);
            } else {
                // Any type outside 0 to 6 gets a bare empty view.
                return new BaseHolder(new View(ActivityDetailActivity.this.context));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds rows by type. The banner, rules and rich-text rows return early while
            // detailBean is null, and the three list rows hide their title, divider and list when
            // their list is empty.
            if (getItemViewType(position) == 0) {
                // banner
                BannerHolder bannerHolder = (BannerHolder) holder;
                if (detailBean == null) {
                    return;
                }
                // The banner image is loaded with Glide using centerInside, so the whole image
                // stays visible inside the view.
                Glide.with(ActivityDetailActivity.this.context).load(ActivityDetailActivity.this.detailBean.getBannerUrl())
                        .apply(new RequestOptions().centerInside())
                        .into(bannerHolder.bannerView);
            } else if (getItemViewType(position) == 1) {
                // 空布局
                EmptyHolder emptyHolder = (EmptyHolder) holder;
            } else if (getItemViewType(position) == 2) {
                // 规则
                RulesHolder rulesHolder = (RulesHolder) holder;
                if (detailBean == null) {
                    return;
                }
                rulesHolder.rulesView.setText(ActivityDetailActivity.this.detailBean.getRules());
                // The rules text gets a rounded background built in code: a rectangle with 6dp
                // corners filled with an opaque light gray.
                GradientDrawable couponBg = new GradientDrawable();
                couponBg.setShape(GradientDrawable.RECTANGLE);
                couponBg.setCornerRadius(ActivityDetailActivity.this.dp2px(6.0F));// 设置4个角的弧度
                couponBg.setColor(Color.parseColor("#FFCCCCCC"));// 设置填充色
                rulesHolder.rulesView.setBackground(couponBg);
            } else if (getItemViewType(position) == 3) {
                // 富文本
                WebHolder webHolder = (WebHolder) holder;
                if (detailBean == null) {
                    return;
                }
                // The template is read and decoded again on every bind of this row. The detail's
                // content is then put in place of the placeholder.
                String html = readTemplateHtml("template");
                html = html.replace("{{bodyContent}}", detailBean.getContent());
                webHolder.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else if (getItemViewType(position) == 4) {
                // 已选中用户名单
                SelectedHolder selectedHolder = (SelectedHolder) holder;
                if (selectedList == null || selectedList.size() <= 0) {
                    selectedHolder.titleView.setVisibility(View.GONE);
                    selectedHolder.divider.setVisibility(View.GONE);
                    selectedHolder.listView.setVisibility(View.GONE);
                    return;
                }

                selectedHolder.titleView.setVisibility(View.VISIBLE);
                selectedHolder.listView.setVisibility(View.VISIBLE);
                selectedHolder.divider.setVisibility(View.VISIBLE);
                // The title shows the selected-user count, and notifying the nested adapter
                // redraws the grid from selectedList.
                selectedHolder.titleView.setText("本期共" + selectedList.size() + "名选手入选");
                selectedHolder.adapter.notifyDataSetChanged();
            } else if (getItemViewType(position) == 5) {
                // 候选用户名单
                ApplicantHolder applicantHolder = (ApplicantHolder) holder;
                if (applicantList == null || applicantList.size() <= 0) {
                    applicantHolder.titleView.setVisibility(View.GONE);
                    applicantHolder.divider.setVisibility(View.GONE);
                    applicantHolder.listView.setVisibility(View.GONE);
                    return;
                }

                applicantHolder.titleView.setVisibility(View.VISIBLE);
                applicantHolder.listView.setVisibility(View.VISIBLE);
                applicantHolder.divider.setVisibility(View.VISIBLE);
                applicantHolder.adapter.notifyDataSetChanged();
            } else if (getItemViewType(position) == 6) {
                // 未入选用户名单
                CandidateHolder candidateHolder = (CandidateHolder) holder;
                // The field is captured before the empty check, so likeApplicant can refresh the
                // grid even while the list is hidden.
                candidateAdapter = candidateHolder.candidateAdapter;
                if (candidateList == null || candidateList.size() <= 0) {
                    candidateHolder.titleView.setVisibility(View.GONE);
                    candidateHolder.divider.setVisibility(View.GONE);
                    candidateHolder.listView.setVisibility(View.GONE);
                    return;
                }

                candidateHolder.titleView.setVisibility(View.VISIBLE);
                candidateHolder.listView.setVisibility(View.VISIBLE);
                // Unlike the other two list rows, this row keeps its divider hidden even when the
                // list is shown.
                candidateHolder.divider.setVisibility(View.GONE);
                candidateHolder.candidateAdapter.notifyDataSetChanged();
            }
        }

        public class BannerHolder extends RecyclerView.ViewHolder {

            public ImageView bannerView;

            public BannerHolder(View itemView) {
                super(itemView);

                bannerView = itemView.findViewById(R.id.bannerView);

            }
        }

        public class EmptyHolder extends RecyclerView.ViewHolder {

            public EmptyHolder(View itemView) {
                super(itemView);


            }
        }

        public class RulesHolder extends RecyclerView.ViewHolder {

            public TextView rulesView;

            public RulesHolder(View itemView) {
                super(itemView);

                rulesView = itemView.findViewById(R.id.rulesView);

            }
        }

        public class WebHolder extends RecyclerView.ViewHolder {

            public WebView webView;
            public ImageView progressView;

            public WebHolder(View itemView) {
                super(itemView);

                webView = itemView.findViewById(R.id.webView);
                progressView = itemView.findViewById(R.id.progressView);

                // The WebView is configured once, when the holder is created, not on every bind.
                setupWebView();

            }

            /**
             * 配置WebView
             */
            public final void setupWebView() {
                // Enables JavaScript, wide-viewport overview layout, hidden zoom controls, DOM
                // storage, the database API and the app cache under the cache directory. Scroll
                // bars are turned off.
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);//设置webView是否支持js,默认是false，不支持js
                settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                settings.setSupportZoom(false);//是否支持缩放
                settings.setBuiltInZoomControls(true);//是否开启WebView缩放功能
                settings.setDisplayZoomControls(false);//是否不显示缩放按钮
                // LOAD_CACHE_ELSE_NETWORK serves cached resources whenever they exist, even stale
                // ones, and goes to the network only when nothing is cached.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setAllowFileAccess(true); // 允许访问文件
                settings.setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
                settings.setLoadsImagesAutomatically(true); // 是否自动加载图片
                settings.setDefaultTextEncodingName("utf-8");
                //开启DOM storage API功能
                settings.setDomStorageEnabled(true);
                //开启database storage API功能
                settings.setDatabaseEnabled(true);
                //开启Application Caches功能
                settings.setAppCacheEnabled(true);
                settings.setAppCachePath(context.getCacheDir().getAbsolutePath() + "/.WebCache");

                webView.setVerticalScrollBarEnabled(false);
                webView.setVerticalScrollbarOverlay(false);

                // 水平不显示
                webView.setHorizontalScrollBarEnabled(false);
                webView.setHorizontalScrollbarOverlay(false);

                // Exposes this holder to page JavaScript as the object named "App".
                webView.addJavascriptInterface(this, "App");

                CookieSyncManager.createInstance(context);
                CookieSyncManager.getInstance().startSync();
                // Session cookies are removed and the cache and history are cleared each time a
                // holder is created.
                CookieManager.getInstance().removeSessionCookie();

                webView.clearCache(true);
                webView.clearHistory();

                // 加载完成前显示进度图，完成后显示网页
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // Until progress reaches 100 the progress image is shown and the WebView
                        // is hidden. At 100 the two swap.
                        if (newProgress == 100) {
                            progressView.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            progressView.setVisibility(View.VISIBLE);
                            view.setVisibility(View.GONE);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });

            }
        }

        public class SelectedHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public RecyclerView listView;
            public View divider;
            public SelectedAdapter adapter;

            public SelectedHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.titleView);
                listView = itemView.findViewById(R.id.listView);
                divider = itemView.findViewById(R.id.line);
                // Two-column grid. The nested adapter reads selectedList from the activity
                // directly, so the outer bind only has to notify it.
                listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                listView.setAdapter(adapter = new SelectedAdapter());
            }
        }

        public class ApplicantHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public RecyclerView listView;
            public View divider;
            public ApplicantAdapter adapter;

            public ApplicantHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.titleView);
                listView = itemView.findViewById(R.id.listView);
                divider = itemView.findViewById(R.id.line);
                listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                listView.setAdapter(adapter = new ApplicantAdapter());
                // The title is fixed when the holder is created, so binding this row never changes
                // its text.
                titleView.setText("本期候选名单");
            }
        }

        public class CandidateHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public RecyclerView listView;
            public View divider;
            public CandidateAdapter candidateAdapter;

            public CandidateHolder(View itemView) {
                super(itemView);
                listView = itemView.findViewById(R.id.listView);
                titleView = itemView.findViewById(R.id.titleView);
                divider = itemView.findViewById(R.id.line);
                listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                // With no item animator, the notifyItemChanged call from likeApplicant rebinds the
                // cell in place without a change animation.
                listView.setItemAnimator(null);
                candidateAdapter = new CandidateAdapter();
                listView.setAdapter(candidateAdapter);
            }
        }
    }

    /**
     * Grid of the unselected users in candidateList. Each cell shows a selected marker, the like
     * icon and count, the photo, the avatar and the name, and tapping the like icon sends a like.
     */
    public class CandidateAdapter extends BaseLoadAdapter {

        @Override
        public int getItemCount() {
            return candidateList == null ? 0 : candidateList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_candidate_list, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new CandidateItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            CandidateItemHolder userItemHolder = (CandidateItemHolder) holder;
            // The selected marker is shown only when getSelected() is 1.
            if (candidateList.get(position).getSelected() == 1) {
                holder.itemView.findViewById(R.id.ivSelectedMarkerView).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.ivSelectedMarkerView).setVisibility(View.GONE);
            }
            // 点赞状态
            if (candidateList.get(position).getLikeStatus() == 1) {
                userItemHolder.likeIcon.setImageResource(R.drawable.ic_candidate_liked);
            } else {
                userItemHolder.likeIcon.setImageResource(R.drawable.ic_candidate_unliked);
            }
            userItemHolder.likeCountView.setText(String.valueOf(candidateList.get(position).getLikeCount()));
            // The photo is loaded through ImageLoader2 with the arguments 375, 375 and 30, and the
            // avatar is loaded with its placeholder variant.
            ImageLoader2.loadRoundedResized(ActivityDetailActivity.this, (ImageView) holder.itemView.findViewById(R.id.photoView),
                    candidateList.get(position).getResourceUrl(), 375, 375, 30);
            ImageLoader2.loadPlaceholder(ActivityDetailActivity.this, (ImageView) holder.itemView.findViewById(R.id.avatarView), candidateList.get(position).getUserIcon());
            ((TextView) holder.itemView.findViewById(R.id.nameView)).setText(candidateList.get(position).getBabyName());
            userItemHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 放大图片查看
                    PhotoDetailBean photo = new PhotoDetailBean(candidateList.get(position).getResourceUrl(), 1);
                    // Tapping the photo opens the single-photo viewer for this candidate's
                    // resource URL.
                    PhotoDetailActivity.startSinglePhoto(ActivityDetailActivity.this, photo);
                }
            });
            userItemHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.checkLogin(true)) {
                        // The position was captured at bind time, and likeApplicant writes its
                        // reply back into candidateList at that index.
                        likeApplicant(candidateList.get(position).getId(), position);
                    }
                }
            });
        }

        public class CandidateItemHolder extends RecyclerView.ViewHolder {

            public ImageView likeIcon;
            public ImageView photoView;
            public TextView likeCountView;

            public CandidateItemHolder(View itemView) {
                super(itemView);
                likeIcon = itemView.findViewById(R.id.likeIcon);
                photoView = itemView.findViewById(R.id.photoView);
                likeCountView = itemView.findViewById(R.id.itemLikeCountView);
            }
        }
    }

    /**
     * Grid of selectedList. Each cell shows only the selected marker, the name and the avatar.
     */
    public class SelectedAdapter extends BaseLoadAdapter {

        @Override
        public int getItemCount() {
            return selectedList != null ? selectedList.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new SelectedItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (selectedList.get(position).getSelected() == 1) {
                holder.itemView.findViewById(R.id.ivSelectedMarkerView).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.ivSelectedMarkerView).setVisibility(View.GONE);
            }
            ((TextView) holder.itemView.findViewById(R.id.nameView)).setText(selectedList.get(position).getBabyName());
            ImageLoader2.loadPlaceholder(context, (ImageView) holder.itemView.findViewById(R.id.avatarView), selectedList.get(position).getUserIcon());
        }

        public class SelectedItemHolder extends RecyclerView.ViewHolder {

            public SelectedItemHolder(View itemView) {
                super(itemView);
                ImageView likeIcon = itemView.findViewById(R.id.likeIcon);
                ImageView photoView = itemView.findViewById(R.id.photoView);
                TextView likeCountView = itemView.findViewById(R.id.itemLikeCountView);
            }
        }
    }

    /**
     * Grid of applicantList, filled by loadCandidateList. It shows the same fields as
     * SelectedAdapter, from the same item layout.
     */
    public class ApplicantAdapter extends BaseLoadAdapter {

        @Override
        public int getItemCount() {
            return applicantList == null ? 0 : applicantList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new ApplicantItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (applicantList.get(position).getSelected() == 1) {
                holder.itemView.findViewById(R.id.ivSelectedMarkerView).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.ivSelectedMarkerView).setVisibility(View.GONE);
            }
            ((TextView) holder.itemView.findViewById(R.id.nameView)).setText(applicantList.get(position).getBabyName());
            ImageLoader2.loadPlaceholder(context, (ImageView) holder.itemView.findViewById(R.id.avatarView), applicantList.get(position).getUserIcon());
        }

        public class ApplicantItemHolder extends RecyclerView.ViewHolder {

            public ApplicantItemHolder(View itemView) {
                super(itemView);
                ImageView likeIcon = itemView.findViewById(R.id.likeIcon);
                ImageView photoView = itemView.findViewById(R.id.photoView);
                TextView likeCountView = itemView.findViewById(R.id.itemLikeCountView);
            }
        }
    }
}
