/*
 * Shows a list of LocalMedia items in mixed view types. Placeholder entries report their own
 * placeholder type, and every other item is shown as a photo. One image provider and two
 * placeholder providers are registered, and the image provider receives the showPlaceholder flag
 * when it is built.
 */
package com.telvario.magic.art.ui.coment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.telvario.magic.art.entity.PlaceholderLocalMedia;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import melrivia.MediaImageProvider;
import melrivia.PlaceholderImageProvider;
import melrivia.PlaceholderVideoProvider;

public class CourseCommentMediaAdapter<T extends LocalMedia> extends MultipleItemRvAdapter<T, BaseViewHolder> {

    public static final int PR_MEDIA_PHOTO = 0;

    public boolean showPlaceholder;

    public CourseCommentMediaAdapter(@Nullable List<T> data) {
        this(data, false);
    }

    public CourseCommentMediaAdapter(@Nullable List<T> data, boolean showPlaceholder) {
        super(data);
        this.showPlaceholder = showPlaceholder;
        // In this library, finishInitialize calls registerItemProvider. So showPlaceholder must be
        // assigned first, or MediaImageProvider would be built with false.
        finishInitialize();
    }

    @Override
    public int getViewType(LocalMedia localMedia) {
        if (localMedia instanceof PlaceholderLocalMedia) {
            // The value returned here must match the view type of one of the registered providers.
            return ((PlaceholderLocalMedia) localMedia).getPlaceholderType();
        }
        return PR_MEDIA_PHOTO;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MediaImageProvider(showPlaceholder));
        mProviderDelegate.registerProvider(new PlaceholderImageProvider());
        mProviderDelegate.registerProvider(new PlaceholderVideoProvider());
    }
}
