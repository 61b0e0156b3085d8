package com.telvario.magic.control.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.ImageLoader;
import com.telvario.magic.drawable.PlaceholderDrawables;
import com.telvario.magic.util.ShapeTransforms;

/**
 * A grid of square pictures, one per item of the list, in the given shape over the placeholder
 * colour; a tap hands the item to the listener.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, JSONObject data);
    }

    private final JSONArray list;
    private final int shape;
    private final String placeholderColor;
    private OnItemClickListener onItemClickListener;

    public GridAdapter(JSONArray list, int shape, String placeholderColor) {
        this.list = list;
        this.shape = shape;
        this.placeholderColor = placeholderColor;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An item's picture: a page item's "url", else a local media item's thumbnail or file
     * (MediaInfo's thumbnailPath, filePath).
     */
    static String imageOf(JSONObject item) {
        for (String key : new String[]{"url", "thumbnailPath", "filePath"}) {
            String value = item.getString(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    static void show(ImageView view, JSONObject item, int shape, String placeholderColor) {
        ImageLoader.with(view).load(imageOf(item))
                .placeholder(PlaceholderDrawables.fromColor(placeholderColor, shape))
                .transform(ShapeTransforms.fromShape(shape))
                .into(view);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int span = parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount() : 1;
        ImageView imageView = new ImageView(parent.getContext());
        int side = parent.getWidth() > 0 ? parent.getWidth() / span : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = list.getJSONObject(position);
        show(holder.imageView, item, shape, placeholderColor);
        holder.imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
