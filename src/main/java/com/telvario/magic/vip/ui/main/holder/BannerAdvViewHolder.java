package com.telvario.magic.vip.ui.main.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvario.magic.vip.entity.MemberIndexChildren;

/**
 * Advert banner block (type 1115). Adverts are not served here, so it shows nothing.
 */
public class BannerAdvViewHolder extends MemberViewHolder {

    public BannerAdvViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MemberIndexChildren children) {
    }
}
