package core;

import android.content.Context;

import model.BindKey;
import model.StateCallback;
import setting.BindListener;
import setting.InitConfig;
import setting.Options;
import setting.Settings;

/**
 * Stand-in for the manager of the third-party SDK that sdk.SdkFacade drives (no registry serves
 * it, and its service can't be had). A plain stand-in: it never binds, so no BindListener is
 * called and no state callback fires; the other calls do nothing.
 */
public final class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitConfig config) {
    }

    public void applySettings(Settings settings) {
    }

    public void configure(Options options) {
    }

    public void prepare(Options options) {
    }

    public void setInterval(int interval) {
    }

    public void bind(BindKey key, BindListener listener) {
    }

    public void addCallback(StateCallback callback) {
    }

    public void start() {
    }

    public void stop() {
    }
}
