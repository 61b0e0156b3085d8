/*
 * Looks up the single image view of a post item so the binding code can load a picture into it.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class TvPostHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public TvPostHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image_iv);
    }
}
