/*
 * Lists task-center tasks below a header row built in code, so adapter positions are shifted by
 * one against the item list. Each bound task row shows its icon, description and points, plus a
 * button whose label, background and click behaviour depend on whether the task is finished.
 * Clicking an unfinished task chooses a screen by matching its description text exactly. The
 * sign-in task opens a dialog whose callback makes the hosting TaskCenterActivity reload. The
 * hosting context must be an Activity, and for sign-in a TaskCenterActivity, because both are cast
 * directly.
 */
package com.telvario.magic.mine.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.TaskListBean;
import com.telvario.magic.mine.ui.address.AddressManagerActivity;
import com.telvario.magic.mine.ui.user.BindPhoneActivity;
import com.telvario.magic.mine.ui.user.UserInfoActivity;
import com.telvario.magic.mine.view.SignInDialog;

import java.util.List;

public class TaskCenterAdapter extends BaseModelAdapter<TaskListBean.ListBean> {

    public TaskCenterAdapter(List<TaskListBean.ListBean> items, int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // Position 0 is the header, so position 1 maps to items[0] and position n maps to
        // items[n-1].
        TaskListBean.ListBean listBean = items.get(position - 1);
        ImageView imageView = holder.findView(R.id.imageView);
        TextView title = holder.findView(R.id.textView_title);
        TextView number = holder.findView(R.id.textView_number);
        TextView go = holder.findView(R.id.textView);
        Glide.with(context).load(listBean.getTaskIcon()).into(imageView);
        title.setText(listBean.getTaskDepict());
        number.setText("+" + listBean.getTaskIntegral());
        // The button on the last row is made INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if (position == getItemCount() - 1) {
            go.setVisibility(View.INVISIBLE);
        } else {
            go.setVisibility(View.VISIBLE);
        }
        if (listBean.isFinished()) {
            go.setText("已完成");
            go.setBackgroundResource(R.drawable.selector_red_60dp_);
            // The listener is cleared explicitly because holders are recycled, and an earlier
            // binding's listener would otherwise still fire on a finished task.
            go.setOnClickListener(null);
        } else {
            go.setText("去做任务");
            go.setBackgroundResource(R.drawable.selector_blue_60dp);
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch depends on the exact description text; a description matching no
                    // case does nothing when clicked.
                    switch (listBean.getTaskDepict()) {
                        case "补全收货地址信息":
                            // This cast needs the adapter's context to be an Activity, or it
                            // throws ClassCastException.
                            Activity activity = (Activity) context;
                            activity.startActivity(new Intent(activity, AddressManagerActivity.class));
                            break;
                        case "完成手机号绑定":
                            BindPhoneActivity.startActivity((Activity) context);
                            break;
                        case "上传真实头像":
                            UserInfoActivity.startActivity((Activity) context);
                            break;
                        case "个人信息完善":
                            UserInfoActivity.startActivity((Activity) context);
                            break;
                        case "签到":
                            // The sign-in case needs the context to be a TaskCenterActivity
                            // specifically, not just any Activity.
                            TaskCenterActivity taskActivity = (TaskCenterActivity) context;
                            SignInDialog.newInstance()
                                    .setClickListener(new SignInDialog.SignClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The flag is set before loadData so the reload
                                            // started here sees it.
                                            taskActivity.needsRefresh = true;
                                            taskActivity.loadData();
                                        }
                                    }).showIfNotShowing(taskActivity.getSupportFragmentManager());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so the header is never shown on its own; otherwise one
        // row is added for it, e.g. 3 tasks give 4 rows.
        if (items.size() == 0) {
            return 0;
        }
        return items.size() + 1;
    }

    // 定义头部布局的视图类型
    private static final int VIEW_TYPE_HEADER = -1;

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type; every other position keeps the base adapter's
        // type.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header is built in code: 16dp padding, an 18sp title and a 14sp subtitle, stacked
        // vertically.
        if (viewType == VIEW_TYPE_HEADER) {
            // 创建并返回头部布局的视图
            LinearLayout headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
            TextView titleView = new TextView(context);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setText("新手任务");
            TextView subtitleView = new TextView(context);
            subtitleView.setTextSize(14);
            subtitleView.setTextColor(Color.parseColor("#999999"));
            subtitleView.setText("加入我们的第一步，快来挑战");
            headerLayout.addView(titleView);
            headerLayout.addView(subtitleView);
            return new BaseHolder(headerLayout);
        } else {
            // 创建并返回正常内容布局的视图
            View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            return new BaseHolder(itemView);
        }
    }

    // 将 dp 转换为像素
    public final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 1.75 is
        // 17.5, which becomes 18.
        return (int) (dp * density + 0.5f);
    }
}
