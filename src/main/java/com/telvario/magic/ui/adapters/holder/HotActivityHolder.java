/*
 * Holds an activity row with a title, a cover image and a content container, all found once at
 * construction so a binder can fill them without further lookups.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class HotActivityHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView imageView;
    public LinearLayout container;

    public HotActivityHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.cover);
        container = itemView.findViewById(R.id.content);
    }

}
