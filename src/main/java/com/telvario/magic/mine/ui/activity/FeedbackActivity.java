/*
 * Collects a text comment from the user and submits it as the "comment" field of a request body.
 * Clicking the submit button, the only view given this listener, validates the text, sends it, and
 * reports the outcome with a toast. The page closes only after a successful submission.
 */
package com.telvario.magic.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.magic.mine.R;

import app.util2.ToastUtil;

import network.ApiServices;

import java.util.HashMap;
import java.util.Map;

import network.ErrorAwareObserver;

/**
 * 用户意见反馈页
 */
public class FeedbackActivity extends BaseViewActivity implements View.OnClickListener {
    public EditText commentInput;
    public Button submitButton;

    /**
     * Starts with a plain Intent carrying no extras, since the page needs no input.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.statusBarDarkFont(true).fitsSystemWindows(true).navigationBarDarkIcon(true)
                .statusBarColor(Color.parseColor("#f2f3f6"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("意见反馈");
        initViews();
    }

    @Override
    public void loadData() {

    }

    public void initViews() {
        commentInput = findViewById(R.id.editText);
        submitButton = findViewById(R.id.button_confirm);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String comment = commentInput.getText().toString();
        // Trimming is not applied, so spaces alone count as text. Length is counted in Java chars:
        // 120 is accepted, while 121 or an empty box shows the hint toast and sends nothing.
        if (!TextUtils.isEmpty(comment) && comment.length() <= 120) {
            showToast("反馈提交中");
            Map<String, Object> params = new HashMap<>();
            params.put("comment", comment);
            ErrorAwareObserver<Object> apiObserver = new ErrorAwareObserver<Object>() {
                @Override
                public void onFailure(String code, String message) {
                    // Both outcomes call the same base class method before the result toast, so
                    // the state is restored whether the submission succeeds or fails.
                    setRefreshEnabled();
                    ToastUtil.showMessage("提交失败");
                }

                @Override
                public void onSuccess(Object result, String extra) {
                    setRefreshEnabled();
                    ToastUtil.showMessage("提交成功");
                    finish();
                }
            };
            // The map is turned into a request body by ParameterParser. The subscription is
            // registered through addCallback so it is bound to the activity, and callbacks run
            // after RxSchedulers switches threads.
            addCallback(ApiServices.getFeedbackService().submitFeedback(ParameterParser.createRequestBodyFromMap(params))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(apiObserver));
        } else {
            Toast.makeText(this, "请输入长度不高于120位的文字描述", Toast.LENGTH_SHORT).show();
        }
    }
}
