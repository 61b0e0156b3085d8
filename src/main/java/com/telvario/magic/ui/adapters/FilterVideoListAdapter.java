/*
 * Binds filtered video entries to cards showing the cover, title with subtitle, description and
 * play count. Tapping a card routes to the entry's eventTarget through AppRouter. Items and
 * context come from BaseRecyclerAdapter.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import app.router2.AppRouter;

import app.util.BigDecimalUtils;

import com.telvario.magic.R;
import com.telvario.magic.bean.FilterVideoDetailBean;

import skin.SkinManager;

public class FilterVideoListAdapter extends BaseRecyclerAdapter<FilterVideoDetailBean> {

	public FilterVideoListAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_video_item_new, parent, false);
		SkinManager.getInstance().apply(view);
		return new VideoHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		VideoHolder viewHolder = (VideoHolder) holder;
		final FilterVideoDetailBean video = getItems().get(position);
		// The cover is loaded to fit 467 by 262.
		ImageLoader2.loadFit(context, viewHolder.coverImage, video.cover, 467, 262);
		// Title and subtitle are shown together, joined by a single space.
		viewHolder.titleText.setText(video.title+" "+video.subTitle);

		viewHolder.descriptionText.setText(video.description);

		int playCount = video.playCount;
		String playSecond = String.valueOf(playCount);
		// Counts of 10000 and above are shown in units of ten thousand. For example, 123456 is
		// divided by 10000 to give 12.3456, passed through formatTwoDecimals, and then 万 is
		// appended; 9999 is shown as 9999.
		if (playCount >= 10000) {
			String playCountStr = String.valueOf(video.playCount);
			double playCountDouble = BigDecimalUtils.divide(playCountStr, "10000");
			playSecond = BigDecimalUtils.formatTwoDecimals(Double.valueOf(playCountDouble)) + "万";
		} else {
			playSecond = String.valueOf(playCount);
		}
		viewHolder.playCountText.setText(playSecond);

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// video is captured in this bind, so the route uses the entry shown when the card
				// was last bound.
				AppRouter.routeWithUrlParams(video.eventTarget);
			}
		});
	}

	public class VideoHolder extends RecyclerView.ViewHolder {

		public ImageView coverImage;
		public TextView titleText;
		public TextView descriptionText;
		public TextView playCountText;
		public ImageView playIcon;

		public VideoHolder(View view) {
			super(view);

			coverImage = view.findViewById(R.id.video_cover_image);
			titleText = view.findViewById(R.id.video_title_text);
			descriptionText = view.findViewById(R.id.video_intro_text);
			playCountText = view.findViewById(R.id.play_count_text);
			playIcon = view.findViewById(R.id.play_icon_image);
			// The play icon is tinted gray once when the holder is created, since every card uses
			// the same colour.
			playIcon.setColorFilter(Color.parseColor("#999999"));
		}
	}
}
