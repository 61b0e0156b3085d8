/*
 * Backs a multi-type RecyclerView list of InsIntroductionItem rows, where the item type selects
 * one of three providers registered in registerItemProvider. The constructor's finishInitialize
 * fills mProviderDelegate, and getViewType keeps only types that have a provider. resumeProviders
 * and pauseProviders send show and hide events to the SimpleItemProvider instances. The attach and
 * detach overrides pass each holder to the provider for its own view type.
 */
package com.telvario.magic.art.ui.ins.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.art.entity.InsIntroductionItem;

import art.institution.adapter.IntroductionDescAdapter;
import art.institution.adapter.InsOrgInfoAdapter;

import mvvm.base.SimpleItemProvider;

import java.util.List;

public class InsIntroductionAdapter extends MultipleItemRvAdapter<InsIntroductionItem, BaseViewHolder> {

    public InsIntroductionAdapter(@Nullable List<InsIntroductionItem> data) {
        super(data);
        // Runs registerItemProvider; without this call, the delegate lacks the three providers
        // that getViewType and the lifecycle hooks look up.
        finishInitialize();
    }

    @Override
    public int getViewType(InsIntroductionItem insOrgInfoItem) {
        // An item whose type has no registered provider is reported as type 0 instead of its own
        // type.
        BaseItemProvider itemProvider = mProviderDelegate.getItemProviders().get(insOrgInfoItem.getItemType());
        if (itemProvider != null) {
            return insOrgInfoItem.getItemType();
        }
        return 0;
    }

    /**
     * show
     */
    public void resumeProviders() {
        //Resume all providers, 恢复适配器视图
        SparseArray<BaseItemProvider> array = mProviderDelegate.getItemProviders();
        BaseItemProvider value;
        // The index walk over the SparseArray visits providers in ascending view-type order; count
        // is read once before the loop.
        for (int i = 0, count = array.size(); i < count; i++) {
            value = array.valueAt(i);
            if (value instanceof SimpleItemProvider) {
                SimpleItemProvider itemProvider = (SimpleItemProvider) value;
                itemProvider.onShow();
            }
        }
    }

    /**
     * hide
     */
    public void pauseProviders() {
        //pause all providers, 暂停适配器视图
        SparseArray<BaseItemProvider> array = mProviderDelegate.getItemProviders();
        BaseItemProvider value;
        for (int i = 0, count = array.size(); i < count; i++) {
            value = array.valueAt(i);
            // Only SimpleItemProvider instances receive onHide; other providers are passed over.
            if (value instanceof SimpleItemProvider) {
                SimpleItemProvider itemProvider = (SimpleItemProvider) value;
                itemProvider.onHide();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The lookup uses the holder's view type, which getViewType has already mapped, so an
        // unknown item resolves to whatever is stored under 0, if anything.
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if (provider instanceof SimpleItemProvider) {
            ((SimpleItemProvider) provider).onItemLongClick(holder);
        }
    }

    @Override
    public void registerItemProvider() {

        mProviderDelegate.registerProvider(new InsOrgInfoAdapter());
        mProviderDelegate.registerProvider(new IntroductionDescAdapter());
        // The fully qualified name is required because this provider has the same simple name as
        // the enclosing class, which would otherwise shadow it.
        mProviderDelegate.registerProvider(new art.institution.adapter.InsIntroductionAdapter());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if (provider instanceof SimpleItemProvider) {
            ((SimpleItemProvider) provider).onItemClick(holder);
        }
    }
}
