/*
 * Shows a centered percentage indicator for a gesture and applies the result as player volume.
 * showView records a baseline percent from the presenter's getProgress and sizes the view, and
 * setProgress adds each gesture delta to that baseline, clamps it and updates the text, image
 * level and volume. The baseline is written only in showView, so deltas are measured from the
 * value when the indicator appeared.
 */
package app.player.layer;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.display.DensityHelper;
import app.playback.PlayPresenter;
import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;

import com.telvario.lib_player.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Centered gesture indicator. It shows a percentage, sets the image level and passes percent / 100
 * to setVolume.
 */
public final class GestureProgressLayer2 extends AbstractPlayerLayer {
   public @Nullable TextView gestureText;
   public @Nullable ImageView gestureImage;
   /**
    * Baseline percent captured in showView; setProgress reads it but never changes it.
    */
   public int progressPercent;

   public final void bindViews(View view) {
      this.gestureImage = view.findViewById(R.id.gesture_image);
      this.gestureText = view.findViewById(R.id.gesture_text);
      ImageView image = this.gestureImage;
      if (image != null) {
         image.setImageResource(R.drawable.volume_icon);
      }
   }

   /**
    * A 120 dp square centered in a FrameLayout parent; setSmallSize is the 80 dp variant.
    */
   public final void setLargeSize(View view) {
      DensityHelper.DensityHelperCompanion helper = DensityHelper.helper;
      int width = helper.dpToPx(view.getContext(), 120.0F);
      int height = helper.dpToPx(view.getContext(), 120.0F);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      params.gravity = Gravity.CENTER;
      view.setLayoutParams(params);
   }

   public final void setSmallSize(View view) {
      DensityHelper.DensityHelperCompanion helper = DensityHelper.helper;
      int width = helper.dpToPx(view.getContext(), 80.0F);
      int height = helper.dpToPx(view.getContext(), 80.0F);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      params.gravity = Gravity.CENTER;
      view.setLayoutParams(params);
   }

   /**
    * The delta is relative to the baseline, not to the previous call, so repeated calls with the
    * same delta give the same result.
    */
   public final void setProgress(int delta) {
      if (!this.isShowing()) {
         this.showView();
      }

      // Clamp the resulting percentage to 0..100
      int percent = this.progressPercent + delta;
      // Example: baseline 40 with delta 75 gives 115, so 100, "100%" and volume 1.0. Delta -50
      // gives -10, so 0, "0%" and volume 0.0.
      if (percent > 100) {
         percent = 100;
      } else if (percent < 0) {
         percent = 0;
      }

      TextView text = this.gestureText;
      if (text != null) {
         StringBuilder builder = new StringBuilder();
         builder.append(percent);
         builder.append('%');
         text.setText(builder.toString());
      }

      ImageView image = this.gestureImage;
      if (image != null) {
         // The image level gets the same clamped 0 to 100 value as the text.
         image.setImageLevel(percent);
      }

      PlayPresenter controls = this.getPlayerControls();
      if (controls != null) {
         // Dividing by 100.0F maps the percent to a 0.0 to 1.0 volume; 55 gives 0.55.
         controls.setVolume(percent / 100.0F);
      }
   }

   @Override
   @NotNull
   public View createView(@NotNull ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gesture_progress_layer, parent, false);
      this.bindViews(view);
      return view;
   }

   /**
    * Returns no listener; this layer is driven by setProgress calls instead of player events.
    */
   @Override
   @Nullable
   public PlayerEvents.EventListener createListener() {
      return null;
   }

   @Override
   public void showView() {
      super.showView();
      PlayPresenter controls = this.getPlayerControls();
      float progress;
      // A progress of 0.378 gives a baseline of 37, since the int cast truncates.
      if (controls != null) {
         progress = controls.getProgress();
      } else {
         progress = 0.0F;
      }

      PlayPresenter controls1 = this.getPlayerControls();
      float volume = 0.0F;
      if (controls1 != null) {
         volume = controls1.getVolume();
      }

      // The presenter's progress is the player's volume, from 0 to 1.
      this.progressPercent = (int) (progress * 100);
      // The small size is used when isNotShowing is true and the large size otherwise.
      View view = this.getViewAs();
      if (this.isNotShowing()) {
         this.setSmallSize(view);
      } else {
         this.setLargeSize(view);
      }
   }
}
