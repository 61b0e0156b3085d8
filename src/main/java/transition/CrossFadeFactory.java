/*
 * Creates one CrossFadeTransition per factory on first use and reuses it for every load that is
 * not a memory-cache hit. Builder sets the duration, 300 by default, and whether cross-fading is
 * on, false by default.
 */
package transition;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.transition.TransitionFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * Builds a {@link CrossFadeTransition} for new {@link Drawable}s, and no transition for those
 * that come from the memory cache.
 */
public class CrossFadeFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public final boolean crossFadeEnabled;

  /**
   * Created by the first getTransition call and then shared by every build call of this factory.
   */
  public CrossFadeTransition crossFadeTransition;

  public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // Memory-cache hits get NoTransition and show at once; every other data source fades.
    return dataSource == DataSource.MEMORY_CACHE
        ? NoTransition.getNoTransition() : getTransition();
  }

  public final Transition<Drawable> getTransition() {
    if (crossFadeTransition == null) {
      crossFadeTransition = new CrossFadeTransition(duration, crossFadeEnabled);
    }
    return crossFadeTransition;
  }

  public static class Builder {
    public final int duration;
    /**
     * Stays false unless setCrossFadeEnabled is called.
     */
    public boolean crossFadeEnabled;

    public Builder() {
      // The no-argument builder uses a duration of 300, which CrossFadeTransition passes to
      // TransitionDrawable.startTransition as milliseconds.
      this(300);
    }

    public Builder(int duration) {
      this.duration = duration;
    }

    public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
      this.crossFadeEnabled = isCrossFadeEnabled;
      return this;
    }

    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFadeEnabled);
    }
  }
}
