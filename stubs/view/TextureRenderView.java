package view;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.hunantv.media.player.IMgtvRenderView;

/**
 * Stand-in for the media engine SDK (not rebuilt): its TextureView render view (snapshots come from
 * TextureView.getBitmap). Only what player.core.ImgoMediaPlayerController calls.
 */
public class TextureRenderView extends TextureView implements IMgtvRenderView {
    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
