package transition;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Cross fades from the target's current {@link Drawable} (or a transparent one if there is none)
 * to the newly loaded {@link Drawable}.
 */
public class CrossFadeTransition implements Transition<Drawable> {
  public final int duration;
  public final boolean crossFadeEnabled;

  public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public boolean transition(Drawable current, ViewAdapter adapter) {
    Drawable previous = adapter.getCurrentDrawable();
    if (previous == null) {
      // A transparent start lets the first image fade in from nothing.
      previous = new ColorDrawable(Color.TRANSPARENT);
    }

    // Layer 0 is the old drawable and layer 1 the new one, so startTransition fades from old to
    // new.
    TransitionDrawable transitionDrawable =
            new TransitionDrawable(new Drawable[] { previous, current });
    // With cross fade disabled, the old layer stays fully drawn while the new one fades in over
    // it.
    transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
    transitionDrawable.startTransition(duration);
    adapter.setDrawable(transitionDrawable);
    // True tells the caller the drawable has already been set on the target.
    return true;
  }
}
