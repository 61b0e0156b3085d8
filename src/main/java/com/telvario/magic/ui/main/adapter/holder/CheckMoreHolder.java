/*
 * Holder for a single more button. When a MJTVModuleSelectListener has been set, a click works out
 * a position from the number of sections the holder keeps.
 */
package com.telvario.magic.ui.main.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.HomeSectionBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.MJTVModuleSelectListener;

import listener.OnAdClickListener;

public class CheckMoreHolder extends RecyclerView.ViewHolder {
    public TextView moreButton;
    public MJTVModuleSelectListener clickListener;
    public List<SectionItemBean> sections = new ArrayList<>();


    public CheckMoreHolder(@NonNull View itemView) {
        super(itemView);
        moreButton = itemView.findViewById(R.id.moreButton);
        // Plain click listener, so rapid taps each run the handler.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is one past the last section index, e.g. 5 sections give 5; a
                    // null list gives 0.
                    int position = sections != null ? sections.size() : 0;

                }
            }
        });
    }

    public void bindSection(HomeSectionBean homeSectionBean) {
    }

    /**
     * Accepts the ad listener without keeping it.
     */
    public void setOnMainItemClickListener(OnAdClickListener listener) {
    }

    /**
     * The stored listener is checked on every click, so it can be set after construction.
     */
    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        this.clickListener = clickListener;
    }
}
