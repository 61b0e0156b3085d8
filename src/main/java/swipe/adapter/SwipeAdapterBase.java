/*
 * Wraps a RecyclerView adapter that must also implement SwipeAdapterInterface, and forwards
 * swipe-layout lookups to it. The constructor rejects null and non-conforming adapters with
 * IllegalArgumentException, so a constructed instance always holds a delegate.
 */
package swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

public abstract class SwipeAdapterBase implements SwipeAdapterInterface {

  private final SwipeAdapterInterface swipeAdapter;

  public SwipeAdapterBase(RecyclerView.Adapter adapter) {
    Attributes.Mode mode = Attributes.Mode.Single;
    new HashSet<>();
    new HashSet<>();
    // Checked separately so that null gets its own message. The instanceof test would also reject
    // null, but with the interface message instead.
    if (adapter == null) {
      throw new IllegalArgumentException("Adapter can not be null");
    }
    if (!(adapter instanceof SwipeAdapterInterface)) {
      throw new IllegalArgumentException(
          "adapter should implement the SwipeAdapterInterface");
    }
    swipeAdapter = (SwipeAdapterInterface) adapter;
  }

  /**
   * The swipe layout of a row is the one its adapter names.
   */
  @Override
  public int getSwipeLayoutResourceId(int position) {
    return swipeAdapter.getSwipeLayoutResourceId(position);
  }

}
