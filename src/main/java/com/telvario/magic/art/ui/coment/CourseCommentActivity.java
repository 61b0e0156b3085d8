/*
 * A course review screen. It shows the course cover, title and prices from routing extras, and
 * lets the user pick one of five rating icons, write text, toggle anonymity and attach up to nine
 * images plus one video slot. The media grid is backed by mediaList, which mixes real items with
 * two placeholder entries (the add tile and the video slot); preview, album selection and
 * submission each work on a copy with those removed. Two EventBus subscribers, registered in init
 * and unregistered in onDestroy, handle results: an EventMessage swaps the video slot for an
 * uploaded video, and a Message matching orderId releases a held review with the stored image
 * keys. A review without media is posted at once, and success returns the level to the caller.
 */
package com.telvario.magic.art.ui.coment;

import app.image.ImageLoader2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.entity.AlivcPublishParam;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.entity.UploadResult;
import com.telvario.magee.preview.PreviewActivity;
import com.telvario.magee.preview.PreviewInfo;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseCommentMedia;
import com.telvario.magic.art.entity.PlaceholderLocalMedia;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import api.ArtApiService;

import placeholder.MediaPlaceholders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.luck.picture.lib.PictureSelector;

import engine.GlideEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import http.HttpCallback;
import network.JsonRequestBuilder;

/**
 * @desc 课程评价页面
 */
@Route(path = "/art/CourseComment")
public class CourseCommentActivity extends CancelAdapterBaseActivity {

    /**
     * Also serves as the upload id: submitComment tags the image upload with it, and
     * onUploadResult only accepts results whose id equals it.
     */
    @Autowired(name = "orderId")
    public String orderId;
    /**
     * A value of 0 means no score was passed; init maps it to 5, and any value outside 1..5
     * preselects no icon.
     */
    @Autowired(name = "score")
    public int score;
    @Autowired(name = "cover")
    public String cover;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "price")
    public String price;
    @Autowired(name = "original_price")
    public String originalPrice;

    public View mTitleBarView;
    public ImageButton btnPublish;
    public ImageView ivCover;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvOriPrice;
    public ImageView ivBad;
    public ImageView ivNormal;
    public ImageView ivNotBad;
    public ImageView ivSatisfy;
    public ImageView ivRecommend;
    public EditText edtComment;
    public RecyclerView rvMedia;
    public Switch switchAnonymous;

    /**
     * The one rating icon currently marked selected, or null before any selection;
     * getSelectedLevel turns it into a level by identity comparison.
     */
    public ImageView curLevelView;

    public CourseCommentMediaAdapter<LocalMedia> mediaAdapter;
    /**
     * Positions in this list are adapter positions, so every add or remove below is followed by
     * the matching notify call on mediaAdapter.
     */
    public final List<LocalMedia> mediaList = new ArrayList<>();
    /** The review waiting for its pictures' upload; onUploadResult sends it with their stored keys. */
    private Consumer<List<String>> pendingComment;

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_course_comment;
    }


    /**
     * The view fields must be looked up before selectLevel and initRecyclerView run, because both
     * read them.
     */
    @Override
    public void init(Bundle data) {
        EventBus.getDefault().register(this);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.applyStatusBarStyle(this);

        // 调整头部
        mTitleBarView = findViewById(R.id.v_title_bar);
        // The bar grows by the status bar height and moves its content down by the same amount, so
        // it sits under the transparent status bar. For example, a 48-pixel bar with a 24-pixel
        // status bar becomes 72 pixels tall with 24 extra top padding.
        ViewGroup.LayoutParams titleBarParams = mTitleBarView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // 调整TitleBar的高度
        titleBarParams.height += statusBarHeight;
        // 调整paddingTop
        mTitleBarView.setPadding(mTitleBarView.getPaddingLeft(),
                mTitleBarView.getPaddingTop() + statusBarHeight,
                mTitleBarView.getPaddingRight(),
                mTitleBarView.getPaddingBottom());

        ImageButton btnBack = findViewById(R.id.ib_back);
        btnBack.setColorFilter(Color.WHITE);
        btnBack.setOnClickListener(this::onBackClick);

        btnPublish = findViewById(R.id.ib_publish);

        ivCover = findViewById(R.id.iv_cover);
        tvTitle = findViewById(R.id.tv_course_title);
        FlexboxLayout flTag = findViewById(R.id.fl_tag);
        tvPrice = findViewById(R.id.tv_price);
        tvOriPrice = findViewById(R.id.tv_ori_price);

        ivBad = findViewById(R.id.iv_c_bad);
        ivNormal = findViewById(R.id.iv_c_normal);
        ivNotBad = findViewById(R.id.iv_c_not_bad);
        ivSatisfy = findViewById(R.id.iv_c_satisfy);
        ivRecommend = findViewById(R.id.iv_c_recommend);

        edtComment = findViewById(R.id.edt_comment);

        rvMedia = findViewById(R.id.recycler_media);
        switchAnonymous = findViewById(R.id.switch_anonymous);

        // The strike-through flag is ORed into the existing paint flags so that the other flags
        // are kept.
        tvOriPrice.getPaint().setFlags(tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageLoader2.loadFit(this, ivCover, cover, 150, 150);

        tvTitle.setText(title);
        tvPrice.setText("¥ " + price);
        tvOriPrice.setText("¥ " + originalPrice);

        // A missing score (0) becomes 5, so the top icon is preselected.
        score = score == 0 ? 5 : score;
        selectLevel(score);

        ivBad.setOnClickListener(this::onBadClick);
        ivNormal.setOnClickListener(this::onNormalClick);
        ivNotBad.setOnClickListener(this::onNotBadClick);
        ivSatisfy.setOnClickListener(this::onSatisfyClick);
        ivRecommend.setOnClickListener(this::onRecommendClick);

        btnPublish.setOnClickListener(this::onSubmitClick);


        initRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage msg) {
        // Only successful results are handled. The entry at the video slot (the placeholder or a
        // video already there) is replaced by a CourseCommentMedia carrying the uploaded id and
        // cover. If no slot exists, the result is dropped.
        if (EventMessage.MsgId.UPLOAD_RESULT.equals(msg.getMsgId())) {
            UploadResult result = (UploadResult) msg.getData();
            if ("success".equals(result.getRetCode())) {
                Logger.d("result.getCode success");
                Logger.d("getUpLoadId()   " + result.getUpLoadId());
                int videoIndex = indexOfFirstVideo();
                if (videoIndex != -1) {
                    CourseCommentMedia media = new CourseCommentMedia();
                    media.setMimeType(PictureMimeType.ofMP4());
                    media.videoId = result.getVideoId();
                    media.videoCover = result.getImageUrl();

                    // Removing and reinserting at the same index keeps the list size unchanged, so
                    // notifyItemChanged for that one position is enough.
                    mediaList.remove(videoIndex);
                    mediaList.add(videoIndex, media);

                    mediaAdapter.notifyItemChanged(videoIndex);
                }
            }
        }
    }

    /** The pictures of this order's review are stored: the review is sent with their keys. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // Three checks must all pass: the message id, an UploadResult payload, and an upload id
        // equal to orderId. TextUtils.equals also counts two nulls as equal.
        if (!Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) || !(message.getData() instanceof UploadResult)
                || !TextUtils.equals(orderId, ((UploadResult) message.getData()).getUpLoadId())) {
            return;
        }
        UploadResult result = (UploadResult) message.getData();
        // Return codes other than success and upload failure are ignored. On success the held
        // review is posted with the returned object keys.
        if (UploadResult.SUCCESS.equals(result.getRetCode())) {
            pendingComment.accept(result.getObjectKeys());
        } else if (UploadResult.UPLOAD_FAILED.equals(result.getRetCode())) {
            ToastUtils.showShort("评价失败，请稍后再试");
        }
    }

    /**
     * Keeps exactly one icon selected. Tapping the icon that is already selected does nothing, so
     * a selection can be changed but never cleared.
     */
    public final void selectLevelView(ImageView imageView) {
        if (curLevelView != null) {
            if (curLevelView != imageView) {
                curLevelView.setSelected(false);
                curLevelView = imageView;
                curLevelView.setSelected(true);
            }
        } else {
            curLevelView = imageView;
            curLevelView.setSelected(true);
        }
    }

    /**
     * The image placeholder opens the album, the video placeholder asks for camera permissions,
     * and other types do nothing. Because this check comes before the LocalMedia branch, an entry
     * that is both is treated as a placeholder.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Object object = baseQuickAdapter.getItem(position);
        if (object instanceof PlaceholderLocalMedia) {
            PlaceholderLocalMedia placeholder = (PlaceholderLocalMedia) object;
            if (placeholder.getPlaceholderType() == PlaceholderLocalMedia.PLACEHOLDER_IMAGE) {
                // 去选择图片
                selectImagesFromAlbum();
            } else if (placeholder.getPlaceholderType() == PlaceholderLocalMedia.PLACEHOLDER_VIDEO) {
                // 录制视频
                requestCameraPermissions();
            }
        } else if (object instanceof LocalMedia) {
            // Placeholders are dropped from the preview. CourseCommentMedia entries are previewed
            // by video id and cover, and only once that id is non-empty; other media are previewed
            // by local path. The start index is the tapped item's position in the stripped copy.
            List<LocalMedia> items = new ArrayList<>(mediaList);
            items.remove(MediaPlaceholders.ADD_PLACEHOLDER);
            items.remove(MediaPlaceholders.VIDEO_PLACEHOLDER);

            ArrayList<PreviewInfo> previewItems = new ArrayList<>();
            for (LocalMedia media : items) {
                if (media instanceof CourseCommentMedia) {
                    CourseCommentMedia videoMedia = (CourseCommentMedia) media;
                    if (!TextUtils.isEmpty(videoMedia.videoId)) {
                        previewItems.add(new PreviewInfo(
                                media.getMimeType(),
                                videoMedia.videoId,
                                videoMedia.videoCover
                        ));
                    }
                } else {
                    previewItems.add(new PreviewInfo(media.getMimeType(), media.getPath()));
                }
            }

            PreviewActivity.launchPreview(this, previewItems, items.indexOf(object));
        }
    }

    /**
     * The five icon handlers only route to selectLevelView; bad, normal, not bad, satisfy and
     * recommend map to levels 1 to 5 in getSelectedLevel.
     */
    private void onBadClick(View v) {
        selectLevelView(ivBad);
    }

    private void onNormalClick(View v) {
        selectLevelView(ivNormal);
    }

    private void onNotBadClick(View v) {
        selectLevelView(ivNotBad);
    }

    private void onSatisfyClick(View v) {
        selectLevelView(ivSatisfy);
    }

    private void onRecommendClick(View v) {
        selectLevelView(ivRecommend);
    }

    /**
     * Checks run in order: a missing level stops the submit before the text is checked. Empty text
     * also stops it.
     */
    private void onSubmitClick(View v) {
        int level = getSelectedLevel();
        if (level == -1) {
            ToastUtils.showShort("请选择您的评价等级");
            return;
        }
        String content = edtComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写评价内容");
            return;
        }

        int isAnonymous = switchAnonymous.isChecked() ? 1 : 0;

        // A copy is stripped of placeholders, so mediaList and the grid stay unchanged.
        // List.remove(Object) removes only the first equal entry.
        List<LocalMedia> items = new ArrayList<>(mediaList);

        items.remove(MediaPlaceholders.ADD_PLACEHOLDER);
        items.remove(MediaPlaceholders.VIDEO_PLACEHOLDER);

        submitComment(level, content, isAnonymous, items);
    }

    /**
     * Returns 1 to 5 for the five icons and -1 when nothing is selected. onSubmitClick treats -1
     * as "no level chosen".
     */
    public final int getSelectedLevel() {
        if (curLevelView == null) {
            return -1;
        } else {
            if (curLevelView == ivBad) {
                return 1;
            } else if (curLevelView == ivNormal) {
                return 2;
            } else if (curLevelView == ivNotBad) {
                return 3;
            } else if (curLevelView == ivSatisfy) {
                return 4;
            } else if (curLevelView == ivRecommend) {
                return 5;
            } else {
                return  -1;
            }
        }
    }

    /**
     * Levels outside 1..5 leave the current selection unchanged.
     */
    public final void selectLevel(int level) {
        if (level == 1) {
            selectLevelView(ivBad);
        } else if (level == 2) {
            selectLevelView(ivNormal);
        } else if (level == 3) {
            selectLevelView(ivNotBad);
        } else if (level == 4) {
            selectLevelView(ivSatisfy);
        } else if (level == 5) {
            selectLevelView(ivRecommend);
        }
    }

    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // The grid starts with two tiles, the add tile followed by the video slot. Later edits
        // keep that order, with images first.
        mediaList.add(MediaPlaceholders.ADD_PLACEHOLDER);
        mediaList.add(MediaPlaceholders.VIDEO_PLACEHOLDER);

        mediaAdapter = new CourseCommentMediaAdapter<>(mediaList, true);
        rvMedia.addItemDecoration(new GridSpacingDecoration());
        rvMedia.setItemAnimator(null);
        mediaAdapter.bindToRecyclerView(rvMedia);
        mediaAdapter.setOnItemClickListener(this::onItemClick);

        mediaAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Removes the entry at the tapped position. Example: nine images and a video slot, with no
        // add tile (ten entries); closing one image leaves nine, the video slot is still present,
        // and 9 - 1 = 8 is under 9, so the add tile is inserted at the video slot's index 8,
        // giving eight images, the add tile, then the video slot.
        if (view.getId() == R.id.iv_close) {
            mediaList.remove(position);
            mediaAdapter.notifyItemRemoved(position);
            // Restores the video slot when it was closed, and the add tile when fewer than 9
            // images remain; the add tile goes right before the video slot.
            if (findPlaceholderOrVideo() == null) {
                mediaList.add(MediaPlaceholders.VIDEO_PLACEHOLDER);
                mediaAdapter.notifyItemInserted(mediaList.size() - 1);
            }
            // size - 1 counts the entries other than the video slot, which is present at this
            // point because of the step above.
            if (!mediaList.contains(MediaPlaceholders.ADD_PLACEHOLDER) && mediaList.size() - 1 < 9) {
                int addIndex = indexOfFirstVideo();
                mediaList.add(addIndex, MediaPlaceholders.ADD_PLACEHOLDER);
                mediaAdapter.notifyItemInserted(addIndex);
            }
        }
    }

    public final void selectImagesFromAlbum() {
        // Current images are passed as the gallery's preselection, so videos and placeholders are
        // filtered out of the copy first. The gallery caps the pick at nine.
        List<LocalMedia> items = new ArrayList<>(mediaList);
        items.remove(MediaPlaceholders.ADD_PLACEHOLDER);
        items.remove(MediaPlaceholders.VIDEO_PLACEHOLDER);

        for (Iterator<LocalMedia> it = items.iterator(); it.hasNext();) {
            LocalMedia media = it.next();
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                it.remove();
            }
        }

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .maxSelectNum(9)
                .isCompress(false)
                .selectionMode(2)
                .isPreviewImage(true)
                .selectionData(items)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The video slot is read before the list is cleared, so a placeholder or
                        // recorded video survives the rebuild. Three picks give three images, the
                        // add tile, then the video slot; nine picks leave out the add tile.
                        LocalMedia placeholderMedia = findPlaceholderOrVideo();

                        mediaList.clear();
                        mediaList.addAll(result);
                        if (result.size() < 9) {
                            mediaList.add(MediaPlaceholders.ADD_PLACEHOLDER);
                        }
                        if (placeholderMedia != null) {
                            mediaList.add(placeholderMedia);
                        }

                        mediaAdapter.notifyDataSetChanged();
                    }

                    // Cancelling leaves mediaList as it was.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void requestCameraPermissions() {
        // requestEachCombined reports the three permissions as one combined Permission, so the
        // recording screen opens only if all of them are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    /**
     * If granted, the recording route opens with a publish parameter. If denied, the toast depends
     * on whether the system would still show a rationale (denied before) or the user chose never
     * to ask again.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            // granted
            // 进入录制界面
            AlivcPublishParam param = new AlivcPublishParam.Builder()
                    .setType(1)
                    .setFinishLastPage(true)
                    .build();
            ARouter.getInstance().build("/babyshow/shot")
                    .withSerializable("publish_param", param)
                    .navigation();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // shouldShowRequestPermissionRationale
            //应该提示用户，为什么需要这个权限，引导用户打开权限，这个方法只在用户一次或多次拒绝授权后才会返回true
            Toast.makeText(context, "您已拒绝权限申请", Toast.LENGTH_SHORT).show();
        } else {
            //never ask again
            //用户选择了拒绝并不再提示后才会执行这里
            Toast.makeText(context, "您已拒绝权限申请，请前往设置>应用管理>权限管理打开权限", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("CheckResult")
    public final void submitComment(int level, String content, int anonymous, List<LocalMedia> items) {
        // Any media at all takes the upload path. The first video is taken out, so only the
        // remaining paths are sent as images.
        if (CollectionUtils.isNotEmpty(items)) {
            LocalMedia videoMedia = findFirstVideo(items);
            if (videoMedia != null) {
                items.remove(videoMedia);
            }
            // The pictures go to UploadService; the review is sent with their stored keys and,
            // when the video slot holds an uploaded video, its id and cover.
            CourseCommentMedia video = videoMedia instanceof CourseCommentMedia ? (CourseCommentMedia) videoMedia : new CourseCommentMedia();
            // The lambda captures this submit's arguments. A later submit replaces it, and
            // onUploadResult runs whichever one is current.
            pendingComment = keys -> postComment(level, content, anonymous, keys, video.videoCover, video.videoId);
            List<String> images = new ArrayList<>();
            for (LocalMedia media : items) {
                images.add(media.getPath());
            }
            // Tagging the upload with orderId is what lets onUploadResult match the result to this
            // screen.
            UploadEntity entity = new UploadEntity();
            entity.setId(orderId);
            entity.setImages(images);
            EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD_IMAGE).setData(entity));
        } else {
            // With no media, the request carries null images, cover and id.
            postComment(level, content, anonymous, null, null, null);
        }
    }

    /**
     * Scans from the start and returns the first entry with a video mime type, or null if none has
     * one.
     */
    public final LocalMedia findFirstVideo(List<LocalMedia> mediaList) {
        LocalMedia targetMedia = null;
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia media = mediaList.get(i);
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                targetMedia = media;
                break;
            }
        }
        return targetMedia;
    }

    /**
     * Returns the video placeholder if it is in the list, otherwise the first video, otherwise
     * null. Null means the video slot is gone.
     */
    public final LocalMedia findPlaceholderOrVideo() {
        return mediaList.indexOf(MediaPlaceholders.VIDEO_PLACEHOLDER) != -1 ? MediaPlaceholders.VIDEO_PLACEHOLDER : findFirstVideo(mediaList);
    }

    public final void postComment(int level, String content, int anonymous, List<String> imgList, String videoCover, String resourceId) {
        showLoadingCancelable(false);
        // level, content, anonymous flag and orderId always go in the body. imgs, resourceCover
        // and resourceId carry the upload results, or null when there were none.
        RequestBody body = new JsonRequestBuilder()
                .put("anonymous", anonymous)
                .put("commentContent", content)
                .put("commentLevel", level)
                .put("orderId", orderId)
                .put("imgs", imgList)
                .put("resourceCover", videoCover)
                .put("resourceId", resourceId)
                .build();
        addCallback(ArtApiService.getInstance().submitCourseComment(body).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<Object>>() {
                    @Override
                    public void onFail(HttpResponse<Object> result) {
                        ToastUtils.showShort(result.getMsgInfo());
                    }

                    // On success the chosen level is returned as the "score" extra with RESULT_OK,
                    // and the screen closes. On failure the server message is shown; on error a
                    // fixed message is shown.
                    @Override
                    public void onSuccess(HttpResponse<Object> result) {
                        ToastUtils.showShort("评价成功");

                        Intent data = new Intent();
                        data.putExtra("score", level);

                        setResult(Activity.RESULT_OK, data);

                        finish();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showShort("评价失败，请稍后再试");
                    }
                }));
    }

    /**
     * Returns the index of the video placeholder, or else of the first video, or -1 if neither
     * exists. Callers use it both to insert the add tile before the slot and to replace the slot
     * on upload.
     */
    public final int indexOfFirstVideo() {
        int index = mediaList.indexOf(MediaPlaceholders.VIDEO_PLACEHOLDER);
        if (index == -1) {
            for (int i = 0; i < mediaList.size(); i++) {
                if (PictureMimeType.isHasVideo(mediaList.get(i).getMimeType())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so neither subscriber receives events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Spaces a four-column grid. Every item gets 9dp on top. Columns 0 to 3 get right 9; left 3
     * and right 6; left 6 and right 3; and left 9. Each column gives up 9dp in total, so all tiles
     * stay the same width.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public int smallSpacing = SizeUtils.dp2px(3.0f);
        public int mediumSpacing = SizeUtils.dp2px(6.0f);
        public int largeSpacing = SizeUtils.dp2px(9.0f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position yields -1, and -1 % 4 is -1 in Java, so such a view
            // gets only the top offset.
            int position = parent.getChildAdapterPosition(view);
            int spanIndex = position % 4;

            outRect.top = largeSpacing;

            if (spanIndex == 0) {
                outRect.right = largeSpacing;
            } else if (spanIndex == 1) {
                outRect.left = smallSpacing;
                outRect.right = mediumSpacing;
            } else if (spanIndex == 2) {
                outRect.left = mediumSpacing;
                outRect.right = smallSpacing;
            } else if (spanIndex == 3) {
                outRect.left = largeSpacing;
            }
        }
    }
}
