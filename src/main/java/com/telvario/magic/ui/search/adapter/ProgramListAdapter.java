/*
 * Shows search videos as cards with a thumbnail, title and description, and reports a tap as a
 * skipType and itemId pair to the listener from setOnProgramClickListener. setVideos replaces the
 * list and redraws every card.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.SearchVideoBean;

import app.image.GifLoader;
import app.image.ImageLoader2;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ProgramListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchVideoBean> datas = new ArrayList<>();
    /**
     * Read once per bind, so a listener set later reaches only cards bound after that.
     */
    OnAdClickListener programClickListener;

    /**
     * A null or empty list is ignored, so the previous videos stay shown.
     */
    public void setVideos(List<SearchVideoBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            datas.clear();
            datas.addAll(bannerBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder myViewHolder = (ListViewHolder) holder;
        SearchVideoBean searchVideoBean = datas.get(position);
        // GIF URLs go through GifLoader into the GifImageView and other URLs through ImageLoader2;
        // with no URL the default background is shown so a recycled card drops its old image.
        if (!TextUtils.isEmpty(searchVideoBean.alyUrl)) {
            if (ImageLoader2.isGif(searchVideoBean.alyUrl)) {
                GifLoader.load(myViewHolder.imageView, searchVideoBean.alyUrl, 320, 180, 80);
            } else {
                ImageLoader2.loadFit(context, myViewHolder.imageView, searchVideoBean.alyUrl, 373, 210);
            }
        } else {
            myViewHolder.imageView.setImageResource(R.drawable.defalut_video_background);
        }
        // The view found by R.id.name receives the description, and the view found by R.id.title
        // receives the title.
        myViewHolder.description.setText(searchVideoBean.descript);
        myViewHolder.textView.setText(searchVideoBean.title);
        if (programClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    programClickListener.onAdClick(searchVideoBean.skipType, searchVideoBean.itemId);
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder passes it to ImageLoader2.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_program_list, parent, false);
        return new ListViewHolder(view);
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        GifImageView imageView;
        TextView textView;
        TextView description;

        public ListViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.name);
        }
    }

    public void setOnProgramClickListener(OnAdClickListener listener) {
        this.programClickListener = listener;
    }
}
