/*
 * Holds a single image row, finding the banner image view once so binders can load into it without
 * repeated lookups.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class BottomImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BottomImageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.banner);
    }
}
