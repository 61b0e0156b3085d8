/*
 * Renders each string as a coin-task row and picks one of two layouts by whether the string is
 * empty; the text of the string itself is never shown.
 */
package com.telvario.magic.mine.ui.mageecoin.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.mine.R;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TaskAdapter(@Nullable List<String> data) {
        super(R.layout.mine_item_mageecoin_task,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {

        // The icon and the "+14" reward are the same on every row, whatever the item.
        holder.setImageResource(R.id.iv_task_icon, R.drawable.mine_icon_mageecoin);
        holder.setText(R.id.tv_mageecoin_num,"+14");

        // Comparing from the literal side means a null item does not throw and takes the else
        // branch, the same as any non-empty string.
        if("".equals(item)){
            // An empty item gets a single title ("first registration login"), the everyday-task
            // tag and the to-complete button background.
            holder.setVisible(R.id.tv_unit_task_title,true);

            holder.setGone(R.id.tv_task_title,false);
            holder.setGone(R.id.tv_task_desc,false);


            holder.setText(R.id.tv_unit_task_title,"首次注册登陆");
            holder.setImageResource(R.id.iv_tag, R.drawable.mine_icon_everyday_task);
            holder.setBackgroundRes(R.id.btn_complete,R.drawable.mine_icon_to_complete);

        }else{
            // Any other item gets a title and a description ("watch video", "twice daily, none
            // left"), the new-user tag and the have-complete background.
            holder.setGone(R.id.tv_unit_task_title,false);
            holder.setVisible(R.id.tv_task_title,true);
            holder.setVisible(R.id.tv_task_desc,true);


            holder.setText(R.id.tv_task_title,"观看视频30/60分钟");
            holder.setText(R.id.tv_task_desc,"每日可完成2次，剩余0次");
            holder.setImageResource(R.id.iv_tag, R.drawable.mine_icon_new_user_task);
            holder.setBackgroundRes(R.id.btn_complete,R.drawable.mine_icon_have_complete);
        }

    }
}
