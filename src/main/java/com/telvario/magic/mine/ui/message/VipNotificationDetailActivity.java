/*
 * Shows one membership notification passed in by the caller: its time, its title and, for code
 * messages, an exchange code that a button copies to the clipboard. startActivity puts the record
 * into the intent under "bean", and initViews reads it back as a Serializable, so the extra must
 * be present when the screen opens. Nothing is loaded from the network.
 */
package com.telvario.magic.mine.ui.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.magic.mine.R;

import app.util2.ToastUtil;

/**
 * @file
 * @brief 会员通知详情
 */
public class VipNotificationDetailActivity extends BaseViewActivity {

    public UserMessageListBean.RecordListBean record;

    public TextView timeText;
    public TextView contentText;
    public TextView codeText;
    public TextView copyButton;
    /**
     * Set only for records whose messageType is mes_code; for any other record it keeps its
     * initial value, and that value is what the copy button copies.
     */
    public String exchangeCode = "";

    /**
     * Bound as the copy button's click listener; it copies whatever exchangeCode holds at the
     * moment of the click.
     */
    private void copyCode(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", exchangeCode);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showMessage("复制成功");
    }

    public static void startActivity(Activity context, UserMessageListBean.RecordListBean record) {
        context.startActivity(new Intent(context, VipNotificationDetailActivity.class)
                .putExtra("bean", record));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_notification_detail;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.setStatusBarDarkFont(true).setFitsSystemWindows(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("会员小秘书");

        record = (UserMessageListBean.RecordListBean) getIntent().getSerializableExtra("bean");

        timeText = findViewById(R.id.tv_notify_time);
        contentText = findViewById(R.id.tv_notify_content);

        codeText = findViewById(R.id.tv_code);
        copyButton = findViewById(R.id.tv_copy);

        // The T separator between the date and time parts of the stored timestamp is replaced with
        // a space, so a value written as dateTtime is shown as date time.
        timeText.setText(record.getSystemDateTime().replace("T", " "));
        contentText.setText(record.getTitle());

        if (record.getMessageType().equals("mes_code")) {
            // For mes_code records the object field holds JSON text, and its code key supplies the
            // exchange code.
            exchangeCode = JSON.parseObject(record.getObject()).getString("code");
            codeText.setText("兑换码：" + exchangeCode);
        }

        copyButton.setOnClickListener(this::copyCode);
    }

    @Override
    public void loadData() {

    }
}
