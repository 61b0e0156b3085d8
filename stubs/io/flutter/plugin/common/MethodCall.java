// Stand-in for the Flutter embedding (io.flutter.plugin.common.MethodCall): a call from Dart code.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
