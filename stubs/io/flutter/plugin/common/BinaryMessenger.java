// Stand-in for the Flutter embedding (io.flutter.plugin.common.BinaryMessenger): carries channel
// messages between the app and Dart code. The Flutter engine is not rebuilt: no Dart code runs, so
// messages sent to it go nowhere.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
