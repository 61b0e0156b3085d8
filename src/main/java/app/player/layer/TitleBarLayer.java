/*
 * Builds the player's title bar with back, cast, share and menu buttons and keeps the title and
 * button visibility current. refreshLayout chooses the visible buttons from isNotShowing and sets
 * the title from the data source; it runs on each showView and on player event 2004. Clicks go to
 * the FullscreenLayer, the MoreMenuLayer, the activity or the player view's listener, and three of
 * the four handlers re-arm auto-hide first. Detaching the player view shows the bar again.
 */
package app.player.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.player.ad.PlayerEventListener;
import event.PlayerEvent;
import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;

import com.telvario.lib_player.R;
import com.telvario.lib_player.layer.MoreMenuLayer;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.PlayScene;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleBarLayer extends AbstractPlayerLayer {
   public @Nullable ImageView castView;
   public @Nullable TextView titleView;
   public @Nullable ImageView shareView;
   public @Nullable View titleBackView;
   public @Nullable ImageView menuView;

   public static final void onStateChanged(TitleBarLayer layer) {
      layer.refreshLayout();
   }

   /**
    * When isNotShowing is false and the scene is not SCENE_FULLSCREEN, back switches the screen
    * mode through FullscreenLayer; otherwise it forwards to the activity's onBackPressed. A
    * missing player view gives a null scene, which counts as not fullscreen.
    */
   public static final void onBackClick(TitleBarLayer layer, View view) {
      PlayerView playerView = layer.getPlayerView();
      PlayScene scene;
      if (playerView != null) {
         scene = playerView.getPlayScene();
      } else {
         scene = null;
      }

      if (!layer.isNotShowing() && scene != PlayScene.SCENE_FULLSCREEN) {
         LayerManager layerManager = layer.getLayerManager();
         if (layerManager != null) {
            FullscreenLayer fullscreenLayer = layerManager.findLayer(FullscreenLayer.class);
            if (fullscreenLayer != null) {
               fullscreenLayer.switchScreenMode();
            }
         }
      } else {
         ComponentActivity activity = layer.getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
      }
   }

   /**
    * Re-arms auto-hide, then calls the view listener's onPrepared.
    */
   public static final void onCastClick(TitleBarLayer layer, View view) {
      LayerManager layerManager = layer.getLayerManager();
      if (layerManager != null) {
         layerManager.scheduleAutoHide();
      }

      PlayerView playerView = layer.getPlayerView();
      if (playerView != null) {
         PlayerEventListener listener = playerView.getPlayerViewListener();
         if (listener != null) {
            listener.onPrepared();
         }
      }
   }

   /**
    * Re-arms auto-hide, then calls the view listener's onRetry.
    */
   public static final void onShareClick(TitleBarLayer layer, View view) {
      LayerManager layerManager = layer.getLayerManager();
      if (layerManager != null) {
         layerManager.scheduleAutoHide();
      }

      PlayerView playerView = layer.getPlayerView();
      if (playerView != null) {
         PlayerEventListener listener = playerView.getPlayerViewListener();
         if (listener != null) {
            listener.onRetry();
         }
      }
   }

   /**
    * Re-arms auto-hide before opening the menu layer.
    */
   public static final void onMenuClick(TitleBarLayer layer, View view) {
      LayerManager layerManager = layer.getLayerManager();
      if (layerManager != null) {
         layerManager.scheduleAutoHide();
      }

      layer.showMoreMenu();
   }

   /**
    * With isNotShowing true only share is visible; otherwise share is hidden and menu and cast are
    * shown. The title is set every time, and a missing data source passes null, clearing the text.
    */
   public final void refreshLayout() {
      if (this.isNotShowing()) {
         ImageView share = this.shareView;
         if (share != null) {
            share.setVisibility(View.VISIBLE);
         }

         ImageView menu = this.menuView;
         if (menu != null) {
            menu.setVisibility(View.GONE);
         }

         ImageView cast = this.castView;
         if (cast != null) {
            cast.setVisibility(View.GONE);
         }
      } else {
         ImageView share = this.shareView;
         if (share != null) {
            share.setVisibility(View.GONE);
         }

         ImageView menu = this.menuView;
         if (menu != null) {
            menu.setVisibility(View.VISIBLE);
         }

         ImageView cast = this.castView;
         if (cast != null) {
            cast.setVisibility(View.VISIBLE);
         }
      }

      MediaSource source = this.getDataSource();
      String title;
      if (source != null) {
         title = source.getTitle();
      } else {
         title = null;
      }

      this.setTitleText(title);
   }

   public final void bindViews(View view) {
      this.titleBackView = view.findViewById(R.id.title_back_hot);
      this.titleView = view.findViewById(R.id.title_title);
      this.castView = view.findViewById(R.id.title_cast);
      this.shareView = view.findViewById(R.id.title_share);
      this.menuView = view.findViewById(R.id.title_menu);
   }

   public final void bindListeners() {
      View back = this.titleBackView;
      if (back != null) {
         back.setOnClickListener(view -> onBackClick(this, view));
      }

      ImageView cast = this.castView;
      if (cast != null) {
         cast.setOnClickListener(view -> onCastClick(this, view));
      }

      ImageView share = this.shareView;
      if (share != null) {
         share.setOnClickListener(view -> onShareClick(this, view));
      }

      ImageView menu = this.menuView;
      if (menu != null) {
         menu.setOnClickListener(view -> onMenuClick(this, view));
      }
   }

   public final void setTitleText(String title) {
      TextView text = this.titleView;
      if (text != null) {
         text.setText(title);
      }
   }

   public final void showMoreMenu() {
      LayerManager layerManager = this.getLayerManager();
      if (layerManager == null) {
         return;
      }

      MoreMenuLayer moreMenuLayer = layerManager.findLayer(MoreMenuLayer.class);
      if (moreMenuLayer != null) {
         moreMenuLayer.showView();
      }
   }

   /**
    * Shows the bar again after the player view is detached; showView also refreshes the layout
    * first.
    */
   @Override
   public void detachPlayerView(@Nullable PlayerView playerView) {
      super.detachPlayerView(playerView);
      this.showView();
   }

   @Override
   @NotNull
   public PlayerEvents.EventListener createListener() {
      return new PlayerEvents.EventListener() {
         @Override
         public void onEvent(@NotNull PlayerEvent event) {
            // Code 2004 is the one event handled here; it refreshes the layout without showing the
            // bar.
            if (event.getCode() == 2004) {
               onStateChanged(TitleBarLayer.this);
            }
         }
      };
   }

   @Override
   @NotNull
   public View createView(@NotNull ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.titlebar_layer, parent, false);
      this.bindViews(view);
      this.bindListeners();
      return view;
   }

   /**
    * Refreshes before super.showView so the bar appears with current buttons and title.
    */
   @Override
   public void showView() {
      this.refreshLayout();
      super.showView();
   }
}
