/*
 * Binds search-result articles to rows and opens the article detail screen on tap. Each row shows
 * a rounded cover, a title, a category tag, a relative update time and a divider hidden on the
 * last row. setNews replaces the backing list and refreshes all rows. onCreateViewHolder records
 * the parent context, which onBindViewHolder uses for image loading and for starting
 * CampaignDetailActivity with the article id.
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

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchNewsBean;
import com.telvario.magic.ui.CampaignDetailActivity;

import app.image.ImageLoader2;

import app.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

/**
 * 搜索结果-文章列表 adapter
 */
public class NewsListAdapter extends BaseLoadAdapter {

    /**
     * Backing list read by getItemCount and onBindViewHolder; its size also decides which row
     * hides the divider.
     */
    public List<SearchNewsBean> news = new ArrayList<>();

    public Context context;

    @Override
    public int getItemCount() {
        return news == null ? 0 : news.size();
    }

    public void setNews(List<SearchNewsBean> news) {
        // Null or empty input returns early, keeping the current articles.
        if (news == null || news.size() <= 0){
            return;
        }

        this.news.clear();
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        final SearchNewsBean item = news.get(position);

        // Only the last row hides its divider; a full refresh from setNews re-evaluates which row
        // that is.
        if (position == news.size() - 1){
            viewHolder.divider.setVisibility(View.GONE);

        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getResUrl())) {
            // Missing cover URLs fall back to the default drawable, so a recycled row drops the
            // previous image.
            viewHolder.coverImage.setImageResource(R.drawable.ic_default_image);

        }else {
            ImageLoader2.loadPlaceholder(context, viewHolder.coverImage, item.getResUrl());
        }

        viewHolder.titleText.setText(item.getTitle());

        // 显示对应的tag名字
        // Any other type code clears the tag.
        viewHolder.typeText.setText("");
        // Resetting the tag first matters because holders are reused. TextUtils.equals handles
        // null, so a null type matches none of the four codes and leaves the tag empty. The checks
        // are separate ifs, but a given code can match at most one of them.
        if (TextUtils.equals(item.getType(), "EDU")){
            viewHolder.typeText.setText("教育");
        }
        if (TextUtils.equals(item.getType(), "CHI")){
            viewHolder.typeText.setText("育儿");
        }
        if (TextUtils.equals(item.getType(), "LIFE")){
            viewHolder.typeText.setText("生活");
        }
        if (TextUtils.equals(item.getType(), "MAGEE_TOP")){
            viewHolder.typeText.setText("头条");
        }

        // The update timestamp is handed to DateUtils2.timeAgo, and its result is shown as is.
        viewHolder.dateText.setText(DateUtils2.timeAgo(item.getUpDate()));

        // 点击事件
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The item is captured as final, so the tap opens the article this row was bound
                // to.
                CampaignDetailActivity.startActivity(context, item.getId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for binding, where no parent view is available to read a context from.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false);
        return new NewsViewHolder(view);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView coverImage;
        public TextView typeText;
        public TextView titleText;
        public TextView dateText;

        public View divider;

        public NewsViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);
            coverImage = itemView.findViewById(R.id.iv_news_cover);

            titleText = itemView.findViewById(R.id.tv_title);
            dateText = itemView.findViewById(R.id.tv_date);
            typeText = itemView.findViewById(R.id.tv_type);
        }
    }
}
