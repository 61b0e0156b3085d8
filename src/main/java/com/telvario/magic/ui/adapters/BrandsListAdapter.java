/*
 * Fills a RecyclerView from one mixed list in which each element is either a brand bean or a
 * ready-made View. getItemViewType tells the two apart, and onCreateViewHolder inflates the
 * matching layout and passes it through SkinManager. onBindViewHolder then either fills a brand
 * row with image, optional badge and name, or moves the supplied View into a container row.
 * Tapping a brand row reports that brand's chantId to the listener set through
 * setOnBrandsClickListener.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;

import app.image.ImageLoader2;

import callback.ValueListener;

import listener.DebouncedClickListener;

import skin.SkinManager;

import java.util.List;

public class BrandsListAdapter extends RecyclerView.Adapter {
    /**
     * Each element must be a MerMallBrandsListBean or a View, since onBindViewHolder casts to one
     * of these two types by view type.
     */
    private List<Object> items;
    private ValueListener brandsClickListener;
    private Context context;

    public BrandsListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks an element that is a View; everything else is type 0, which reaches the
        // default branch of onCreateViewHolder.
        return items.get(position) instanceof View ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
                final MallHomeData.MerMallBrandsListBean brand = (MallHomeData.MerMallBrandsListBean) items.get(position);
                ImageLoader2.loadDefault(context, brandViewHolder.image, brand.brandsImg);
                // Only isV equal to 1 shows the badge; the else branch sets it GONE so a recycled
                // holder does not keep the previous brand's badge.
                if(brand.isV == 1){
                    brandViewHolder.badge.setVisibility(View.VISIBLE);
                    ImageLoader2.loadPng(context, brandViewHolder.badge, brand.vLogo);
                }else {
                    brandViewHolder.badge.setVisibility(View.GONE);
                }

                brandViewHolder.name.setText(brand.brandsName);
                // A new listener replaces the old one on every bind, and brandsClickListener is
                // read at tap time, so a listener set after binding still receives this brand's
                // chantId.
                brandViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if(brandsClickListener != null){
                            brandsClickListener.onValueSelected(brand.chantId);
                        }
                    }
                });
                break;
            case 1:
                ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
                View childView = (View) items.get(position);
                // If this holder already hosts the very same View, nothing needs to change, so the
                // remove and re-add are skipped.
                if (containerViewHolder.container.getChildCount() > 0) {
                    View child = containerViewHolder.container.getChildAt(0);
                    if (child == childView) {
                        return;
                    }
                }
                if (containerViewHolder.container.getChildCount() > 0) {
                    containerViewHolder.container.removeAllViews();
                }
                // A View can have only one parent and addView throws if it still has one, so the
                // View is first detached from wherever it was last shown, such as another
                // container holder.
                if(childView.getParent() != null){
                    ((ViewGroup) childView.getParent()).removeView(childView);
                }
                containerViewHolder.container.addView(childView);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 gets a brand row.
        switch (viewType){
            default:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_brands_list, parent, false);
                SkinManager.getInstance().applySkin(inflate);
                return new BrandViewHolder(inflate);
            case 1:
                View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_brands_container, parent, false);
                SkinManager.getInstance().applySkin(container);
                return new ContainerViewHolder(container);
        }
    }

    /**
     * Looks up the name, image and badge views once, when the row is created, so binding needs no
     * lookups.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView badge;
        private TextView name;

        public BrandViewHolder(View inflate) {
            super(inflate);
            name = inflate.findViewById(R.id.brand_name);
            image = inflate.findViewById(R.id.brand_image);
            badge = inflate.findViewById(R.id.brand_badge_image);
        }
    }

    public class ContainerViewHolder extends RecyclerView.ViewHolder{

        private ViewGroup container;

        public ContainerViewHolder(View container) {
            super(container);
            TextView textView = container.findViewById(R.id.title);
            this.container = container.findViewById(R.id.recycler_container);

        }
    }
    /**
     * May be called before or after rows are bound, because the click handlers read this field
     * only when tapped.
     */
    public void setOnBrandsClickListener(ValueListener listener){
        brandsClickListener = listener;
    }

}
