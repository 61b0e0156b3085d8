/*
 * Concrete BaseActivity that owns a WXSDKInstance created in onCreate and registered with this
 * activity as its render listener. It passes resume, pause, stop and destroy on to that instance.
 * The render callbacks are empty, for subclasses to override.
 */
package com.telvario.magic.control;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.telvario.magic.util.ActivityCleaner;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

public class BaseAppCompatActivity extends BaseActivity implements IWXRenderListener {

    private WXSDKInstance mWXSDKInstance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
    }

    @Nullable
    @Override
    public WXSDKInstance getWXSDKInstance() {
        return mWXSDKInstance;
    }

    @Override
    protected void onDestroy() {
        // The leak cleanup and instance teardown run before super.onDestroy, which then
        // unregisters from EventBus and removes this activity from the shared list.
        ActivityCleaner.fixInputMethodManagerLeak(this);
        ActivityCleaner.releaseContext(this);
        ActivityCleaner.releaseAll();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
            // Nulling makes getWXSDKInstance return null, so BaseActivity handlers skip any event
            // that arrives after destruction.
            mWXSDKInstance = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {}

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {}

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {}

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {}

}
