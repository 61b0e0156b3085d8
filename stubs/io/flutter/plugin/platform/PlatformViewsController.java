// Stand-in for the Flutter embedding (io.flutter.plugin.platform.PlatformViewsController).
package io.flutter.plugin.platform;

public class PlatformViewsController {

    private final PlatformViewRegistry registry = new PlatformViewRegistry();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
