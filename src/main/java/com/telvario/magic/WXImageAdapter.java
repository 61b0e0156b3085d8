/*
 * Loads Weex image URLs into ImageViews through an ImageLoader request chain, applying the
 * placeholder colour, shape transform and thumbnail that the WXImageStrategy asks for. All view
 * work is wrapped in one Runnable. That Runnable runs at once when setImage is called on the main
 * thread and is otherwise posted to the UI thread through WXSDKManager. URLs are rewritten first
 * so that scheme-relative and asset URLs become loadable.
 */
package com.telvario.magic;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telvario.magic.drawable.PlaceholderDrawables;
import app.util.Logger;
import com.telvario.magic.util.ShapeTransforms;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class WXImageAdapter implements IWXImgLoaderAdapter {
    private static final String TAG = "WXImageAdapter";

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, final WXImageStrategy strategy) {

        try {
            Runnable loadTask = new Runnable() {
                @Override
                public void run() {
                    // A view without layout params cannot pass the fixed-size check further down,
                    // so it is dropped before any work is done.
                    if (view == null || view.getLayoutParams() == null) {
                        return;
                    }

                    // With no URL, only the placeholder colour (if any) is shown and nothing is
                    // loaded.
                    if (TextUtils.isEmpty(url)) {
                        if (strategy != null && !TextUtils.isEmpty(strategy.placeHolderColor)){
                            view.setImageDrawable(PlaceholderDrawables.fromColor(strategy.placeHolderColor,strategy.shape));
                        }
                        return;
                    }

                    String loadUrl = url;
                    if (url.startsWith("//")) {
                        loadUrl = "http:" + url;
                    }else if (url.startsWith("assets://")) {
                        loadUrl = url.replace("assets://","file:///android_asset/");
                    }

                    // Images are only loaded once the view has a fixed size
                    if (view.getLayoutParams().width <= 0 || view.getLayoutParams().height <= 0) {
                        return;
                    }

                    Logger.debug(TAG, "setImage temp: " + loadUrl);
                    ImageRequest request = ImageLoader.with(view).load(loadUrl);
                    if (strategy == null) {
                        // Without a strategy, no placeholder or shape applies, and the image is
                        // decoded at the view's current pixel size.
                        request.override(view.getWidth(),view.getHeight()).into(view);
                        return;
                    }
                    if (!TextUtils.isEmpty(strategy.placeHolderColor)){
                        request = request.placeholder(PlaceholderDrawables.fromColor(strategy.placeHolderColor,strategy.shape));
                    }

                    // With no placeholder URL, the shaped image is resized to the view. With one,
                    // the placeholder URL is loaded as a thumbnail request shown until the main
                    // image arrives, and no size override is applied.
                    if (TextUtils.isEmpty(strategy.placeHolder)){
                        request.transform(ShapeTransforms.fromShape(strategy.shape))
                                .override(view.getWidth(),view.getHeight())
                                .into(view);
                    }else {
                        ImageRequest<Drawable> requestBuilder = ImageLoader.with(view).load(strategy.placeHolder)
                                .forThumbnail();
                        request.transform(ShapeTransforms.fromShape(strategy.shape))
                                .thumbnail(requestBuilder)
                                .into(view);
                    }
                }
            };
            // Comparing the current thread with the main looper's thread decides whether the task
            // can touch the view right away.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                loadTask.run();
            } else {
                WXSDKManager.getInstance().postOnUiThread(loadTask,0);
            }
        } catch (Exception e) {
            // This only catches exceptions raised while building or posting the task, or while
            // running it synchronously; a posted task runs later, outside this try.
            e.printStackTrace();
        }

    }
}
