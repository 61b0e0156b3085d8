/*
 * Concrete swipe wrapper that adds nothing to its base's checks and delegation.
 */
package swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeAdapter extends SwipeAdapterBase {
  
  public SwipeAdapter(RecyclerView.Adapter adapter) {
    super(adapter);

  }
}
