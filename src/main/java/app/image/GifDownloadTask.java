/*
 * Downloads one GIF over HTTP on a worker thread, decodes the whole body into a GifDrawable, then
 * on the main thread sets its loop mode, shows it and notifies the optional callback. The view's
 * tag holds the task bound to that view: onPreExecute cancels any task found there and stores
 * itself, and onPostExecute clears the tag. If a cancelled task still produced a drawable, the
 * drawable goes into GifLoader's cache under its requested url.
 */
package app.image;

import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifDownloadTask extends AsyncTask<String , Void, GifDrawable> {
    public GifImageView imageView;
    public String url;
    public GifLoader.LoadCallback callback;
    public boolean infiniteLoop = true;

    public GifDownloadTask(GifImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public void onPostExecute(GifDrawable gifDrawable) {
        super.onPostExecute(gifDrawable);
        if (gifDrawable != null) {
            try {
                if (infiniteLoop) {
                    // 循环播放
                    gifDrawable.setLoopCount(0);
                } else {
                    // 只播放一次
                    gifDrawable.setLoopCount(1);
                }
                imageView.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onSuccess(gifDrawable);
            }
        } else if (callback != null) {
            callback.onFailure();
        }

        // A task cancelled by a newer one gets onCancelled instead of this method, so it never
        // clears the newer task's tag.
        imageView.setTag(null);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void onCancelled(GifDrawable gifDrawable) {
        if (gifDrawable != null) {
            // 任务被取消时把已下载的对象缓存起来
            GifLoader.cache.put(url, gifDrawable);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        GifDownloadTask task = (GifDownloadTask) imageView.getTag();
        if (task != null) {
            // Passing false lets a running download finish instead of interrupting its thread; its
            // result then arrives in onCancelled.
            task.cancel(false);
        }

        imageView.setTag(this);
    }

    @Override
    public GifDrawable doInBackground(String... urls) {
        url = urls[0];
        HttpURLConnection conn = null;
        try {
            URL imgUrl = new URL(url);
            conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The body is copied in 10 KB chunks into a growing in-memory buffer, because the
                // drawable is built from the complete byte array.
                byte[] buffer = new byte[1024 * 10];
                int count = 0;
                while ((count = is.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, count);
                }
                is.close();
                byte[] data = byteArrayOutputStream.toByteArray();
                //gifDrawable这个对象用来循环显示
                GifDrawable gifDrawable = new GifDrawable(data);
                // The callback is called from onPostExecute on the main thread. A non-200 response
                // or a failed load returns null, which calls onFailure there.
                return gifDrawable;
            }
        } catch (IOException e) {
            // Failures in connecting, reading or decoding are only logged, and the method falls
            // through to return null.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on every path, including the one that returns the drawable.
                conn.disconnect();
            }
        }
        return null;
    }
}
