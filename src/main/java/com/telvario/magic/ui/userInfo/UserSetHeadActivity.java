/*
 * Lets the user pick one head picture, shows it circle-cropped, and sends the name and picture to
 * the server. Picking runs PictureSelector and hands the first chosen item to uploadHeadImage,
 * which posts an upload request on the default EventBus. onUploadResult later receives the result
 * on the main thread and stores the first object key in headUrl. headUrl is the state these steps
 * share: the submit button refuses to send until it is set and the name is filled in. A successful
 * submit opens UserSetBabyActivity with the entered name and closes this screen.
 */
package com.telvario.magic.ui.userInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.ApiUrls;

import com.luck.picture.lib.PictureSelector;

import engine.GlideEngine;

import com.bumptech.glide.Glide;
import com.telvario.common.entity.UploadResult;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSetHeadActivity extends BackActivity implements View.OnClickListener {

    public TextView backView;
    public ImageView headImageView;
    public Button submitButton;
    public EditText nameEditText;

    /**
     * Sent as userIcon by submitUserInfo. Only onUploadResult sets it and uploadHeadImage clears
     * it, so it holds a key only after an upload result has arrived.
     */
    public String headUrl;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserSetHeadActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set_head;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initViews() {
        backView = findViewById(R.id.tvBack);
        headImageView = findViewById(R.id.ivHead);
        ImageView ivDefHead = findViewById(R.id.ivDefHead);
        submitButton = findViewById(R.id.btnSubmit);
        nameEditText = findViewById(R.id.etName);
        // All three views share this activity as their listener, and onClick tells them apart by
        // view id.
        submitButton.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The picture is checked before the name, so with both missing only the picture
                // prompt shows; each failed check returns before any request is made.
                if (TextUtils.isEmpty(headUrl)) {
                    Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isEmpty only tests length, so a name of a single space passes and is sent as it
                // is.
                if (TextUtils.isEmpty(nameEditText.getText())) {
                    Toast.makeText(this, "请填写用户名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitUserInfo();
                break;
            case R.id.ivHead:
                // Images only, with a camera entry, at most one selection and cropping turned on.
                PictureSelector
                        .create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(1)
                        .isEnableCrop(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first item is used, and an empty result does nothing.
                                if (CollectionUtils.isNotEmpty(result)) {
                                    uploadHeadImage(result.get(0));
                                }
                            }
                            @Override
                            public void onCancel() {
                                // 取消不处理
                            }
                        });
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    public final void submitUserInfo() {
        // The dialog is dismissed in both callbacks. On failure the screen stays open with its
        // fields filled, so the user can tap submit again.
        showProgressDialog("修改个人资料中");
        Map<String, String> submitParams = new HashMap<>();
        submitParams.put("babyName", nameEditText.getText().toString());
        submitParams.put("userIcon", headUrl);
        String submitUrl = ApiUrls.getSubmitUserUrl();
        HttpUtils.post(this, submitUrl, submitParams, new HttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Toast.makeText(UserSetHeadActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                // The name is read from the field again here, so the text present at success time
                // is what gets passed on.
                UserSetBabyActivity.startActivity(UserSetHeadActivity.this, nameEditText.getText().toString());
                finish();
            }
        });
    }

    /**
     * Shows the picked picture and sends it to UploadService as an image upload; onUploadResult
     * takes the stored picture's key as the new head address. Until then headUrl stays empty, so
     * the form can't be sent.
     */
    @SuppressLint("CheckResult")
    public final void uploadHeadImage(LocalMedia localMedia) {
        // Cleared first so that submit is refused while this picture is still uploading.
        headUrl = null;
        Glide.with(this).load(localMedia.getPath()).circleCrop().into(headImageView);
        UploadEntity entity = new UploadEntity();
        // The local path serves as both the entity id and its only image.
        entity.setId(localMedia.getPath());
        entity.setImages(Collections.singletonList(localMedia.getPath()));
        EventBus.getDefault().post(new Message<UploadEntity>()
                .setMsg_id(Message.MsgId.UPLOAD_IMAGE).setData(entity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // The bus carries other messages too. Anything that is not an upload result with an
        // UploadResult payload is ignored.
        if (!Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) || !(message.getData() instanceof UploadResult)) {
            return;
        }
        UploadResult result = (UploadResult) message.getData();
        // A success with no keys leaves headUrl unset without a toast. Only UPLOAD_FAILED shows
        // the failure toast; other codes are silent.
        if (UploadResult.SUCCESS.equals(result.getRetCode()) && CollectionUtils.isNotEmpty(result.getObjectKeys())) {
            headUrl = result.getObjectKeys().get(0);
        } else if (UploadResult.UPLOAD_FAILED.equals(result.getRetCode())) {
            Toast.makeText(this, "头像上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
