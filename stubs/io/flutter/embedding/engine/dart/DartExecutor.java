// Stand-in for the Flutter embedding (io.flutter.embedding.engine.dart.DartExecutor): where Dart code
// would run. The Flutter engine is not rebuilt: no Dart code runs.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
