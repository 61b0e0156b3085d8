/*
 * Edits an organization's profile. initViews binds the form, hooks the address picker to the
 * provinceName and cityName fields, and fetches the saved profile, which fillForm copies into the
 * views and into those same two fields. Saving sends the non-empty fields as a JSON body. The
 * cancel-verification action runs only after a confirmation dialog. Either request sets RESULT_OK
 * and closes the page on success. Each of these two requests opens a progress dialog that is
 * dismissed in its success, failure and error callbacks through the static hideLoading helpers. A
 * RESULT_OK for request code 0 triggers a fresh fetch of the profile.
 */
package com.telvario.magic.ui.userInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.OrganInfoBean;
import com.telvario.magic.mine.ui.user.BindPhoneActivity;
import com.telvario.magic.network.RetrofitClient;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dialog.AddressPicker;
import dialog.AlertDialogBuilder;

import app.ApiUrls;

import java.util.HashMap;
import java.util.List;

import engine.GlideEngine;

import com.bumptech.glide.request.RequestOptions;

import app.image.ImageLoader2;

import com.luck.picture.lib.PictureSelector;

import http.HttpCallback;

//机构资料填写页面
public class OrganInfoActivity extends BackActivity implements View.OnClickListener {

    /**
     * Avatar view. fillForm loads userIcon into it as a circle, and tapping it opens a
     * single-image picker.
     */
    public ImageView ivImage;
    public EditText etName;
    public EditText etCompanyName;
    public EditText etDescribe;
    public EditText etTelephone;
    public EditText etMail;
    public TextView tvAddress;
    public TextView tvPhone;
    /**
     * Province/city/area picker. Its listener overwrites provinceName and cityName, which
     * submitOrgInfo reads.
     */
    public AddressPicker picker;
    /**
     * Set either by the address picker or by fillForm from the saved profile, and sent only when
     * non-empty.
     */
    public String provinceName;
    /**
     * Null when the picker returns no city. fillForm leaves it unchanged when the profile has no
     * city.
     */
    public String cityName;
    public RxPermissions rxPermissions; //权限请求工具类
    public FrameLayout mRootVPic;
    public ImageView mIvPic;
    /**
     * A non-empty value makes finish() report RESULT_OK.
     */
    public String resultTag;
    /**
     * Title-bar action that initViews relabels as the save button. Its click runs submitOrgInfo.
     */
    public TextView mTvComplete;
    public TextView mTvCancelAuth;

    /**
     * Sets RESULT_OK before closing when resultTag is non-empty. Otherwise any result already set,
     * such as after a successful save, is left as it is.
     */
    @Override
    public void finish() {
        if(!TextUtils.isEmpty(resultTag)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void initViews() {
        // Created once, so a repeated initViews reuses the same permission helper.
        if(rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        ivImage = findViewById(R.id.iv_image);
        etCompanyName = findViewById(R.id.et_company_name);
        etName = findViewById(R.id.et_name);
        etDescribe = findViewById(R.id.et_describe);
        etTelephone = findViewById(R.id.et_telephone);
        etMail = findViewById(R.id.et_mail);
        tvAddress = findViewById(R.id.tv_address);
        tvPhone = findViewById(R.id.tv_phone);
        mRootVPic = findViewById(R.id.root_v_pic);
        mIvPic = findViewById(R.id.iv_pic);
        mTvComplete = findViewById(R.id.tv_complete);
        // The shared title-bar action is relabelled as save and made visible here, because it is
        // the save trigger on this page.
        mTvComplete.setText("保存");
        mTvComplete.setVisibility(View.VISIBLE);
        mTvCancelAuth = findViewById(R.id.tv_cancel_auth);

        mTvComplete.setOnClickListener(this);
        mRootVPic.setOnClickListener(v -> {
            pickCover();
        });
        picker = new AddressPicker(this);
        // Builds the label from the province, then -city and -area when present. For example,
        // province Zhejiang, city Hangzhou and area Xihu gives Zhejiang-Hangzhou-Xihu, and a null
        // city and area gives just Zhejiang. The area is only displayed and is not stored.
        picker.addOnSelectListener((province, city, area) -> {
            provinceName = province.province;
            cityName = city == null ? null : city.city;
            tvAddress.setText(provinceName + (city == null ? "" : "-" + cityName) + (area == null ? "" : "-" + area.area));
        });

        mTvCancelAuth.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        // Called after every view reference above is assigned, because fillForm writes into those
        // views.
        loadOrgUserInfo();
    }

    /**
     * Started for a result with request code 0, so the calling fragment receives RESULT_OK after a
     * save or a cancellation.
     */
    public static void startActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), OrganInfoActivity.class);
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organ_info;
    }

    @Override
    public String getTitleText() {
        return "机构资料";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK causes the whole form to be refetched from the server
        // rather than patched locally.
        if(requestCode == 0 && resultCode == RESULT_OK) {
            loadOrgUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address://选择地址
                picker.show();
                break;
            case R.id.tv_phone://手机号码
                // The phone number is not edited on this page; tapping it opens BindPhoneActivity.
                BindPhoneActivity.startActivity(this);
                break;
            case R.id.iv_image:
                // Gallery picker for one image, with the camera allowed, a 200x200 crop and
                // compression.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isEnableCrop(true)
                        .cropImageWideHigh(200, 200)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .isCompress(true)
                        .imageSpanCount(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                CollectionUtils.isNotEmpty(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tv_complete:
                submitOrgInfo();
                break;
            case R.id.tv_cancel_auth:
                // Cancelling verification needs confirmation. Only the positive button calls
                // cancelOrgVerify, and the negative button's handler is empty.
                new AlertDialogBuilder(context).build().setMessage("确定取消机构认证吗?")
                        .setPositiveButton("确定", (v1) -> {
                            cancelOrgVerify();
                        }).setNegativeButton("取消", (v1) -> {

                }).show();
                break;
        }
    }

    /**
     * Only the fields the user filled in become keys in the body. For example, name A with
     * province P and nothing else sends babyName=A and provinceName=P.
     */
    public final void submitOrgInfo() {
        // The progress dialog opens before validation, so the empty-name branch must dismiss it
        // before returning.
        showProgressDialog("修改机构资料中");
        HashMap<String, String> map = new HashMap<>();
        // The name is required. Without it no request is sent and a toast explains why.
        if(!TextUtils.isEmpty(etName.getText())) {
            map.put("babyName", etName.getText().toString());
        } else {
            dismissProgressDialog();
            showToast("机构名称不能为空！");
            return;
        }
        if(!TextUtils.isEmpty(etDescribe.getText())) {
            map.put("sign", etDescribe.getText().toString());
        }
        // The address is sent from the stored fields, not from the tvAddress text, so the picked
        // area never reaches the server.
        if(!TextUtils.isEmpty(provinceName)) {
            map.put("provinceName", provinceName);
        }
        if(!TextUtils.isEmpty(cityName)) {
            map.put("cityName", cityName);
        }

        if(!TextUtils.isEmpty(etTelephone.getText())) {
            map.put("principalPhone", etTelephone.getText().toString());
        }

        // The principalName key takes its value from etCompanyName.
        if(!TextUtils.isEmpty(etCompanyName.getText())) {
            map.put("principalName", etCompanyName.getText().toString());
        }

        if(!TextUtils.isEmpty(etMail.getText())) {
            map.put("principalEmail", etMail.getText().toString());
        }

        // The serialised map is posted as the request body with a UTF-8 JSON media type.
        final String jsonString = ApiUrls.toJsonString(map);
        RequestBody requestBody = RequestBody.create(
                MediaType.get("application/json; charset=utf-8"), jsonString);
        addDisposable(
                RetrofitClient.getInstance().getApiService()
                        .completeOrgUserInfo(requestBody)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpCallback<HttpResponse>() {

                            @Override
                            public void onFailure(HttpResponse httpResponse) {
                                // On failure the dialog is dismissed without a message, whereas
                                // onError also shows a failure toast.
                                hideLoadingOnSaveFailed(OrganInfoActivity.this);
                            }

                            @Override
                            public void onSuccess(HttpResponse httpResponse) {
                                hideLoadingOnSaveSucceeded(OrganInfoActivity.this);
                                Toast.makeText(OrganInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // RESULT_OK tells the caller the profile changed before the page
                                // closes.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError() {
                                hideLoadingOnSaveFailed(OrganInfoActivity.this);
                                showToast("修改失败");
                            }
                        })
        );
    }

    /**
     * This helper and the three below each only dismiss the progress dialog, whichever request or
     * outcome calls them.
     */
    public static void hideLoadingOnSaveFailed(OrganInfoActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void hideLoadingOnSaveSucceeded(OrganInfoActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void hideLoadingOnCancelFailed(OrganInfoActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void hideLoadingOnCancelSucceeded(OrganInfoActivity activity) {
        activity.dismissProgressDialog();
    }

    /**
     * Sends a request with no body. Success reports RESULT_OK and closes the page, and failure or
     * error leaves the page open.
     */
    public final void cancelOrgVerify() {
        showProgressDialog("取消机构认证中");
        addDisposable(
                RetrofitClient.getInstance().getApiService()
                        .orgVerifyCancel()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpCallback<HttpResponse>() {

                            @Override
                            public void onFailure(HttpResponse httpResponse) {
                                // Failure dismisses the dialog without a toast.
                                hideLoadingOnCancelFailed(OrganInfoActivity.this);
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                hideLoadingOnCancelSucceeded(OrganInfoActivity.this);
                                Toast.makeText(OrganInfoActivity.this,
                                        "取消成功", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError() {
                                hideLoadingOnCancelFailed(OrganInfoActivity.this);
                                showToast("取消失败");
                            }
                        })
        );
    }

    @SuppressLint("CheckResult")
    public final void pickCover() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .withAspectRatio(35, 57)
                .cropImageWideHigh(420, 564)
                .freeStyleCropEnabled(false)
                .maxSelectNum(1)
                .isPreviewImage(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        CollectionUtils.isNotEmpty(result);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Fetches the saved profile without a progress dialog. The failure and error callbacks are
     * empty, so the form keeps whatever it already shows.
     */
    public final void loadOrgUserInfo() {
        addDisposable(
                RetrofitClient.getInstance().getApiService()
                        .getOrgUserInfo()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpCallback<HttpResponse<OrganInfoBean>>() {

                            @Override
                            public void onSuccess(HttpResponse<OrganInfoBean> orgVerifyInfoBeanHttpResponse) {
                                OrganInfoBean orgVerifyInfoBean = orgVerifyInfoBeanHttpResponse.getBody();
                                // A missing body is replaced by an empty bean so that fillForm
                                // still runs, using the bean's default values.
                                if (orgVerifyInfoBean == null) {
                                    orgVerifyInfoBean = new OrganInfoBean();
                                }
                                populateForm(
                                        OrganInfoActivity.this,
                                        orgVerifyInfoBean
                                );
                            }

                            @Override
                            public void onFailure(HttpResponse<OrganInfoBean> orgVerifyInfoBeanHttpResponse) {

                            }

                            @Override
                            public void onError() {

                            }
                        })
        );
    }

    /**
     * Static bridge that lets the callback reach fillForm.
     */
    public static void populateForm(OrganInfoActivity activity, OrganInfoBean orgVerifyInfoBean) {
        activity.fillForm(orgVerifyInfoBean);
    }

    @SuppressLint("SetTextI18n")
    public final void fillForm(OrganInfoBean organVerifyInfoBean) {

        // Loaded even when userIcon is empty. default_head shows while loading and on error.
        Glide.with(this).load(organVerifyInfoBean.userIcon)
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                ).into(ivImage);

        if(!TextUtils.isEmpty(organVerifyInfoBean.babyName)) {
            etName.setText(organVerifyInfoBean.babyName);
        }
        if(!TextUtils.isEmpty(organVerifyInfoBean.phone)) {
            tvPhone.setText(organVerifyInfoBean.phone);
        }
        // The saved address is shown as province and city joined with no separator (P and C give
        // PC), unlike the picker's P-C. The stored fields are also set, so an unchanged address is
        // sent back on save.
        if(!TextUtils.isEmpty(organVerifyInfoBean.provinceName)) {
            if(!TextUtils.isEmpty(organVerifyInfoBean.cityName)) {
                tvAddress.setText(organVerifyInfoBean.provinceName + organVerifyInfoBean.cityName);
                provinceName = organVerifyInfoBean.provinceName;
                cityName = organVerifyInfoBean.cityName;
            } else {
                tvAddress.setText(organVerifyInfoBean.provinceName);
                provinceName = organVerifyInfoBean.provinceName;
            }
        }

        if(!TextUtils.isEmpty(organVerifyInfoBean.coverUrl)) {
            // The cover preview loads at 140x188, one third of the crop size used in pickCover.
            ImageLoader2.loadRoundedResized(this, mIvPic, organVerifyInfoBean.coverUrl, 140, 188, 10);
        }

        // The sign key fills the description field, matching the key submitOrgInfo uses for it.
        if(!TextUtils.isEmpty(organVerifyInfoBean.sign)) {
            etDescribe.setText(organVerifyInfoBean.sign);
        }
        if(!TextUtils.isEmpty(organVerifyInfoBean.principalPhone)) {
            etTelephone.setText(organVerifyInfoBean.principalPhone);
        }

        if(!TextUtils.isEmpty(organVerifyInfoBean.principalName)) {
            etCompanyName.setText(organVerifyInfoBean.principalName);
        }

        if(!TextUtils.isEmpty(organVerifyInfoBean.principalEmail)) {
            etMail.setText(organVerifyInfoBean.principalEmail);
        }

    }
}
