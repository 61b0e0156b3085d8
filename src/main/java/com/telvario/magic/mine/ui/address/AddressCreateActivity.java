/*
 * Collects a receiver name, phone number, region and detailed address, checks that none is blank,
 * and posts them in one JSON body to the addAddress service. When the intent carries a "bean"
 * extra, initView takes an AddressBean out of ObjectCache, the title switches to the edit wording,
 * initData prefills the inputs, and submit adds its addrId to the body. initView binds the views
 * through initViews, and initData writes into those inputs, so it needs initView to have run
 * first. On success the screen returns RESULT_OK and closes.
 */
package com.telvario.magic.mine.ui.address;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.AddressBean;
import com.telvario.common.entity.AreaBean;
import com.telvario.common.entity.CityBean;
import com.telvario.common.entity.ProvinceBean;
import com.telvario.magic.mine.R;

import app.util2.ObjectCache;
import app.util2.ToastUtil;

import dialog.AddressPicker;

import api.ApiClient;

import network.ResultObserver;
import network.JsonRequestBuilder;

/**
 * 添加地址
 */
@Route(path = "/address/create", extras = 101)
public class AddressCreateActivity extends BaseViewActivity {

    /**
     * Filled either by a picker selection through showRegion or from editingAddress.region in
     * initData; submit reads it back only as plain text.
     */
    public EditText regionInput;
    public EditText addressInput;
    public EditText nameInput;
    public EditText mobileInput;
    public TextView submitButton;
    /**
     * Null means a new address; non-null changes the title, both result toasts and adds addrId to
     * the request body.
     */
    public AddressBean editingAddress;
    public AddressPicker areaPicker;

    /**
     * Joins the picked levels with "-" and skips a missing city or area, so a province with an
     * area but no city gives "province-area". The province is always dereferenced, so the picker
     * must supply one.
     */
    private void showRegion(ProvinceBean province, CityBean city, AreaBean area) {
        StringBuilder region = new StringBuilder();
        region.append(province.province);
        if (city != null) {
            region.append("-").append(city.city);
        }
        if (area != null) {
            region.append("-").append(area.area);
        }
        regionInput.setText(region);
    }

    private void onRegionClick(View view) {
        // Closes any keyboard left open by another input before the picker dialog appears.
        KeyboardUtils.hideSoftInput(regionInput);
        areaPicker.show();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_create;
    }

    @Override
    public void initData() {
        // Only runs in edit mode; the inputs must already be bound by initViews or these calls
        // would hit null fields.
        if (editingAddress != null) {
            addressInput.setText(editingAddress.address);
            nameInput.setText(editingAddress.name);
            mobileInput.setText(editingAddress.mobileNum);
            regionInput.setText(editingAddress.region);
        }
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.enableTitleBar(true).enableImmersion(true);
    }

    @Override
    public void initView(Bundle savedInstance) {
        // The extra only signals edit mode; the AddressBean itself is passed through ObjectCache
        // under the same key and removed once read, so the cache does not keep it afterwards.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bean")) {
            editingAddress = (AddressBean) ObjectCache.getInstance().getValue("bean");
            ObjectCache.getInstance().removeValue("bean");
        }
        setNavigationBarColor(Color.WHITE);
        setTitleText(editingAddress == null ? "添加收货地址" : "修改收货地址");
        initViews();
    }

    /**
     * 提交
     */
    public final void submit() {
        // 收货人姓名
        String name = nameInput.getText().toString().trim();
        // Checks run in order name, mobile, region, address; input that is only whitespace is
        // empty after trim, and the first empty field shows its toast and stops before any
        // request.
        if (name.length() == 0) {
            ToastUtil.showStringToast("收货人姓名不能为空");
            return;
        }
        // 手机号码
        String mobile = mobileInput.getText().toString().trim();
        if (mobile.length() == 0) {
            ToastUtil.showStringToast("联系电话不能为空");
            return;
        }
        // 区
        String region = regionInput.getText().toString().trim();
        if (region.length() == 0) {
            ToastUtil.showStringToast("所在地区不能为空");
            return;
        }
        // 详细地址
        String address = addressInput.getText().toString().trim();
        if (address.length() == 0) {
            ToastUtil.showStringToast("详细地址不能为空");
            return;
        }
        JsonRequestBuilder builder = new JsonRequestBuilder();
        builder.put("name", name)
                .put("mobileNum", mobile)
                .put("region", region)
                .put("address", address);
        // The same addAddress call serves both cases; only this addrId field, sent as a string,
        // separates an edit body from a create body.
        if (editingAddress != null) {
            builder.put("addrId", "" + editingAddress.addrId);
        }
        RequestBody body = builder.build();
        // The subscription is handed to addCallback, and results arrive on the thread chosen by
        // applySchedulers.
        addCallback(ApiClient
                .getMineService()
                .addAddress(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<Object>() {

                    @Override
                    public void onRequestError(HttpException e) {
                        ToastUtil.showStringToast(editingAddress == null ? "添加失败" : "修改失败");
                    }

                    @Override
                    public void onData(Object bean) {
                        ToastUtil.showStringToast(editingAddress == null ? "添加成功" : "修改成功");
                        // RESULT_OK is what AddressManagerActivity.onActivityResult checks before
                        // it reloads its list from the first page.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }));
    }

    /**
     * init  view事件监听
     */
    public final void initViews() {
        addressInput = findViewById(R.id.et_address_create_address);
        nameInput = findViewById(R.id.et_address_create_name);
        EditText numsInput = findViewById(R.id.et_address_create_nums);
        mobileInput = findViewById(R.id.et_address_create_phone);
        submitButton = findViewById(R.id.tv_address_create_submit);
        regionInput = findViewById(R.id.et_address_create_region);
        // The picker is built once per screen, and each selection it reports is formatted into
        // regionInput by showRegion.
        areaPicker = new AddressPicker(this);
        areaPicker.addOnSelectListener(this::showRegion);
        regionInput.setOnClickListener(this::onRegionClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }
}
