// Stand-in for the Flutter embedding (io.flutter.embedding.android.FlutterFragmentActivity): a screen
// that hosts a Flutter page. The Flutter engine is not rebuilt: the screen takes its engine
// (provideFlutterEngine, or a new one), lets the subclass configure it, and shows an empty page.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
        setContentView(new FrameLayout(this));
    }

    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return null;
    }

    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    /** Whether the engine is attached to this screen's lifecycle (true unless overridden). */
    public boolean shouldAttachEngineToActivity() {
        return true;
    }
}
