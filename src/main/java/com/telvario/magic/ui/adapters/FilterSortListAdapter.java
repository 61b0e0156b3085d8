/*
 * Each row shows a two-level filter picker built from one FilterLabelBean. Its children fill a
 * horizontal primary list, and the children of the child selected there fill a horizontal
 * secondary list below it. Both inner lists are FilterLabelListAdapter instances owned by the
 * row's holder, so their selected positions stay with the holder as it is reused. A row whose
 * label has no children keeps whatever it showed when last bound.
 */
package com.telvario.magic.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.FilterLabelBean;

import java.util.List;

import listener.OnItemClickListener;

import skin.SkinManager;

public class FilterSortListAdapter extends BaseRecyclerAdapter<FilterLabelBean> {

	protected FilterSortListAdapter() {
		// The context passed to the base class is null, which is why createItemViewHolder gets its
		// inflater from the parent's context.
		super(null);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_sort_label, parent, false);
		SkinManager.getInstance().apply(view);
		return new SortHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		SortHolder sortHolder = (SortHolder) holder;
		FilterLabelBean labelBean = getItems().get(position);
		List<FilterLabelBean> secondaryLabels = labelBean.children;
		if (secondaryLabels != null && secondaryLabels.size() > 0) {
			sortHolder.primaryAdapter.replaceItems(secondaryLabels);
			// The primary adapter's selected index must lie within the children list, since it
			// indexes that list directly; it is 0 until changed.
			FilterLabelBean selectedSecondary = secondaryLabels.get(sortHolder.primaryAdapter.getSelectedPosition());
			List<FilterLabelBean> thiradLabels = selectedSecondary.children;
			// With no third-level labels the secondary list is hidden, and its adapter keeps its
			// earlier items.
			if (thiradLabels == null || thiradLabels.size() == 0) {
				sortHolder.secondaryRecycler.setVisibility(View.GONE);
			} else {
				sortHolder.secondaryRecycler.setVisibility(View.VISIBLE);
				// A pending selection on the bean, marked by any value other than -1, is applied
				// once and then reset to -1, so later binds keep whatever the secondary adapter
				// already has selected.
				if (selectedSecondary.getSelectPosition() != -1) {
					sortHolder.secondaryAdapter.setSelectedPosition(selectedSecondary.getSelectPosition());
					selectedSecondary.setSelectPosition(-1);
				}
				sortHolder.secondaryAdapter.replaceItems(thiradLabels);
			}
		}
	}

	public class SortHolder extends RecyclerView.ViewHolder {

		public RecyclerView primaryRecycler;
		public RecyclerView secondaryRecycler;

		public FilterLabelListAdapter primaryAdapter;
		public FilterLabelListAdapter secondaryAdapter;

		/**
		 * Each inner list gets its own adapter and horizontal layout manager, created once per
		 * holder rather than on every bind.
		 */
		public SortHolder(View view) {
			super(view);
			primaryRecycler = view.findViewById(R.id.primary_recycler_view);
			primaryAdapter = new FilterLabelListAdapter(view.getContext());
			LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(view.getContext());
			recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			primaryRecycler.setLayoutManager(recyclerLayoutManager);
			primaryRecycler.setAdapter(primaryAdapter);

			secondaryRecycler = view.findViewById(R.id.secondary_recycler_view);
			secondaryAdapter = new FilterLabelListAdapter(view.getContext());
			LinearLayoutManager seconaryAdapter = new LinearLayoutManager(view.getContext());
			seconaryAdapter.setOrientation(LinearLayoutManager.HORIZONTAL);
			secondaryRecycler.setLayoutManager(seconaryAdapter);
			secondaryRecycler.setAdapter(secondaryAdapter);
		}

	}

	public void setOnLabelClickListener(OnItemClickListener onLabelClickListener) {

	}
}
