/*
 * Looks up a video cover image and a frame meant to contain a player, and exposes both so the
 * binding code can show the cover or place a player in the frame.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class TvDetailHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public FrameLayout frameLayout;

    public TvDetailHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.video_cover_iv);
        frameLayout = itemView.findViewById(R.id.video_player_fl);
        ImageView configView = itemView.findViewById(R.id.time_config_iv);
    }
}
