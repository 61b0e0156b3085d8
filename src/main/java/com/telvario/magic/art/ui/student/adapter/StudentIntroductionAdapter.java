/*
 * Shows a multi-type list for a student introduction screen. Each item's type selects one of the
 * providers registered in registerItemProvider, and getViewType falls back to 0 for types with no
 * provider. pauseAllProviders and resumeAllProviders forward onHide and onShow to every provider
 * that is a SimpleItemProvider. When a row attaches, its provider's onItemClick is called with the
 * holder; when it detaches, onItemLongClick is called.
 */
package com.telvario.magic.art.ui.student.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.art.entity.StudentIntroductionItem;

import mvvm.base.SimpleItemProvider;

import java.util.List;

import art.student.StudentIntroAdapter;
import art.student.StudentShowAdapter;

public class StudentIntroductionAdapter extends MultipleItemRvAdapter<StudentIntroductionItem, BaseViewHolder> {

    /**
     * data may be null. finishInitialize has to run after super so that providers are registered
     * before any row is bound.
     */
    public StudentIntroductionAdapter(@Nullable List<StudentIntroductionItem> data) {
        super(data);
        // 初始化完成
        finishInitialize();
    }

    @Override
    public int getViewType(StudentIntroductionItem entity) {
        // 通过mProviderDelegate拿到对应viewType的适配器，如果并不存在，那么返回值为0
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(entity.getItemType());
        // Only types that have a registered provider keep their value; for example, an item of an
        // unregistered type 7 is given view type 0.
        if(provider != null) {
            return entity.getItemType();
        }
        return 0;
    }

    /**
     * 暂停所有 Provider 的监听
     */
    public void pauseAllProviders() {
        // The providers are keyed by view type, not by consecutive indices, so the loop walks the
        // values by index with valueAt.
        SparseArray<BaseItemProvider> providers = mProviderDelegate.getItemProviders();
        int size = providers.size();
        for(int i = 0 ; i < size; i++) {
            BaseItemProvider itemProvider =  providers.valueAt(i);
            if(itemProvider instanceof SimpleItemProvider) {
                ((SimpleItemProvider) itemProvider).onHide();
            }
        }
    }

    /**
     *  恢复所有的 Provider 的监听
     */
    public void resumeAllProviders() {
        SparseArray<BaseItemProvider> providers = mProviderDelegate.getItemProviders();
        int size = providers.size();
        for(int i = 0 ; i < size; i++) {
            BaseItemProvider itemProvider =  providers.valueAt(i);
            if(itemProvider instanceof SimpleItemProvider) {
                ((SimpleItemProvider) itemProvider).onShow();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The lookup uses the holder's view type, which getViewType derived from the entity's item
        // type, so a row always finds the provider that bound it.
        BaseItemProvider itemProvider =  mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if(itemProvider instanceof SimpleItemProvider) {
            ((SimpleItemProvider) itemProvider).onItemLongClick(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        BaseItemProvider itemProvider =  mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if(itemProvider instanceof SimpleItemProvider) {
            ((SimpleItemProvider) itemProvider).onItemClick(holder);
        }
    }

    @Override
    public void registerItemProvider() {
        // The delegate stores each provider under its view type, and that key is what getViewType
        // and the lookups above query.
        mProviderDelegate.registerProvider(new StudentIntroAdapter());
        mProviderDelegate.registerProvider(new StudentShowAdapter());
    }
}
