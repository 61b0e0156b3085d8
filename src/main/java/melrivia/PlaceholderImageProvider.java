/*
 * Item provider for the placeholder-image view type. It supplies a fixed layout and binds no data,
 * so every such item looks exactly as the layout was inflated.
 */
package melrivia;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.PlaceholderLocalMedia;
import com.luck.picture.lib.entity.LocalMedia;

public class PlaceholderImageProvider extends BaseItemProvider<LocalMedia, BaseViewHolder> {

    /**
     * Must match the view type the adapter assigns to placeholder-image items, or this layout is
     * never used.
     */
    @Override
    public int viewType() {
        return PlaceholderLocalMedia.PLACEHOLDER_IMAGE;
    }

    @Override
    public int layout() {
        return R.layout.art_item_media_placeholder_image;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LocalMedia item, int position) {
    }
}
