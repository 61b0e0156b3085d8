package com.telvario.magic;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MagicAppGlideModuleTest {

    @Test
    public void everyPictureRequestTakesTheAppsGlideDefaults() {
        RequestBuilder<Bitmap> request = Glide.with(RuntimeEnvironment.getApplication()).asBitmap();
        assertEquals(DecodeFormat.PREFER_RGB_565, request.getOptions().get(Downsampler.DECODE_FORMAT));
        assertEquals(DiskCacheStrategy.ALL, request.getDiskCacheStrategy());
    }
}
