/*
 * Static entry points that forward to the SdkManager singleton for init, settings, options,
 * binding, and starting or stopping a session. configure also sets the interval to 30 after
 * applying the options. stop runs reset, which has no body, before stopping the manager.
 */
package sdk;

import android.content.Context;

import core.SdkManager;

import model.BindKey;
import model.StateCallback;

import setting.BindListener;
import setting.InitConfig;
import setting.Options;
import setting.Settings;

public class SdkFacade {
    public static void init(Context context, InitConfig config) {

        SdkManager.getInstance().init(context, config);
    }

    public static void applySettings(Settings settings) {

        SdkManager.getInstance().applySettings(settings);
    }

    public static void configure(Options options) {
        SdkManager.getInstance().configure(options);
        SdkManager.getInstance().setInterval(30);
    }

    public static void bindCallback(BindKey key, StateCallback callback) {
        // The callback is added only when the bind reports onBound. Status changes are ignored, so
        // a bind that never reaches onBound adds no callback.
        SdkManager.getInstance().bind(key, new BindListener() {
            @Override
            public void onBound(BindKey record, int count) {
                SdkManager.getInstance().addCallback(callback);
            }

            @Override
            public void onStatusChanged(BindKey record, int code, int retryState) {}
        });
    }

    public static void reset() {
    }

    public static void stop() {
        reset();
        SdkManager.getInstance().stop();
    }


    public static void startSession(Options options) {
        // The options are applied by prepare before start is called.
        SdkManager.getInstance().prepare(options);
        SdkManager.getInstance().start();
    }

    public static void ignore(String name) {
    }
}
