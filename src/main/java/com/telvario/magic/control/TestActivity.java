/*
 * Test screen that places a TestFragment in its container and starts a MediaLoader. When loading
 * completes, it hands the loaded media list to that fragment for display as a grid. Updates during
 * loading are only logged.
 */
package com.telvario.magic.control;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;

import com.aliyun.vod.jasonparse.JSONSupportImpl;
import com.telvario.magic.R;
import com.telvario.magic.shortvideo.MediaInfo;
import com.telvario.magic.shortvideo.MediaLoader;
import com.taobao.weex.WXSDKInstance;

import java.util.List;

public class TestActivity extends BaseActivity {
    private static final String TAG = "TestActivity";
    private FragmentManager fragmentManager;

    TestFragment testFragment;
    private boolean isReady = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);

        fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The fragment is assigned inline so the completion callback below can reach it.
        // commitAllowingStateLoss adds it without failing if state was already saved.
        transaction.add(R.id.fragment_container, testFragment = new TestFragment());
        transaction.commitAllowingStateLoss();


        final MediaLoader mediaLoader = new MediaLoader(this, new JSONSupportImpl());
        List<MediaInfo>   mediaList   = mediaLoader.getMediaList();
        mediaLoader.setSortMode(0);
        mediaLoader.setOnCompletionListener(new MediaLoader.OnCompletionListener() {
            // Reads the loader's list again at completion, since that is when the full result is
            // available to pass to the fragment.
            @Override public void onCompletion() {
                List<MediaInfo>   mediaList   = mediaLoader.getMediaList();
                Log.i(TAG, "onCompletion:" + mediaList.size());
                testFragment.setMediaList(mediaList);
            }
        });
        mediaLoader.setOnDataUpdateListener(new MediaLoader.OnDataUpdateListener() {
            @Override public void onDataUpdate(List<MediaInfo> updateList) {
                Log.i(TAG, "onDataUpdate:" + updateList.size());
            }
        });
        mediaLoader.startLoading();
    }

    @Nullable
    @Override
    public WXSDKInstance getWXSDKInstance() {
        // This screen hosts no Weex page, so there is no instance to return.
        return null;
    }
}
