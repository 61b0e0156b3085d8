/*
 * Lets a user rate and review one purchased product and post that review to the server. The start
 * helper passes the product, order and merchant ids plus a product image as extras. init checks
 * all five and builds a single CommentItem row, which the adapter binds to a star bar, a text box
 * and an image/video choice view. Picked images and recorded videos are handed off over EventBus,
 * and their upload results come back as events that fill the row named by pendingItemPosition.
 * Submitting reads only row 0 and sends it through createEstimate; a success response returns
 * RESULT_OK to the launching fragment.
 */
package com.telvario.magic.mine.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;
import app.util.Logger;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.AlivcPublishParam;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.entity.UploadResult;
import com.telvario.common.view.StarBar;
import com.telvario.magee.preview.VideoReleasePlayActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.order.fragment.MallUserOrderCommentListFragment;
import com.telvario.magic.mine.view.EvaluationChoiceImageView;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util2.ToastUtil;

import user.UserSession;

import api.ApiClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import skin.SkinManager;

import com.luck.picture.lib.PictureSelector;

import engine.GlideEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import http.HttpCallback;

public class CommentSendActivity extends BaseViewActivity {

    public RecyclerView recyclerView;
    public MyAdapter adapter;
    public TextView submitButton;
    // 动态权限
    public RxPermissions rxPermissions;
    /**
     * Rows of the review form. init leaves exactly one item here and nothing in this class adds
     * more, so the adapter shows one row and submit reads index 0.
     */
    public ArrayList<CommentItem> comments = new ArrayList<>();
    /**
     * Gate for getMsg: video upload results are handled only while this is 0, and
     * openVideoRecorder sets it to 0 before recording.
     */
    public int uploadState = 0;

    /**
     * Row view and row index of the latest add-image or add-video tap. The asynchronous picker and
     * upload results write into these, so they must be set before the picker or recorder opens.
     */
    public EvaluationChoiceImageView pendingChoiceView;
    public int pendingItemPosition;

    // 是哪件商品的评论
    public String mallGoodsId;
    public String mallOrderId;
    public String orderGoodsId;
    public String mallGoodsEspImg;
    public String chantId;

    /**
     * The five values travel as extras that init reads back. The fragment gets the result under
     * MallUserOrderCommentListFragment.requestCode, with RESULT_OK after a successful submit.
     */
    public static void start(Fragment fragment, String chantId, String mallGoodsId, String mallOrderId, String orderGoodsId, String mallGoodsEspImg) {
        Intent intent = new Intent(fragment.getActivity(), CommentSendActivity.class);
        intent.putExtra("mallGoodsId", mallGoodsId);
        intent.putExtra("mallOrderId", mallOrderId);
        intent.putExtra("orderGoodsId", orderGoodsId);
        intent.putExtra("mallGoodsEspImg", mallGoodsEspImg);
        intent.putExtra("chantId", chantId);
        fragment.startActivityForResult(intent, MallUserOrderCommentListFragment.requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_send;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.fullscreen(true)
                .statusBarDarkFont(true)
                .keyboardAutoHide(true)
                .statusBarColor(Color.parseColor("#f1f1f1"));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Registered so the two @Subscribe methods receive upload results. This runs before the
        // extras check, so even the early finish goes through onDestroy, which unregisters.
        EventBus.getDefault().register(this);

        StatusBarUtils.setColor(this, "#ffffff");
        StatusBarUtils.setDarkIcons(this);
        SkinManager.getInstance().apply(findViewById(R.id.ll_content));

        // Sets the base class's bodyView to a height of 1 pixel.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
        layoutParams.height = 1;
        bodyView.setLayoutParams(layoutParams);
        setTitleText("发表评论");

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            mallGoodsId = extras.getString("mallGoodsId");
            mallOrderId = extras.getString("mallOrderId");
            orderGoodsId = extras.getString("orderGoodsId");
            mallGoodsEspImg = extras.getString("mallGoodsEspImg");
            chantId = extras.getString("chantId");
        }

        // All five extras are needed: the ids go into the submit request and mallGoodsEspImg is
        // drawn in the row. If any one is missing, the activity shows a toast and finishes before
        // any view is set up.
        if (mallGoodsId == null || mallOrderId == null || orderGoodsId == null || chantId == null || mallGoodsEspImg == null) {
            ToastUtil.showShort(this, "商品数据异常！");
            finish();
            return;
        }

        new Gson();
        comments.clear();
        // A single default row: score 5, empty text, no images, no video.
        comments.add(new CommentItem());

        initViews();
        initPermissions();
    }

    /**
     * Creates the RxPermissions helper only once; openVideoRecorder dereferences it, so this must
     * have run before any add-video tap.
     */
    public void initPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(CommentSendActivity.this);
        }
    }

    public void initViews() {
        recyclerView = findViewById(R.id.gv_comment_send_main);
        // The list's own vertical scrolling is switched off, so it never scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter = new MyAdapter());

        submitButton = findViewById(R.id.tv_order_comment_send_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's text watcher stores trimmed text, so text made only of spaces also
                // counts as empty here.
                if (TextUtils.isEmpty(comments.get(0).content)) {
                    ToastUtil.showShort(CommentSendActivity.this, "评论内容不能为空!");
                    return;
                }
                HashMap map = new HashMap<>();
                map.put("chantId", chantId);
                map.put("estimateDes", comments.get(0).content);
                map.put("mallGoodsId", mallGoodsId);
                map.put("mallOrderId", mallOrderId);
                map.put("orderGoodsId", orderGoodsId);
                // Star score as text; the default row sends "5".
                map.put("estimateLevel", "" + comments.get(0).score);
                // Joins the uploaded keys with commas and drops the trailing one: keys a and b
                // build "a,b," and send "a,b". The size check keeps substring from getting a
                // negative end on an empty buffer.
                if (comments.get(0).imageList.size() != 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String s : comments.get(0).imageList) {
                        stringBuffer.append(s + ",");
                    }
                    map.put("estimateImg", stringBuffer.substring(0, stringBuffer.length() - 1));      // 去掉最后一个,
                }

                // A recorded video adds its cover URL and video id.
                if (comments.get(0).videoId != null) {
                    map.put("resourceCover", comments.get(0).imageUrl);
                    map.put("resourceId", comments.get(0).videoId);
                }

                // The type follows the attachments: any video gives "3", otherwise any image gives
                // "2", otherwise "1". A row with both a video and images sends "3" together with
                // estimateImg.
                map.put("estimateType", "" + (comments.get(0).videoId != null ? "3"
                        : (comments.get(0).imageList.size() == 0 ? "1" : "2")));
                // 头像 昵称 ID
                map.put("userIcon", UserSession.getUserIcon());
                map.put("userId", UserSession.getUserId());
                map.put("userName", UserSession.getUserName());
                showToast("正在评论");
                // Sends the map as a request body with the shared schedulers; the subscription is
                // handed to the base class through addCallback.
                HttpCallback<HttpResponse<JSONObject>> httpCallback = ApiClient.getMineService().createEstimate(ParameterParser.createRequestBodyFromMap(map))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpCallback<HttpResponse<JSONObject>>() {
                            @Override
                            public void onSuccess(HttpResponse<JSONObject> response) {
                                Logger.debug(response.toString());
                                setRefreshEnabled();        // 请求结束
                            }

                            @Override
                            public void onResponse(HttpResponse<JSONObject> response) {
                                // Only a success response closes the page and sets RESULT_OK for
                                // the launching fragment; any other response leaves the form open.
                                setRefreshEnabled();        // 请求结束
                                if (response.isSuccess()) {
                                    ToastUtil.showShort(CommentSendActivity.this, "商品评价完成");
                                    CommentSendActivity.this.setResult(RESULT_OK);
                                    CommentSendActivity.this.finish();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                addCallback(httpCallback);
            }
        });
        adapter.notifyDataSetChanged();
    }
    @SuppressLint("CheckResult")
    public final void openImagePicker() {
        // Gallery picker limited to one image, with camera capture and compression allowed. Only
        // the first result is passed on, and a cancel or empty result changes nothing.
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 处理选择结果
                        if (CollectionUtils.isNotEmpty(result)) {
                            onMediaSelected(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消选择
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void onMediaSelected(LocalMedia media) {
        // The picture shows in the row that asked for it and goes to UploadService; onUploadResult
        // keeps its key.
        pendingChoiceView.addImage(media.getPath());
        // The local path serves both as the upload id and as the single image to upload; the
        // UPLOAD_IMAGE message hands it to whatever listens on EventBus.
        UploadEntity entity = new UploadEntity();
        entity.setId(media.getPath());
        entity.setImages(Collections.singletonList(media.getPath()));
        EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD_IMAGE).setData(entity));
    }

    /** An uploaded picture's stored key joins the images of the row that asked for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // Ignores other message ids and payloads. A failed upload, or one with no keys, adds
        // nothing, though the picture stays shown from onMediaSelected.
        if (!Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) || !(message.getData() instanceof UploadResult)) {
            return;
        }
        UploadResult result = (UploadResult) message.getData();
        if (UploadResult.SUCCESS.equals(result.getRetCode()) && CollectionUtils.isNotEmpty(result.getObjectKeys())) {
            // Only the first returned key is stored. pendingItemPosition is read when the result
            // arrives, and with the single row it is always 0.
            comments.get(pendingItemPosition).imageList.add(result.getObjectKeys().get(0));
        }
    }

    // 调用阿里云相机
    @SuppressLint("CheckResult")
    public final void openVideoRecorder() {
        // Resets the gate so getMsg accepts the next video upload result.
        uploadState = 0;
        // requestEachCombined emits one Permission for all three, granted only when every one is
        // granted. Otherwise the rationale flag decides which toast is shown.
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            AlivcPublishParam alivcPublishParam = new AlivcPublishParam.Builder()
                                    .setType(1)
                                    .setBabyBuy(true)
                                    .setFinishLastPage(true)
                                    .build();
                            // Opens the shooting screen through ARouter with the publish settings;
                            // getMsg handles the matching upload result event.
                            ARouter.getInstance()
                                    .build("/babyshow/shot")
                                    .withSerializable("publishParam", alivcPublishParam)
                                    .withTransition(R.anim.my_slide_top_in, R.anim.my_slide_bottom_out)
                                    .navigation(CommentSendActivity.this);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』
                            Toast.makeText(CommentSendActivity.this, "您已拒绝权限申请", Toast.LENGTH_SHORT).show();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(CommentSendActivity.this, "您已拒绝权限申请，请前往设置>应用管理>权限管理打开权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Takes video upload results, an event type separate from the Message that onUploadResult
     * handles. Only retCode "success" is used: it fills the pending row's videoId, videoMsg and
     * imageUrl and shows the cover. A set videoId then makes submit send resourceId, resourceCover
     * and estimateType "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage myEvent) {
        if (uploadState == 0) {
            if (EventMessage.MsgId.UPLOAD_RESULT.equals(myEvent.getMsgId())) {
                Logger.debug("------------------ EventMessage.MsgId.UPLOAD_BABYBUY ---------------");
                // 视频上传结果事件
                UploadResult result = (UploadResult) myEvent.getData();
                Logger.info("retCode:" + result.getRetCode());
                // 客户端收到视频上传成功后显示播放图片
                if (result.getRetCode().equals("success")) {
                    Logger.debug("result.getCode success");
                    Logger.debug("getUpLoadId()   " + result.getUpLoadId());
                    comments.get(pendingItemPosition).videoId = result.getVideoId();     // 标识
                    comments.get(pendingItemPosition).videoMsg = result.getMsg();        // 视频路径
                    comments.get(pendingItemPosition).imageUrl = result.getImageUrl();   // 封面地址
                    pendingChoiceView.setImageUrl(result.getImageUrl());        // 显示图片
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }

    public void onReload() {

    }

    public class MyAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CommentSendActivity.this).inflate(R.layout.item_comment_send_, parent, false);
            SkinManager.getInstance().apply(view);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CommentItem item = comments.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The row shows the product image from the extras, resized to 120 by 120 with a corner
            // rounding of 20.
            ImageLoader2.loadRoundedResized(CommentSendActivity.this, itemViewHolder.avatar, mallGoodsEspImg, 120, 120, 20);
            // The head view appears only above the first row.
            if (position == 0) {
                itemViewHolder.headView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.headView.setVisibility(View.GONE);
            }
            itemViewHolder.footView.setVisibility(View.VISIBLE);
            // With integer marks, the cast in the listener loses no fraction; for example, a mark
            // of 4.0 stores 4.
            itemViewHolder.rateBar.setIntegerMark(true);    // 设置总是整数评价
            itemViewHolder.rateBar.setRating(item.score);
            itemViewHolder.rateBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    item.score = (int) mark;
                }
            });
            itemViewHolder.contentText.setText(item.content);
            // Each keystroke stores the trimmed text into this row's item, which submit reads.
            itemViewHolder.contentText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence content, int start, int before, int count) {
                    item.content = content.toString().trim();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            itemViewHolder.choiceImageView.setOnClickAddImageListener(new EvaluationChoiceImageView.OnClickAddImageListener() {
                @Override
                public void onClick() {
                    // Records the target view and row, then opens the single-image picker.
                    pendingChoiceView = ((ItemViewHolder)holder).choiceImageView;
                    pendingItemPosition = position;
                    openImagePicker();
                }
            });
            itemViewHolder.choiceImageView.setOnClickAddVideoListener(new EvaluationChoiceImageView.OnClickAddVideoListener() {
                @Override
                public void onClick() {
                    // Same as for images, but opens the video recorder.
                    pendingChoiceView = ((ItemViewHolder) holder).choiceImageView;
                    pendingItemPosition = position;
                    openVideoRecorder();
                }
            });
            itemViewHolder.choiceImageView.setOnClickDeleteImageListener(new EvaluationChoiceImageView.OnClickDeleteImageListener() {
            });

            // 清理视频标识
            itemViewHolder.choiceImageView.setOnClickDeleteVideoListener(new EvaluationChoiceImageView.OnClickDeleteVideoListener() {
                // Clearing these three fields makes submit fall back to type "1" or "2" and leave
                // out resourceId and resourceCover. The position used is the one the choice view
                // passes in.
                @Override
                public void onClick(int position) {
                    comments.get(position).videoId = null;
                    comments.get(position).imageUrl = null;
                    comments.get(position).videoMsg = null;
                }
            });

            itemViewHolder.choiceImageView.setOnClickImageListener(new EvaluationChoiceImageView.OnClickImageListener() {
            });
            itemViewHolder.choiceImageView.setOnClickVideoListener(new EvaluationChoiceImageView.OnClickVideoListener() {       //阿里云视频播放
                @Override
                public void onClick(int position) {
                    // Plays the stored video path of the row the view reports.
                    VideoReleasePlayActivity.startActivity(CommentSendActivity.this, comments.get(position).videoMsg);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; with the single default row this is 1.
            return comments != null ? comments.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView avatar;
            public View headView;
            public View footView;
            public StarBar rateBar;
            public TextView contentText;
            public EvaluationChoiceImageView choiceImageView;

            /**
             * Looks up the row's views once; onBindViewHolder fills them on each bind.
             */
            public ItemViewHolder(View view) {
                super(view);

                avatar = view.findViewById(R.id.iv_order_comment_send_icon);
                headView = view.findViewById(R.id.v_head);
                footView = view.findViewById(R.id.v_foot);
                rateBar = view.findViewById(R.id.sb_order_comment_send_rate);
                contentText = view.findViewById(R.id.et_order_comment_send_context);
                choiceImageView = view.findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
            }
        }
    }

    /**
     * One row's review state. score defaults to 5 and is what submit sends. imageList holds
     * uploaded storage keys from onUploadResult, not local paths. The three video fields are set
     * together by getMsg and cleared together by the delete-video listener.
     */
    public class CommentItem {
        public int score = 5;
        public String content = "";
        public String videoId = null;  // 阿里云视频标识
        public String videoMsg = null;  // 阿里云返回视频地址
        public String imageUrl = null;  // 阿里云图片返回地址
        public ArrayList<String> imageList = new ArrayList<>();
    }
}
