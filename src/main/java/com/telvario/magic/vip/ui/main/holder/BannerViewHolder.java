/*
 * Binds a block to a carousel view whose adapter reads a list owned by this holder. bind clears
 * and refills that list in place and then notifies the adapter, so the adapter keeps the same list
 * reference across binds. pause and resume pass through to the banner view for callers driving its
 * autoplay with the page lifecycle.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;
import com.telvario.magic.vip.ui.main.adapter.BannerViewAdapter;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends MemberViewHolder {
    public final BannerView bannerView;
    public final BannerViewAdapter bannerAdapter;
    /**
     * Handed to the adapter by reference in the constructor, so changing its contents is how new
     * items reach the banner.
     */
    public final List<MemberIndexChildrenItem> items = new ArrayList<>();

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner);
        bannerAdapter = new BannerViewAdapter(items, bannerView);
        bannerView.setAdapter(bannerAdapter);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        bannerAdapter.setChildren(children);
        bannerAdapter.setOnChildrenClickListener(listener);
        items.clear();
        items.addAll(children.blockItems);
        bannerAdapter.notifyDataSetChanged();
    }

    public void pause() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    public void resume() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }
}
