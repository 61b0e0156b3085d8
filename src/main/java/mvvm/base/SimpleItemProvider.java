/*
 * Item provider base that adds empty show, hide, click and long-click hooks, so subclasses
 * override only those they need; nothing in this class calls them.
 */
package mvvm.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public abstract class SimpleItemProvider<T, V extends BaseViewHolder> extends BaseItemProvider<T, V> {

    /**
     * item 显示
     */
    public void onShow() {
    }

    /**
     * item 隐藏
     */
    public void onHide() {
    }

    /**
     * item 点击事件
     */
    public void onItemClick(@NonNull BaseViewHolder helper) {
    }

    /**
     * item 长按事件
     */
    public void onItemLongClick(@NonNull BaseViewHolder helper) {
    }
}
