/*
 * Placeholder row for blocks with nothing to draw: bind leaves the view unchanged for any block it
 * receives.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvario.magic.vip.entity.MemberIndexChildren;

public class NoneViewHolder extends MemberViewHolder {

    public NoneViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MemberIndexChildren children) {
    }
}
