/*
 * Shows the programs of one second-level section as cards and records a section-specific
 * statistics key when a card's cover is clicked. RecyclerView calls onAttachedToRecyclerView
 * first, which stores the Context that onCreateViewHolder and the image loaders need. Each bind
 * then fills a ProgramViewHolder from the SectionItemBean at that position. The click listener and
 * the category and subCategory fields are read only when a click happens, so setting them after
 * binding still takes effect. A click first runs reportSectionEvent and then hands skipType and
 * detailId to the listener.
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

import app.image.GifLoader;

import app.util2.VideoTypeIcons;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

import skin.SkinManager;

/**
 * 二级栏目节目列表适配器
 */
public class MageeSecondProgramAdapter extends RecyclerView.Adapter {
    /**
     * Null until the adapter is attached to a RecyclerView. Inflation and image loading both use
     * it, so no holder can be created or bound before attachment.
     */
    public Context context;
    /**
     * Held by reference, not copied. A null list shows as zero rows.
     */
    public List<SectionItemBean> items;
    public OnAdClickListener clickListener;
    /**
     * Both this and category must be set for reportSectionEvent to record anything, and both are
     * compared by exact string equality.
     */
    public String subCategory;
    public String category;

    public MageeSecondProgramAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // reused for the same position. onCreateViewHolder ignores the type and inflates the same
        // layout for all of them.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder vh = (ProgramViewHolder) holder;
        // No null check is needed here, because getItemCount returns 0 for a null list and binding
        // never runs then.
        SectionItemBean item = items.get(position);

        // 封面加载
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // GIF URLs go to GifLoader, which can draw into the GifImageView cover. Other URLs are
            // loaded scaled to 373 by 210.
            if (ImageLoader2.isGif(item.imgUrl)) {
                GifLoader.load(vh.cover, item.imgUrl, 320, 180, 80);
            } else {
                ImageLoader2.loadFit(context, vh.cover, item.imgUrl, 373, 210);
            }
        } else {
            // An empty or null URL shows the default artwork instead of leaving the previous
            // holder image in place.
            vh.cover.setImageResource(R.drawable.bg_goods_default);
        }

        // 角标始终隐藏
        vh.badge.setVisibility(View.GONE);

        // 标题
        vh.titleText.setText(item.itemTitle);

        // 描述
        vh.descText.setText(item.itemDesc);

        // 标签
        vh.tagText.setText(item.itemTag);

        // 视频类型图标
        if (item.videoType != null) {
            // A result of 0 means no icon resource exists for this type, which the next branch
            // treats like a missing type.
            int iconRes = VideoTypeIcons.getIcon(item.videoType);
            if (iconRes == 0) {
                // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift
                // between rows with and without an icon.
                vh.typeIcon.setVisibility(View.INVISIBLE);
            } else {
                vh.typeIcon.setVisibility(View.VISIBLE);
                vh.typeIcon.setImageResource(iconRes);
            }
        } else {
            vh.typeIcon.setVisibility(View.INVISIBLE);
        }

        // 播放次数
        if (!TextUtils.isEmpty(item.playNumber)) {
            vh.playCountText.setText(item.playNumber);
            vh.playIcon.setVisibility(View.VISIBLE);
        } else {
            vh.playIcon.setVisibility(View.GONE);
            // The text is cleared explicitly so a rebound holder does not keep the count of its
            // previous item.
            vh.playCountText.setText("");
        }

        // 点击
        vh.cover.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if ( clickListener != null) {
                    // The statistics event is recorded before navigation, and only when a listener
                    // is set; without one a click neither records nor navigates.
                    reportSectionEvent();
                    clickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_section_program, parent, false);
        // The skin is applied once per inflated view, so rebinding a holder does not apply it
        // again.
        SkinManager.getInstance().applySkin(view);
        return new ProgramViewHolder(view);
    }

    /**
     * May be called at any time, because clicks read the field when they happen.
     */
    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Maps the pair of category and subCategory to one statistics key and passes it to
     * PropertiesHelper.prepareProperties. For example, category "国学" with subCategory "猜你喜欢" gives
     * "bd_guoxue_guesstext", while the same subCategory under "故事" gives "bd_story_guesstext". A
     * null in either field, an unknown category, or a subCategory not listed under its category
     * records nothing.
     */
    public final void reportSectionEvent(){
        if(category == null || subCategory == null){
            return;
        }
        if(category.equals( "季播")){
            if(subCategory.equals("当季主打")){
                PropertiesHelper.prepareProperties("bd_jibo_dangjitext");
            }else if(subCategory.equals("花絮看点")){
                PropertiesHelper.prepareProperties("bd_jibo_huaxutext");
            }else if(subCategory.equals("少年中国赞")){
                PropertiesHelper.prepareProperties("bd_jibo_shaonian");
            }else if(subCategory.equals("疯狂的麦咭")){
                PropertiesHelper.prepareProperties("bd_jibo_crazymaijitext");
            }else if(subCategory.equals("龙的传人")){
                PropertiesHelper.prepareProperties("bd_jibo_chuanrentext");
            }else if(subCategory.equals("麦咭小厨")){
                PropertiesHelper.prepareProperties("bd_jibo_mjcooktext");
            }else if(subCategory.equals("人偶总动员")){
                PropertiesHelper.prepareProperties("bd_jibo_renoutext");
            }else if(subCategory.equals("嘭！发射")){
                PropertiesHelper.prepareProperties("bd_jibo_fashetext");
            }else if(subCategory.equals("中国新声代")){
                PropertiesHelper.prepareProperties("bd_jibo_xinsdtext");
            }else if(subCategory.equals("爱上幼儿园")){
                PropertiesHelper.prepareProperties("bd_jibo_youeryuantext");
            }else if(subCategory.equals("运动不一样")){
                PropertiesHelper.prepareProperties("bd_jibo_sportstext");
            }
        }else if(category.equals( "常规")){
            if(subCategory.equals("麦咭天天看")){
                PropertiesHelper.prepareProperties("bd_changgui_mjttktext");
            }else if(subCategory.equals("麦咭看点")){
                PropertiesHelper.prepareProperties("bd_changgui_mjkdtext");
            }else if(subCategory.equals("爱宝贝晒一晒")){
                PropertiesHelper.prepareProperties("bd_changgui_aibabytext");
            }else if(subCategory.equals("童趣大冒险")){
                PropertiesHelper.prepareProperties("bd_changgui_adventuretext");
            }else if(subCategory.equals("飞行幼乐园")){
                PropertiesHelper.prepareProperties("bd_changgui_feixingtext");
            }else if(subCategory.equals("童心撞地球")){
                PropertiesHelper.prepareProperties("bd_changgui_tongxintext");
            }else if(subCategory.equals("玩名堂")){
                PropertiesHelper.prepareProperties("bd_changgui_wanmttext");
            }else if(subCategory.equals("我们的八岁")){
                PropertiesHelper.prepareProperties("bd_changgui_basuitext");
            }else if(subCategory.equals("辣妈战奶爸")){
                PropertiesHelper.prepareProperties("bd_changgui_lamatext");
            }
        }else if(category.equals( "动漫")){
            if(subCategory.equals("精选推荐")){
                PropertiesHelper.prepareProperties( "bd_cartoon_tuijiantext");
            }else if(subCategory.equals("特色专辑")){
                PropertiesHelper.prepareProperties("bd_cartoon_tesetext");
            }else if(subCategory.equals("最新上线")){
                PropertiesHelper.prepareProperties("bd_cartoon_newsxtext");
            }else if(subCategory.equals("动画电影")){
                PropertiesHelper.prepareProperties("bd_cartoon_movietext");
            }else if(subCategory.equals("网络优质")){
                PropertiesHelper.prepareProperties("bd_cartoon_wangluotext");
            }else if(subCategory.equals("热播排行")){
                PropertiesHelper.prepareProperties("bd_cartoon_rebophtext");
            }
        }else if(category.equals( "国学")){
            if(subCategory.equals("猜你喜欢")){
                PropertiesHelper.prepareProperties("bd_guoxue_guesstext");
            }else if(subCategory.equals("国学经典")){
                PropertiesHelper.prepareProperties("bd_guoxue_classictext");
            }else if(subCategory.equals("更多发现")){
                PropertiesHelper.prepareProperties("bd_guoxue_findmoretext");
            }
        }else if(category.equals( "故事")){
            if(subCategory.equals("猜你喜欢")){
                PropertiesHelper.prepareProperties( "bd_story_guesstext");
            }else if(subCategory.equals("儿童故事")){
                PropertiesHelper.prepareProperties("bd_story_childtext");
            }else if(subCategory.equals("更多发现")){
                PropertiesHelper.prepareProperties("bd_story_findmoretext");
            }
        }else if(category.equals( "百科")){
            if(subCategory.equals("猜你喜欢")){
                PropertiesHelper.prepareProperties( "bd_baike_guesstext");
            }else if(subCategory.equals("百科知识")){
                PropertiesHelper.prepareProperties("bd_baike_zhishitext");
            }else if(subCategory.equals("更多发现")){
                PropertiesHelper.prepareProperties("bd_baike_findmoretext");
            }
        }else if(category.equals( "教室")){
            if(subCategory.equals("猜你喜欢")){
                PropertiesHelper.prepareProperties( "bd_class_guesstext");
            }else if(subCategory.equals("麦咭教室")){
                PropertiesHelper.prepareProperties("bd_class_mjjstext");
            }else if(subCategory.equals("更多发现")){
                PropertiesHelper.prepareProperties("bd_class_findmoretext");
            }
        }
    }
    /**
     * Looks up the child views of item_section_program once per holder, so binding does not search
     * the view tree again.
     */
    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        public GifImageView cover;
        public ImageView badge;
        public TextView titleText;
        public TextView descText;
        public TextView tagText;
        public TextView playCountText;
        public ImageView typeIcon;
        public ImageView playIcon;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            badge = itemView.findViewById(R.id.iv_badge);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
            tagText = itemView.findViewById(R.id.tv_tag);
            playCountText = itemView.findViewById(R.id.tv_play_count);
            typeIcon = itemView.findViewById(R.id.iv_type_icon);
            playIcon = itemView.findViewById(R.id.iv_play_icon);
        }
    }
}
