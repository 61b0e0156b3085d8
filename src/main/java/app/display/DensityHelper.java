/*
 * Converts density-independent pixels to physical pixels through the shared companion instance
 * helper, using the display density from the given context's resources.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DensityHelper {
    @NotNull
    public static final DensityHelper.DensityHelperCompanion helper = new DensityHelper.DensityHelperCompanion((DefaultConstructorMarker) null);

    public  static final  class DensityHelperCompanion {
        public final int dpToPx(@NotNull Context context, float dp) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources res = context.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            // Adding 0.5 before the int cast rounds to nearest for positive results: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.0, so 28; the cast truncates toward zero, so
            // negative results round differently.
            return (int) (dp * metrics.density + (float) 0.5);
        }

        public DensityHelperCompanion() {
        }

        public DensityHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
