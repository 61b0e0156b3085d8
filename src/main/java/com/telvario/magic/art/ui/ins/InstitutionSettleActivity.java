/*
 * Collects an institution's settle application and sends it to the server. init looks up the
 * views, wires the listeners, loads the student-scale options and registers with EventBus.
 * loadScaleOptions turns the server list into radio buttons whose ids are list indexes. Each of
 * the three photo tiles goes through a permission dialog, a one-image gallery pick and
 * handleImageResult, which posts an upload tagged with the tile's index; onUploadResult later
 * stores the returned key in the matching field. The upload button runs checkInput, which copies
 * the text fields and rejects the first missing value, and only then submitSettle, which posts
 * every field as one map.
 */
package com.telvario.magic.art.ui.ins;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.ArtApiService;

import http.HttpCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.entity.AreaBean;
import com.telvario.common.entity.CityBean;
import com.telvario.common.entity.ProvinceBean;
import com.telvario.magic.art.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import dialog.AddressPicker;
import dialog.CommonDialog;

import engine.GlideEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.OnViewClickListener;

import com.luck.picture.lib.PictureSelector;
import mediapath.MediaPathResolver;

import app.util2.ToastUtil;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.telvario.common.entity.UploadResult;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DensityUtils;
import app.util.StatusBarUtils;

@Route(path = "/art/orgJoin")
public class InstitutionSettleActivity extends CancelAdapterBaseActivity {

    /**
     * 选择规模按钮组，动态添加
     */
    public RadioGroup scaleGroup;

    /**
     * 规模选项
     */
    public List<String> scaleOptions;

    /**
     * 地域选择器
     */
    public AddressPicker areaPicker;

    /**
     * 所在地区
     */
    public TextView areaTextView;

    /**
     * 机构名称
     */
    public String orgName;

    /**
     * 输入框，机构名称
     */
    public EditText nameEdit;

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 输入框，公司名称
     */
    public EditText companyNameEdit;

    /**
     * 所选地区文本
     */
    public String areaDisplay;

    /**
     * 详细地址
     */
    public String detailAddress;

    /**
     * 输入框，详细地址
     */
    public EditText addressEdit;

    /**
     * 联系电话
     */
    public String contactPhone;

    /**
     * 输入框，联系电话
     */
    public EditText phoneEdit;

    /**
     * 联系人姓名
     */
    public String contactName;

    /**
     * 输入框，联系人
     */
    public EditText contactEdit;

    /**
     * 学员规模
     */
    public String studentScale;

    /**
     * 营业执照照片
     */
    public String businessLicense;

    /**
     * 办学许可证照片
     */
    public String schoolLicense;

    /**
     * 机构照片
     */
    public String orgPhoto;

    /**
     * Names and ids of the picked area, all null until the picker's first selection; the city and
     * county fields stay null when the picked province has no city or county.
     */
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String county;
    public String countyCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InstitutionSettleActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //设置状态栏的颜色
        StatusBarUtils.setColor(this, R.color.theme_main_blue);

        // initViews runs before bindListeners and loadScaleOptions, which use the scaleGroup,
        // areaPicker and edit views it assigns.
        initViews();
        bindListeners();
        loadScaleOptions();
        // Registered here and unregistered in onDestroy, so upload results are received only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_institution_settle;
    }

    /**
     * Each photo tile passes its own index (0 business licence, 1 school licence, 2 institution
     * photo), and that index travels through the dialog, the picker and the upload id to choose
     * the field the stored key lands in.
     */
    public final void bindListeners() {
        //返回
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        //学员规模选项，按钮 id 即选项下标
        scaleGroup.setOnCheckedChangeListener((group, checkId) -> studentScale = scaleOptions.get(checkId));
        //地区选择器
        findViewById(R.id.cl_area_name).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The picker's select listener, set in initViews, fills the area fields and the
                // label.
                areaPicker.show();
            }
        });
        //营业执照照片上传
        findViewById(R.id.iv_business_license).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPermissionDialog(0);
            }
        });
        //办学许可照片上传
        findViewById(R.id.iv_school_license).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPermissionDialog(1);
            }
        });
        //机构照片上传
        findViewById(R.id.iv_agent_image).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPermissionDialog(2);
            }
        });
        //上传按钮
        findViewById(R.id.iv_upload_btn).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // submitSettle runs only after checkInput passes, since checkInput is also what
                // copies the edit texts into the fields that get sent.
                if (checkInput()) {
                    submitSettle(); // 调用提交接口
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        nameEdit = findViewById(R.id.et_agent_name);
        companyNameEdit = findViewById(R.id.et_company_name);
        addressEdit = findViewById(R.id.et_address);
        phoneEdit = findViewById(R.id.et_phone_num);
        contactEdit = findViewById(R.id.et_contact);
        areaTextView = findViewById(R.id.et_area_name);
        scaleGroup = findViewById(R.id.radio_group_scale);
        ImageView businessLicense = findViewById(R.id.iv_business_license);
        ImageView schoolLicense = findViewById(R.id.iv_school_license);
        ImageView orgImage = findViewById(R.id.iv_agent_image);
        scaleGroup = findViewById(R.id.radio_group_scale);
        // The listener below runs on each selection and overwrites all six area fields, so a new
        // choice never keeps a previous city or county.
        areaPicker = new AddressPicker(this);
        // Names and codes are kept separately and both are submitted. The label reads
        // "province-city-county", so names A, B and C give "A-B-C"; a city or county the picker has
        // none of is left out. That label text is also what the area check tests.
        areaPicker.addOnSelectListener((ProvinceBean province, CityBean city, AreaBean area) -> {
            this.province = province.province;
            this.city = city == null ? null : city.city;
            this.county = area == null ? null : area.area;
            this.provinceCode = province.provinceid;
            this.cityCode = city == null ? null : city.cityid;
            this.countyCode = area == null ? null : area.areaid;
            String area_name = this.province + (city == null ? "" : "-" + this.city) + (area == null ? "" : "-" + this.county);
            areaTextView.setText(area_name);
            areaTextView.setTextColor(getResources().getColor(R.color.font_black)); // 选择后变更颜色
        });
    }

    /**
     * 添加规模按钮
     */
    public final void addScaleButtons() {
        // Button ids are list indexes, which the scale listener uses to read the label back:
        // options A, B, C get ids 0, 1, 2, and checking id 2 sets studentScale to C.
        for (int i = 0; i < scaleOptions.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            // Only the first button starts checked, matching the studentScale that
            // loadScaleOptions set before calling this.
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            radioButton.setBackground(null);
            radioButton.setButtonDrawable(null);
            Drawable drawable = getDrawable(R.drawable.selector_agent_scale_button_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so a 14 dp square is set
            // first.
            drawable.setBounds(0, 0, DensityUtils.dp2px(14), DensityUtils.dp2px(14));
            radioButton.setCompoundDrawables(drawable, null, null, null);
            radioButton.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            radioButton.setText(scaleOptions.get(i));
            radioButton.setTextSize(14);
            radioButton.setTextColor(getResources().getColorStateList(R.drawable.selector_agent_scale_text_color));
            radioButton.setGravity(Gravity.CENTER);
            scaleGroup.addView(radioButton);
        }
    }

    /**
     * 权限校验操作弹窗，是否允许访问相册
     */
    public final void showPermissionDialog(int index) {
        // Only the positive button opens the gallery and passes the tile index on; the negative
        // button just closes the dialog.
        final CommonDialog permissionDialog = new CommonDialog(this);
        permissionDialog.setTitleText("请求权限");
        permissionDialog.setMessage("我们需要访问您的相册用于读取和上传相关证件，是否允许示例应用获取相册相关的权限");
        permissionDialog.setListener(new CommonDialog.ButtonListener() {
            @Override
            public void onPositive(Dialog dialog) {
                permissionDialog.dismiss();
                openImagePicker(index);
            }

            @Override
            public void onNegative(Dialog dialog) {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    /**
     * 图片选择器
     */
    public final void openImagePicker(int index) {
        // At most one compressed image can be picked, and only the first result is used; an empty
        // result or a cancel leaves the tile and the fields unchanged.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1).isCompress(true).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (!result.isEmpty()) {
                            LocalMedia selectPicture = result.get(0);
                            String filePath = MediaPathResolver.resolvePath(selectPicture);
                            handleImageResult(filePath, index);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 读取学员规模选项并显示
     */
    public final void loadScaleOptions() {
        addCallback(ArtApiService.getInstance().getStudentScales()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<String>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<String>> response) {
                        // The order of the server list fixes the button ids. A null or empty list
                        // adds no buttons and leaves studentScale empty, so checkInput then stops
                        // at the scale check.
                        scaleOptions = response.getBody();
                        if (null != scaleOptions && scaleOptions.size() > 0) {
                            studentScale = scaleOptions.get(0);
                            addScaleButtons();
                        }
                    }

                    @Override
                    public void onFail(HttpResponse<List<String>> response) {
                        ToastUtil.showMessage(response.getMsgInfo());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showMessage("学员规模加载失败，请检查网络后重新进入");
                    }
                }));
    }

    public final void handleImageResult(String filePath, int index) {
        // The picture shows on its tile and goes to UploadService; onUploadResult keeps its key.
        ImageView tile = findViewById(index == 0 ? R.id.iv_business_license : index == 1 ? R.id.iv_school_license : R.id.iv_agent_image);
        Glide.with(this).load(filePath).into(tile);
        UploadEntity entity = new UploadEntity();
        // The "index:" prefix is the only link from the upload result back to a field; for
        // example, "1:/sdcard/a.jpg" comes back as schoolLicense. The path after the prefix keeps
        // the ids of different picks apart.
        entity.setId(index + ":" + filePath);
        entity.setImages(Collections.singletonList(filePath));
        EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD_IMAGE).setData(entity));
    }

    /** An uploaded picture's stored key is sent as the licence or photo its upload id names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // This subscriber receives Message events of any id, including the UPLOAD_IMAGE ones that
        // handleImageResult posts, so only upload results carrying UploadResult data get past
        // here.
        if (!Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) || !(message.getData() instanceof UploadResult)) {
            return;
        }
        UploadResult result = (UploadResult) message.getData();
        // A failed result, an empty key list or a missing upload id leaves the field unchanged, so
        // it keeps an earlier key or stays empty and checkInput blocks submission.
        if (UploadResult.SUCCESS.equals(result.getRetCode()) && CollectionUtils.isNotEmpty(result.getObjectKeys())
                && result.getUpLoadId() != null) {
            // Only the first key is kept, since each upload carries a single image.
            String key = result.getObjectKeys().get(0);
            // Picking the same tile again starts a new upload whose result overwrites the previous
            // key; an id with any other prefix is dropped.
            if (result.getUpLoadId().startsWith("0:")) {
                businessLicense = key;
            } else if (result.getUpLoadId().startsWith("1:")) {
                schoolLicense = key;
            } else if (result.getUpLoadId().startsWith("2:")) {
                orgPhoto = key;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no upload result is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 提交线下机构入驻信息
     */
    public final void submitSettle() {
        Map<String, String> hashMap = new HashMap<>();
        // Values are sent as they are held: city, county and their codes may be null when the
        // picked province had none.
        hashMap.put("orgName", orgName);
        hashMap.put("companyName", companyName);
        hashMap.put("addrProvince", province);
        hashMap.put("addrProvinceCode", provinceCode);
        hashMap.put("addrCity", city);
        hashMap.put("addrCityCode", cityCode);
        hashMap.put("addrCounty", county);
        hashMap.put("addrCountyCode", countyCode);
        hashMap.put("addrDetail", detailAddress);
        hashMap.put("orgContactTel", contactPhone);
        hashMap.put("orgContact", contactName);
        hashMap.put("studentScale", studentScale);
        hashMap.put("businessLicense", businessLicense);
        hashMap.put("schoolLicense", schoolLicense);
        hashMap.put("orgPhoto", orgPhoto);
        // Only success closes the screen. A failure shows the server's message, a network error
        // tells the user the outcome is unknown, and in both cases the form stays open for a
        // retry.
        addCallback(ArtApiService.getInstance().applySettle(ParameterParser.createRequestBodyFromMap(hashMap))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ToastUtil.show(R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onFail(HttpResponse response) {
                        ToastUtil.showMessage(response.getMsgInfo());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showMessage("网络异常，提交结果未知，请检查网络后重试");
                    }
                }));
    }

    /**
     * 检查输入信息
     */
    public final boolean checkInput() {
        // All text fields are copied before any check, so the fields hold the latest input even
        // when validation stops early.
        orgName = nameEdit.getText().toString().trim();
        companyName = companyNameEdit.getText().toString().trim();
        detailAddress = addressEdit.getText().toString().trim();
        contactPhone = phoneEdit.getText().toString().trim();
        contactName = contactEdit.getText().toString().trim();
        areaDisplay = areaTextView.getText().toString().trim();
        // Checks run top to bottom in form order, and only the first missing value is reported; an
        // empty company name with no photos uploaded shows just the company name message.
        if (TextUtils.isEmpty(orgName)) {
            ToastUtil.showMessage("请填写机构名称");
            return false;
        }
        if (TextUtils.isEmpty(companyName)) {
            ToastUtil.showMessage("请填写公司名称");
            return false;
        }
        if (TextUtils.isEmpty(areaDisplay)) {
            ToastUtil.showMessage("请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showMessage("请填写详细地址");
            return false;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtil.showMessage("请填写联系电话");
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showMessage("请填写联系人姓名");
            return false;
        }
        if (TextUtils.isEmpty(studentScale)) {
            ToastUtil.showMessage("请选择学员规模");
            return false;
        }
        // The three photo fields are filled only by onUploadResult, so a picked picture whose
        // upload has not yet succeeded still fails here.
        if (TextUtils.isEmpty(businessLicense)) {
            ToastUtil.showMessage("请上传营业执照");
            return false;
        }
        if (TextUtils.isEmpty(schoolLicense)) {
            ToastUtil.showMessage("请上传办学许可");
            return false;
        }
        if (TextUtils.isEmpty(orgPhoto)) {
            ToastUtil.showMessage("请上传机构照片");
            return false;
        }
        return true;
    }
}
