/*
 * Lists six fixed report categories with a single-choice check mark. selectedPosition holds the
 * chosen row, and -1 means none. convert shows the selected icon only on that row, and
 * setSelectedPosition refreshes just the old and new rows instead of the whole list.
 */
package com.telvario.common.ui.report;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.common.R;

import java.util.ArrayList;
import java.util.List;

public class ReportClassifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int selectedPosition = -1;
    public ReportClassifyAdapter() {
        super(R.layout.common_item_report);
        List<String> data = new ArrayList<>();
        data.add("政治违规类");
        data.add("违法有害类");
        data.add("色情恐暴类");
        data.add("人身攻击类");
        data.add("虚假谣言类");
        data.add("其他类");
        setNewData(data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.textView,item);
        if(selectedPosition==helper.getAdapterPosition()){
            helper.setImageResource(R.id.check, R.drawable.select);
        }else {
            helper.setImageResource(R.id.check, R.drawable.noselect);
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        int currentPosition=this.selectedPosition;

        this.selectedPosition = selectedPosition;

        // Skipped when nothing was selected before, since -1 is not a row.
        if(currentPosition!=-1){
            notifyItemChanged(currentPosition);
        }
        notifyItemChanged(this.selectedPosition);
    }
}
