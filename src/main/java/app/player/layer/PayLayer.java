/*
 * Payment prompt layer inflated from R.layout.pay_layer, with a back target and a pay button. It
 * hides itself on player event 2004. A back click either forwards to the activity's onBackPressed
 * or switches screen mode through FullscreenLayer. A pay click calls onFinish on the player view's
 * listener.
 */
package app.player.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.player.ad.PlayerEventListener;
import app.player.layer2.AbstractPlayerLayer;
import event.PlayerEvent;
import event.PlayerEvents;

import com.telvario.lib_player.R;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.PlayScene;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayLayer extends AbstractPlayerLayer {


   @Nullable
   public TextView payButton;

   @Nullable
   public View payBackView;

   @NotNull
   @Override
   public PlayerEvents.EventListener createListener() {
      return new PlayerEvents.EventListener() {

         public void onEvent(@NotNull PlayerEvent event) {
            // Only event 2004 has an effect; every other event is ignored.
            if( event.getType() == 2004){
               PayLayer.this.hideView();
            }
         }
      };
   }

   /**
    * Either id may be missing from the layout; bindListeners then leaves that view without a
    * listener.
    */
   public final void bindViews(View view) {
      payBackView =view.findViewById(R.id.pay_back_hot);
      payButton =  view.findViewById(R.id.pay_btn);
   }

   public final void bindListeners() {
      if (payBackView != null) {
         payBackView.setOnClickListener(view -> onBackClick(this, view));
      }

      if (payButton != null) {
         payButton.setOnClickListener(view -> onPayClick(this, view));
      }

   }

   @NotNull
   @Override
   public View createView(@NotNull ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.pay_layer, parent, false);

      bindViews(view);
      bindListeners();

      return view;
   }

   public static final void onBackClick(PayLayer layer, View view) {
      PlayerView playerView = layer.getPlayerView();
      PlayScene scene = null;

      if (playerView != null) {
         scene = playerView.getPlayScene();
      }

      // Back goes to the activity when the layer is not showing or the scene is fullscreen. While
      // shown outside fullscreen, the click switches screen mode instead. Without an activity the
      // click does nothing.
      if (layer.isNotShowing() || scene == PlayScene.SCENE_FULLSCREEN) {
         ComponentActivity activity = layer.getActivity();

         if (activity != null) {
            activity.onBackPressed();
            return;
         }

         return;
      }

      LayerManager layerManager = layer.getLayerManager();
      if (layerManager != null) {
         FullscreenLayer fullscreenLayer = layerManager.findLayer(FullscreenLayer.class);

         if (fullscreenLayer != null) {
            fullscreenLayer.switchScreenMode();
         }
      }
   }

   /**
    * Nothing happens without a player view or a listener; the clicked view is not used.
    */
   public static final void onPayClick(PayLayer layer, View view) {
      PlayerView playerView = layer.getPlayerView();
      if (playerView != null) {
         PlayerEventListener listener = playerView.getPlayerViewListener();
         if (listener != null) {
            listener.onFinish();
         }

      }

   }
}
