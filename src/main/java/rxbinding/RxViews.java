/*
 * Entry point that wraps a non-null View in a ClickObservable; a null view fails at call time
 * instead of on subscribe.
 */
package rxbinding;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;

import com.jakewharton.rxbinding2.internal.Preconditions;

public final class RxViews {

  @CheckResult
  @NonNull
  public static Observable<Object> clicks(@NonNull View view) {
    Preconditions.checkNotNull(view, "view == null");
    return new ClickObservable(view);
  }

}
