package plugin;

import android.app.Activity;

import com.telvario.web.view.BaseWebView;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A web page bridge plug-in, found by JsBridge through ServiceLoader (@AutoService). JsBridge
 * hands it each page call, starts, resumes and releases it, and merges its configs.
 */
public abstract class JsBridgeHandler {

    public abstract void handle(@Nullable Activity activity, @NotNull BaseWebView webView,
                                @NotNull String methodName, @NotNull String params,
                                @NotNull String callback);

    public void init() {
    }

    public void resume() {
    }

    public void release() {
    }

    @NotNull
    public Map<String, String> getConfigs() {
        return Collections.emptyMap();
    }
}
