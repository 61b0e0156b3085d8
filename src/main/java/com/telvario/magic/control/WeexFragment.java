package com.telvario.magic.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

/**
 * One tab of TabActivity: a Weex page under js/ (its script file name), rendered into the
 * fragment's frame. A fragment made without a script shows nothing until loadBundle is called.
 */
public class WeexFragment extends Fragment implements IWXRenderListener {

    private static final String JS_FILE_NAME = "jsFileName";

    private WXSDKInstance instance;
    private FrameLayout container;
    private String fileName;

    public static WeexFragment newInstance(String jsFileName) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(JS_FILE_NAME, jsFileName);
        fragment.setArguments(args);
        return fragment;
    }

    public String getJsFileName() {
        return getArguments() == null ? null : getArguments().getString(JS_FILE_NAME);
    }

    /** The name TabActivity gives the fragment once it has added it; null before. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public WXSDKInstance getWXSDKInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        instance = new WXSDKInstance(getActivity());
        instance.registerRenderListener(this);
        loadBundle(getJsFileName(), null);
        return container;
    }

    /** Renders the script again, with the options' map as the page's data. */
    public void loadBundle(String jsFileName, Map<String, Object> options) {
        WXPageActivity.render(getContext(), instance, jsFileName, options);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance != null) {
            instance.onActivityDestroy();
            instance = null;
        }
    }
}
