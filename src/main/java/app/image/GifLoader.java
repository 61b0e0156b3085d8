package app.image;

import android.os.Build;
import android.util.LruCache;

import androidx.annotation.RequiresApi;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 加载GIF
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
public class GifLoader {
    /**
     * Holds at most 5 drawables. android.util.LruCache counts each entry as 1 unless sizeOf is
     * overridden.
     */
    public static LruCache<String, GifDrawable> cache = new LruCache<String, GifDrawable>(5);

    public interface LoadCallback{
        void onSuccess(GifDrawable gifDrawable);
        void onFailure();
    }

    /**
     * 加载GIF：命中缓存时直接循环播放，否则按目标尺寸和质量下载
     *
     * @param imageView
     * @param url
     * @param targetWidth
     * @param targetHeight
     * @param quality
     */
    public static void load(GifImageView imageView, String url, int targetWidth, int targetHeight, int quality){
        // For example, width 200, height 150 and quality 80 append
        // "?x-oss-process=image/resize,m_fill,w_200,h_150,limit_0/quality,Q_80". The cache is
        // keyed by this sized url, as a cancelled download stores it.
        String tempUrl = url + "?x-oss-process=image/resize,m_fill,w_" + targetWidth + ",h_" + targetHeight + ",limit_0/quality,Q_" + quality;
        GifDrawable gifDrawable = cache.get(tempUrl);

        if (gifDrawable != null) {
            // 循环播放
            gifDrawable.setLoopCount(0);
            imageView.setImageDrawable(gifDrawable);
        } else {
            GifDownloadTask task = new GifDownloadTask(imageView);
            task.execute(tempUrl);
        }
    }

    /**
     * Downloads the GIF at the target size and tells the callback whether it loaded; infiniteLoop
     * false plays it once.
     */
    public static void load(GifImageView imageView, String url, int targetWidth, int targetHeight, boolean infiniteLoop, LoadCallback callback) {
        String tempUrl = url + "?x-oss-process=image/resize,m_fill,w_" + targetWidth + ",h_" + targetHeight + ",limit_0";
        GifDownloadTask task = new GifDownloadTask(imageView);
        task.infiniteLoop = infiniteLoop;
        task.callback = callback;
        task.execute(tempUrl);
    }
}
