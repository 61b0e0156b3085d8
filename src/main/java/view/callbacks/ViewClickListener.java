package view.callbacks;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Click callback. Implementations must accept a null view argument.
 */
public interface ViewClickListener {
    /**
     * on view  click
     *
     * @param v the view
     */
    void onViewClick(@Nullable View v);
}
