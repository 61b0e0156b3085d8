package transition;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.transition.TransitionFactory;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * A {@link TransitionFactory} that turns each resource into a {@link BitmapDrawable} and hands it
 * to the transition built by the given {@link Drawable} factory.
 *
 * @param <R> The type of the resource being fed into this factory.
 */
public abstract class BitmapDrawableTransitionFactory<R> implements TransitionFactory<R> {
  /**
   * Transition built by this factory receives the BitmapDrawable; its data source and
   * first-resource flag are passed through unchanged.
   */
  public final TransitionFactory<Drawable> drawableFactory;

  public BitmapDrawableTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
    this.drawableFactory = drawableFactory;
  }

  /**
   * Subclasses extract the Bitmap to show from each resource; it is wrapped in a new
   * BitmapDrawable on every transition.
   */
  public abstract Bitmap toBitmap(R data);

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    // The Drawable factory decides whether to animate, for example skipping the fade for
    // memory-cache hits.
    Transition<Drawable> drawableTransition = drawableFactory.build(dataSource, isFirstResource);
    return new BitmapDrawableTransition(drawableTransition);
  }

  public final class BitmapDrawableTransition implements Transition<R> {
    public final Transition<Drawable> nextTransition;

    public BitmapDrawableTransition(Transition<Drawable> nextTransition) {
      this.nextTransition = nextTransition;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
      // The view's Resources give the BitmapDrawable the display density, so it is scaled like a
      // resource drawable.
      Resources resources = adapter.getView().getResources();
      Drawable bitmapDrawable = new BitmapDrawable(resources, toBitmap(current));
      // The wrapped transition's result is returned as is.
      return nextTransition.transition(bitmapDrawable, adapter);
    }
  }
}
