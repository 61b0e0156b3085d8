package app;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageLoader2;

import com.telvario.magic.bean.ADBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads one advert banner page: each banner item is an {@link ADBean}, whose url is its picture.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader2.loadDefault(context, imageView, ((ADBean) path).url);
    }
}
