/*
 * Shows program activities below an ad banner. Position 0 is a banner built from the allAdvList
 * array in jsonData, the middle rows are activity cards read from items at index position - 1, and
 * the last row takes its type from footerViewType. With no items, the whole list is a single empty
 * row. onCreateViewHolder and onBindViewHolder switch on the same type codes and hand the footer
 * and empty rows to the base class's create and bind methods. The banner reads jsonData on every
 * bind, so it shows whatever setJsonData last stored.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.ADBean;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.ProgramActivityBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.request.RequestOptions;

import app.BannerImageLoader;

import app.router.RouteNavigator;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class ProgramActivitiesAdapter extends BaseModelLoadAdapter<ProgramActivityBean.ListBean> {
    public String jsonData;

    public ProgramActivitiesAdapter() {
        // 设置布局ID为自定义ID
        super(R.layout.item_new_program_activity_card);
    }

    /**
     * No items give 1 row, the empty row. Three items give 5 rows: the banner, three cards and the
     * footer.
     */
    @Override
    public int getItemCount() {
        if (items.size() == 0) return 1;// 空数据
        return items.size() + 2;//body+header+footer
    }

    /**
     * With 3 items: position 0 gives -5 for the banner, 1 to 3 give 0 for cards, and 4 gives
     * footerViewType. With no items, the single row gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) return -1; // 空类型
        if (position == 0) return -5;
        // The footer row takes whatever type footerViewType holds. Types -2, -3 and -4 map to the
        // loading, end and retry holders.
        if (position == (getItemCount() - 1)) return footerViewType; // 底部类型
        return 0; // 自定义类型
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // Position 0 is the banner, so position 1 reads items at index 0.
        final ProgramActivityBean.ListBean data = items.get(position-1);
        ImageView imageView = holder.findView(R.id.iv_activity_illustration);
        TextView tvTitle = holder.findView(R.id.tv_activity_title);
        TextView tvIntro = holder.findView(R.id.tv_activity_summary);
        TextView tvTime = holder.findView(R.id.tv_activity_time);

        tvTitle.setText(data.getNewTitle());
        tvIntro.setText(data.getSummary());
        // Shows a label line, then the begin and end dates joined by a separator, as returned by
        // the bean.
        tvTime.setText("活动时间：\n" + data.getBeginDate() + "至" + data.getEndDate());

        // CenterCrop runs before RoundedCorners, so the 6 dp corners are cut from the cropped
        // image; the radius goes through dpToPx to match screen density.
        Glide.with(context)
                .load(data.getActIcon())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(dpToPx(context, 6))))
                .into(imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
    }

    /**
     * Dispatches on the same codes as onCreateViewHolder; a type with no case, such as an
     * unmatched footerViewType, is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case -5:
                // If allAdvList is absent, nothing is set on the banner and it is not started.
                JSONArray activityList = JSON.parseObject(jsonData).getJSONArray("allAdvList");
                if (activityList != null) {
                    // A new list is built on every bind. The click handler captures it, so a
                    // banner position indexes the ads from that same bind.
                    final List<ADBean> ads = new ArrayList<>();
                    for (int i = 0; i < activityList.size(); i++) {
                        JSONObject ja = activityList.getJSONObject(i);
                        ads.add(BeanTools.getAdData(ja));
                    }
                    Banner banner = (Banner) holder.itemView;
                    // Waits 5000 ms between banner pages.
                    banner.setDelayTime(5000);
                    banner.setImages(ads);
                    banner.setImageLoader(new BannerImageLoader());
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            ADBean b = ads.get(position);
                            RouteNavigator.navigate(b.jumpType, b.jumpCode);
                        }
                    });
                    banner.start();
                }
                break;

            case 0:
                bindItem((BaseHolder) holder, position);
                break;

            case -2:
                bindLoadingHolder((BaseHolder) holder, position);
                break;

            case -3:
                bindLoadEndHolder((BaseHolder) holder, position);
                break;

            case -4:
                bindRetryHolder((BaseHolder) holder, position);
                break;

            case -1:
                bindEmptyHolder((BaseHolder) holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -5:
                Banner banner = new Banner(context);
                banner.setLayoutParams(new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPx(context, 150)));
                return new BaseHolder(banner);
            case 0:
                return createCustomHolder(parent, viewType);
            case -2:
                return createLoadingHolder(parent, viewType);
            case -3:
                return createLoadEndHolder(parent, viewType);
            case -4:
                return createLoadErrorHolder(parent, viewType);
            case -1:
                return createEmptyHolder(parent, viewType);
        }
        return new BaseHolder(new View(context));
    }

    @Override
    public BaseHolder createCustomHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, and applies the current skin before
        // the holder uses the view.
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        SkinManager.getInstance().apply(view); // 应用当前皮肤
        return new BaseHolder(view);
    }

    //dp转px
    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp gives 16.5 + 0.5 = 17 px, and 150 dp
        // gives 413 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Only stores the string; the banner reads it at its next bind, so a change shows only once
     * the banner row is rebound.
     */
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
