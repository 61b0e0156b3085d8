package view;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.hunantv.media.player.IMgtvRenderView;

/**
 * Stand-in for the media engine SDK (not rebuilt): its SurfaceView render view. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class SurfaceRenderView extends SurfaceView implements IMgtvRenderView {
    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
