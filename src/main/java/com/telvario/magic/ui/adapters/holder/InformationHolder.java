/*
 * Holds an information row with a ViewFlipper, which shows one of its child views at a time, and
 * an icon beside it. Both are found once at construction for the binder to fill.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class InformationHolder  extends RecyclerView.ViewHolder {

    public ViewFlipper       flipper;

    public ImageView         iconView;

    public InformationHolder(View itemView) {
        super(itemView);
        flipper = itemView.findViewById(R.id.info_flipper);
        iconView = itemView.findViewById(R.id.iconView);
    }

}
