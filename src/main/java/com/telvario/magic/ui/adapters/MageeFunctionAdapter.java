/*
 * Shows function entries, each an icon and a title, and routes a tap on the whole row to an
 * OnAdClickListener. Before routing, a tap whose title equals one of eight fixed titles calls
 * PropertiesHelper.prepareProperties with the matching event key; any other title skips that step.
 * The value sent with skipType depends on the route kind: jumpUrl for web routes and detailId for
 * all others. While no listener is set, a tap does nothing at all, including the event key step.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.PropertiesHelper;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import app.image.ImageLoader2;
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import app.router.RouteNavigator;
import skin.SkinManager;

import java.util.HashMap;
import java.util.List;

public class MageeFunctionAdapter extends RecyclerView.Adapter {
    private List<SectionItemBean> items;
    private Context context;

    public void setOnMainItemClickListener(OnAdClickListener mainItemClickListener) {
        this.mainItemClickListener = mainItemClickListener;
    }

    private OnAdClickListener mainItemClickListener;

    public MageeFunctionAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for onCreateViewHolder and icon loading; the constructor receives only the list.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
        final SectionItemBean item = items.get(position);
        // With an empty URL the icon is left untouched, so it keeps whatever drawable it currently
        // shows.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageLoader2.loadFit(context, viewHolder.coverView, item.imgUrl, 110, 110);
        }
        viewHolder.titleView.setText(item.itemTitle);
        // The whole row is the tap target here, not just the icon.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mainItemClickListener != null) {
                    // The chain below calls equals on itemTitle, so itemTitle must not be null
                    // once a listener is set. Titles must match exactly, and at most one key is
                    // prepared per tap; for example, a tap on 萌娃秀 prepares bd_home_babyshowicon.
                    recordName(item.itemTitle);

                    //记录点击
                    if (item.itemTitle.equals("亲子节目")) {
                        PropertiesHelper.prepareProperties("bd_home_Tvicon");
                    } else if (item.itemTitle.equals("萌娃秀")) {
                        PropertiesHelper.prepareProperties("bd_home_babyshowicon");
                    } else if (item.itemTitle.equals("热门活动")) {
                        PropertiesHelper.prepareProperties("bd_home_hotactivityicon");
                    } else if (item.itemTitle.equals("麦咭商城")) {
                        PropertiesHelper.prepareProperties("bd_home_mallicon");
                    } else if (item.itemTitle.equals("麦粉学堂")) {
                        PropertiesHelper.prepareProperties("bd_home_lectureicon");
                    }
                    else if (item.itemTitle.equals("在线课堂")) {
                        PropertiesHelper.prepareProperties("bd_home_classicon");
                    }
                    else if (item.itemTitle.equals("节目互动")) {
                        PropertiesHelper.prepareProperties("bd_home_interacticon");
                    }
                    else if (item.itemTitle.equals("爱宝贝晒一晒")) {
                        PropertiesHelper.prepareProperties("bd_home_aibabyicon");
                    }


                    // Example: a skipType that isWebRoute accepts sends jumpUrl, and any other
                    // skipType sends detailId.
                    if (!RouteNavigator.isWebRoute(item.skipType)) {
                        mainItemClickListener.onAdClick(item.skipType, item.detailId);
                    } else {
                        mainItemClickListener.onAdClick(item.skipType, item.jumpUrl);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on the context saved in onAttachedToRecyclerView, which RecyclerView calls before
        // it asks for view holders.
        View childView = LayoutInflater.from(context).inflate(R.layout.mgc_child_main_function_item, parent, false);
        SkinManager.getInstance().apply(childView);
        return new FunctionViewHolder(childView);
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;

        FunctionViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_function_icon);
            titleView = itemView.findViewById(R.id.tv_function_title);
        }
    }

    private void recordName(String name) {
        HashMap<String, String> param = new HashMap<>();
        param.put("name", name);
    }
}
