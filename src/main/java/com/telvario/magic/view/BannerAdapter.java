/*
 * Fills each banner page from a SelectionItem by loading its label string as the image source into
 * the page's image view, using the no-flip banner layout.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.view.View;

import com.telvario.magic.R;

import app.widget.SelectionItem;

public class BannerAdapter extends BannerBaseAdapter<SelectionItem> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItemView(View view, SelectionItem bean) {
        loadImage(R.id.image, bean.label);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_banner_noflip;
    }

}
