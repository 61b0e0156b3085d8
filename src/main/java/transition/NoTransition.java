/*
 * A transition that never animates: transition returns false, leaving the target to set the
 * resource itself. One shared instance and one shared factory serve every resource type through
 * unchecked casts. The casts hold because neither uses its type parameter.
 */
package transition;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {
  public static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();
  public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory<Object>();

  /** Returns an unchecked transition that always returns {@code false}. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <R> Transition<R> getNoTransition() {
    return (Transition) NO_TRANSITION;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <R> TransitionFactory<R> getNoTransitionFactory() {
    return (TransitionFactory) NO_TRANSITION_FACTORY;
  }

  @Override
  public boolean transition(R current, ViewAdapter adapter) {
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      // Ignores the data source and the first-resource flag and returns the shared instance.
      return (Transition<R>) NO_TRANSITION;
    }
  }
}
