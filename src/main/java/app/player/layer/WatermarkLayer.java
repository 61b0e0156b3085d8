/*
 * Overlays a full-size watermark image on the player. The listener calls showView on event 2004
 * when the data source's media type is 1. showView then shows the layer and loads the source's
 * watermark URL into the image, but only when that string is non-empty.
 */
package app.player.layer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.ImageLoader2;
import event.PlayerEvent;
import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;

import com.telvario.lib_player.source.MediaSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WatermarkLayer extends AbstractPlayerLayer {
   public @Nullable ImageView watermarkView;

   @Override
   @NotNull
   public PlayerEvents.EventListener createListener() {
      return new PlayerEvents.EventListener() {
         @Override
         public void onEvent(@NotNull PlayerEvent event) {
            if (event.getCode() == 2004) {
               MediaSource source = WatermarkLayer.this.getDataSource();
               Integer mediaType;
               if (source != null) {
                  mediaType = source.getMediaType();
               } else {
                  mediaType = null;
               }

               if (mediaType != null && mediaType == 1) {
                  WatermarkLayer.this.showView();
               }
            }
         }
      };
   }

   @Override
   @Nullable
   public View createView(@NotNull ViewGroup parent) {
      // The view is built in code rather than inflated and kept in watermarkView so showView can
      // load into it.
      this.watermarkView = new ImageView(parent.getContext());
      // The watermark covers the whole player.
      this.watermarkView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return this.watermarkView;
   }

   @Override
   public void showView() {
      // Without a context nothing is shown, since the image load needs one.
      Context context = this.getContext();
      if (context == null) {
         return;
      }

      MediaSource source = this.getDataSource();
      String waterMark;
      if (source != null) {
         waterMark = source.getWaterMark();
      } else {
         waterMark = null;
      }

      // A null or empty watermark skips super.showView and loads nothing, as TextUtils.isEmpty
      // treats both alike.
      if (!TextUtils.isEmpty(waterMark)) {
         super.showView();
         ImageView imageView = this.watermarkView;
         if (imageView != null) {
            ImageLoader2 loader = ImageLoader2.getInstance();
            loader.load(context, waterMark).into(imageView);
         }
      }
   }
}
