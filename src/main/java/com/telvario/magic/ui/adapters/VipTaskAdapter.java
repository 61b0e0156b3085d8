/*
 * Shows VIP tasks in a RecyclerView, one row per task with its description, reward text, an
 * optional progress counter and a finished or unfinished icon. Callers supply rows through
 * setTaskList, which swaps in the list and redraws every row. They register an
 * OnOperateClickListener through setOnOperateClickListener. Tapping a row's status icon passes
 * that task and its position to the listener only while the task is unfinished.
 */
package com.telvario.magic.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.VipTaskBean;

import java.util.ArrayList;
import java.util.List;

public class VipTaskAdapter extends RecyclerView.Adapter<VipTaskAdapter.VipTaskViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setTaskList can replace it
     * with null, which getItemCount also treats as zero rows.
     */
    public List<VipTaskBean.VipTaskListBean> taskList = new ArrayList<>();
    public VipTaskAdapter.OnOperateClickListener operateListener;
    
    public class VipTaskViewHolder extends RecyclerView.ViewHolder {

        public TextView rewardText;
        public TextView descText;
        public ImageView statusIcon;
        public TextView progressText;

        public VipTaskViewHolder(View itemView) {
            super(itemView);
            rewardText = itemView.findViewById(R.id.tv_reward);
            descText = itemView.findViewById(R.id.tv_desc);
            statusIcon = itemView.findViewById(R.id.iv_status);
            progressText = itemView.findViewById(R.id.tv_progress);
        }
    }

    /**
     * Keeps the caller's list by reference and refreshes all rows at once, so later edits to that
     * list appear only after another notify call.
     */
    public void setTaskList(List<VipTaskBean.VipTaskListBean> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VipTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters declared on the root of the row
        // layout are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_task_view, null);
        VipTaskViewHolder vipTaskViewHolder = new VipTaskViewHolder(view);
        return vipTaskViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VipTaskViewHolder holder, int position) {
        VipTaskBean.VipTaskListBean taskBean = taskList.get(position);
        holder.descText.setText(taskBean.getTaskDepict());
        holder.rewardText.setText("奖励 " + taskBean.getMesBeans() + " 个麦咭豆");
        // The counter shows only for tasks allowed more than once: a limit of 3 with 1 done shows
        // "1/3", while a limit of 1 or less hides it with GONE so it takes no space.
        if (taskBean.getTaskToplimit() > 1) {
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText(taskBean.getCompleteAmount() + "/" + taskBean.getTaskToplimit());
        } else {
            holder.progressText.setVisibility(View.GONE);
        }

        // Both branches set an image, so a recycled holder never keeps the previous task's icon.
        if (taskBean.isFinished()) {
            holder.statusIcon.setImageResource(R.drawable.icon_task_finish);
        } else {
            holder.statusIcon.setImageResource(R.drawable.icon_task_unfinish);
        }

        // A fresh listener is set on every bind, capturing this row's bean and the position it had
        // at bind time.
        holder.statusIcon.setOnClickListener(view -> onTaskClick(taskBean, position, view));
    }

    @Override
    public int getItemCount() {
        return taskList != null ? taskList.size() : 0;
    }

    /**
     * Clicks do nothing when no listener is registered or when the task is already finished.
     */
    private void onTaskClick(VipTaskBean.VipTaskListBean taskBean, int position, View view) {
        if (operateListener != null && !taskBean.isFinished()) {
            operateListener.onOperate(taskBean, position);
        }
    }

    /**
     * Receives a tap on an unfinished task's icon, with the task and its bind-time adapter
     * position.
     */
    public interface OnOperateClickListener {
        void onOperate(VipTaskBean.VipTaskListBean taskBean, int position);
    }

    public void setOnOperateClickListener(OnOperateClickListener listener) {
        operateListener = listener;
    }

}
