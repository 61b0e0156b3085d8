/*
 * A single-choice list of rank names that reuses the filter label layout: the chosen row is
 * highlighted, and a click turns the row's position into a sort key for OnRankSelectListener. The
 * selected index starts at 0, so the first entry is highlighted before any click.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class FilterRankAdapter extends BaseRecyclerAdapter<String> {

	public OnRankSelectListener onRankSelectListener;

	public int selectedPosition = 0;

	public FilterRankAdapter(Context context) {
		super(context);
		setLoadMoreEnabled(false);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_filter_label, parent, false);
		SkinManager.getInstance().apply(view);
		return new RankHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		RankHolder labelHolder = (RankHolder) holder;
		// Each item is a display string and goes into the label unchanged.
		labelHolder.nameText.setText(getItems().get(position));
		if (selectedPosition == position) {
			labelHolder.nameText.setTextColor(context.getResources().getColor(R.color.navigation_selected));
			labelHolder.nameText.setBackgroundResource(R.drawable.shape_filter_label_selected_bg);
		} else {
			labelHolder.nameText.setTextColor(context.getResources().getColor(R.color.black3));
			labelHolder.nameText.setBackground(null);
		}

		labelHolder.itemView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				// The selection is updated before notifyDataSetChanged, so the rebind draws the
				// new highlight; every row rebinds, not only the old and new ones.
				selectedPosition = position;
				notifyDataSetChanged();

				if (onRankSelectListener != null) {
					// the first entry sorts by play count, every other one by creation time
					String sortKey = position == 0 ? "playCount" : "createTime";
					onRankSelectListener.onRankSelect(sortKey);
				}
			}
		});
	}

	public class RankHolder extends RecyclerView.ViewHolder {

		public TextView nameText;

		public RankHolder(View view) {
			super(view);
			nameText = view.findViewById(R.id.tv_content);
		}
	}

	/**
	 * Receives the sort key chosen by a click, which is one of two fixed strings.
	 */
	public interface OnRankSelectListener {
		void onRankSelect(String sortKey);
	}

	public void setOnLableClickListener(OnRankSelectListener onRankSelectListener) {
		this.onRankSelectListener = onRankSelectListener;
	}
}
