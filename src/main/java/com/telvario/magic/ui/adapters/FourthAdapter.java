/*
 * Shows TvNewBean entries with a title, logo and limit date, and passes a clicked entry and its
 * position to an EventListener. It follows the same structure as FifthAdapter but has no
 * business-name field. Each bind subscribes a one-second throttled click stream on the row, and
 * the entry is read from tvList when the click arrives.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import callback.EventListener;

import com.gcssloop.widget.RCImageView;
import com.telvario.magic.R;
import com.telvario.magic.network.bean.TvNewBean;

import rxbinding.RxViews;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FourthAdapter extends RecyclerView.Adapter {

	public Context context;

	/**
	 * Must be non-null, because getItemCount and binding use it without a check.
	 */
	public List<TvNewBean> tvList;

	public EventListener eventListener;

	public FourthAdapter(Context context, List<TvNewBean> tvList) {
		this.context = context;
		this.tvList = tvList;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		NewsHolder newsHolder = (NewsHolder) holder;
		newsHolder.titleText.setText(tvList.get(position).getTitle());
		// The logo loads only for a non-empty URL, passed through resizeUrl with 87. An empty URL
		// clears the image view.
		if (!TextUtils.isEmpty(tvList.get(position).getAlyUrl())) {
			ImageLoader2.loadPlaceholder(context, newsHolder.logoImage, ImageLoader2.resizeUrl(tvList.get(position).getAlyUrl(), 87));
		} else {
			newsHolder.logoImage.setImageDrawable(null);
		}
		newsHolder.limitDateText.setText(tvList.get(position).getLimitDate());
		// ignore repeated clicks within one second
		RxViews.clicks(newsHolder.rootView)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe((v) -> {
					// Uses the position captured in this bind, not the holder's current adapter
					// position.
					notifyTvClick(position, v);
				});

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the RecyclerView's layout params are not applied during
		// inflation.
		NewsHolder newsHolder = new NewsHolder(LayoutInflater.from(context).inflate(R.layout.view_fourth_item, null,
				false));
		return newsHolder;
	}

	@Override
	public int getItemCount() {
		return tvList.size();
	}

	/**
	 * Throws Exception so it fits the subscribe lambda; nothing happens when no listener is set.
	 */
	private void notifyTvClick(int position, Object v) throws Exception {
		if (eventListener != null) {
			eventListener.onEvent(tvList.get(position), position);
		}
	}

	public class NewsHolder extends RecyclerView.ViewHolder {

		public RCImageView logoImage;
		public TextView titleText;
		public TextView limitDateText;
		public View rootView;

		public NewsHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			// In this layout the title text goes into the view with the id business_tv.
			titleText = itemView.findViewById(R.id.business_tv);
			limitDateText = itemView.findViewById(R.id.date_tv);
			logoImage = itemView.findViewById(R.id.header_img);
		}
	}

	public void setOnEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

}
