/*
 * Sets Glide's app-wide configuration. applyOptions runs the parent's version, then
 * configureCache, then setDefaultRequestOptions, all on the same GlideBuilder.
 * MemorySizeCalculator sizes the memory cache and bitmap pool for three screens, and the disk
 * cache lives in the app's internal cache directory. The defaults are RGB_565 decoding, center
 * cropping, memory caching, DiskCacheStrategy.ALL and high priority.
 */
package com.telvario.magic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MagicAppGlideModule extends AppGlideModule {

    public final void configureCache(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens( 3f).build();

        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));

        // 200 * 1024 * 1024 is 209,715,200 bytes, which fits easily in an int.
        final int internalCacheSizeBytes = 200 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, internalCacheSizeBytes));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);

        configureCache(context, builder);

        setDefaultRequestOptions(builder);
    }

    public final void setDefaultRequestOptions(GlideBuilder builder) {
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888 and has no alpha. A 1080x1920
        // bitmap takes 4,147,200 bytes instead of 8,294,400.
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)  // 设置默认解码方式 RGB_565
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH));  // 设置加载优先级为高优先级
    }

}
