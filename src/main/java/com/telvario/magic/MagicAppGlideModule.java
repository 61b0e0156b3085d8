package com.telvario.magic;

import a3.h_2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.e_2;
import com.bumptech.glide.module.AppGlideModule;

import j2.j_2;

import k2.k_2;

import l2.f_2;
import l2.g_2;
import l2.i_2;

@GlideModule
public class MagicAppGlideModule extends AppGlideModule {

    /**
     * The calculator is built once, and its two values feed two separate builder calls.
     */
    public final void configureCache(Context context, e_2 builder) {
        i_2 calculator = new i_2.a_2(context)
                .b( 3f).a();

        builder.e(new g_2(calculator.d()));
        builder.b(new k_2(calculator.b()));

        // 200 * 1024 * 1024 = 209,715,200 bytes, which fits in an int, so the product does not
        // overflow.
        final int internalCacheSizeBytes = 200 * 1024 * 1024;
        builder.d(new f_2(context, internalCacheSizeBytes));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull e_2 builder) {
        // Order is fixed: super first, then the cache settings, then the default request options.
        super.applyOptions(context, builder);

        configureCache(context, builder);

        setDefaultRequestOptions(builder);
    }

    public final void setDefaultRequestOptions(e_2 builder) {
        builder.c((h_2) new h_2()
                .A(com.bumptech.glide.load.b_2.PREFER_RGB_565)  // 设置默认解码方式 RGB_565
                .d()
                .U0(false)
                .q(j_2.a)
                .M0(com.bumptech.glide.h_2.HIGH));  // 设置加载优先级为高优先级
    }

}
