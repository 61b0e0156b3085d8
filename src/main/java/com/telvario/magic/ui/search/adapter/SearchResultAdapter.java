/*
 * Shows search results as a grid of mixed item kinds, where each SearchBaseBean's type picks one
 * of the item providers registered in registerItemProvider. In a two-span grid, type 2 items sit
 * two per row and every other type takes a full row. The three listener fields reach providers
 * only as constructor arguments at registration, so their setters must run before registration.
 * updateFollowStatus edits a user bean in place and redraws its row.
 */
package com.telvario.magic.ui.search.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchUserBean;

import java.util.ArrayList;

import app.search.provider.ActivityCardProvider;
import app.search.provider.ChantItemProvider;
import app.search.provider.EmptyProvider;
import app.search.provider.GoodsCardProvider;
import app.search.provider.MoreKeywordProvider;
import app.search.provider.NewsCardProvider;
import app.search.provider.ProgramGroupProvider;
import app.search.provider.SearchTitleItemProvider;
import app.search.provider.SearchUserItemProvider;
import app.search.provider.ShowItemProvider;
import callback.GoodsClickListener;
import listener.OnAdClickListener;

public class SearchResultAdapter extends MultipleItemRvAdapter<SearchBaseBean, BaseViewHolder> {

    public OnAdClickListener programListener;
    public SearchUserItemProvider.OnFollowClickListener followListener;
    public GoodsClickListener goodsListener;

    /**
     * Starts with an empty list and installs the span lookup. initSpanSizeLookup is final because
     * the constructor calls it.
     */
    public SearchResultAdapter() {
        super(new ArrayList<>());
        initSpanSizeLookup();
    }

    @Override
    public int getViewType(SearchBaseBean bean) {
        return bean.getType();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchBaseBean bean) {
        // After the normal bind, also runs the payload bind, passing a new copy of the whole data
        // list as the payloads.
        super.convert(holder, bean);
        super.convertPayloads(holder, bean, new ArrayList<>(mData));
    }

    public final void initSpanSizeLookup() {
        setSpanSizeLookup((gridLayoutManager, position) -> spanSizeOf(gridLayoutManager, position));
    }

    //动态设置每个 ItemViewType 的spanSize
    private int spanSizeOf(GridLayoutManager gridLayoutManager, int position) {
        // Example: in a two-span grid, a type 2 item returns 1 and shares its row with the next
        // item. Any other type returns 2 and fills the row.
        if (mData.get(position).getType() == 2) {
            return 1;
        }
        return 2;
    }

    public void updateFollowStatus(int position, int status) {
        // Only a user bean at an index below the size is changed and redrawn; other kinds are left
        // alone.
        if (position < mData.size()) {
            if (mData.get(position).getT() instanceof SearchUserBean) {
                ((SearchUserBean) mData.get(position).getT()).setFollowStatus(status);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 这里注册多个不同的 ItemProvider
     */
    @Override
    public void registerItemProvider() {
        // Each listener field is read here, when its provider is constructed; later setter calls
        // do not reach these providers.
        mProviderDelegate.registerProvider(new ProgramGroupProvider(programListener));
        mProviderDelegate.registerProvider(new ShowItemProvider());
        mProviderDelegate.registerProvider(new SearchUserItemProvider(followListener));
        mProviderDelegate.registerProvider(new GoodsCardProvider(goodsListener));
        mProviderDelegate.registerProvider(new ChantItemProvider());
        mProviderDelegate.registerProvider(new NewsCardProvider());
        mProviderDelegate.registerProvider(new ActivityCardProvider());
        mProviderDelegate.registerProvider(new SearchTitleItemProvider());
        mProviderDelegate.registerProvider(new MoreKeywordProvider());
        mProviderDelegate.registerProvider(new EmptyProvider());
    }
    public void setOnFollowOptionListener(SearchUserItemProvider.OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    public void setOnGoodsClickListener(GoodsClickListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void setOnProgramClickListener(OnAdClickListener programListener) {
        this.programListener = programListener;

    }
}
