package listener;

import android.view.View;

/**
 * Click listener that drops repeated taps (see {@link DebouncedClickListener}) and hands each
 * accepted tap to {@link #onViewClick}.
 */
public abstract class OnViewClickListener extends DebouncedClickListener {

    @Override
    public void onSafeClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
