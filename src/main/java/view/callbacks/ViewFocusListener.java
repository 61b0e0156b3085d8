package view.callbacks;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Focus callback. Implementations must accept a null view argument.
 */
public interface  ViewFocusListener {
    /**
     * on view focus listener
     *
     * @param v        the view
     * @param hasFocus the has focus
     */
    void onFocusChange(@Nullable View v, boolean hasFocus);
}
