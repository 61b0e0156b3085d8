/*
 * Floating view whose content is inflated from a layout that holds a character image and a guide
 * image. The image setters change only the character image, and showGuide makes the guide image
 * visible. Each of these does nothing if the layout lacked the matching view.
 */
package app.floating;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.telvario.magic.game.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 引导悬浮窗口视图
 */
public class GuideFloatingView extends FloatingView {

    public GifImageView characterImage;
    public GifImageView guideImage;

    public GuideFloatingView(Context context, int width, int height) {
        super(context, width, height);
    }

    public void showGuide() {
        if (guideImage == null) return;
        guideImage.setVisibility(VISIBLE);
    }

    @Override
    public View getContentView() {
        // Inflated with no parent, so the size comes from the layout params that the superclass
        // constructor adds it with.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_character, null, false);
        characterImage = contentView.findViewById(R.id.iv_character);
        guideImage = contentView.findViewById(R.id.iv_guide);
        return contentView;
    }

    public void setImageURI(Uri uri) {
        if (characterImage == null) return;
        characterImage.setImageURI(uri);
    }

    public void setImageResource(int resId) {
        if (characterImage == null) return;
        characterImage.setImageResource(resId);
    }

}
