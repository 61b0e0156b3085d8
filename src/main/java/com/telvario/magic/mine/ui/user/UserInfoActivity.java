/*
 * Shows and edits the user's profile: initView2 binds the views, wires click handling and the
 * address picker, then loadUserData fetches the profile and the verification status in two
 * separate requests. showUserInfo fills the views from the profile and records province and city
 * in shared fields, which onAddressSelected also writes. submitUserInfo later reads the views and
 * those fields to build the save request. onClick routes each tappable view to a picker, dialog or
 * other screen, and each picker writes its choice back into a view. Whether nickname, signature
 * and avatar can be changed follows AppConfig.profileEditable.
 */
package com.telvario.magic.mine.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.AreaBean;
import com.telvario.common.entity.CityBean;
import com.telvario.common.entity.ProvinceBean;
import com.telvario.common.view.SelectorDialog;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserInfoDetailsBean;
import com.telvario.magic.mine.entity.VIPResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.util2.ToastUtil;

import dialog.AddressPicker;
import dialog.AlertDialogBuilder;

import api.ApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import engine.GlideEngine;

import http.HttpCallback;

import network.ResultObserver;

import app.util.ScreenUtils;

import config.AppConfig;

/**
 * 个人资料
 */
@Route(path = "/moduleMine/userInfo")
public class UserInfoActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Circular avatar, filled by showUserInfo through Glide; tapping it opens the image picker
     * only when AppConfig.profileEditable is set.
     */
    public ImageView headImage;
    //用户昵称
    public EditText nickNameEdit;
    //用户姓名
    public EditText nameEdit;
    //用户手机号
    public TextView phoneText;
    //签名
    public EditText signEdit;
    //宝宝名称
    public EditText babyNameEdit;
    //用户地址
    public TextView addressText;
    //宝宝性别
    public TextView sexText;
    //宝宝出生年月
    public TextView birthdayText;
    //宝宝生肖
    public TextView zodiacText;
    //宝宝关系：5其他 6父母
    public TextView relationText;
    public TextView saveButton;
    public TextView rightText;

    /**
     * Checked in finish: when it holds text the activity reports RESULT_OK to its caller.
     */
    public String headUrl;

    /**
     * Built once in initView2 and reused for every tap on the address view; its listener is
     * onAddressSelected.
     */
    public AddressPicker addressPicker;

    /**
     * Province and city sent on save. showUserInfo or the address picker fills them; until one of
     * them runs they stay null, and submitUserInfo leaves out any that are empty.
     */
    public String provinceName;
    public String cityName;

    /**
     * Started for a result with request code 0, so the caller receives that code in its
     * onActivityResult.
     */
    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UserInfoActivity.class), 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView2();
    }

    /**
     * When headUrl is empty the result is left as set earlier, so the RESULT_OK set by a
     * successful save still reaches the caller.
     */
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(headUrl)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Views are bound and listeners wired before loadUserData runs, because its callbacks write
     * straight into these views.
     */
    public void initView2() {
        //状态栏
        findViewById(R.id.view_status_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        TextView toolbarTitleText = findViewById(R.id.textView_toolbar);
        toolbarTitleText.setText("个人资料");
        findViewById(R.id.imageButton_back).setOnClickListener(this::onBackClick);
        headImage = findViewById(R.id.imageView_head);
        nickNameEdit = findViewById(R.id.editText_nick_name);
        nameEdit = findViewById(R.id.editText_name);
        phoneText = findViewById(R.id.textView_phone);
        signEdit = findViewById(R.id.editText_sign);
        babyNameEdit = findViewById(R.id.editText_baby_name);
        addressText = findViewById(R.id.textView_address);
        sexText = findViewById(R.id.textView_baby_sex);
        birthdayText = findViewById(R.id.textView_baby_birthday);
        zodiacText = findViewById(R.id.textView_baby_chinese_zodiac);
        relationText = findViewById(R.id.textView_baby_relationship);
        saveButton = findViewById(R.id.tv_save);
        rightText = findViewById(R.id.tv_right);

        saveButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        addressText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        zodiacText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        relationText.setOnClickListener(this);
        phoneText.setOnClickListener(this);

        // Only nickname and signature are toggled here; the name and baby-name fields keep
        // whatever editability the layout gives them.
        if (AppConfig.profileEditable) {
            nickNameEdit.setFocusable(true);
            nickNameEdit.setCursorVisible(true);
            nickNameEdit.setFocusableInTouchMode(true);

            signEdit.setFocusable(true);
            signEdit.setCursorVisible(true);
            signEdit.setFocusableInTouchMode(true);
        } else {
            // With focus turned off a tap does not open the keyboard but reaches the click
            // listener, which only shows a "not available" toast.
            nickNameEdit.setCursorVisible(false);
            nickNameEdit.setFocusable(false);
            nickNameEdit.setFocusableInTouchMode(false);
            nickNameEdit.setOnClickListener(UserInfoActivity::onNickNameClick);

            signEdit.setCursorVisible(false);
            signEdit.setFocusable(false);
            signEdit.setFocusableInTouchMode(false);
            signEdit.setOnClickListener(UserInfoActivity::onSignClick);

        }

        // The picker reports province, city and area; a null city or area is handled in
        // onAddressSelected.
        addressPicker = new AddressPicker(this);
        addressPicker.addOnSelectListener(this::onAddressSelected);

        loadUserData();
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void onNickNameClick(View view) {
        ToastUtil.showStringToast("抱歉，修改昵称功能暂不可用");
    }

    public static void onSignClick(View view) {
        ToastUtil.showStringToast("抱歉，修改个性签名功能暂不可用");
    }

    private void onAddressSelected(ProvinceBean provinceBean, CityBean cityBean, AreaBean areaBean) {
        // Only the province and city names are kept for submitting. The area is used for display
        // only. A city or area the picker has none of is left out.
        provinceName = provinceBean.province;
        cityName = cityBean == null ? null : cityBean.city;
        addressText.setText(provinceBean.province + (cityBean == null ? "" : "-" + cityBean.city)
                + (areaBean == null ? "" : "-" + areaBean.area));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started with request code 0 that comes back with RESULT_OK causes a fresh
        // load, so the views show what the server now holds.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadUserData();
        }
    }

    /**
     * Sends two independent requests; each callback touches different views, so either may finish
     * first. The profile goes to showUserInfo, and the verification status sets up the toolbar's
     * right-hand button. Failures in either request change nothing on screen.
     */
    public final void loadUserData() {
        //获取用户详情
        addCallback(ApiClient.getMineService().getUserInfoDetails()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserInfoDetailsBean>() {
                    @Override
                    public void onRequestError(com.telvario.base.network.HttpException errorMsg) {

                    }

                    @Override
                    public void onData(UserInfoDetailsBean userInfoDetailsBean) {
                        showUserInfo(userInfoDetailsBean);
                    }
                }));
        // The map is turned into the request body by ParameterParser.createRequestBodyFromMap.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        addCallback(ApiClient.getMineService().getVIPResult(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<VIPResultBean>>() {
                    @Override
                    public void onFailure(HttpResponse<VIPResultBean> httpResponse) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<VIPResultBean> httpResponse) {

                        VIPResultBean resultBean = httpResponse.getBody();
                        if (resultBean != null) {
                            rightText.setBackgroundResource(R.drawable.shape_btn_grey_stroke_bg);
                            // Status -1 or 2 offers an application, 0 shows it as pending, 1
                            // offers cancelling. Any other value leaves the button's text,
                            // visibility and listener unchanged apart from the grey background set
                            // above.
                            int verifyStatus = resultBean.verifyStatus;

                            if (verifyStatus == -1 || verifyStatus == 2) {
                                rightText.setVisibility(View.VISIBLE);
                                rightText.setText("申请认证");
                                rightText.setOnClickListener(UserInfoActivity::openVipSelectType);
                            } else if (verifyStatus == 0) {
                                rightText.setVisibility(View.VISIBLE);
                                rightText.setText("认证申请中");
                            } else if (verifyStatus == 1) {

                                rightText.setVisibility(View.VISIBLE);
                                rightText.setText("取消认证");
                                rightText.setOnClickListener(view -> showCancelVerifyDialog(view));
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Navigates through ARouter by route path to the type-selection screen where verification is
     * applied for.
     */
    private static void openVipSelectType(View v) {
        ARouter.getInstance().build("/babyshow/vipSelectType").navigation();
    }

    /**
     * Confirming runs confirmCancelVerify and then cancelOrgVerify; the negative button is given
     * ignoreClick, which does nothing itself.
     */
    private void showCancelVerifyDialog(View view) {
        new AlertDialogBuilder(this)
                .build()
                .setMessage("确定取消机构认证吗?")
                .setPositiveButton("确定", v -> confirmCancelVerify(v))
                .setNegativeButton("取消", UserInfoActivity::ignoreClick)
                .show();
    }

    private void confirmCancelVerify(View view) {
        cancelOrgVerify();
    }

    private static void ignoreClick(View view) {
    }

    /**
     * Every outcome calls setRefreshEnabled. Only success shows the confirmation toast and closes
     * the screen; failure and error keep the user here.
     */
    public final void cancelOrgVerify() {
        showToast("取消机构认证中");
        addCallback(RetrofitClient.getInstance().getApiService().orgVerifyCancel()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse httpResponse) {
                        setRefreshEnabled();
                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        setRefreshEnabled();
                        Toast.makeText(UserInfoActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError() {
                        setRefreshEnabled();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Each tappable view is told apart by its id; a tap on any other view falls through with
        // no effect.
        int viewId = v.getId();
        if (viewId == R.id.textView_phone) {
            BindPhoneActivity.startActivity(this);
        } else if (viewId == R.id.textView_address) {
            addressPicker.show();
        } else if (viewId == R.id.textView_baby_sex) {
            // The chosen label itself ("男" or "女") is written into the view, and submitUserInfo
            // sends that text as it stands.
            List<String> items = new ArrayList<>();
            items.add("男");
            items.add("女");

            SelectorDialog.show(getSupportFragmentManager(), "宝宝性别", items, new SelectorDialog.OnSelectorItemListener() {
                @Override
                public void onItemSelected(int selectedPos, String selectedItem) {
                    sexText.setText(selectedItem);
                }
            });
        } else if (viewId == R.id.textView_baby_relationship) {

            // The label goes into the view as text; submitUserInfo turns "父母" into code 6 and any
            // other label into code 5.
            List<String> items = new ArrayList<>();
            items.add("父母");
            items.add("其他");

            SelectorDialog.show(getSupportFragmentManager(), "我与宝宝的关系", items, new SelectorDialog.OnSelectorItemListener() {
                @Override
                public void onItemSelected(int selectedPos, String selectedItem) {
                    relationText.setText(selectedItem);
                }
            });
        } else if (viewId == R.id.textView_baby_chinese_zodiac || viewId == R.id.textView_baby_birthday) {

            //时间选择器
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The picker allows 1 January 1990 up to the present moment, since endDate is left at
            // Calendar.getInstance().
            startDate.set(1990, 0, 1);
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(date);
                    int year = selectedDate.get(Calendar.YEAR);
                    // Calendar months count from 0, hence the +1. Picking 5 March 2021 gives
                    // "2021-3-5" with no zero padding, and the zodiac for 2021 is worked out
                    // below.
                    int month = selectedDate.get(Calendar.MONTH) + 1;
                    int day = selectedDate.get(Calendar.DAY_OF_MONTH);
                    birthdayText.setText(year + "-" + month + "-" + day);
                    zodiacText.setText(getZodiacName(year));
                }
            })
                    .setRangDate(startDate, endDate)
                    .setTitleText("宝宝生日")
                    .build()
                    .show();
        } else if (viewId == R.id.imageView_head) {
            if (AppConfig.profileEditable) {
                // Gallery of images only, with a camera option, at most one selection, and
                // cropping enabled.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(1)
                        .isEnableCrop(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // An empty or null result list is ignored; otherwise only the
                                // first item goes to uploadHead.
                                if (CollectionUtils.isNotEmpty(result)) {
                                    LocalMedia media = result.get(0);
                                    uploadHead(media);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            } else {
                ToastUtil.showStringToast("抱歉，修改头像功能暂不可用");
            }
        } else if (viewId == R.id.tv_save) {
            submitUserInfo();
        }
    }

    @SuppressLint("CheckResult")
    public final void uploadHead(LocalMedia media) {
    }

    /**
     * Only fields with text are put into the map, so a blank view is left out of the request
     * instead of being sent as an empty value. The nickname goes out under the key "babyName" and
     * the baby's name under "babyRealName".
     */
    public final void submitUserInfo() {
        showToast("修改个人资料中");

        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(nickNameEdit.getText())) {
            params.put("babyName", nickNameEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(nameEdit.getText())) {
            params.put("realName", nameEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(provinceName)) {
            params.put("provinceName", provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            params.put("cityName", cityName);
        }
        if (!TextUtils.isEmpty(signEdit.getText())) {
            params.put("sign", signEdit.getText().toString());
        }

        if (!TextUtils.isEmpty(babyNameEdit.getText())) {
            params.put("babyRealName", babyNameEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(sexText.getText())) {
            params.put("sex", sexText.getText().toString());
        }
        if (!TextUtils.isEmpty(birthdayText.getText())) {
            params.put("babyBirthday", birthdayText.getText().toString());
        }
        if (!TextUtils.isEmpty(zodiacText.getText())) {
            params.put("zodiac", zodiacText.getText().toString());
        }
        // Turns the relationship label back into the numeric code the server returns, the reverse
        // of the mapping in showUserInfo.
        if (!TextUtils.isEmpty(relationText.getText())) {
            if (TextUtils.equals(relationText.getText().toString(), "父母")) {
                //父母
                params.put("babyRelation", "6");
            } else {
                //其他
                params.put("babyRelation", "5");
            }
        }

        addCallback(RetrofitClient.getInstance().getApiService().completeUserInfo(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse response) {
                        // Failure reuses onError, so a rejected response and a transport error
                        // show the same "修改失败" toast.
                        onError();
                    }

                    @Override
                    public void onError() {
                        setRefreshEnabled();
                        ToastUtil.showStringToast("修改失败");
                    }

                    @Override
                    public void onSuccess(HttpResponse o) {
                        setRefreshEnabled();
                        Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK is set before finish so the caller, which started this screen
                        // with request code 0, learns the profile changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    /**
     * Each text field is overwritten only when the server value is non-empty, so an empty value
     * leaves the view as it was, whether from the layout or an earlier load. The avatar falls back
     * to default_head while loading and on error.
     */
    @SuppressLint("SetTextI18n")
    public final void showUserInfo(UserInfoDetailsBean userInfoDetailsBean) {
        //头像
        Glide.with(this)
                .load(userInfoDetailsBean.getUserIcon())
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head))
                .into(headImage);
        if (!TextUtils.isEmpty(userInfoDetailsBean.getBabyName())) {
            nickNameEdit.setText(userInfoDetailsBean.getBabyName());
        }
        if (!TextUtils.isEmpty(userInfoDetailsBean.getRealName())) {
            nameEdit.setText(userInfoDetailsBean.getRealName());
        }
        if (!TextUtils.isEmpty(userInfoDetailsBean.getPhone())) {
            phoneText.setText(userInfoDetailsBean.getPhone());
        }
        // Province and city are also copied into the fields used on save, so re-saving without
        // touching the picker resends them. They are joined with no separator here, unlike the
        // picker's "-" form; a city without a province is not shown or stored.
        if (!TextUtils.isEmpty(userInfoDetailsBean.getProvinceName())) {
            if (!TextUtils.isEmpty(userInfoDetailsBean.getCityName())) {
                addressText.setText(userInfoDetailsBean.getProvinceName() + userInfoDetailsBean.getCityName());
                provinceName = userInfoDetailsBean.getProvinceName();
                cityName = userInfoDetailsBean.getCityName();
            } else {
                addressText.setText(userInfoDetailsBean.getProvinceName());
                provinceName = userInfoDetailsBean.getProvinceName();
            }
        }
        if (!TextUtils.isEmpty(userInfoDetailsBean.getSign())) {
            signEdit.setText(userInfoDetailsBean.getSign());
        }
        if (!TextUtils.isEmpty(userInfoDetailsBean.getBabyRealName())) {
            babyNameEdit.setText(userInfoDetailsBean.getBabyRealName());
        }
        // The sex is kept as 1 or 2, the rows of the sex picker.
        if (userInfoDetailsBean.getSex() != 0) {
            sexText.setText(userInfoDetailsBean.getSex() == 1 ? "男" : "女");
        }
        if (!TextUtils.isEmpty(userInfoDetailsBean.getBabyBirthday())) {
            birthdayText.setText(userInfoDetailsBean.getBabyBirthday());
        }
        if (!TextUtils.isEmpty(userInfoDetailsBean.getZodiac())) {
            zodiacText.setText(userInfoDetailsBean.getZodiac());
        }
        // Codes other than 5 and 6 leave the relationship view unchanged.
        if (userInfoDetailsBean.getBabyRelation() == 5) {
            relationText.setText("其他");
        }
        if (userInfoDetailsBean.getBabyRelation() == 6) {
            relationText.setText("父母");
        }
    }

    /**
     * 传递时间年，转化为生肖
     */
    public static String getZodiacName(int year) {
        // 1900年是鼠年
        // 每12年一个生命周期，返回对应的地支数组下标
        // 1998为属虎
        String[] years = new String[]
                {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪",};
        // Years before 1900 would give a negative index, so they return "未知" instead. The birthday
        // picker cannot produce such years, as its range starts in 1990.
        if (year < 1900) {
            return "未知";
        } else {
            // Example: 2021 gives (2021 - 1900) % 12 = 121 % 12 = 1, which is "牛"; 2020 gives 120
            // % 12 = 0, which is "鼠".
            return years[(year - 1900) % 12];
        }
    }

}
