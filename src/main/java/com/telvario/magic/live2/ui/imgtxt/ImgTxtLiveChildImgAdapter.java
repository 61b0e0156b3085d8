/*
 * Fills the nested three-column picture grid of a multi-picture feed row. Each cell loads its
 * picture's smallPics, and convert stores the cell's adapter position in the ImageView tag. A tap
 * reads that tag and reports every picture's bigPics, with the tapped index, to the image-click
 * listener. The tap handler is attached once per created holder rather than on each bind.
 */
package com.telvario.magic.live2.ui.imgtxt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.live2.R;
import com.telvario.magic.live2.entity.ImgTxtLiveImgBean;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ImgTxtLiveChildImgAdapter extends BaseQuickAdapter<ImgTxtLiveImgBean, BaseViewHolder> {
    public ImgTxtLiveActivity.OnImageClickListener onImageClickListener;

    public ImgTxtLiveChildImgAdapter() {
        super(R.layout.item_img_txt_live_child_img);
    }

    private void onItemClick(View view) {
        // The tag is null until convert has bound the view, and it holds the Integer that convert
        // stored.
        if (onImageClickListener != null && view.getTag() != null) {
            List<String> strings = new ArrayList<>();
            // The URL list is rebuilt from current data on each tap, so the stored index lines up
            // with it.
            for (int i = 0; i < getData().size(); i++) {
                strings.add(getData().get(i).bigPics);
            }
            onImageClickListener.onImageClick(strings, (Integer) view.getTag());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ImgTxtLiveImgBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Set on every bind because a recycled holder may now show a different position.
        ivImg.setTag(helper.getAdapterPosition());
        ImageLoader2.loadWithPlaceholder(mContext, ivImg, item.smallPics, R.drawable.ic_app_preholder);
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        ImageView imageView = view.findViewById(R.id.iv_img);
        if (imageView != null) {
            // Attached once at holder creation, so rebinding adds no new listeners.
            imageView.setOnClickListener(v -> onItemClick(v));
        }
        return super.createBaseViewHolder(view);
    }

    public void setOnImageClickListener(ImgTxtLiveActivity.OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }
}
