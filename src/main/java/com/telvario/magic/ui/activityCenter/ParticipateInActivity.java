/*
 * Runs the sign-up form for one activity, built from an ActivityDetailBean taken from the intent
 * or fetched by actId. Once activityDetail is set, initViews2 binds the views and loadExtList
 * fetches the extra field definitions into extList. The RecyclerView adapter shows those fields,
 * and its text watcher writes typed text back into extList. A picked image is posted over EventBus
 * for upload, and onUploadResult fills resourceUrl and resourceId. validateAndSubmit then gates
 * submitApply, which posts every value and leaves through onSubmitSuccess.
 */
package com.telvario.magic.ui.activityCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.ActivityDetailBean;
import com.telvario.magic.bean.ActivityExtBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.main.MainItemHomeFragment;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import user.UserSession;

import dialog.ActionSheetDialog;

import app.ApiUrls;

import com.luck.picture.lib.PictureSelector;

import engine.GlideEngine;

import http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.telvario.common.entity.UploadResult;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;

import java.util.Collections;

@Route(path = "/hotact/actPart", extras = 101)
public class ParticipateInActivity extends BackActivity implements View.OnClickListener {

    /**
     * Set true by handleSelectedMedia and cleared by the first final upload result. While it is
     * true, validateAndSubmit refuses to send; while it is false, onUploadResult drops incoming
     * results.
     */
    public boolean uploading;

    public TextView activityNameView;
    public TextView userNameView;
    public TextView pickImageView;
    public EditText babyNameEdit;
    public EditText babyAgeEdit;
    public EditText contactEdit;
    public EditText addressEdit;
    public EditText introEdit;
    public Button submitButton;

    /**
     * Both ids are cleared when a new pick starts and are set together only by a successful
     * upload, so a failed upload leaves them null.
     */
    public String resourceId;
    public String resourceUrl;

    /**
     * Starts empty and is replaced only by a successful loadExtList response. If that call fails,
     * validation and submission run as if the activity had no extra fields.
     */
    public List<ActivityExtBean.ExtListBean> extList = new ArrayList<>();

    /**
     * Used only when no ActivityDetailBean extra was passed. Its presence also decides whether a
     * ActivityEnrollEvent is posted after a successful submit.
     */
    @Autowired(name = "actId")
    public String actId;
    /**
     * Dereferenced by initViews2, loadExtList and submitApply, so it must be set before initViews2
     * runs.
     */
    public ActivityDetailBean activityDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_participate_in;
    }

    @Override
    public String getTitleText() {
        return "活动报名";
    }

    /**
     * The bean extra takes priority; actId is consulted only when no bean came with the intent.
     */
    @Override
    public void initViews() {
        activityDetail = (ActivityDetailBean) getIntent().getSerializableExtra("ActivityDetailBean");
        if(activityDetail != null){
            initViews2();
        }else{
            // 需要加载activityDetail
            if(!TextUtils.isEmpty(actId)){
                // Both callbacks in loadActivityDetail dismiss this dialog.
                showProgressDialog("请稍后");
                loadActivityDetail();
            }else{
                // With neither a bean nor an id there is nothing to show, so the page closes at
                // once.
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }

    /**
     * Posts actId and the session's userId. On success the body is parsed into activityDetail and
     * the form is built; on failure the page closes.
     */
    public final void loadActivityDetail() {
        Map<String,String> params =  new HashMap<>();
        params.put("actId",actId);
        params.put("userId", UserSession.getUserId());
        HttpUtils.postCallback(this, ApiUrls.getActivityDetailUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                dismissProgressDialog();
                activityDetail = JsonUtils.fromJson(body, ActivityDetailBean.class);
                initViews2();
            }

            @Override
            public void onFailure(String errMessage) {
                Toast.makeText(ParticipateInActivity.this, "获取活动信息失败", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
                // 返回上一页面
                finish();
            }
        });
    }


    /**
     * Finds every view, fills the activity and user names, wires the click listeners, and then
     * starts the extra-field request. It must run after activityDetail is set.
     */
    public final void initViews2() {
        ImageView backImageView = findViewById(R.id.mini_top_title_back);
        activityNameView = findViewById(R.id.part_activityNameView);
        userNameView = findViewById(R.id.part_userNameView);
        pickImageView = findViewById(R.id.part_pickImageView);
        babyNameEdit = findViewById(R.id.part_babyNameEdit);
        babyAgeEdit = findViewById(R.id.part_babyAgeEdit);
        contactEdit = findViewById(R.id.part_contactEdit);
        addressEdit = findViewById(R.id.part_addressEdit);
        introEdit = findViewById(R.id.part_introEdit);
        submitButton = findViewById(R.id.part_button);
        extRecyclerView = findViewById(R.id.part_extRecyclerView);
        // The layout manager is set here because setupExtAdapter only installs an adapter.
        extRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Gson gson = new Gson();

        activityNameView.setText(activityDetail.getName());

        GradientDrawable introOutline = new GradientDrawable();
        // Draws a 1dp grey outline with 6dp rounded corners around the intro box, both sizes
        // converted from dp to pixels.
        introOutline.setStroke(dp2px(1f), Color.parseColor("#dfdfdf"));
        introOutline.setCornerRadius(dp2px(6f));

        introEdit.setBackground(introOutline);

        userNameView.setText(UserSession.getUserName());
        submitButton.setOnClickListener(this);
        pickImageView.setOnClickListener(this);

        loadExtList();
    }

    /**
     * Sends the activity id under both "actId" and "id", plus the userId, as a JSON body built by
     * ApiUrls.encodeParams. Failure and error responses are ignored, so extList stays empty.
     */
    public final void loadExtList() {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("actId", activityDetail.getActId());
        urlParams.put("id", activityDetail.getActId());
        urlParams.put("userId", UserSession.getUserId());

        String encodedParams = ApiUrls.encodeParams(urlParams);
        MediaType JSON = MediaType.get("application/json; charset=utf-8");
        // 创建 RequestBody
        RequestBody body = RequestBody.create(JSON, encodedParams);
        addDisposable(RetrofitClient.getInstance().getApiService().getApplyActExt(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ActivityExtBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ActivityExtBean> baseResponse) {
                        // Only a response reporting success replaces extList and installs the
                        // adapter, so the list appears once the data is in.
                        if (baseResponse.isSuccess()) {
                            extList = baseResponse.getBody().getExtList();
                            setupExtAdapter();
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<ActivityExtBean> baseResponse) {
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * 构建扩展字段名称(参数名)和内容(参数值)，以“|”分隔
     */
    public final String[] buildExtNamesAndValues() {
        // For extList [A required "x", B optional "", C optional ""], step 0 gives "A|" and "x|",
        // B is skipped, and at C the trailing "|" is cut, returning {"A", "x"}.
        StringBuffer nameBuffer = new StringBuffer();
        StringBuffer valueBuffer = new StringBuffer();
        String[] strings = new String[2];
        // Two empty strings make submitApply leave out both extName and extValue.
        if (extList == null || extList.size() < 1) {
            strings[0] = "";
            strings[1] = "";
            return strings;
        }
        for (int i = 0; i < extList.size(); i++) {
            ActivityExtBean.ExtListBean bean = extList.get(i);
            // 最后一个内容不需要加”|“
            if (i == extList.size() - 1) {
                // The last item never gets a trailing "|".
                if (bean.getExtRequired() == 1) {
                    nameBuffer.append(bean.getExtName());
                    valueBuffer.append(bean.getContent());
                } else {
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        nameBuffer.append(bean.getExtName());
                        valueBuffer.append(bean.getContent());
                    } else if (nameBuffer.length() > 0) {
                        // The last item is an empty optional one, so the "|" left by an earlier
                        // item is removed from both buffers. This keeps the two strings the same
                        // length in fields.
                        nameBuffer.setLength(nameBuffer.length() - 1);
                        valueBuffer.setLength(valueBuffer.length() - 1);
                    }

                }
            }
            // 必填字段一定要填写
            else if (bean.getExtRequired() == 1) {
                // Required middle items are always appended. By the time submitApply runs,
                // hasMissingRequiredExt has ensured they have content.
                nameBuffer.append(bean.getExtName());
                valueBuffer.append(bean.getContent());
                nameBuffer.append("|");
                valueBuffer.append("|");
            } else {
                // Empty optional items are skipped in both buffers together, so the n-th name
                // still lines up with the n-th value.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    nameBuffer.append(bean.getExtName());
                    valueBuffer.append(bean.getContent());
                    nameBuffer.append("|");
                    valueBuffer.append("|");
                }

            }
        }

        strings[0] = nameBuffer.toString();
        strings[1] = valueBuffer.toString();
        return strings;
    }

    /**
     * Receives only the first item of the picker result. The picture goes to UploadService as an
     * image upload; until onUploadResult hears back, uploading stays true and the form can't be
     * sent.
     */
    public final void handleSelectedMedia(LocalMedia localMedia){
        uploading = true;
        // Clearing both ids stops a previously uploaded picture from being sent while this upload
        // is pending or after it fails.
        resourceUrl = null;
        resourceId = null;
        pickImageView.setText("图片上传中...");
        UploadEntity entity = new UploadEntity();
        // The local file path serves both as the upload id and as the only image in the upload
        // list.
        entity.setId(localMedia.getPath());
        entity.setImages(Collections.singletonList(localMedia.getPath()));
        // The reply is expected back as an UPLOAD_RESULT message handled by onUploadResult.
        EventBus.getDefault().post(new Message<UploadEntity>()
                .setMsg_id(Message.MsgId.UPLOAD_IMAGE).setData(entity));
    }

    /**
     * A successful upload gives the stored object's key, sent as resourceUrl, and its tag, sent
     * as resourceId. Results of other uploads are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // Only UPLOAD_RESULT messages carrying an UploadResult are handled; every other bus
        // message returns here.
        if (!Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) || !(message.getData() instanceof UploadResult)) {
            return;
        }
        UploadResult result = (UploadResult) message.getData();
        // Progress reports and results arriving while no upload is pending are skipped. No id is
        // compared, so the first final result received during an upload settles it.
        if (!uploading || UploadResult.UPLOAD_PROCESS.equals(result.getRetCode())) {
            return;
        }
        uploading = false;
        // Success also needs at least one object key. Otherwise the failure branch runs and
        // resourceUrl stays null.
        if (UploadResult.SUCCESS.equals(result.getRetCode()) && CollectionUtils.isNotEmpty(result.getObjectKeys())) {
            resourceUrl = result.getObjectKeys().get(0);
            // With keys ["a.jpg"] and no tags, both resourceUrl and resourceId become "a.jpg".
            resourceId = CollectionUtils.isNotEmpty(result.geteTags()) ? result.geteTags().get(0) : resourceUrl;
            pickImageView.setText("图片已上传");
        } else {
            // The server message is shown when it is present; otherwise a fixed text is used.
            pickImageView.setText("上传失败，请重新选择");
            Toast.makeText(this, TextUtils.isEmpty(result.getMsg()) ? "图片上传失败" : result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 构建扩展字段adapter(展示名字，记录获得焦点的位置)
     */
    public final void setupExtAdapter() {
        // Each row's EditText writes into extList through one shared watcher aimed at
        // focusPosition. The watcher is added only while a row is on screen, so setText during
        // binding of a recycled row does not pass through it.
        extRecyclerView.setAdapter(new RecyclerView.Adapter() {
            // Stays -1 until some row gains focus, and afterwards holds the last focused row.
            public int focusPosition = -1;
            public InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(ParticipateInActivity.this).inflate(R.layout.layout_apply_activity_ext_item, parent, false);
                return new ExtViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ExtViewHolder extViewHolder = (ExtViewHolder) holder;
                ActivityExtBean.ExtListBean extBean = extList.get(position);
                if (extBean.getExtRequired() == 1) {
                    extViewHolder.requiredView.setVisibility(View.VISIBLE);
                } else {
                    extViewHolder.requiredView.setVisibility(View.INVISIBLE);
                }
                extViewHolder.nameView.setText(extBean.getExtName());
                // Caps each field at the length the server gave for it.
                extViewHolder.contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(extBean.getExtLength())});
                // Restores text already saved in extList when a row is bound again.
                extViewHolder.contentView.setText(extBean.getContent());
                // The lambda captures the position at bind time; onFocusChanged records it when
                // this field gains focus.
                extViewHolder.contentView.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(position, v, hasFocus));
            }

            @Override
            public int getItemCount() {
                return extList.size();
            }

            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                Log.e("tag", "显示item=" + holder.getAdapterPosition());
                ExtViewHolder extViewHolder = (ExtViewHolder) holder;
                // 只给显示中的ViewHolder添加watcher，滑出时移除
                extViewHolder.contentView.addTextChangedListener(textWatcher);
                // 重新显示时，原始焦点位置和当前绑定位置一致则重新请求焦点
                if (focusPosition == holder.getAdapterPosition()) {
                    extViewHolder.contentView.requestFocus();
                    // 把光标放到末尾
                    extViewHolder.contentView.setSelection(extViewHolder.contentView.getText().length());
                }
            }

            // 视图滑出界面时回调
            @Override
            public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewDetachedFromWindow(holder);
                ExtViewHolder extViewHolder = (ExtViewHolder) holder;
                // The watcher comes off before the view is reused, so text set on the recycled
                // view cannot reach the old row's entry.
                extViewHolder.contentView.removeTextChangedListener(textWatcher);
                // 移除焦点
                extViewHolder.contentView.clearFocus();
                // 获得焦点的输入框滑出时隐藏软键盘
                if (focusPosition == holder.getAdapterPosition()) {
                    inputMethodManager.hideSoftInputFromWindow(((ExtViewHolder) holder).contentView.getWindowToken(), 0);
                }
            }

            // Only gaining focus is recorded. Losing it keeps the old position, so later edits
            // still target that row.
            private void onFocusChanged(int position, View view, boolean hasFocus) {
                if (hasFocus) {
                    // 记录获得焦点的position
                    focusPosition = position;
                    Log.e("tag", "etFocusPos焦点选中-" + focusPosition);
                }
            }

            public TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("etFocusPos  ", "" + focusPosition);
                    // 这里始终作用到焦点所在的ViewHolder
                    extList.get(focusPosition).setContent(s.toString());
                }
            };

            // Holds the required marker, the field name and the input box for one ext row.
            public class ExtViewHolder extends RecyclerView.ViewHolder {
                public TextView requiredView;
                public TextView nameView;
                public EditText contentView;

                public ExtViewHolder(View itemView) {
                    super(itemView);
                    requiredView = itemView.findViewById(R.id.ext_item_requiredView);
                    nameView = itemView.findViewById(R.id.ext_item_name);
                    contentView = itemView.findViewById(R.id.part_addressEdit);
                }
            }
        });
    }

    /**
     * 判断是否缺少了必填项目
     */
    public final boolean hasMissingRequiredExt() {
        // Returns true at the first required entry with empty content; for [A optional "", B
        // required null] it returns true at index 1.
        for (int i = 0; i < extList.size(); i++) {
            ActivityExtBean.ExtListBean extBean = extList.get(i);
            if (extBean.getExtRequired() == 1 && TextUtils.isEmpty(extBean.getContent())) {
                return true;
            }
        }
        return false;
    }

    public RecyclerView extRecyclerView;

    /**
     * The dialog cannot be cancelled; it is dismissed in onSubmitSuccess, or at once when the user
     * is not logged in. The request is sent only when UserSession.isLogin() is true.
     */
    public final void submitApply() {
        // The dialog cannot be cancelled, so it stays until onSubmitSuccess or the not-logged-in
        // branch closes it.
        ProgressDialog progressDialog = new ProgressDialog(ParticipateInActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("报名中...");
        progressDialog.show();
        if (UserSession.isLogin()) {
            Map<String, String> password = new HashMap<>();
            password.put("actId", activityDetail.getActId());
            password.put("userId", UserSession.getUserId());
            password.put("userName", UserSession.getUserName());
            password.put("babyName", babyNameEdit.getText().toString());
            password.put("babyAge", babyAgeEdit.getText().toString());
            password.put("contact", contactEdit.getText().toString());
            password.put("adress", addressEdit.getText().toString());
            password.put("intro", introEdit.getText().toString());
            // validateAndSubmit has already required a non-empty resourceUrl, and a successful
            // upload sets resourceId alongside it.
            password.put("resourceUrl", resourceUrl);
            password.put("resourceId", resourceId);
            // Each call rebuilds the pair from extList; index 0 holds the names and index 1 the
            // values.
            String extNames = buildExtNamesAndValues()[0];
            String extValues = buildExtNamesAndValues()[1];
            // 扩展字段的名称和值
            if (!TextUtils.isEmpty(extNames)) {
                password.put("extName", extNames);
            }
            if (!TextUtils.isEmpty(extValues)) {
                password.put("extValue", extValues);
            }
            // The dialog is passed along so that onSubmitSuccess can dismiss it once the response
            // arrives.
            HttpUtils.postJsonCallback(this, ApiUrls.getSubmitUrl(), password, jsonObject -> onSubmitSuccess(progressDialog, jsonObject));
        } else {
            // When no one is logged in, nothing is sent and no message is shown; the dialog just
            // closes.
            progressDialog.dismiss();
        }
    }

    /**
     * RESULT_OK goes back to a caller that used startActivity with request code 4099. The
     * ActivityEnrollEvent is posted only when actId is set, that is, when the page was opened with an id
     * rather than a bean. A failed call hands null and leaves the form up; HttpUtil has shown the
     * server's message for a refused one.
     */
    private void onSubmitSuccess(ProgressDialog progressDialog, JSONObject jsonObject) {
        // The dialog is dismissed first on every outcome, even when a null result means the submit
        // did not succeed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (jsonObject == null) {
            return;
        }
        Toast.makeText(ParticipateInActivity.this, "报名成功！", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        // An empty actId means the page was opened with a bean, so no event is posted.
        if (!TextUtils.isEmpty(actId)) {
            EventBus.getDefault().post(new MainItemHomeFragment.ActivityEnrollEvent());
        }
        finish();
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and stops. The
     * upload-in-progress check comes before the missing-image check, so a pending upload gets its
     * own message.
     */
    public final void validateAndSubmit() {
        if (TextUtils.isEmpty(activityNameView.getText())) {
            Toast.makeText(this, "请填写参与活动的主题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(userNameView.getText())) {
            Toast.makeText(this, "请填写参与活动的名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(babyNameEdit.getText())) {
            Toast.makeText(this, "请填写参与活动的宝贝姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(babyAgeEdit.getText())) {
            Toast.makeText(this, "请填写参与活动的宝贝年龄", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contactEdit.getText())) {
            Toast.makeText(this, "请填写您的联系方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText())) {
            Toast.makeText(this, "请填写您的所在地", Toast.LENGTH_SHORT).show();
            return;
        }
        if (uploading) {
            Toast.makeText(this, "正在上传图片，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(resourceUrl)) {
            Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(introEdit.getText())) {
            Toast.makeText(this, "请填写自我介绍或者作品解读", Toast.LENGTH_SHORT).show();
            return;
        }
        // Required extra fields are checked only when the server returned any.
        if (extList != null && extList.size() > 0) {
            if (hasMissingRequiredExt()) {
                Toast.makeText(ParticipateInActivity.this, "请填写完整", Toast.LENGTH_SHORT).show();
            } else {
                submitApply();
            }
        } else {
            submitApply();
        }
    }

    /**
     * Item 0 opens the gallery and item 1 the camera, passed to openImagePicker as the index.
     */
    public final void showPickDialog() {
        new ActionSheetDialog(this, 1)
                .setItems(new String[]{"从手机相册选择", "拍照"}, this::openImagePicker).showDialog();
    }

    /**
     * Index 1 opens the camera and any other index the gallery. Either way one compressed image is
     * picked, and the result goes to ImagePickResultCallback.
     */
    private void openImagePicker(int position) {
        PictureSelector picker = PictureSelector.create(this);
        (position == 1 ? picker.openCamera(PictureMimeType.ofImage()) : picker.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isPreviewImage(true)
                .isCompress(true)
                .selectionMode(1)
                .forResult(new ParticipateInActivity$ImagePickResultCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only the image picker text and the submit button use this activity as their click
        // listener.
        switch (v.getId()) {
            case R.id.part_pickImageView:
                showPickDialog();
                break;
            case R.id.part_button:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Launches the page with a ready bean so initViews skips the detail request; the result comes
     * back under request code 4099.
     */
    public static void startActivity(Activity activity, ActivityDetailBean bean) {
        Intent intent = new Intent(activity, ParticipateInActivity.class);
        intent.putExtra("ActivityDetailBean", bean);
        activity.startActivityForResult(intent, 4099);
    }


}
