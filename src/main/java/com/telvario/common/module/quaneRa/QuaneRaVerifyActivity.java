/*
 * Blocks use of the app behind a simple multiplication question when a guard limit has been hit,
 * then records the pass and restarts the guard service. verifyType, filled from the "type" extra,
 * selects the message: "1" for the watch-time limit and "2" for the blocked time window. The same
 * value later picks which pref is written on success. The user builds an answer by tapping digit
 * buttons that append to resultView and can clear it. checkAnswer then compares the answer with
 * the product of two random factors.
 */
package com.telvario.common.module.quaneRa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.R;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.module.quaneRa.service.QuaneRaService;

import app.util2.ToastUtil;

import listener.OnViewClickListener;

import java.text.SimpleDateFormat;
import java.util.Random;

import quanera.QuaneRaPrefs;

@Route(path = "/quanera/verify")
public class QuaneRaVerifyActivity extends CancelAdapterBaseActivity {
    public TextView resultView;
    public int firstNumber;
    public int secondNumber;

    @Autowired(name = "type")
    public String verifyType;

    public static void start(String type) {
        ARouter.getInstance().build("/quanera/verify")
                .withString("type", type)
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
        return R.layout.activity_parent_guard_verify;
    }

    public final void initViews() {
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);

        // The back arrow is hidden, so the page offers no back button of its own.
        findViewById(R.id.iv_back).setVisibility(View.GONE);

        TextView tvTag = findViewById(R.id.tv_tag);
        TextView tvDesc = findViewById(R.id.tv_desc);

        if ("1".equals(verifyType)) {
            tvTag.setText("观看超时");
            tvDesc.setText("您已观看" + QuaneRaPrefs.getSetCountTime(getApplicationContext()) / 60 + "分钟，如需继续观看请进行验证。");
        } else if ("2".equals(verifyType)) {
            tvTag.setText("未在规定的时间内使用");
            tvDesc.setText("家长守护功能已开启，22：00-06:00无法使用星河视频，如需使用，请进行验证。");
        }

        Random random = new Random();
        // nextInt(8) returns 0 to 7, so each factor is 2 to 9 and the product is between 4 and 81.
        // For example, factors 3 and 7 need the answer 21.
        firstNumber = random.nextInt(8) + 2;
        secondNumber = random.nextInt(8) + 2;

        ((TextView) findViewById(R.id.tv_num)).setText(firstNumber + " X " + secondNumber + " = ");
        resultView = findViewById(R.id.tv_num_result);

        // Digit buttons tv_num0..tv_num9 are looked up by resource name
        for (int i = 0; i < 10; i++) {
            // getIdentifier returns 0 for a name that does not resolve, so findViewById yields
            // null and that digit is skipped by the check below.
            int id = getResources().getIdentifier("tv_num" + i, "id", getPackageName());
            TextView tvNumber = findViewById(id);
            if (tvNumber != null) {
                tvNumber.setOnClickListener(numberClickListener);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvNumber.getLayoutParams();
                // Each digit button is a seventh of the screen width; for example, 1080 px gives
                // 154 px. The cast requires the buttons to sit in a ConstraintLayout.
                params.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 7;
                tvNumber.setLayoutParams(params);
            }
        }
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultView.setText("");
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                checkAnswer();
            }
        });
    }

    public View.OnClickListener numberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tvNumber = (TextView) v;
            // Each digit button's text is its digit, so appending builds the number left to right;
            // for example, tapping 2 then 1 gives "21".
            int number = Integer.parseInt(tvNumber.getText().toString());
            resultView.setText(resultView.getText().toString() + number);
        }
    };

    public final void checkAnswer() {
        String answerStr = resultView.getText().toString();
        if (TextUtils.isEmpty(answerStr)) {
            ToastUtil.showMessage("请输入计算结果");
            return;
        }
        int answer;
        try {
            answer = Integer.parseInt(answerStr);
        } catch (NumberFormatException e) {
            answer = -1;
        }
        if (answer == firstNumber * secondNumber) {
            if ("1".equals(verifyType)) {
                // For the watch-time check, the configured duration is written back through
                // saveCountTime.
                QuaneRaPrefs.saveCountTime(getApplicationContext(), QuaneRaPrefs.getSetCountTime(getApplicationContext()));
            } else if ("2".equals(verifyType)) {
                // The pattern keeps the year, month, day and hour, so the stored value names the
                // hour in which the check was passed.
                String time = new SimpleDateFormat("yyyyMMddHH").format(System.currentTimeMillis());
                QuaneRaPrefs.saveTimeQuantumClickTime(getApplicationContext(), time);
            }
            // The guard service is started again only after the pass has been recorded.
            startService(new Intent(this, QuaneRaService.class));
            finish();
        } else {
            // A wrong answer clears the input but keeps the same question.
            resultView.setText("");
            ToastUtil.showMessage("您输入的计算结果错误");
        }
    }

    // No-op on this page
    public void checkQuaneRa() {}
}
