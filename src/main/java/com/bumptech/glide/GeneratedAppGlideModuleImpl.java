package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvario.magic.MagicAppGlideModule;

/**
 * The class Glide looks up by this name to find the app's {@code @GlideModule}, in the form Glide's
 * annotation processor writes it (no processor runs in this build): it hands Glide's set-up to
 * {@link MagicAppGlideModule}.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MagicAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MagicAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
