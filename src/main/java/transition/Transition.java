package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Animates a resource of type {@code R} into a {@link TransitionTarget}.
 *
 * @param <R> The type of the transcoded resource.
 */
public interface Transition<R> {
  interface TransitionTarget {
    /**
     * Null when the target shows nothing yet.
     */
    @Nullable
    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);

    View getView();
  }

  /**
   * Returns true only if the transition placed the resource on the target itself.
   */
  boolean transition(R current, TransitionTarget adapter);
}
