// Stand-in for the Flutter embedding (io.flutter.plugin.common.MethodChannel): a named channel of
// method calls with Dart code. The Flutter engine is not rebuilt: no Dart code runs, so calls to
// Dart are dropped and none ever comes back.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    /** No Dart code runs, so the handler is never called. */
    public void setMethodCallHandler(MethodCallHandler handler) {
    }

    public void invokeMethod(String method, Object arguments) {
    }
}
