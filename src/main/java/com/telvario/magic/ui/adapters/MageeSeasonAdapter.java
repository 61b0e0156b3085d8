/*
 * Binds SectionItemBean video entries into rows that show a cover image, an optional play count, a
 * title, a description and a tag, using the magee_section_video_item layout. Covers load as GIFs
 * through GifLoader or as static images through ImageLoader2.loadFit, and a bundled drawable is
 * used when the URL is empty. When a listener is registered, a row click first runs
 * trackCategoryClick, which may prepare a property key chosen from the category and subCategory
 * pair. The click then forwards skipType and detailId. Both fields are read at click time, so
 * their values at that moment decide the key.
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

import app.image.GifLoader;
import app.image.ImageLoader2;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

import skin.SkinManager;

public class MageeSeasonAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SectionItemBean> items;
    /**
     * Second level of the match in trackCategoryClick. It must be non-null, together with
     * category, for any key to be prepared.
     */
    private String subCategory;
    private String category;
    private OnAdClickListener mainItemClickListener;

    public MageeSeasonAdapter(List<SectionItemBean> bannerBeans) {
        items = bannerBeans;

    }

    /**
     * Runs a two-level match. category picks a group of literal names, then subCategory is
     * compared with each name in order using equals, and the first match prepares its key.
     * Example: category "常规" with subCategory "玩名堂" skips the first group, then passes the first
     * six names of the second group and prepares bd_changgui_wanmttext.
     */
    private void trackCategoryClick() {
        // A null category or subCategory returns early without preparing anything. The caller
        // still forwards the click afterwards.
        if (category == null)
            return;
        if (subCategory == null)
            return;
        // Categories are checked in a fixed order. If no category or subCategory matches, the
        // prepared properties are left untouched.
        if (category.equals("季播")) {
            if (subCategory.equals("当季主打"))
                PropertiesHelper.prepareProperties("bd_jibo_dangjitext");
            else if (subCategory.equals("花絮看点"))
                PropertiesHelper.prepareProperties("bd_jibo_huaxutext");
            else if (subCategory.equals("少年中国赞"))
                PropertiesHelper.prepareProperties("bd_jibo_shaonian");
            else if (subCategory.equals("疯狂的麦咭"))
                PropertiesHelper.prepareProperties("bd_jibo_crazymaijitext");
            else if (subCategory.equals("龙的传人"))
                PropertiesHelper.prepareProperties("bd_jibo_chuanrentext");
            else if (subCategory.equals("麦咭小厨"))
                PropertiesHelper.prepareProperties("bd_jibo_mjcooktext");
            else if (subCategory.equals("人偶总动员"))
                PropertiesHelper.prepareProperties("bd_jibo_renoutext");
            else if (subCategory.equals("\u562d\uff01\u53d1\u5c04"))
                PropertiesHelper.prepareProperties("bd_jibo_fashetext");
            else if (subCategory.equals("中国新声代"))
                PropertiesHelper.prepareProperties("bd_jibo_xinsdtext");
            else if (subCategory.equals("爱上幼儿园"))
                PropertiesHelper.prepareProperties("bd_jibo_youeryuantext");
            else if (subCategory.equals("运动不一样"))
                PropertiesHelper.prepareProperties("bd_jibo_sportstext");
        } else if (category.equals("常规")) {
            // The second group follows the same pattern, with its own subCategory names mapped to
            // bd_changgui keys.
            if (subCategory.equals("麦咭天天看"))
                PropertiesHelper.prepareProperties("bd_changgui_mjttktext");
            else if (subCategory.equals("麦咭看点"))
                PropertiesHelper.prepareProperties("bd_changgui_mjkdtext");
            else if (subCategory.equals("爱宝贝晒一晒"))
                PropertiesHelper.prepareProperties("bd_changgui_aibabytext");
            else if (subCategory.equals("童趣大冒险"))
                PropertiesHelper.prepareProperties("bd_changgui_adventuretext");
            else if (subCategory.equals("飞行幼乐园"))
                PropertiesHelper.prepareProperties("bd_changgui_feixingtext");
            else if (subCategory.equals("童心撞地球"))
                PropertiesHelper.prepareProperties("bd_changgui_tongxintext");
            else if (subCategory.equals("玩名堂"))
                PropertiesHelper.prepareProperties("bd_changgui_wanmttext");
            else if (subCategory.equals("我们的八岁"))
                PropertiesHelper.prepareProperties("bd_changgui_basuitext");
            else if (subCategory.equals("辣妈战奶爸"))
                PropertiesHelper.prepareProperties("bd_changgui_lamatext");

        } else if (category.equals("动漫")) {
            if (subCategory.equals("精选推荐"))
                ;
            else if (subCategory.equals("特色专辑"))
                ;
            else if (subCategory.equals("最新上线"))
                ;
            else if (subCategory.equals("动画电影"))
                ;
            else if (subCategory.equals("网络优质"))
                ;
            else if (subCategory.equals("热播排行"))
                ;
        } else if (category.equals("国学")) {
            if (subCategory.equals("猜你喜欢"))
                ;
            else if (subCategory.equals("国学经典"))
                ;
            else if (subCategory.equals("更多发现"))
                ;
        } else if (category.equals("故事")) {
            if (subCategory.equals("猜你喜欢"))
                ;
            else if (subCategory.equals("儿童故事"))
                ;
            else if (subCategory.equals("更多发现"))
                ;
        } else if (category.equals("百科")) {
            if (subCategory.equals("猜你喜欢"))
                ;
            else if (subCategory.equals("百科知识"))
                ;
            else if (subCategory.equals("更多发现"))
                ;
        } else if (category.equals("教室")) {
            if (subCategory.equals("猜你喜欢"))
                ;
            else if (subCategory.equals("麦咭教室"))
                ;
            else if (subCategory.equals("更多发现"))
                ;
        }
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captured here because onCreateViewHolder and loadFit both need a Context, and
        // RecyclerView attaches the adapter before it creates any holder.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
        final SectionItemBean item = items.get(position);
        // A GIF URL goes to GifLoader at 320 by 180 with 80; any other non-empty URL gets a 373 by
        // 210 fit.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            if (ImageLoader2.isGif(item.imgUrl))
                GifLoader.load(viewHolder.coverImage, item.imgUrl, 320, 180, 80);
            else
                ImageLoader2.loadFit(context, viewHolder.coverImage, item.imgUrl, 373, 210);
        } else {
            // The placeholder also replaces whatever image a recycled row still held.
            viewHolder.coverImage.setImageResource(R.mipmap.home_highlights_drawable);
        }
        // The label icon is hidden for every bound item.
        viewHolder.tagIcon.setVisibility(View.GONE);
        // The play icon and the count are shown together or hidden together. The else branch is
        // needed because a recycled row may still show the previous item's count. A null or empty
        // playNumber hides both views.
        if (!TextUtils.isEmpty(item.playNumber)) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            viewHolder.playCountView.setVisibility(View.VISIBLE);
            viewHolder.playCountView.setText(item.playNumber);
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
            viewHolder.playCountView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(item.itemTitle);
        viewHolder.descView.setText(item.itemDesc);
        viewHolder.tagView.setText(item.itemTag);
        // Unlike the cover-only taps in the other section adapters, the whole row is clickable
        // here. The listener is reset on each bind to capture the current item.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mainItemClickListener != null) {
                    // Tracking runs before forwarding, so any key is prepared before the listener
                    // handles the click.
                    trackCategoryClick();
                    mainItemClickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the video row layout with the attachment Context and applies the skin once per
        // new row.
        View view = LayoutInflater.from(context).inflate(R.layout.magee_section_video_item, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new SeasonViewHolder(view);
    }

    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        mainItemClickListener = clickListener;
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {
        public GifImageView coverImage;
        public ImageView tagIcon;
        public TextView titleView;
        public TextView descView;
        public TextView tagView;
        /**
         * The play icon and playCountView are toggled as a pair in onBindViewHolder, based on
         * playNumber.
         */
        public ImageView playIcon;
        public TextView playCountView;

        public SeasonViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_img);
            tagIcon = itemView.findViewById(R.id.label_icon);
            titleView = itemView.findViewById(R.id.title_tv);
            descView = itemView.findViewById(R.id.desc_tv);
            tagView = itemView.findViewById(R.id.tag_tv);
            playIcon = itemView.findViewById(R.id.play_icon);
            playCountView = itemView.findViewById(R.id.play_count_tv);
        }
    }
}
