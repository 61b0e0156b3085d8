/*
 * Callback that receives the clicked view, its typed item and its position.
 */
package listener;

import android.view.View;

/**
 * 泛型 Item 点击回调
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
