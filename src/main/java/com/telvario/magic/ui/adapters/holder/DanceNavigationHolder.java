/*
 * Marks a row type with no views of its own; the protected constructor only passes the item view
 * on.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DanceNavigationHolder extends RecyclerView.ViewHolder {

    protected DanceNavigationHolder(View itemView) {
        super(itemView);
    }

}
