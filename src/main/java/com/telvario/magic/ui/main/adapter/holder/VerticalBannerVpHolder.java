/*
 * Holds the ViewFlipper found under R.id.bannerVp, so the binding code can fill it and control the
 * flipping.
 */
package com.telvario.magic.ui.main.adapter.holder;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class VerticalBannerVpHolder extends RecyclerView.ViewHolder {
    public ViewFlipper flipper;

    public VerticalBannerVpHolder(View itemView) {
        super(itemView);
        flipper = itemView.findViewById(R.id.bannerVp);
    }
}
