/*
 * Builds a task-center screen from fixed in-code data: a coin total, a seven-day sign-in row and a
 * task list. init(Bundle) styles the title and navigation bars, then initViews fills the total,
 * builds the sign-in row and the task list, and registers this activity as the click handler for
 * three buttons. onClick dispatches on the view id; only the coin details button starts another
 * screen, ParticularsActivity. The row and the list are filled once at startup from literals, with
 * no loading step.
 */
package com.telvario.magic.mine.ui.mageecoin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.mageecoin.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends BaseViewActivity implements View.OnClickListener {

    /**
     * 总麦粉币的值
     */
    public TextView tv_mageecoin_num;
    /**
     * Built in initTaskList over a twelve-entry list of strings.
     */
    public TaskAdapter taskAdapter;

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setImmersive(true).setStatusBarLightMode(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_magee_coin_task_center;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("\u9ea6\u54ad\u5e01\u4efb\u52a1\u4e2d\u5fc3");
        setNavigationBarColor(Color.parseColor("#FF4C58"));
        setBackIconRes(ContextCompat.getColor(this, R.color.white));
        setTitleBarColor(ContextCompat.getColor(this, R.color.white));
        initViews();

    }

    public void onReload() {

    }

    public final void initViews() {
        //总麦粉币的值
        tv_mageecoin_num = findViewById(R.id.tv_mageecoin_num);
        tv_mageecoin_num.setText("99999");

        // 活动的图片
        ImageView iv_activity = findViewById(R.id.iv_activity);


        initSignDays();
        initTaskList();


        // 积分兑换
        findViewById(R.id.btn_integral_exchange).setOnClickListener(this);
        // 麦粉币说明
        findViewById(R.id.btn_mageecoin_particulars).setOnClickListener(this);
        // 积分兑换底部布局
        findViewById(R.id.btn_integral_exchange_bottom).setOnClickListener(this);
    }

    /**
     * 初始化七天的满的布局
     */
    public final void initSignDays() {
        // 添加七天签到的数据
        LinearLayout ll_sign_days = findViewById(R.id.ll_sign_days);
        //日期的中文
        String[] days = new String[]{"一", "二", "三", "四", "五", "六", "日",};
        // One item per weekday label; the loop count of 7 must not exceed the length of days.
        for (int i = 0; i < 7; i++) {
            // Inflated without a parent, so the item's root layout params are dropped and the
            // weighted params below are used when it is added.
            View item = LayoutInflater.from(this).inflate(R.layout.mine_item_mageecoin_sign, null, false);
            ImageView iv_tomorrow_sign = item.findViewById(R.id.iv_tomorrow_sign);
            ConstraintLayout cl_sign_content = item.findViewById(R.id.cl_sign_content);
            TextView tv_days = item.findViewById(R.id.tv_days);
            ImageView iv_have_sign = item.findViewById(R.id.iv_have_sign);
            ImageView iv_magee_coin = item.findViewById(R.id.iv_magee_coin);
            TextView tv_no_sign = item.findViewById(R.id.tv_no_sign);
            TextView tv_sign_num = item.findViewById(R.id.tv_sign_num);

            // 日期
            tv_days.setText("星期" + days[i]);
            // Only index 4, the fifth item, shows the tomorrow marker; the others keep their space
            // but stay invisible.
            if (i == 4) {
                //默认选择第五个
                iv_tomorrow_sign.setVisibility(View.VISIBLE);
            } else {
                iv_tomorrow_sign.setVisibility(View.INVISIBLE);
            }

            // Three fixed visual states by index: 0 and 1 show the no-sign background with coin
            // icon and no-sign text, 2 and 3 show the signed mark, and 4 to 6 show the coin with a
            // reward count.
            if (i == 0 || i == 1) {
                cl_sign_content.setBackgroundResource(R.drawable.mine_shape_no_sign);
                iv_have_sign.setVisibility(View.INVISIBLE);
                iv_magee_coin.setVisibility(View.VISIBLE);
                tv_no_sign.setVisibility(View.VISIBLE);
                tv_sign_num.setVisibility(View.INVISIBLE);
            } else if (i == 2 || i == 3) {
                cl_sign_content.setBackgroundResource(R.drawable.mine_shape_have_sign);
                iv_have_sign.setVisibility(View.VISIBLE);
                iv_magee_coin.setVisibility(View.INVISIBLE);
                tv_no_sign.setVisibility(View.INVISIBLE);
                tv_sign_num.setVisibility(View.INVISIBLE);
            } else {
                cl_sign_content.setBackgroundResource(R.drawable.mine_shape_white_shadow_corner_5dp);
                iv_have_sign.setVisibility(View.INVISIBLE);
                iv_magee_coin.setVisibility(View.VISIBLE);
                tv_no_sign.setVisibility(View.INVISIBLE);
                tv_sign_num.setVisibility(View.VISIBLE);
                // The reward text is "+" plus the index, so items 4, 5 and 6 read "+4", "+5" and
                // "+6".
                tv_sign_num.setText("+" + i);
            }
            // 权重
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Zero width with weight 1 splits the row width equally among the seven items.
            params.weight = 1;
            ll_sign_days.addView(item, params);
        }
    }

    /**
     * 初始化任务列表数据
     */
    public final void initTaskList() {
        RecyclerView rv_task = findViewById(R.id.rv_task);
        rv_task.setLayoutManager(new LinearLayoutManager(this));

        // Two empty strings followed by ten "1" entries make the twelve rows the adapter shows.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        taskAdapter = new TaskAdapter(list);
        rv_task.setAdapter(taskAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both exchange buttons share one branch; the details button opens ParticularsActivity,
        // and any other id falls through with no action.
        if (id == R.id.btn_integral_exchange
                || id == R.id.btn_integral_exchange_bottom) {
            // to do 积分兑换
        } else if (id == R.id.btn_mageecoin_particulars) {
            // 麦粉币详情
            startActivity(new Intent(this, ParticularsActivity.class));
        }
    }
}
