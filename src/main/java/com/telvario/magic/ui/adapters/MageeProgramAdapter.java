/*
 * Binds SectionItemBean program entries into rows that show a cover image, a title, a description
 * and tag text. GIF covers load through GifLoader, others through ImageLoader2.loadFit, and a
 * bundled drawable is used when the URL is empty. A tap on the cover first prepares a property
 * key, but only when category is non-null; the key is chosen by matching category against five
 * literal names. The tap then goes to the registered listener. For web routes the second argument
 * is jumpUrl; for all other routes it is detailId.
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

import app.router.RouteNavigator;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

import skin.SkinManager;

public class MageeProgramAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SectionItemBean> items;
    /**
     * Read only at click time and compared against fixed literal names. A null value skips the
     * property step, but the click is still forwarded.
     */
    private String category;
    private OnAdClickListener mainItemClickListener;

    public MageeProgramAdapter(List<SectionItemBean> bannerBeans) {
        items = bannerBeans;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder viewHolder = (ProgramViewHolder) holder;
        final SectionItemBean item = items.get(position);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // Same loader choice as the other sections: a GIF URL goes to GifLoader at 320 by 180
            // with 80, and anything else to a 373 by 210 fit.
            if (ImageLoader2.isGif(item.imgUrl))
                GifLoader.load(viewHolder.coverImage, item.imgUrl, 320, 180, 80);
            else
                ImageLoader2.loadFit(context, viewHolder.coverImage, item.imgUrl, 373, 210);
        } else
            viewHolder.coverImage.setImageResource(R.mipmap.home_highlights_drawable);
        // The label icon is hidden for every bound item.
        viewHolder.tagIcon.setVisibility(View.GONE);
        viewHolder.titleView.setText(item.itemTitle);
        viewHolder.descView.setText(item.itemDesc);
        viewHolder.tagView.setText(item.itemTag);
        // The listener sits on the cover image and is replaced on each bind, so a recycled row
        // forwards its current item.
        viewHolder.coverImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a listener, nothing happens: no property is prepared and nothing is
                // forwarded.
                if (mainItemClickListener != null) {
                    // Matching uses exact equals in the listed order, and the first match prepares
                    // its key. A category that matches none of the five names prepares nothing and
                    // still falls through to the forwarding step.
                    if (category != null) {
                        if (category.equals("亲子节目"))
                            PropertiesHelper.prepareProperties("bd_home_qinzijiemutext");
                        else if (category.equals("精彩片段"))
                            PropertiesHelper.prepareProperties("bd_home_pianduantext");
                        else if (category.equals("节目互动"))
                            PropertiesHelper.prepareProperties("bd_home_hudongtext");
                        else if (category.equals("动漫卡通"))
                            PropertiesHelper.prepareProperties("bd_home_cartoontext");
                        else if (category.equals("麦咭教室"))
                            PropertiesHelper.prepareProperties("bd_home_lecturetext");

                    }
                    // RouteNavigator decides which identifier is sent. A web skipType sends the
                    // item's jumpUrl and ignores detailId. Any other skipType sends detailId and
                    // ignores jumpUrl.
                    if (!RouteNavigator.isWebRoute(item.skipType))
                        mainItemClickListener.onAdClick(item.skipType, item.detailId);
                    else
                        mainItemClickListener.onAdClick(item.skipType, item.jumpUrl);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the program row layout with the attachment Context and skins it once.
        View view = LayoutInflater.from(context).inflate(R.layout.magee_section_program_item, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new ProgramViewHolder(view);
    }

    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        mainItemClickListener = clickListener;
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        public GifImageView coverImage;
        public ImageView tagIcon;
        public TextView titleView;
        public TextView descView;
        public TextView tagView;

        public ProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_img);
            tagIcon = itemView.findViewById(R.id.label_icon);
            titleView = itemView.findViewById(R.id.title_tv);
            descView = itemView.findViewById(R.id.desc_tv);
            tagView = itemView.findViewById(R.id.tag_tv);
        }
    }
}
