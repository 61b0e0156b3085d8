/*
 * A single-choice list of filter labels: the row at selectedPosition gets the selected colour and
 * background, and every other row gets black3 and no background. A click moves the selection,
 * redraws the old and new rows, and then reports the clicked position to the listener. Both
 * constructors turn load-more off.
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

import com.telvario.magic.R;
import com.telvario.magic.bean.FilterLabelBean;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class FilterLabelListAdapter extends BaseRecyclerAdapter<FilterLabelBean> {

	public OnItemClickListener onItemClickListener;

	/**
	 * Starts at 0, so the first label shows as selected before any click; it is an index into
	 * getItems, not an id.
	 */
	public int selectedPosition = 0;

	public FilterLabelListAdapter(Context context) {
		super(context);
		setLoadMoreEnabled(false);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_filter_label, parent, false);
		SkinManager.getInstance().apply(view);
		return new LabelHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		LabelHolder labelHolder = (LabelHolder) holder;
		FilterLabelBean label = getItems().get(position);
		// An empty or null name clears the text.
		if (!TextUtils.isEmpty(label.name)) {
			labelHolder.nameText.setText(label.name);
		} else {
			labelHolder.nameText.setText("");
		}
		// Both branches set the colour and the background because holders are reused across
		// positions.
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
				// Only the old and new rows are redrawn. For example, moving from 2 to 5 calls
				// notifyItemChanged(2) and then notifyItemChanged(5); clicking the current row
				// redraws that row twice.
				int oldSelected = selectedPosition;
				selectedPosition = position;
				notifyItemChanged(oldSelected);
				notifyItemChanged(selectedPosition);

				// The listener runs after the selection has changed, so getSelectedPosition
				// already returns the clicked position.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position);
				}
			}
		});
	}

	public class LabelHolder extends RecyclerView.ViewHolder {

		public TextView nameText;

		public LabelHolder(View view) {
			super(view);
			nameText = view.findViewById(R.id.tv_content);
		}
	}

	public FilterLabelListAdapter(Context context, List<FilterLabelBean> items) {
		super(context, items);
		setLoadMoreEnabled(false);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Unlike a click, this redraws every row and does not call the listener.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public void setOnLabelClickListener(OnItemClickListener onLabelClickListener) {
		this.onItemClickListener = onLabelClickListener;
	}
}
