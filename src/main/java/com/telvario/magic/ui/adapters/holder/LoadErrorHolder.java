/*
 * Holds the row shown after a failed load. setOnRetryClickListener attaches the caller's listener
 * to the retry image, so taps on it go to the caller.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class LoadErrorHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public LoadErrorHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.retry);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

}
