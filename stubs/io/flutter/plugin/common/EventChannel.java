// Stand-in for the Flutter embedding (io.flutter.plugin.common.EventChannel): a named stream of
// events to Dart code. The Flutter engine is not rebuilt: no Dart code listens, so the stream is
// never opened.
package io.flutter.plugin.common;

public final class EventChannel {

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public EventChannel(BinaryMessenger messenger, String name) {
    }

    /** No Dart code listens, so the handler is never called. */
    public void setStreamHandler(StreamHandler handler) {
    }
}
