package rxbinding;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import call.AbstractResultObserver;

import preconditions.Preconditions;

public final class RxViews {

  @CheckResult
  @NonNull
  public static AbstractResultObserver<Object> clicks(@NonNull View view) {
    Preconditions.checkNotNull(view, "view == null");
    // Each subscription to the returned stream replaces the view's click listener.
    return new ClickObservable(view);
  }

}
