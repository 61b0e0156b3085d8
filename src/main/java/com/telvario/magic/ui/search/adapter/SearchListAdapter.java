/*
 * Feeds a RecyclerView that shows a store search result. Position 0 holds a shop header with a
 * sort bar, and each entry in goodsList follows it as either a video tile or a full goods card,
 * chosen by isVideoMode. getItemViewType picks the row kind from goodsList, storeInfo, position
 * and isVideoMode. onCreateViewHolder inflates and skins the matching layout, and onBindViewHolder
 * fills it and routes clicks to whichever listeners the caller has set. Sort state lives in the
 * adapter fields sortType and isSortAscending, which header clicks change, updateSortBar draws and
 * SortBarClickListener receives.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.SearchStoreBean;
import com.telvario.magic.view.CustomFlowLayout;

import app.image.ImageLoader2;

import java.util.List;

import listener.OnItemClickListener;
import listener.DebouncedClickListener;

import callback.OnCartClickListener;
import callback.GoodsClickListener;
import callback.ValueListener;

import skin.SkinManager;

public class SearchListAdapter extends BaseLoadAdapter {

    /**
     * Never assigned in this class, so callers must set it before binding, because image loading
     * and the fallback holder in onCreateViewHolder both use it.
     */
    public Context context;
    /**
     * Decides whether goods rows use the video layout, which takes one grid span, or the card
     * layout, which takes two.
     */
    public boolean isVideoMode;

    /**
     * Item i is shown at adapter position i + 1, because position 0 is always the header or the
     * empty row.
     */
    public List<MallGoodItemBean> goodsList;   //商品列表
    public SortBarClickListener sortBarListener;    //点击监听
    /**
     * Chooses which price sort the next price click selects, and updateSortBar rewrites it on
     * every redraw.
     */
    public boolean isSortAscending;
    /**
     * 0 is the default sort, 2 is sales, 3 and 4 are the two price directions, and 5 is filter.
     * Every header holder shares it.
     */
    public int sortType;//排序类型
    /**
     * When this is null and there are no goods, the list shows a single empty row. When it is null
     * but goods exist, the header still appears and only its sort bar is bound.
     */
    public SearchStoreBean storeInfo;   //商家信息

    /**
     * The cart button on goods cards reports the goods id here, and clicks are ignored while this
     * is null.
     */
    public void setOnCartClicklistener(OnCartClickListener listener) {
        this.cartListener = listener;
    }

    public OnCartClickListener cartListener;    //购物车监听
    public GoodsClickListener goodsListener;

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        this.goodsListener = listener;
    }

    public ValueListener storeListener;

    public void setOnStoreClickListener(ValueListener listener) {
        this.storeListener = listener;
    }

    public OnItemClickListener videoTextListener;

    public void setOnVideoTextClicklistener(OnItemClickListener listener) {
        this.videoTextListener = listener;
    }

    /**
     * The four row type ids are compared by equality in getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private static final int STORE_HEADER_TYPE = 100000;

    private static final int VIDEO_ITEM_TYPE = 300000;

    private static final int GOODS_ITEM_TYPE = 200000;

    private static final int EMPTY_ITEM_TYPE = 400000;

    @Override
    public int getItemCount() {
        // Adds one slot for position 0. For example, 10 goods give 11 rows, and a null list gives
        // one row that is either the header or the empty row.
        return goodsList != null ? 1 + goodsList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty type applies only when there are no goods and no store, and getItemCount is 1
        // in that case, so exactly one empty row appears.
        if ((goodsList == null || goodsList.size() == 0) && storeInfo == null) {
            return EMPTY_ITEM_TYPE;
        } else if (position == 0) {
            return STORE_HEADER_TYPE;
        } else if (isVideoMode) {
            return VIDEO_ITEM_TYPE;
        } else {
            return GOODS_ITEM_TYPE;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets the lookup, and any lookup it
        // already had is replaced.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Headers and goods cards take span size 2 and video tiles take 1. On a two-column
            // grid this makes video tiles sit two per row under a full-width header.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == STORE_HEADER_TYPE) {
                        return 2;
                    } else if (isVideoMode) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    /**
     * Holds the shop details and the four sort controls. Its click handlers write straight to the
     * adapter's sortType and isSortAscending.
     */
    public class StoreHeaderHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView defaultSortText;
        public AppCompatTextView priceSortText;
        public AppCompatTextView salesSortText;
        public AppCompatTextView filterSortText;
        public AppCompatImageView defaultSortIcon;
        public AppCompatImageView priceSortArrow;
        public AppCompatImageView filterSortIcon;
        public RelativeLayout defaultSortLayout;
        public RelativeLayout priceSortLayout;
        public RelativeLayout salesSortLayout;
        public RelativeLayout filterSortLayout;
        public AppCompatImageView logoImage;
        public AppCompatImageView shopImage;
        public AppCompatTextView shopName;
        public AppCompatTextView followNumText;
        public AppCompatImageView verifiedLogo;
        public AppCompatTextView followButton;

        public StoreHeaderHolder(View itemView) {
            super(itemView);
            defaultSortText = itemView.findViewById(R.id.default_sort_text);
            priceSortText = itemView.findViewById(R.id.price_sort_text);
            salesSortText = itemView.findViewById(R.id.sales_sort_text);
            filterSortText = itemView.findViewById(R.id.filter_sort_text);
            defaultSortIcon = itemView.findViewById(R.id.default_sort_icon);
            priceSortArrow = itemView.findViewById(R.id.price_sort_arrow);
            filterSortIcon = itemView.findViewById(R.id.filter_sort_icon);
            defaultSortLayout = itemView.findViewById(R.id.default_sort_layout);
            priceSortLayout = itemView.findViewById(R.id.price_sort_layout);
            salesSortLayout = itemView.findViewById(R.id.sales_sort_layout);
            filterSortLayout = itemView.findViewById(R.id.filter_sort_layout);
            logoImage = itemView.findViewById(R.id.logo_image);
            shopImage = itemView.findViewById(R.id.shop_image);
            shopName = itemView.findViewById(R.id.shop_name);
            followNumText = itemView.findViewById(R.id.follow_num_text);
            verifiedLogo = itemView.findViewById(R.id.verified_logo);
            followButton = itemView.findViewById(R.id.follow_button);

            // Clicks are wired once at creation rather than on each bind, because the handlers
            // read only adapter state and nothing specific to a position.
            bindSortClicks();
        }

        public final void bindSortClicks() {
            defaultSortLayout.setOnClickListener(this::onDefaultSortClick);
            priceSortLayout.setOnClickListener(this::onPriceSortClick);
            salesSortLayout.setOnClickListener(this::onSalesSortClick);
            filterSortLayout.setOnClickListener(this::onFilterSortClick);
        }

        private void onDefaultSortClick(View view) {
            // Each handler follows the same order: set sortType, redraw this header, then notify
            // the listener, so the bar already shows the new choice when the listener runs.
            sortType = 0;
            updateSortBar(this);
            if (sortBarListener != null) {
                // Passes the id of the clicked layout, such as R.id.default_sort_layout, together
                // with the new sortType.
                sortBarListener.onSortSelected(view.getId(),sortType);
            }
        }

        private void onPriceSortClick(View view) {
            // The price sort alternates. Starting from any other sort, updateSortBar has left
            // isSortAscending true, so the first click picks 3 and clears it, the next picks 4 and
            // sets it again, and so on.
            if (isSortAscending) {
                sortType = 3;
            } else {
                sortType = 4;
            }
            updateSortBar(this);
            if (sortBarListener != null) {
                sortBarListener.onSortSelected(view.getId(),sortType);
            }
        }

        private void onSalesSortClick(View view) {
            sortType = 2;
            updateSortBar(this);
            if (sortBarListener != null) {
                sortBarListener.onSortSelected(view.getId(),sortType);
            }
        }

        private void onFilterSortClick(View view) {
            sortType = 5;
            updateSortBar(this);
            if (sortBarListener != null) {
                sortBarListener.onSortSelected(view.getId(),sortType);
            }
        }
    }

    /**
     * Keeps the image and the text area, and onBindViewHolder attaches click handlers to both on
     * every bind.
     */
    public class VideoGoodsHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView goodsImage;
        public LinearLayout videoTextLayout;

        public VideoGoodsHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.goods_image);
            AppCompatTextView goodsName = itemView.findViewById(R.id.goods_desc);
            videoTextLayout = itemView.findViewById(R.id.video_text_layout);
            AppCompatTextView goodsPrice = itemView.findViewById(R.id.ori_price_text);
        }

    }

    /**
     * Full-width goods card whose price, name and click handlers are filled in on each bind.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public ImageView goodsImage;
        public TextView goodsName;
        public TextView goodsDesc;
        public TextView oriPriceText;
        public TextView perPriceText;
        public ImageView cartButton;

        public GoodsHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.goods_image);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsDesc = itemView.findViewById(R.id.goods_desc);
            CustomFlowLayout labelLayout = itemView.findViewById(R.id.label_layout);
            oriPriceText = itemView.findViewById(R.id.ori_price_text);
            perPriceText = itemView.findViewById(R.id.per_price_text);
            cartButton = itemView.findViewById(R.id.cart_button);

        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == STORE_HEADER_TYPE) {
            // Every non-empty row passes true to setHasMore from BaseLoadAdapter, and only the
            // empty row passes false.
            setHasMore(true);
            StoreHeaderHolder headerHolder = (StoreHeaderHolder) holder;
            // Redraws the sort bar from adapter state, because a recycled header may still show an
            // earlier selection.
            updateSortBar(headerHolder);
            // With no store info, the shop views keep whatever they showed before and only the
            // sort bar is refreshed.
            if (storeInfo != null) {
                // The shop image is hidden when it has no URL, whereas the logo is loaded only
                // when non-empty and is otherwise left untouched.
                if (!TextUtils.isEmpty(storeInfo.shopImg)) {
                    ImageLoader2.loadPlaceholder(context, headerHolder.shopImage, storeInfo.shopImg);
                    headerHolder.shopImage.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.shopImage.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(storeInfo.logoImg)) {
                    ImageLoader2.loadPlaceholder(context, headerHolder.logoImage, storeInfo.logoImg);
                }
                // The verified badge is shown and loaded from vLogo only when isV is exactly 1,
                // and hidden for any other value.
                if (storeInfo.isV == 1) {
                    headerHolder.verifiedLogo.setVisibility(View.VISIBLE);
                    ImageLoader2.loadPlaceholder(context, headerHolder.verifiedLogo, storeInfo.vLogo);
                } else {
                    headerHolder.verifiedLogo.setVisibility(View.GONE);
                }
                headerHolder.shopName.setText(storeInfo.name);
                headerHolder.followNumText.setText(storeInfo.followNum);

                headerHolder.followButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        if (storeListener != null) {
                            // storeInfo is read when the button is clicked, not when it was bound,
                            // so the id comes from whatever store is set at that moment.
                            storeListener.onValueSelected(storeInfo.id);
                        }
                    }
                });
            }

        } else if (getItemViewType(position) == VIDEO_ITEM_TYPE) {
            setHasMore(true);
            // Subtracts the header slot, so position 1 maps to goodsList index 0.
            MallGoodItemBean item = goodsList.get(position - 1);
            VideoGoodsHolder goodsHolder = (VideoGoodsHolder) holder;

            ImageLoader2.loadRoundedJpg(context, goodsHolder.goodsImage,item.mallGoodsEspImg, 260, 260, 20);
            goodsHolder.goodsImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (goodsListener != null) {
                        goodsListener.onGoodsClick(item.mallGoodsId);
                    }
                }
            });

            goodsHolder.videoTextLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (videoTextListener != null) {
                        // Reports the adapter position captured at bind time, which counts the
                        // header, so the matching goodsList index is position - 1.
                        videoTextListener.onItemClick(position);
                    }
                }
            });

        } else if (getItemViewType(position) == GOODS_ITEM_TYPE) {
            setHasMore(true);
            MallGoodItemBean item = goodsList.get(position - 1);
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            ImageLoader2.loadRoundedJpg(context, goodsHolder.goodsImage,item.mallGoodsEspImg, 260, 260, 20);
            // Surrounding whitespace is trimmed from the name, while the description is shown as
            // given.
            goodsHolder.goodsName.setText(item.mallGoodsName.trim());
            goodsHolder.goodsDesc.setText(item.mallGoodsDes);
            SpannableString spannableString = new SpannableString(item.oriPrice);
            // Strikes through the whole original price, from index 0 to its length, to set it
            // apart from perPrice.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            goodsHolder.oriPriceText.setText(spannableString);
            goodsHolder.perPriceText.setText(item.perPrice);

            // The whole card opens the goods, using the item captured when this row was bound.
            goodsHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (goodsListener != null) {
                        goodsListener.onGoodsClick(item.mallGoodsId);
                    }
                }
            });

            goodsHolder.cartButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (cartListener != null) {
                        // Unlike the card click, this looks up goodsList again at click time using
                        // the bound position, so the id comes from the list as it is then.
                        String id = goodsList.get(position - 1).mallGoodsId;
                        cartListener.onCartClick(id);
                    }

                }
            });

        } else if (getItemViewType(position) == EMPTY_ITEM_TYPE) {
            setHasMore(false);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each branch inflates with attachToRoot false so that RecyclerView attaches the view
        // itself, and applies the current skin before wrapping the view in its holder.
        if (viewType == STORE_HEADER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_store_top, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new StoreHeaderHolder(view);

        } else if (viewType == VIDEO_ITEM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_video_mode, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new VideoGoodsHolder(view);

        } else if (viewType == GOODS_ITEM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_goods, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new GoodsHolder(view);

        } else if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_empty, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new EmptyHolder(view);

        }
        // Any unknown view type gets a bare View built from the context field, so that field must
        // be non-null here.
        return new BaseHolder(new View(context));
    }

    /**
     * Has no views to bind, and its only bind step is setHasMore(false).
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Enables the text of the active sort and selects its icon. Sales matches 2, price matches 3
     * or 4, and filter matches 5.
     */
    public final void updateSortBar(StoreHeaderHolder headerHolder) {
        headerHolder.defaultSortText.setEnabled(sortType == 0);
        headerHolder.defaultSortIcon.setSelected(sortType == 0);
        headerHolder.salesSortText.setEnabled(sortType == 2);
        headerHolder.priceSortText.setEnabled(sortType == 3 || sortType == 4);
        headerHolder.filterSortText.setEnabled(sortType == 5);
        headerHolder.filterSortIcon.setSelected(sortType == 5);

        // First resets to ascending with the neutral arrow. Then 3 switches to the up arrow and
        // clears the flag, and 4 switches to the down arrow and sets it, so any non-price sort
        // leaves the next price click picking 3.
        isSortAscending = true;
        headerHolder.priceSortArrow.setImageResource(R.drawable.icon_sort_both);

        if (sortType == 3) {
            headerHolder.priceSortArrow.setImageResource(R.drawable.icon_sort_up);
            isSortAscending = false;
        }
        if (sortType == 4) {
            headerHolder.priceSortArrow.setImageResource(R.drawable.icon_sort_down);
            isSortAscending = true;
        }


    }

    /**
     * viewId is the id of the clicked sort layout, and sortType is one of 0, 2, 3, 4 or 5.
     */
    public interface SortBarClickListener {
        void onSortSelected(int viewId, int sortType);

    }

    /**
     * The listener is optional, and sort clicks still update the bar while it is null.
     */
    public void setOnSortBarClickListener(SortBarClickListener listener) {
        this.sortBarListener = listener;
    }
}
