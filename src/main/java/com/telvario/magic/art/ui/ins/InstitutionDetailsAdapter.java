/*
 * Drives a multi-type RecyclerView list of InstitutionDetailItem rows, where each row's item type
 * selects one of twelve item providers to bind it. The constructor's finishInitialize call runs
 * registerItemProvider, so every other method here reads its providers from mProviderDelegate.
 * resumeProviders and pauseProviders send show and hide events to each provider that is a
 * SimpleItemProvider. The attach and detach overrides pass each holder to the provider for its own
 * view type as the row enters or leaves the window.
 */
package com.telvario.magic.art.ui.ins;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import art.institution.adapter.InsCommentAdapter;
import art.institution.adapter.CuteStarAdapter;
import art.institution.adapter.ElectiveAdapter;
import art.institution.adapter.InsFeatureProvider;
import art.institution.adapter.InsHeaderAdapter;
import art.institution.adapter.InstitutionIntroAdapter;
import art.institution.adapter.InsMoreInsAdapter;
import art.institution.adapter.InstitutionEmptyAdapter;
import art.institution.adapter.InsPromoteAdapter;
import art.institution.adapter.InsSimpleEntryAdapter;
import art.institution.adapter.OutstandingStudentAdapter;
import art.institution.adapter.TeacherRecAdapter;

import mvvm.base.SimpleItemProvider;

import java.util.List;

public class InstitutionDetailsAdapter extends MultipleItemRvAdapter<InstitutionDetailItem, BaseViewHolder> {

    public InstitutionDetailsAdapter(@Nullable List<InstitutionDetailItem> data) {
        super(data);
        // This must stay in the constructor after super(data); without it nothing is registered
        // for the provider lookups below to find.
        finishInitialize();
    }

    @Override
    public int getViewType(InstitutionDetailItem instIntroductionItem) {
        // Looks up the provider stored under the item's type. For example, an item of type 3 keeps
        // type 3 only if some registered provider reports 3 as its view type; otherwise the row
        // falls back to type 0.
        BaseItemProvider itemProvider = mProviderDelegate.getItemProviders().get(instIntroductionItem.getItemType());
        if (itemProvider != null) {
            return instIntroductionItem.getItemType();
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
        // Walking the SparseArray by index visits providers in ascending view-type key order, not
        // in registration order. count is read once, so providers added during the loop are not
        // visited.
        for (int i = 0, count = array.size(); i < count; i++) {
            value = array.valueAt(i);
            // Providers that are not SimpleItemProvider have no show hook and are skipped.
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
            // Uses the same ascending-key walk as resumeProviders, but calls onHide instead of
            // onShow.
            value = array.valueAt(i);
            if (value instanceof SimpleItemProvider) {
                SimpleItemProvider itemProvider = (SimpleItemProvider) value;
                itemProvider.onHide();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // The superclass runs first. Then the provider registered for this holder's view type
        // receives the holder through onItemLongClick. A type with no provider, or a provider that
        // is not a SimpleItemProvider, gets no call.
        super.onViewDetachedFromWindow(holder);
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if (provider instanceof SimpleItemProvider) {
            ((SimpleItemProvider) provider).onItemLongClick(holder);
        }
    }

    @Override
    public void registerItemProvider() {
        // Each provider is stored under the view type it reports. Item types in the data must
        // match one of these keys, or getViewType reports them as 0.
        mProviderDelegate.registerProvider(new InsHeaderAdapter());
        mProviderDelegate.registerProvider(new InsPromoteAdapter());
        mProviderDelegate.registerProvider(new CuteStarAdapter());
        mProviderDelegate.registerProvider(new InstitutionIntroAdapter());
        mProviderDelegate.registerProvider(new ElectiveAdapter());
        mProviderDelegate.registerProvider(new InsFeatureProvider());
        mProviderDelegate.registerProvider(new InsMoreInsAdapter());
        mProviderDelegate.registerProvider(new TeacherRecAdapter());
        mProviderDelegate.registerProvider(new OutstandingStudentAdapter());
        mProviderDelegate.registerProvider(new InsSimpleEntryAdapter());
        mProviderDelegate.registerProvider(new InsCommentAdapter());
        mProviderDelegate.registerProvider(new InstitutionEmptyAdapter());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Counterpart of the detach override: after the superclass handles attach, the holder is
        // passed to its provider's onItemClick.
        super.onViewAttachedToWindow(holder);
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if (provider instanceof SimpleItemProvider) {
            ((SimpleItemProvider) provider).onItemClick(holder);
        }
    }
}
