package app.player.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.player.layer2.AbstractPlayerLayer;
import event.PlayerEvent;
import event.PlayerEvents;

import com.telvario.lib_player.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlaceholderLayer extends AbstractPlayerLayer {

   static {
      new Companion(null);
   }

   @Nullable
   public ImageView imageView;
   /**
    * Created once in the constructor and reused, so each startFade replays the same 1-to-0 fade on
    * the same image.
    */
   @NotNull
   public final Animator fadeAnimator;

   public final void startFade() {
      fadeAnimator.start();
   }

   /** The fade's "alpha" property: the cover's alpha. */
   public final void setAlpha(float alpha) {
      if (imageView != null) {
         imageView.setAlpha(alpha);
      }
   }

   /**
    * Alpha is reset to 1 because a finished fade leaves the image at 0.
    */
   public final void showPlaceholder() {
      showView();
      setAlpha(1.0F);
      if (imageView != null) {
         imageView.setImageResource(R.drawable.player_placeholer);
      }

   }

   /**
    * Also shows ControlLayer if it is registered. Without one, only the cover is shown.
    */
   public final void showLimitCover() {
      showView();
      setAlpha(1.0F);
      if (imageView != null) {
         imageView.setImageResource(R.drawable.player_copyright_limit);
      }

      // Only a ControlLayer found through the manager is shown. Its showView still checks its own
      // media type, so the controls can stay hidden.
      LayerManager layerManager = getLayerManager();
      if (layerManager != null) {
         ControlLayer videoControlLayer = layerManager.findLayer(ControlLayer.class);
         if (videoControlLayer != null) {
            videoControlLayer.showView();
            return;
         }
      }

   }

   @NotNull
   @Override
   public PlayerEvents.EventListener createListener() {
      return new PlayerEvents.EventListener() {
         @Override
         public void onEvent(@NotNull PlayerEvent event) {
            int eventId = event.getType();

            if (eventId == 2004) {
               onPlayStarted(PlaceholderLayer.this);
            }

         }
      };
   }

   @Nullable
   @Override
   public View createView(@NotNull ViewGroup parent) {
      ImageView view = new ImageView(parent.getContext());
      // The field is set before the image is configured so setAlpha and the show methods can reach
      // the view.
      imageView = view;
      // FIT_CENTER keeps the image's aspect ratio.
      view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      view.setScaleType(ImageView.ScaleType.FIT_CENTER);
      ImageView image = imageView;
      if (image != null) {
         image.setImageResource(R.drawable.player_placeholer);
      }

      return imageView;
   }

   public static final void onPlayStarted(PlaceholderLayer layer) {
      layer.startFade();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public PlaceholderLayer() {
      // ObjectAnimator finds the setter for the "alpha" property on this layer by reflection, so
      // renaming setAlpha would stop the fade from changing the image.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1.0F, 0.0F);

      fadeAnimator = animator;
      ((ObjectAnimator)fadeAnimator).setDuration(300L);
      fadeAnimator.addListener(new AnimatorListenerAdapter() {

         @Override
         public void onAnimationEnd(@Nullable Animator animation) {
            super.onAnimationEnd(animation);
            // Hiding at the end keeps the transparent cover out of the way. Alpha stays at 0 until
            // a show method resets it.
            PlaceholderLayer.this.hideView();
         }
      });
   }
}
