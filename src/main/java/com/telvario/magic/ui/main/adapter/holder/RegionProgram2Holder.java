/*
 * Holder for a two-column grid section with a title image and a more icon. It is driven by a
 * HomeCommonAdapter created per holder and spaced by HomeCommonSpacesItemDecoration. The listener
 * methods forward to that adapter.
 */
package com.telvario.magic.ui.main.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.HomeSectionBean;
import com.telvario.magic.ui.main.adapter.HomeCommonAdapter;
import com.telvario.magic.view.HomeCommonSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.listener2.MJTVModuleSelectListener;

import listener.OnAdClickListener;

public class RegionProgram2Holder  extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public ImageView titleImage;
    public ImageView moreIcon;
    public HomeCommonAdapter adapter;
    /**
     * Starts empty and is kept for callers to fill.
     */
    public List<SectionItemBean> sections = new ArrayList<>();

    public RegionProgram2Holder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_content);
        titleImage = itemView.findViewById(R.id.iv_title);
        moreIcon = itemView.findViewById(R.id.iv_more);
        adapter = new HomeCommonAdapter();
        // Passes the resolved mage_color value to setSelectedPosition before the adapter is
        // attached.
        adapter.setSelectedPosition(context.getResources().getColor(R.color.mage_color));
        // Span count 2, so items fill rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new HomeCommonSpacesItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    public void bindSection(HomeSectionBean homeSectionBean) {

    }

    /**
     * Forwards the module click listener to the adapter; callers need this method to receive
     * clicks.
     */
    public void OnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        adapter.setOnHomeMainItemClickListener(clickListener);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        // Forwarded unchanged; what the adapter does with it is up to the adapter.
        adapter.setOnMainItemClickListener(listener);
    }

}
