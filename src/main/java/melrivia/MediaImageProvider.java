/*
 * Renders one photo or video item in a multi-type list, for the PR_MEDIA_PHOTO view type and the
 * art_item_media layout. convert decides whether the item is a video, shows the play badge for
 * videos and shows the close button according to the showDelete flag fixed at construction. It
 * then picks a cover path and loads it into the cover image through GlideEngine.
 */
package melrivia;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseCommentMedia;
import com.telvario.magic.art.ui.coment.CourseCommentMediaAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import mediapath.MediaPathResolver;
import engine.GlideEngine;

public class MediaImageProvider extends BaseItemProvider<LocalMedia, BaseViewHolder> {

    public boolean showDelete = false;

    public MediaImageProvider(boolean isShowDelete) {
        showDelete = isShowDelete;
    }

    @Override
    public int viewType() {
        return CourseCommentMediaAdapter.PR_MEDIA_PHOTO;
    }


    @Override
    public int layout() {
        return R.layout.art_item_media;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LocalMedia item, int position) {
        // Registers the close icon for child clicks, so the owning adapter's child-click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.iv_close);
        // An item counts as a video if either its MIME type or its path marks it as one.
        boolean isVideo = PictureMimeType.isHasVideo(item.getMimeType()) || PictureMimeType.isUrlHasVideo(item.getPath());
        // In this ViewHolder, passing true makes the view visible and false sets it GONE.
        helper.setGone(R.id.iv_play, isVideo)
                .setGone(R.id.iv_close, showDelete);
        ImageView img = helper.getView(R.id.iv_cover);
        // Only CourseCommentMedia videos use their stored cover image; every other item, including
        // videos of other types, loads the path from MediaPathResolver.
        String path = isVideo && item instanceof CourseCommentMedia
                ? ((CourseCommentMedia) item).videoCover
                : MediaPathResolver.resolvePath(item);
        GlideEngine.createGlideEngine().loadGridImage(img.getContext(), path, img);
    }
}
