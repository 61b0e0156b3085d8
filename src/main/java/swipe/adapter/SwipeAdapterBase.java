package swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import swipe.interfaces.SwipeAdapterInterface;
import swipe.mode.SwipeMode;

/**
 * Construction fails with IllegalArgumentException unless the adapter is non-null and also
 * implements SwipeAdapterInterface.
 */
public abstract class SwipeAdapterBase implements SwipeAdapterInterface {

  public SwipeAdapterBase(RecyclerView.Adapter adapter) {
    SwipeMode mode = SwipeMode.Single;
    new HashSet<>();
    new HashSet<>();
    if (adapter == null) {
      throw new IllegalArgumentException("Adapter can not be null");
    }
    if (!(adapter instanceof SwipeAdapterInterface)) {
      throw new IllegalArgumentException(
          "adapter should implement the SwipeAdapterInterface");
    }
  }

}
