/*
 * Shows skins as a grid or list of cards: a cover image, or a solid colour when there is no cover,
 * plus a name, a VIP badge and a default badge. The default badge appears only under the "My_Skin"
 * tab. The context is taken from the RecyclerView when the adapter is attached, and both view
 * creation and image loading use it. So the adapter must be attached before it creates holders,
 * which setAdapter guarantees. Taps on the cover report the bound position to itemClickListener.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.UserSkinItemBean;

import app.image.ImageLoader2;

import java.math.BigInteger;
import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class SkinAdapter extends RecyclerView.Adapter {

    public List<UserSkinItemBean> skins;
    public Context context;
    /**
     * Tab key set by the caller; it only decides whether the default badge can show.
     */
    public String tab;
    public OnItemClickListener itemClickListener;

    public SkinAdapter(List<UserSkinItemBean> data) {
        this.skins = data;
    }

    /**
     * The list is replaced without any notify call, so the caller must refresh the list itself.
     */
    public void setSkins(List<UserSkinItemBean> skins) {
        this.skins = skins;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }


    @Override
    public int getItemCount() {
        return skins != null ? skins.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captured here because the constructor takes no context, and onCreateViewHolder and image
        // loading both depend on it.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkinViewHolder skinVh = (SkinViewHolder) holder;
        UserSkinItemBean item = skins.get(position);
        // INVISIBLE rather than GONE keeps the badge's space, so names line up across VIP and
        // non-VIP cards.
        if (item.isVip == 1) {
            skinVh.vipIcon.setVisibility(View.VISIBLE);
        } else {
            skinVh.vipIcon.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.skinCover)) {
            // The cover is requested at a fixed 340x185 fit size.
            ImageLoader2.loadFit(context, skinVh.coverImage, item.skinCover, 340, 185);
        } else {// 没有皮肤头像，使用皮肤颜色
            // The colour string is read as hex after dropping any '#'. For example "#3366CC"
            // becomes "3366CC", gets the opaque alpha prefix to become "FF3366CC", and
            // BigInteger.intValue keeps its low 32 bits as an ARGB int.
            String skinColor = item.skinColor.replace("#", "");
            if (skinColor.length() == 6) {
                skinColor = "FF" + skinColor;
            }
            BigInteger color = new BigInteger(skinColor, 16);
            skinVh.coverImage.setBackgroundColor((color.intValue()));
            // The bitmap is cleared so a recycled holder does not keep the previous skin's cover
            // over the colour.
            skinVh.coverImage.setImageBitmap(null);
        }
        skinVh.nameText.setText(item.skinName);
        // The constant comes first in equals, so a null tab simply hides the badge.
        if ("My_Skin".equals(tab) && item.isDefault == 1) {
            skinVh.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            skinVh.defaultIcon.setVisibility(View.INVISIBLE);
        }
        // Only the cover is clickable, not the whole card; the bound position is reported at tap
        // time.
        skinVh.coverImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new SkinViewHolder(view);
    }

    public class SkinViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public ImageView vipIcon;
        public TextView nameText;
        public TextView defaultIcon;

        public SkinViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.img_skin_item);
            vipIcon = itemView.findViewById(R.id.img_skin_item_vip);
            nameText = itemView.findViewById(R.id.text_skin_item_name);
            defaultIcon = itemView.findViewById(R.id.text_skin_item_default);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
