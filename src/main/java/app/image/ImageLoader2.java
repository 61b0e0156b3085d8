/*
 * Static helpers that start Glide loads into ImageViews or custom targets. Most of them append an
 * image-processing query to the url so the server returns a resized, re-encoded copy, then apply
 * one of the shared RequestOptions built in the static block. Each call starts its request at once
 * through into(), with Glide.with tying the request to the given context. The singleton only hands
 * out an unstarted Glide builder, and isGif and resizeUrl are pure string helpers.
 */
package app.image;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.ScreenUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

/**
 * 封装Glide图片加载工具
 */
public class ImageLoader2 {
    /**
     * Created eagerly; the class keeps no instance fields, so every caller shares this one object.
     */
    public static final ImageLoader2 INSTANCE = new ImageLoader2();

    /**
     * The layers load through one shared loader: getInstance().load(context, url).into(...).
     */
    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public com.bumptech.glide.RequestBuilder<Drawable> load(Context context, String url) {
        // Returns an unstarted builder, so the caller still picks options and calls into().
        return com.bumptech.glide.Glide.with(context).load(url);
    }

    /**
     * The option sets below are built once and shared by every call that applies them. Code that
     * needs extra settings clones a set first, or sets them on the request builder after apply(),
     * so the shared instance stays unchanged.
     */
    public static RequestOptions transitionOptions;
    public static RequestOptions defaultOptions;
    public static RequestOptions roundedOptions;
    public static RequestOptions diskCacheOptions;
    public static RequestOptions pngOptions;
    public static RequestOptions placeholderOptions;
    public static RequestOptions gifOptions;
    public static RequestOptions argb8888Options;

    static {
        // transitionOptions and defaultOptions are built identically. PREFER_RGB_565 stores 2
        // bytes per pixel instead of 4 and has no alpha channel. DiskCacheStrategy.ALL keeps both
        // the source data and the transformed result on disk.
        transitionOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop());

        defaultOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop());
        // These three sets share one chain with centre crop, RGB_565, high priority and full disk
        // caching, but no explicit transform call.
        roundedOptions =  new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        diskCacheOptions =  new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        pngOptions =  new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // No crop here. dontAnimate turns off Glide's animated-resource decoders, so a GIF loads
        // as a still image.
        placeholderOptions =  new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // dontTransform runs after centerCrop and clears every transformation set before it,
        // including that crop. Reordering the chain would change the result.
        gifOptions =  new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .dontTransform()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Like gifOptions but in ARGB_8888, which keeps alpha at 4 bytes per pixel.
        argb8888Options =  new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 根据图片地址加载出图，不带占位图
     *
     * @param ctx
     * @param imgUrl 图片地址
     */
    public static void loadDefault(Context ctx, ImageView view, String imgUrl) {
        com.bumptech.glide.Glide.with(ctx)
                .load(imgUrl)
                .apply(defaultOptions)
                .into(view);
    }

    /**
     * 根据图片地址加载出图，不带占位图，带渐显
     *
     * @param ctx
     * @param view
     * @param imgUrl
     */
    public static void loadWithTransition(Context ctx, ImageView view, String imgUrl) {
        com.bumptech.glide.Glide.with(ctx).load(imgUrl).apply(transitionOptions).into(view);
    }

    /**
     * 根据图片地址加载出图，带占位图，不带渐显
     *
     * @param ctx
     * @param imageView
     * @param imgUrl
     * @param id
     */
    public static void loadWithPlaceholder(Context ctx, ImageView imageView, String imgUrl, int id) {
        // clone() copies the shared defaults, so placeholder and error are set on the copy. The
        // resource id shows while loading and again if the load fails.
        RequestOptions options = defaultOptions.clone()
                .placeholder(id)
                .error(id);
        com.bumptech.glide.Glide.with(ctx).load(imgUrl).apply(options).into(imageView);
    }

    /**
     * 根据图片地址加载出图，不带占位图
     *
     * @param ctx
     * @param targetWidth  目标掩放宽 单位: px
     * @param targetHeight 目标掩放高 单位: px
     */
    public static void loadFit(Context ctx, ImageView view, String imgUrl, int targetWidth, int targetHeight) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        // The query starts with '?', so imgUrl is expected to carry no query yet. For 300x200 the
        // url ends with
        // '?x-oss-process=image/resize,m_fill,w_300,h_200,limit_0/format,jpg/quality,Q_85'.
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        // The server does the resizing; locally only placeholderOptions applies, which adds no
        // crop.
        com.bumptech.glide.Glide.with(ctx).load(url).apply(placeholderOptions).into(view);
    }

    /**
     * 根据图片地址加载出图，带占位图
     *
     * @param ctx
     * @param targetWidth  目标拉伸宽 单位: px
     * @param targetHeight 目标拉伸宽 单位: px
     * @param id           占位低质图
     */
    public static void loadFitWithPlaceholder(Context ctx,
                                              ImageView imageView,
                                              String imgUrl,
                                              int targetWidth,
                                              int targetHeight,
                                              int id) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();

        // placeholder and error are called after apply(), so they set the request builder's own
        // options and leave placeholderOptions unchanged.
        com.bumptech.glide.Glide.with(ctx)
                .load(url)
                .apply(placeholderOptions)
                .placeholder(id)
                .error(id)
                .into(imageView);
    }

    /**
     * 根据图片原始地址，从新得到一个最终地址，其质量为85，格式为png
     *
     * @param ctx
     * @param imgUrl
     * @param view
     */
    public static void loadPng(Context ctx, ImageView view, String imgUrl) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        // No resize here: the query only asks for PNG at quality 85. gifOptions then keeps Glide
        // from transforming or animating the result.
        builder.append("?x-oss-process=image/format,png");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        com.bumptech.glide.Glide.with(ctx).load(url).apply(gifOptions).into(view);
    }

    /**
     * Width不变，Height自适应，高不超过700px，不带占位图
     *
     * @param context
     * @param imgUrl
     * @param view
     */
    public static void loadAdaptiveHeight(final Context context, String imgUrl, final ImageView view) {
        // The listener resizes the view after the drawable is decoded.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                // Returning false lets Glide continue with its normal failure handling; the view's
                // size is left as it was.
                return false;
            }

            @Override
            public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                if (view == null) {
                    return false;
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                int padding = view.getPaddingLeft() + view.getPaddingRight();
                // 适应ImageView高度
                float ratio = (float) (ScreenUtils.getScreenWidth(context) - padding)
                        / resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * ratio);
                Log.e("  height", vh + "");
                if (vh > 700) {
                    vh = 700;
                }
                // Vertical padding is added after the cap, so the 700 limit applies to the image
                // area rather than the whole view.
                params.height = vh + view.getPaddingTop() + view.getPaddingBottom();
                view.setLayoutParams(params);
                // Returning false still lets Glide put the drawable into the view after the
                // resize.
                return false;
            }
        };
        com.bumptech.glide.Glide.with(context).load(imgUrl).listener(listener).into(view);
    }

    /**
     * 加载一张图，宽高均为targetWidth，带渐显效果
     *
     * @param ctx
     * @param imageView
     * @param imgUrl
     * @param targetWidth
     */
    public static void loadResized(Context ctx,
                                   ImageView imageView,
                                   String imgUrl,
                                   int targetWidth) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        // Width is used for both sides, so the server returns a square.
        builder.append(",h_").append(targetWidth);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();

        com.bumptech.glide.Glide.with(ctx)
                .load(url)
                .apply(transitionOptions)
                .into(imageView);
    }

    /**
     * 加载一张图，自定义大小，自定义PlaceHolder
     *
     * @param ctx
     * @param imageView
     * @param imgUrl
     * @param targetWidth
     * @param targetHeight
     * @param id
     */
    public static void loadFitInside(Context ctx,
                                     ImageView imageView,
                                     String imgUrl,
                                     int targetWidth,
                                     int targetHeight,
                                     int id) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        // Uses m_lfit where the other builders use m_fill; the rest of the query matches loadFit.
        builder.append("?x-oss-process=image/resize,m_lfit");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        com.bumptech.glide.Glide
                .with(ctx)
                .load(url)
                .apply(placeholderOptions)
                .placeholder(id)
                .error(id)
                .into(imageView);
    }

    /**
     * 不需要占位图；不带渐显
     *
     * @param ctx
     * @param imgUrl
     * @param view
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadRoundedResized(Context ctx,
                                          ImageView view,
                                          String imgUrl,
                                          int targetWidth,
                                          int targetHeight,
                                          int round) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        com.bumptech.glide.Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                .into(view);
    }

    /**
     * 不需要占位图；不带 渐显
     *
     * @param ctx
     * @param imgUrl
     * @param view
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadRoundedPng(Context ctx,
                                      ImageView view,
                                      String imgUrl,
                                      int targetWidth,
                                      int targetHeight) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,png");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        com.bumptech.glide.Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(view);
    }

    public static void loadRoundedJpg(Context ctx,
                                      ImageView view,
                                      String imgUrl,
                                      int targetWidth,
                                      int targetHeight,
                                      int round) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        // Builds the same url and request as loadRoundedResized.
        com.bumptech.glide.Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                .into(view);
    }
    /**
     * 不需要占位图；不带 渐显
     *
     * @param ctx
     * @param imgUrl
     * @param view
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadPngHigh(Context ctx,
                                   ImageView view,
                                   String imgUrl,
                                   int targetWidth,
                                   int targetHeight) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,png");
        builder.append("/quality,Q_90");
        String url = builder.toString();
        // The url asks for PNG at quality 90, and pngOptions adds a centre crop on the client.
        com.bumptech.glide.Glide.with(ctx).load(url).apply(pngOptions).into(view);
    }

    /**
     * @param context
     * @param url
     * @param target
     */
    public static void loadBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    public static void loadDrawable(Context context, String url, CustomTarget<Drawable> target) {
        // Without asBitmap or dontAnimate, an animated GIF arrives at the target as an animated
        // drawable.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .into(target);
    }

    /**
     * 针对圆形头像，裁剪
     *
     * @param ctx
     * @param imageView
     * @param imgUrl
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadCircleBorder(Context ctx,
                                        ImageView imageView,
                                        String imgUrl,
                                        int targetWidth,
                                        int targetHeight) {
        StringBuilder builder = new StringBuilder();
        builder.append(imgUrl);
        builder.append("?x-oss-process=image/resize,m_fill");
        builder.append(",w_").append(targetWidth);
        builder.append(",h_").append(targetHeight);
        builder.append(",limit_0");
        builder.append("/format,jpg");
        builder.append("/quality,Q_85");
        String url = builder.toString();
        com.bumptech.glide.Glide.with(ctx)
                .load(url)
                .apply(
                        RequestOptions
                                .bitmapTransform(new CircleCrop(ctx,2, Color.parseColor("#ffffff")))
                ).into(imageView);
    }

    /**
     * 根据图片原始地址加载出图，不带占位图
     *
     * @param ctx
     * @param imageView
     * @param imgUrl
     */
    public static void loadPlaceholder(Context ctx, ImageView imageView, String imgUrl) {
        com.bumptech.glide.Glide.with(ctx)
                .load(imgUrl)
                .apply(placeholderOptions)
                .into(imageView);
    }

    /**
     * 根据图片原始地址加载出图，带占位图
     *
     * @param ctx
     * @param imageView
     * @param imgUrl
     * @param id
     */
    public static void loadPlaceholderWithId(Context ctx, ImageView imageView, String imgUrl, int id) {
        com.bumptech.glide.Glide.with(ctx)
                .load(imgUrl)
                .apply(placeholderOptions)
                .placeholder(id)
                .error(id)
                .into(imageView);
    }

    public static void loadResource(Context ctx, ImageView view, int id) {
        // Loads a drawable resource id instead of a url, with the same placeholderOptions.
        com.bumptech.glide.Glide.with(ctx).load(id).apply(placeholderOptions)
                .into(view);
    }

    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Splits on literal dots and compares the last piece with lower-case "gif" exactly. For
        // example, "a/b.gif" gives true, while "a/b.GIF" and "a/b.gif?x=1" (last piece "gif?x=1")
        // give false.
        if (url.split("\\.") != null && url.split("\\.").length > 0 && TextUtils.equals(url.split("\\.")[url.split("\\.").length - 1], "gif")) {
            return true;
        }

        return false;
    }

    public static String resizeUrl(String imgUrl, int height) {
        // Only values containing "http" get the query; null, empty and other strings come back
        // unchanged.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("http")) {
            StringBuilder builder = new StringBuilder();
            builder.append(imgUrl);
            // 限定高度
            builder.append("?x-oss-process=image/resize");
            // The requested height is doubled; for example, height 150 yields
            // "?x-oss-process=image/resize,h_300".
            builder.append(",h_").append(height*2);
            return builder.toString();
        } else {
            return imgUrl;
        }
    }
}
