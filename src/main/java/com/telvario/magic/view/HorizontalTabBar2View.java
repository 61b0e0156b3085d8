/*
 * Shows a horizontal, scrollable row of tabs inside a RelativeLayout. Each tab is drawn as a text
 * title or a remote image, and a tinted marker icon sits under the selected tab. A RecyclerView
 * holds the tabs, and its adapter owns the selected index. Every rebind recolors all tabs from the
 * selected tab's styleValue, so the whole bar takes that tab's palette. When the selected tab has
 * imgTopshow == 1, colors are blended from white toward the style colors by its titleBgAlpha. Taps
 * and selectTab change the selection, and selectTab then scrolls the chosen tab to the bar's
 * center.
 */
package com.telvario.magic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import app.util.ColorUtils;
import app.util.DensityUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.telvario.magic.R;
import com.telvario.magic.bean.HomeIndexBean;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class HorizontalTabBar2View extends RelativeLayout {
    private RecyclerView recyclerView;
    private TabBar2Adapter adapter;
    private TabBar2LayoutManager layoutManager;

    Context context;
    /**
     * The view's own list of tabs. setDataList replaces its contents, and the adapter and
     * refreshTabColors index it directly, including at the selected position.
     */
    private List<HomeIndexBean> tabList = new ArrayList<>();
    OnItemClickListener onItemSelectListener;
    /**
     * Scratch colors shared by onBindViewHolder and refreshTabColors. Each call overwrites them
     * from the selected tab before using them, so no call relies on a value left by an earlier
     * one.
     */
    int selectedTextColor;
    int normalTextColor;
    int iconColor;

    public HorizontalTabBar2View(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Interpolates each AARRGGBB channel from color1 (ratio 0) toward color2 (ratio 1). Only the
     * first 8 characters are read, and they must be hex digits without a '#', since a non-hex pair
     * makes parseHex throw NumberFormatException. If color1 is empty or short, the result is
     * color2 parsed by ColorUtils.parseColor. If color2 is also unusable, the result is opaque
     * black. Example: alpha "bf" to "ff" at ratio 0.5 gives 191 + (int)(64 * 0.5) = 223.
     */
    private int blendArgb(String color1, String color2, float ratio) {
        int result[] = new int[4];

        if (!TextUtils.isEmpty(color1) && color1.length() >= 8 && !TextUtils.isEmpty(color2) && color2.length() >= 8) {

            for (int i = 0; i < 4; i++) {
                int start = parseHex(color1.substring(i * 2, (i * 2) + 2));
                int end = parseHex(color2.substring(i * 2, (i * 2) + 2));

                // Both branches below truncate toward start, so the step is rounded down in either
                // direction.
                if (start == end) {
                    result[i] = start;
                } else if (start < end) {
                    int diff = end - start;
                    result[i] = start + ((int) (diff * ratio));
                } else if (start > end) {
                    int diff = start - end;
                    result[i] = start - ((int) (diff * ratio));
                }
            }
        } else {
            if (!TextUtils.isEmpty(color2) && color2.length() >= 8) {
                return ColorUtils.parseColor(color2);
            } else
                return Color.parseColor("#ff000000");
        }

        return Color.argb(result[0], result[1], result[2], result[3]);
    }

    /**
     * Applies the same interpolation to RRGGBB strings of at least 6 characters, with the same
     * fallbacks. Example: "FFFFFF" toward "3fc1f4" at ratio 0.5 gives red 255 - (int)(192 * 0.5) =
     * 159, green 255 - (int)(62 * 0.5) = 224 and blue 255 - (int)(11 * 0.5) = 250.
     */
    private int blendRgb(String color1, String color2, float ratio) {
        int result[] = new int[3];

        if (!TextUtils.isEmpty(color1) && color1.length() >= 6 && !TextUtils.isEmpty(color2) && color2.length() >= 6) {

            for (int i = 0; i < 3; i++) {
                int start = parseHex(color1.substring(i * 2, (i * 2) + 2));
                int end = parseHex(color2.substring(i * 2, (i * 2) + 2));

                if (start == end) {
                    result[i] = start;
                } else if (start < end) {
                    int diff = end - start;
                    result[i] = start + ((int) (diff * ratio));
                } else if (start > end) {
                    int diff = start - end;
                    result[i] = start - ((int) (diff * ratio));
                }
            }
        } else {
            if (!TextUtils.isEmpty(color2) && color2.length() >= 6) {
                return ColorUtils.parseColor(color2);
            } else
                return Color.parseColor("#000000");
        }

        return Color.rgb(result[0], result[1], result[2]);
    }

    /**
     * Reads a two-digit hex pair as 0..255, e.g. "3f" gives 63.
     */
    private int parseHex(String hexValue) {
        BigInteger intValue = new BigInteger(hexValue, 16);
        return intValue.intValue();
    }

    /**
     * Called by every constructor. It builds the RecyclerView with the centering layout manager
     * and the first-tab offset, and makes it fill this view.
     */
    private void initViews() {
        recyclerView = new RecyclerView(context);
        adapter = new TabBar2Adapter();
        layoutManager = new TabBar2LayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TabBar2ItemDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(-1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, layoutParams);
    }

    /**
     * Reapplies tab colors to the tabs currently attached to the RecyclerView, in place. Unlike a
     * rebind, it restarts no animation and reloads no image. Colors are derived as in
     * onBindViewHolder. Every attached icon is tinted with iconColor, and only the title at the
     * selected adapter position gets selectedTextColor. With no tabs there are no children, so the
     * loop does nothing.
     */
    public void refreshTabColors() {
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View itemView = recyclerView.getLayoutManager().getChildAt(i);
            if (itemView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
                if (holder != null) {
                    TabBar2Adapter.TabBar2ViewHolder viewHolder = (TabBar2Adapter.TabBar2ViewHolder) holder;
                    int selectedPosition = adapter.getSelectedPosition();
                    String tabColors = tabList.get(selectedPosition).styleValue;
                    if (tabList.get(selectedPosition).imgTopshow == 1) {
                        String startColor = "000000";
                        String endColor = "3fc1f4";
                        String topStartColor = "ff000000";
                        if (!TextUtils.isEmpty(tabColors)) {
                            // styleValue needs at least two comma-separated entries, or colors[1]
                            // throws ArrayIndexOutOfBoundsException. Both startColor and endColor
                            // take the first entry. The second entry gets an "ff" prefix so
                            // blendArgb sees an opaque 8-digit value.
                            String[] colors = tabColors.split(",");
                            startColor = colors[0];
                            endColor = colors[0];
                            topStartColor = "ff" + colors[1];
                        }
                        // At titleBgAlpha 0, the title and icon are white and unselected titles
                        // are white at alpha 0xbf. At 1, all three reach the style colors, fully
                        // opaque.
                        selectedTextColor = blendRgb("FFFFFF", startColor, tabList.get(selectedPosition).titleBgAlpha);
                        iconColor = blendRgb("FFFFFF", endColor, tabList.get(selectedPosition).titleBgAlpha);
                        normalTextColor = blendArgb("bfffffff", topStartColor, tabList.get(selectedPosition).titleBgAlpha);
                    } else {
                        if (!TextUtils.isEmpty(tabColors)) {
                            String[] colors = tabColors.split(",");
                            selectedTextColor = ColorUtils.parseColor(colors[0]);
                            iconColor = ColorUtils.parseColor(colors[0]);
                            normalTextColor = ColorUtils.parseColor(colors[1]);
                        } else {
                            selectedTextColor = Color.parseColor("#000000");
                            iconColor = Color.parseColor("#3fc1f4");
                            normalTextColor = Color.parseColor("#000000");
                        }
                    }
                    viewHolder.iconView.setColorFilter(iconColor);
                    // Compares the selection with this child's adapter position, so only the
                    // selected tab's title gets the selected color.
                    if (selectedPosition == recyclerView.getLayoutManager().getPosition(itemView)) {
                        viewHolder.titleView.setTextColor(selectedTextColor);
                    } else {
                        viewHolder.titleView.setTextColor(normalTextColor);
                    }
                }
            }
        }
    }

    /**
     * Pads only the tab at adapter position 0, by R.dimen.y90 minus 10dp on its left. Other
     * positions, including NO_POSITION (-1), keep the default zero offsets.
     */
    class TabBar2ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = (int) parent.getContext().getResources().getDimension(R.dimen.y90) - DensityUtils.dp2px(10.0F);
            }
        }
    }

    /**
     * 设置选中的item坐标为中心
     */
    class TabBar2Scroller extends LinearSmoothScroller {

        public TabBar2Scroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns the box center minus the view center, so the target
         * lands centered. Example: a box of 0..1000 and a view at 800..900 give 500 - 850 = -350,
         * moving the view 350 px toward the start. Integer halving truncates, so odd sizes can
         * land one pixel off.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }

    class TabBar2LayoutManager extends LinearLayoutManager {

        public TabBar2LayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TabBar2Scroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * 选中
     *
     * @param position
     */
    public void selectTab(int position) {
        // position must be a valid index into tabList, because every bind reads the tab at the
        // selected position. This path does not call onItemSelectListener. A fresh State is passed
        // because the override ignores it.
        adapter.setSelectedPosition(position);

        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
    }

    /**
     * Loads imgUrl as a bitmap through ImageLoader2 and fills imageView when it is ready.
     */
    private void loadTabImage(String imgUrl, ImageView imageView) {
        ImageLoader2.loadBitmap(getContext(), imgUrl, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                float pictureWH = (float) bitmap.getWidth() / (float) bitmap.getHeight();

                // Sizes the image to the bar's height minus 8 px, keeping the bitmap's aspect
                // ratio. Example: a 48 px bar and a 300x100 bitmap give 40 x 120 px. The cast
                // requires imageView's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = HorizontalTabBar2View.this.getHeight() - 8;
                layoutParams.width = (int) (layoutParams.height * pictureWH);

                imageView.setImageBitmap(bitmap);
            }

            // A failed load leaves whatever image the view already shows.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Keeps the selected index, while the tabs come from the enclosing view's tabList.
     */
    class TabBar2Adapter extends RecyclerView.Adapter {

        /**
         * Starts at the first tab. setDataList resets it to 0 when a new list is too short for it.
         */
        private int selectedPosition = 0;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            // Does nothing when the index is unchanged. Re-tapping the selected tab therefore
            // leaves its animations alone, though the tap is still reported.
            if (selectedPosition != position) {
                selectedPosition = position;
                // A full rebind is required because every tab's colors depend on which tab is
                // selected.
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return tabList == null ? 0 : tabList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            TabBar2ViewHolder holder = (TabBar2ViewHolder) viewHolder;

            // With an empty blockName, the title keeps whatever text the holder already shows.
            if (!TextUtils.isEmpty(tabList.get(position).blockName)) {
                holder.titleView.setText(tabList.get(position).blockName);
            }
            // Reads colors from the selected tab rather than this position, so every tab uses the
            // selected tab's palette.
            String tabColors = tabList.get(selectedPosition).styleValue;
            if (tabList.get(selectedPosition).imgTopshow == 1) {
                String startColor = "000000";
                String endColor = "3fc1f4";
                String topStartColor = "ff000000";
                if (!TextUtils.isEmpty(tabColors)) {
                    String[] colors = tabColors.split(",");
                    startColor = colors[0];
                    endColor = colors[0];
                    topStartColor = "ff" + colors[1];
                }
                selectedTextColor = blendRgb("FFFFFF", startColor, tabList.get(selectedPosition).titleBgAlpha);
                iconColor = blendRgb("FFFFFF", endColor, tabList.get(selectedPosition).titleBgAlpha);
                normalTextColor = blendArgb("bfffffff", topStartColor, tabList.get(selectedPosition).titleBgAlpha);

            } else {
                if (!TextUtils.isEmpty(tabColors)) {
                    String[] colors = tabColors.split(",");
                    selectedTextColor = ColorUtils.parseColor(colors[0]);
                    iconColor = ColorUtils.parseColor(colors[0]);
                    normalTextColor = ColorUtils.parseColor(colors[1]);
                } else {
                    selectedTextColor = Color.parseColor("#000000");
                    iconColor = Color.parseColor("#3fc1f4");
                    normalTextColor = Color.parseColor("#000000");
                }
            }

            // The selected tab's marker fades in from 0 to 1 over 100 ms, and fillAfter keeps it
            // at full opacity.
            if (selectedPosition == position) {//选中时

                holder.iconView.setVisibility(VISIBLE);
                holder.iconView.setColorFilter(iconColor);
                AnimationSet animation = new AnimationSet(true);
                animation.setDuration(100);
                animation.setFillAfter(true);
                animation.setRepeatCount(0);
                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                animation.addAnimation(fadeIn);
                holder.iconView.startAnimation(animation);

                // A clicked-state image replaces the title while the tab is selected.
                if (!TextUtils.isEmpty(tabList.get(position).elementClickedUrl)) {
                    loadTabImage(tabList.get(position).elementClickedUrl, holder.imageView);
                    holder.imageView.setVisibility(VISIBLE);
                    holder.titleView.setVisibility(GONE);
                } else {
                    // Without that image, the title grows to 1.3x around its center over 200 ms.
                    // fillAfter holds that size until clearAnimation runs in the unselected
                    // branch.
                    ScaleAnimation scaleUp = new ScaleAnimation(
                            1f, 1.3f,
                            1f, 1.3f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    scaleUp.setDuration(200);
                    scaleUp.setFillAfter(true);
                    scaleUp.setRepeatCount(0);
                    holder.titleView.startAnimation(scaleUp);
                    holder.titleView.setTextColor(selectedTextColor);
                    holder.imageView.setVisibility(GONE);
                    holder.titleView.setVisibility(VISIBLE);
                }
            } else {//未选中时

                holder.iconView.setVisibility(GONE);
                // An unselected tab with a default image shows the image and hides the title.
                if (!TextUtils.isEmpty(tabList.get(position).elementDefaultUrl)) {
                    loadTabImage(tabList.get(position).elementDefaultUrl, holder.imageView);
                    holder.imageView.setVisibility(VISIBLE);
                    holder.titleView.setVisibility(GONE);
                } else {
                    // Drops the 1.3x scale kept from an earlier selection.
                    holder.titleView.clearAnimation();
                    holder.titleView.setTextColor(normalTextColor);
                    holder.imageView.setVisibility(GONE);
                    holder.titleView.setVisibility(VISIBLE);
                }
            }

            // Captures position at bind time, which the @SuppressLint annotation permits. Any
            // selection change rebinds every tab, and setDataList does too. The selection is
            // updated first, and then the tap is reported to onItemSelectListener if one is set.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    setSelectedPosition(position);
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemClick(position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_bar2_item_layout, parent, false);
            return new TabBar2ViewHolder(view);
        }

        /**
         * Uses the position as the view type. RecyclerView reuses holders only within one type, so
         * each holder only ever binds its own tab.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the tab image (R.id.iv), title (R.id.tv_name) and selection marker
         * (R.id.iv_select) from tab_bar2_item_layout.
         */
        class TabBar2ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView, imageView;
            TextView titleView;

            public TabBar2ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv);
                titleView = itemView.findViewById(R.id.tv_name);
                iconView = itemView.findViewById(R.id.iv_select);
            }
        }
    }

    public void setDataList(List<HomeIndexBean> list) {
        // A null or empty list is ignored and the old tabs stay. selectedPosition is kept when the
        // list is replaced, unless it falls outside the new list.
        if (list != null && list.size() > 0) {
            tabList.clear();
            tabList.addAll(list);
            if (adapter.getSelectedPosition() >= tabList.size()) {
                // Example: a selection of 5 with a new 3-tab list becomes 0. The field is written
                // directly, so no extra notify runs before the full rebind below.
                adapter.selectedPosition = 0;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener receives the tapped position after the selection has changed. selectTab never
     * calls it.
     */
    public void setOnItemSelectListener(OnItemClickListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Constructor used when the view is inflated from XML. Like the others, it builds the list
     * through initViews.
     */
    public HorizontalTabBar2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HorizontalTabBar2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

}
