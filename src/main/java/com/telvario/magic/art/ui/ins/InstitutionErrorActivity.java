/*
 * Shows a form for reporting an error about an institution and sends the institution id, the
 * chosen error type and the chosen detail type to the server. init sets the status bar colour and
 * the id, then calls initViews before bindListeners. initViews lays both option groups out in two
 * columns after the first layout pass and seeds both types with each group's first label. The
 * group listeners replace those labels when the selection changes, and submit reads them.
 */
package com.telvario.magic.art.ui.ins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import api.ArtApiService;

import http.HttpCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.art.R;

import java.util.HashMap;
import java.util.Map;

import app.util2.ToastUtil;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

@Route(path = "/art/orgError")
public class InstitutionErrorActivity extends CancelAdapterBaseActivity {

    /**
     * 机构 ID
     */
    @Autowired(name = "id")
    public String orgId;

    /**
     * 机构错误类型选项
     */
    public RadioGroup errorTypeGroup;
    public RadioButton errorTypeButton1;
    public RadioButton errorTypeButton2;
    public RadioButton errorTypeButton3;
    public RadioButton errorTypeButton4;

    /**
     * 详细错误类型选项
     */
    public RadioGroup detailErrorTypeGroup;
    public RadioButton detailButton1;
    public RadioButton detailButton2;
    public RadioButton detailButton4;

    /**
     * 错误类型
     */
    public String errorType;

    /**
     * 详情中错误类型
     */
    public String errorDetailType;

    /**
     * Puts the id under "org_id", not the "id" key the autowired field is bound to; init reads
     * "org_id" itself so a start() launch still fills orgId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InstitutionErrorActivity.class);
        intent.putExtra("org_id", id);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //设置状态栏的颜色
        StatusBarUtils.setColor(this, R.color.theme_main_blue);

        // Reads the key that start() writes and, when present, replaces whatever orgId held before.
        String startId = getIntent().getStringExtra("org_id");
        // A missing "org_id" keeps whatever orgId already held.
        if (startId != null) {
            orgId = startId;
        }

        // initViews must run first: bindListeners attaches to errorTypeGroup and
        // detailErrorTypeGroup, which stay null until initViews assigns them.
        initViews();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_ins_error;
    }

    public final void bindListeners() {
        //点击事件监听器
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Each group stores the checked button's label text in its field, the same form initViews
        // seeds, so submit sends labels rather than view ids.
        errorTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            errorType = ((RadioButton) findViewById(checkedId)).getText().toString();
        });
        detailErrorTypeGroup.setOnCheckedChangeListener((group, checkId) -> {
            errorDetailType = ((RadioButton) findViewById(checkId)).getText().toString();
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /**
     * 初始化视图并调整错误类型选项的位置
     */
    public final void initViews() {
        errorTypeGroup = findViewById(R.id.radio_group_error_type);
        errorTypeButton1 = findViewById(R.id.radio_button_error_type_1);
        errorTypeButton2 = findViewById(R.id.radio_button_error_type_2);
        errorTypeButton3 = findViewById(R.id.radio_button_error_type_3);
        errorTypeButton4 = findViewById(R.id.radio_button_error_type_4);
        detailErrorTypeGroup = findViewById(R.id.radio_group_detail_error_type);
        detailButton1 = findViewById(R.id.radio_button_1);
        detailButton2 = findViewById(R.id.radio_button_2);
        RadioButton detailButton3 = findViewById(R.id.radio_button_3);
        detailButton4 = findViewById(R.id.radio_button_4);

        //第一个选项
        errorTypeButton1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // setLayoutParams below requests a new layout pass, so leaving the listener
                // attached would rerun this block on every pass.
                errorTypeButton1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //可用宽度和组件高度
                int screenWidth = ScreenUtils.getScreenWidth(InstitutionErrorActivity.this);
                int paddingAndMargin = DensityUtils.dp2px(10.0F) * 2;
                // Worked example, assuming dp2px(10) gives 30 px on a 1080 px wide screen: width
                // is 1080 - 60 = 1020, half is 510, and adding dp2px(5) of 15 gives a 525 px
                // margin.
                int width = screenWidth - paddingAndMargin;
                int height = errorTypeButton1.getHeight();
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) errorTypeButton1.getLayoutParams();
                params1.setMargins(0, 0, width / 2 + DensityUtils.dp2px(5.0F), 0);
                errorTypeButton1.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) errorTypeButton2.getLayoutParams();
                // The left margin moves button 2 into the right column, and the negative top
                // margin of one button height lifts it onto button 1's row.
                params2.setMargins(width / 2 + DensityUtils.dp2px(5.0F), -height, 0, 0);
                errorTypeButton2.setLayoutParams(params2);
                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) errorTypeButton3.getLayoutParams();
                // Button 3 starts a second row 20 dp lower in the left column, and button 4 is
                // raised beside it the same way button 2 is.
                params3.setMargins(0, DensityUtils.dp2px(20.0F), width / 2 + DensityUtils.dp2px(5.0F), 0);
                errorTypeButton3.setLayoutParams(params3);
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) errorTypeButton4.getLayoutParams();
                params4.setMargins(width / 2 + DensityUtils.dp2px(5.0F), -height, 0, 0);
                errorTypeButton4.setLayoutParams(params4);
            }
        });
        // The detail group gets the same two-column layout with 20 dp side spacing and no extra 5
        // dp. Buttons 2 and 4 shift right by half the width and rise one row beside buttons 1 and
        // 3, which keep their layout margins.
        detailButton1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                detailButton1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //可用宽度和组件高度
                int screenWidth = ScreenUtils.getScreenWidth(InstitutionErrorActivity.this);
                int paddingAndMargin = DensityUtils.dp2px(20.0F) * 2;
                int width = screenWidth - paddingAndMargin;
                int height = detailButton1.getHeight();
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) detailButton2.getLayoutParams();
                params2.setMargins(width / 2, -height, 0, 0);
                detailButton2.setLayoutParams(params2);
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) detailButton4.getLayoutParams();
                params4.setMargins(width / 2, -height, 0, 0);
                detailButton4.setLayoutParams(params4);
            }
        });

        // The change listeners fire only when the checked button changes, so these first-option
        // labels are what submit sends if the user never changes a group.
        errorType = errorTypeButton1.getText().toString();
        errorDetailType = detailButton1.getText().toString();
    }

    /**
     * 提交错误信息
     */
    public final void submit() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orgId", orgId);
        hashMap.put("errorType", errorType);
        hashMap.put("errorDetailType", errorDetailType);
        addCallback(ArtApiService.getInstance().reportError(ParameterParser.createRequestBodyFromMap(hashMap))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ToastUtil.show(R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onFail(HttpResponse response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }
}
