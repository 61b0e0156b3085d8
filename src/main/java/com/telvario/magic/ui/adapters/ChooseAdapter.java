/*
 * Lists option beans either as text labels or as images, with a checked or unchecked icon on each.
 * Taps change the checked flag on the beans themselves, in single-choice or multiple-choice
 * fashion according to selectMode. Taps are ignored until setSelectable(true) is called, because
 * selectable starts false. After each accepted tap, the whole list is rebound.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.network.bean.OptionBean;

import app.image.ImageLoader2;

import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OptionBean> options;
    /**
     * Defaults to false, which makes the list read-only until setSelectable turns it on.
     */
    public boolean selectable;
    // 1: text options, otherwise image options
    public int displayMode;
    // 1: single choice, otherwise multiple choice
    public int selectMode;

    public ChooseAdapter(Context context, List<OptionBean> options, int displayMode, int selectMode) {
        this.context = context;
        this.displayMode = displayMode;
        this.selectMode = selectMode;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so options must not be null.
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        if (displayMode == 1) {
            viewHolder.getOptionText().setVisibility(View.VISIBLE);
            // The label is the option number, a space, then the option text, for example "A Red".
            viewHolder.getOptionText().setText(options.get(position).getOptionNo() + " " + options.get(position).getOption());
            viewHolder.getPhotoView().setVisibility(View.GONE);
        } else {
            viewHolder.getOptionText().setVisibility(View.GONE);
            viewHolder.getPhotoView().setVisibility(View.VISIBLE);
            ImageLoader2.loadPlaceholder(context, viewHolder.getPhotoView(), options.get(position).getOptionSourceUrl());
        }
        // The icon always reflects the bean's own checked flag, so a recycled row is reset on
        // every bind.
        if (options.get(position).isChecked()) {
            viewHolder.getCheckIcon().setImageResource(R.mipmap.icon_select);
        } else {
            viewHolder.getCheckIcon().setImageResource(R.mipmap.icon_not_select);
        }
        // The click carries the position captured at bind time.
        viewHolder.getRootView().setOnClickListener((view) -> onOptionClick(position, view));
    }

    private void onOptionClick(int position, View view) {
        if (selectable) {
            if (selectMode == 1) {
                // In single-choice mode the tapped option flips and every other option is cleared.
                // For example, [checked, unchecked, unchecked] becomes [false, true, false] after
                // tapping index 1; tapping index 1 again clears everything, so zero selections are
                // possible.
                for (int i = 0; i < options.size(); i++) {
                    if (position == i) {
                        options.get(i).setChecked(!options.get(position).isChecked());
                    } else {
                        options.get(i).setChecked(false);
                    }
                }
            } else {
                // In multiple-choice mode only the tapped option flips; the others keep their
                // state.
                options.get(position).setChecked(!options.get(position).isChecked());
            }
            // A full rebind is needed because in single-choice mode rows other than the tapped one
            // may have changed.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout root's own width and height attributes are
        // not turned into layout params.
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_option, null, false));
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public ImageView photoView;
        public TextView optionText;
        public View rootView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            checkIcon = itemView.findViewById(R.id.icon_select);
            photoView = itemView.findViewById(R.id.image_view);
            optionText = itemView.findViewById(R.id.tv_option);
        }

        public ImageView getCheckIcon() {
            return checkIcon;
        }

        public ImageView getPhotoView() {
            return photoView;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getOptionText() {
            return optionText;
        }
    }
}
