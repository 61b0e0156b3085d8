/*
 * A form that posts a new topic under the topic title passed in the intent as "title", with
 * optional media attached through the grid's add button. The picker result goes through
 * MediaResultListener to uploadMedia, which posts an upload request on EventBus. onUploadResult
 * receives the reply and adds an UploadBean to selectedMedia, which the grid shows. For a video,
 * extractVideoFrame must run first, because the cover frame it saves in imageFile is read by both
 * uploadMedia and onUploadResult. On release, submitTopic2 builds a TopicRequest from the grid
 * items and sends it; on success it posts ReleaseBus and closes the screen. A single
 * non-cancelable progress dialog covers both uploads and the submission.
 */
package com.telvario.play.ui.topic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.UploadResult;
import com.telvario.common.utils.FileUtils;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;
import com.telvario.play.R;
import com.telvario.play.adapter.UploadImgAdapter;
import com.telvario.play.entity.ReleaseBus;
import com.telvario.play.entity.TopicRequest;
import com.telvario.play.entity.UploadBean;
import com.telvario.play.net.PlayApiClient;
import com.luck.picture.lib.config.PictureMimeType;

import app.util2.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.telvario.common.utils.FileUtils;

import text.TopicUtils;

import com.luck.picture.lib.PictureSelector;

import engine.GlideEngine;

import http.HttpCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseTopicActivity extends BaseViewActivity {
    public EditText titleEdit;
    public TextView topicTitleView;
    public String topicTitle;
    public RecyclerView recyclerView;
    public UploadImgAdapter imgAdapter;
    public EditText contentEdit;

    /**
     * Handed to the grid adapter in initViews. onUploadResult appends to this list and then tells
     * the adapter to redraw.
     */
    public List<UploadBean> selectedMedia = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_topic;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setTitleBarVisible(false).setStatusBarDarkFont(false).setLoadingEnabled(false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        topicTitle = getIntent().getStringExtra("title");
        titleEdit = findViewById(R.id.et_topic_title);
        topicTitleView = findViewById(R.id.tv_topic_title);
        FrameLayout toolbarLayout = findViewById(R.id.fragment_toolbar);
        contentEdit = findViewById(R.id.et_topic_content);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imgAdapter = new UploadImgAdapter();

        // The title is shown wrapped in '#'. submitTopic2 strips the '#' again and sends the same
        // value as the last entry of the topics list.
        topicTitleView.setText("#" + topicTitle + "#");
        imgAdapter.setImages(selectedMedia);
        recyclerView.setAdapter(imgAdapter);

        findViewById(R.id.tv_release).setOnClickListener(v -> onReleaseClick(v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));

        imgAdapter.addListener = () -> openMediaPicker();
        // Registration is needed for onUploadResult to get upload replies; it is undone in
        // onDestroy before the base teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onReleaseClick(View view) {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showStringToast("请填写标题");
            return;
        }
        // The 40-character limit is checked after trimming, so leading and trailing spaces do not
        // count.
        if (title.length() > 40) {
            ToastUtil.showStringToast("标题字数不能超过40个");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showStringToast("请输入内容");
            return;
        }
        submitTopic2(title, content);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void openMediaPicker() {
        // One item per pick, so each tap on the add button uploads and appends at most one grid
        // item.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(new MediaResultListener(this));
    }

    //视频
    public Bitmap extractVideoFrame(String videoPath) {
        // imageFile is cleared first, so a file that can't be read or a failed save leaves it
        // null; the video branch of uploadMedia then reports a failed upload. The returned frame
        // is ignored by MediaResultListener, which relies only on the saved file.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        imageFile = null;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                saveBitmap(bitmap);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (FileNotFoundException e) {
            imageFile = null;
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public ProgressDialog progressDialog;

    /**
     * 显示进度对话框
     */
    public final void showProgress(String message) {
        // One dialog is created lazily and reused, with its message updated on every call. Outside
        // touches and the back key can't close it, so it stays up until hideProgress runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 隐藏进度对话框
     */
    public final void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called only after onReleaseClick has checked that the title and content are present and that
     * the title is at most 40 characters.
     */
    public final void submitTopic2(String title, String content) {
        showProgress("正在发布...");
        Map<String, String> params = new HashMap<>();
        TopicRequest topicRequest = new TopicRequest();
        if (!imgAdapter.images.isEmpty()) {
            List<String> pictures = new ArrayList<>();
            for (int i = 0; i < imgAdapter.images.size(); i++) {
                UploadBean uploadBean = (UploadBean) imgAdapter.images.get(i);
                // Items of type 2 are videos. If there are several, each overwrites the video id
                // and cover, so the last one is sent.
                if (uploadBean.getMediaType() == 2) {
                    topicRequest.setVideoId(uploadBean.getVideoId());
                    topicRequest.setVideoCover(uploadBean.getVideoCover());
                } else {
                    pictures.add(uploadBean.getPath());
                }
            }
            // Any picture makes the post type 1, even if a video is also present. A grid with only
            // videos gives type 2, and an empty grid gives type 1.
            if (pictures.size() > 0) {
                topicRequest.setPictures(pictures);
                topicRequest.setMediaType(1);
            } else {
                topicRequest.setMediaType(2);
            }
        } else {
            topicRequest.setMediaType(1);
        }

        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
            topicRequest.setTitle(title);
        }

        List<String> topicList = new ArrayList<>();
        List<String> parse = TopicUtils.findTopics(content);

        // Each found topic is inserted at the front, so the page's own topic ends up last. For
        // example, if findTopics returns [a, b], the list becomes [b, a, title].
        topicList.add(0, topicTitle.replaceAll("#", ""));
        if (parse.size() > 0) {
            for (int i = 0; i < parse.size(); i++) {
                topicList.add(0, parse.get(i).replaceAll("#", ""));
            }

        }
        topicRequest.setTopics(topicList);
        topicRequest.setContent(content);
        addCallback(PlayApiClient.getApiService().submitTopic(topicRequest).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                        hideProgress();
                        // The screen closes only when the server reports success. Otherwise its
                        // message is shown and the form stays open for another try.
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(new ReleaseBus());
                            ToastUtil.showStringToast("发布成功");
                            finish();
                        } else {
                            ToastUtil.showStringToast("" + response.getMsgInfo());
                        }

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // Hiding the dialog returns control to the form so the user can tap
                        // release again.
                        ToastUtil.showStringToast("发布失败");
                        hideProgress();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showStringToast("发布失败");
                        hideProgress();
                    }
                }));
    }

    /**
     * No network call is made here. The request is posted on EventBus for whichever subscriber
     * handles uploads, and the dialog stays up until onUploadResult gets a final result. The
     * entity id is set to the local path.
     */
    @SuppressLint("CheckResult")
    public final void uploadMedia(String path, String type) {
        showProgress("上传中...");
        UploadEntity entity = new UploadEntity();
        entity.setId(path);
        switch (type) {
            case "img":
                entity.setImages(Collections.singletonList(path));
                EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD_IMAGE).setData(entity));
                break;
            case "video":
                // the video goes up with the frame extractVideoFrame saved as its cover
                if (imageFile == null) {
                    hideProgress();
                    ToastUtil.showStringToast("上传失败");
                    return;
                }
                entity.setVideoPath(path);
                entity.setImgPath(imageFile.getPath());
                EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD).setData(entity));
            default:
        }
    }

    /**
     * The uploaded picture's stored key, or the uploaded video's id and cover, joins the grid's list,
     * which submitTopic2 sends. A video upload's progress results leave the box up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // Only final UploadResult messages go on; in-progress messages keep the dialog up.
        if (!Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) || !(message.getData() instanceof UploadResult)
                || UploadResult.UPLOAD_PROCESS.equals(((UploadResult) message.getData()).getRetCode())) {
            return;
        }
        UploadResult result = (UploadResult) message.getData();
        // The dialog is hidden for both success and failure before the outcome is checked.
        hideProgress();
        if (UploadResult.SUCCESS.equals(result.getRetCode())
                && (result.getVideoId() != null || CollectionUtils.isNotEmpty(result.getObjectKeys()))) {
            UploadBean uploadBean = new UploadBean();
            // A video id decides the branch, even if object keys are also present. Such an item is
            // sent in submitTopic2 as videoId and videoCover.
            if (result.getVideoId() != null) {
                // a video shows in the grid by its saved frame
                uploadBean.setLocalPath(imageFile.getPath());
                uploadBean.setVideoId(result.getVideoId());
                uploadBean.setVideoCover(result.getImageUrl());
                uploadBean.setMediaType(2);
            } else {
                // The upload id serves as the grid's local path, and the first object key is the
                // value submitTopic2 sends in the pictures list.
                uploadBean.setLocalPath(result.getUpLoadId());
                uploadBean.setPath(result.getObjectKeys().get(0));
                uploadBean.setMediaType(1);
            }
            selectedMedia.add(uploadBean);
            imgAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showStringToast("上传失败");
        }
    }

    /**
     * The cover frame file for the current video. saveBitmap sets it, and extractVideoFrame clears
     * it before each attempt.
     */
    public File imageFile;

    /**
     * If the cache folder can't be created, the fallbacks are tried in order: the external cache
     * folder, then the internal files folder, then a fixed cache path under the package's data
     * folder. The frame is written as a JPEG at quality 100.
     */
    public final void saveBitmap(Bitmap bitmap) throws FileNotFoundException {

        // First choice is a cache folder under the app's files folder. The nested fallbacks below
        // apply only when mkdirs fails.
        File appDir = new File(FileUtils.getAppFilesDir(null), File.separator + "cache" + File.separator + "demoapp" + File.separator);

        // 判断下目录是否存在，不存在则判断是否创建成功
        if (!appDir.exists() || !appDir.isDirectory()) {
            if (!appDir.mkdirs()) {
                // 一级目录创建失败时，指定二级目录
                appDir = getExternalCacheDir();
                // 二级目录不可用时，存放在应用内部目录
                if (appDir == null || !appDir.exists()) {
                    appDir = getFilesDir();
                    // 如果目录不存在，就创建一个
                    if (appDir == null || !appDir.exists()) {
                        String cacheDir = File.separator + "data" + File.separator + "data" + File.separator + getPackageName()
                                + File.separator + "cache" + File.separator;
                        appDir = new File(cacheDir);
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                    }
                }
            }
        }
        // The name has a resolution of one second, so two frames saved within the same second get
        // the same name, and the later one replaces the earlier file.
        String fileName = String.format("IMG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault()).format(new Date()));
        // The file is created in the parent of the folder chosen above, not inside it.
        imageFile = new File(appDir.getParentFile(), fileName);
        // If the file can't be opened, FileNotFoundException reaches extractVideoFrame, which
        // leaves imageFile null.
        FileOutputStream fos = new FileOutputStream(imageFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is fetched; the form starts empty, and media arrives only through uploads.
     */
    @Override
    public void loadData() {

    }
}
