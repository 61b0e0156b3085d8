/*
 * Lets a parent choose whether the blocked time window is enforced and how long the app may be
 * watched, then saves the choice and restarts the guard service. The chosen duration lives only as
 * an index into timeValues, stored in the tag of tvUnitMakeTime, with -1 meaning the duration
 * checkbox is off. The checkbox listener, the plus and minus buttons and saveSettings all read and
 * write that tag. isUpdate, taken from the launch extra, decides whether the screen starts from
 * saved prefs or from defaults, and whether saving updates or creates the config.
 */
package com.telvario.common.module.quaneRa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.R;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.module.quaneRa.service.QuaneRaService;

import app.util2.ToastUtil;

import quanera.QuaneRaPrefs;

@Route(path = "/quanera/setting")
public class QuaneRaSettingActivity extends CancelAdapterBaseActivity implements View.OnClickListener {
    public CheckBox cbForbidTime;
    public CheckBox cbUnitMakeTime;
    public ImageView ivSub;
    public ImageView ivAdd;
    public TextView tvUnitMakeTime;

    @Autowired(name = "isUpdate")
    public boolean isUpdate;

    /**
     * Allowed durations in seconds are 30, 60, 90 and 120 minutes. The last entry, -1, sits at
     * index 4 and is shown with the no-limit text instead of a minute count.
     */
    public int[] timeValues = new int[]{1800, 3600, 5400, 7200, -1};

    public static void start(boolean isUpdate) {
        ARouter.getInstance().build("/quanera/setting")
                .withBoolean("isUpdate", isUpdate)
                .navigation();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_guard_setting;
    }

    public final void initViews() {
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        cbForbidTime = findViewById(R.id.cb_forbid_time);
        cbUnitMakeTime = findViewById(R.id.cb_unit_make_time);
        ivSub = findViewById(R.id.iv_sub);
        ivAdd = findViewById(R.id.iv_add);
        tvUnitMakeTime = findViewById(R.id.tv_unit_make_time);
        // The screen starts at index 0 (1800 seconds) unless the saved config below picks another
        // index.
        tvUnitMakeTime.setTag(0);

        ivSub.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);

        // This listener is registered before the checkboxes are set below, so a state change made
        // by setChecked also refreshes the buttons and the label.
        cbUnitMakeTime.setOnCheckedChangeListener((buttonView, isChecked) -> onUnitCheckedChanged(buttonView, isChecked));

        if (isUpdate) {
            if (QuaneRaPrefs.isTimeQuantumOpen(getApplicationContext())) {
                cbForbidTime.setChecked(true);
            } else {
                cbForbidTime.setChecked(false);
            }
            if (QuaneRaPrefs.isCountTimeOpen(getApplicationContext())) {
                int seconds = QuaneRaPrefs.getSetCountTime(getApplicationContext());
                // Maps the saved seconds back to its index; for example, 5400 matches index 2. A
                // value that is not in the array leaves the tag at 0.
                for (int i = 0; i < timeValues.length; i++) {
                    if (seconds == timeValues[i]) {
                        tvUnitMakeTime.setTag(i);
                        break;
                    }
                }
                cbUnitMakeTime.setChecked(true);
            } else {
                cbUnitMakeTime.setChecked(false);
                ivSub.setImageResource(R.mipmap.icon_pg_sub_unenable);
                ivSub.setEnabled(false);
                ivAdd.setImageResource(R.mipmap.icon_pg_add_unenable);
                ivAdd.setEnabled(false);
                tvUnitMakeTime.setText("无限制");
                // With the duration limit off, the tag is -1, so checking the box again restarts
                // from index 0 in onUnitCheckedChanged.
                tvUnitMakeTime.setTag(-1);
            }
        } else {
            // A new configuration starts with both limits on.
            cbForbidTime.setChecked(true);
            cbUnitMakeTime.setChecked(true);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onUnitCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ivSub.setImageResource(R.mipmap.icon_pg_sub);
            ivSub.setEnabled(true);
            ivAdd.setImageResource(R.mipmap.icon_pg_add);
            ivAdd.setEnabled(true);

            // Tag -1 means the limit was off, so turning it on starts from index 0, shown as
            // 1800/60 = 30 minutes. Index 4 holds -1, so it gets the no-limit text instead of
            // -1/60.
            int time = Integer.parseInt(tvUnitMakeTime.getTag().toString());
            if (time == -1)
                time = 0;
            tvUnitMakeTime.setTag(time);
            if (time == 4) {
                tvUnitMakeTime.setText("无限制");
            } else {
                tvUnitMakeTime.setText(timeValues[time] / 60 + "分钟");
            }
        } else {
            ivSub.setImageResource(R.mipmap.icon_pg_sub_unenable);
            ivSub.setEnabled(false);
            ivAdd.setImageResource(R.mipmap.icon_pg_add_unenable);
            ivAdd.setEnabled(false);
            tvUnitMakeTime.setText("无限制");
            //无控制
            tvUnitMakeTime.setTag(-1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_complete) {
            saveSettings();
        } else if (id == R.id.iv_sub) {
            // Minus stops at index 0. From index 4 it steps to 3 and shows 7200/60 = 120 minutes.
            // Both buttons are disabled while the tag is -1.
            int time = Integer.parseInt(tvUnitMakeTime.getTag().toString());
            if (time != 0) {
                --time;
                tvUnitMakeTime.setTag(time);
                tvUnitMakeTime.setText(timeValues[time] / 60 + "分钟");
            }
        } else if (id == R.id.iv_add) {
            // Plus stops at index 4, which shows the no-limit text.
            int time = Integer.parseInt(tvUnitMakeTime.getTag().toString());
            if (time != 4) {
                ++time;
                tvUnitMakeTime.setTag(time);
                if (time == 4) {
                    tvUnitMakeTime.setText("无限制");
                } else {
                    tvUnitMakeTime.setText(timeValues[time] / 60 + "分钟");
                }
            }
        }
    }

    public final void saveSettings() {
        boolean isForbidTime = cbForbidTime.isChecked();
        boolean isMakeTime = cbUnitMakeTime.isChecked();
        int seconds = 0;
        if (isMakeTime) {
            // The tag is read only while the limit checkbox is on, when it holds 0 to 4. Index 4
            // saves -1 seconds, and with the box off 0 seconds are saved.
            seconds = timeValues[Integer.parseInt(tvUnitMakeTime.getTag().toString())];
        }
        // The service is stopped before the prefs are written and started again afterwards, so the
        // running instance is replaced by one started after the new values exist.
        stopService(new Intent(this, QuaneRaService.class));
        if (isUpdate) {
            QuaneRaPrefs.update(getApplicationContext(), isForbidTime, isMakeTime, seconds);
            ToastUtil.showMessage("家长守护模式已修改");
        } else {
            QuaneRaPrefs.saveConfig(getApplicationContext(), isForbidTime, isMakeTime, seconds);
            ToastUtil.showMessage("家长守护模式已开启");
        }
        startService(new Intent(this, QuaneRaService.class));
        finish();
    }
}
