// Stand-in for the Flutter embedding (io.flutter.plugin.platform.PlatformViewFactory): makes the
// native views that Flutter pages ask for by type name.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
