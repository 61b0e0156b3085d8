/*
 * Builds the player's control bar and keeps it in step with playback. createView inflates the
 * layout, bindViews looks up each widget and disables the seek bar, and bindListeners wires clicks
 * and seek callbacks to the static handlers. Those handlers reach other layers through the
 * LayerManager, or the player view's listener. Player events from createListener drive the
 * updates: 2003 enables the bar and reloads the duration, 2004 shows the layer as playing,
 * 2005/2006/2008 mark it stopped, 3009 sets the cache percent and 3011 moves the position. Widget
 * fields stay null until bindViews runs, so the handlers null-check them first.
 */
package app.player.layer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.config.StoragePaths;
import app.display.QualityPrefs;
import app.display.TimeFormatter;
import app.image.ImageLoader2;
import app.image.ImageTarget;
import app.playback.PlayPresenter;
import app.player.ad.PlayerEventListener;
import event.PlayerEvent;
import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;
import player.message.IntMessage;
import player.message.PairMessage;

import com.telvario.lib_player.R;
import com.telvario.lib_player.layer.MoreMenuLayer;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.Quality;
import com.telvario.lib_player.source.Track;
import com.telvario.lib_player.widgets.ProgressSeekBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FullscreenControlLayer extends AbstractPlayerLayer {
   public @Nullable TextView rateText;
   public @Nullable TextView durationText;
   public @Nullable TextView danmuText;
   public @Nullable ImageView screenModeButton;
   public @Nullable ImageView shareButton;
   public @Nullable TextView positionText;
   /**
    * Starts disabled in bindViews and is enabled by refreshDuration or event 2003; setUrl can
    * replace its thumb drawable.
    */
   public @Nullable ProgressSeekBar seekBar;
   public @Nullable ImageView danmuIcon;
   public @Nullable ImageView nextButton;
   public @Nullable ImageView playStateButton;

   /**
    * The static accessors and handlers take the layer explicitly; the lambdas and anonymous
    * listeners below pass it in when they call them.
    */
   public static final TextView getPositionText(FullscreenControlLayer layer) {
      return layer.positionText;
   }

   public static final ProgressSeekBar getSeekBar(FullscreenControlLayer layer) {
      return layer.seekBar;
   }

   public static final void refreshProgress(FullscreenControlLayer layer) {
      layer.refreshDuration();
   }

   public static final void onProgressInfo(FullscreenControlLayer layer, PairMessage message) {
      layer.updateProgress(message);
   }

   public static final void applyPlayingState(FullscreenControlLayer layer, boolean playing) {
      layer.setPlayingState(playing);
   }

   public static final void onPlayClick(FullscreenControlLayer layer, View view) {
      layer.togglePlayPause();
   }

   /**
    * Delegates to the FullscreenLayer held by the same manager; with no manager or no such layer
    * the click does nothing.
    */
   public static final void onScreenModeClick(FullscreenControlLayer layer, View view) {
      LayerManager layerManager = layer.getLayerManager();
      FullscreenLayer fullscreenLayer;
      if (layerManager != null) {
         fullscreenLayer = layerManager.findLayer(FullscreenLayer.class);
      } else {
         fullscreenLayer = null;
      }

      if (fullscreenLayer != null) {
         fullscreenLayer.switchScreenMode();
      }
   }

   /**
    * Wired to the share button in bindListeners; it calls the view listener's onRetry and does
    * nothing without a player view or listener.
    */
   public static final void onNextClick(FullscreenControlLayer layer, View view) {
      PlayerView playerView = layer.getPlayerView();
      if (playerView != null) {
         PlayerEventListener listener = playerView.getPlayerViewListener();
         if (listener != null) {
            listener.onRetry();
         }
      }
   }

   /**
    * Wired to the quality text; opens the MoreMenuLayer if the manager holds one.
    */
   public static final void onRateClick(FullscreenControlLayer layer, View view) {
      LayerManager layerManager = layer.getLayerManager();
      if (layerManager != null) {
         MoreMenuLayer moreMenuLayer = layerManager.findLayer(MoreMenuLayer.class);
         if (moreMenuLayer != null) {
            moreMenuLayer.showView();
         }
      }
   }

   /**
    * Wired to the next button: resets the danmaku layer first, then calls the view listener's
    * onResume; each step is skipped on its own when its target is missing.
    */
   public static final void onNextStepClick(FullscreenControlLayer layer, View view) {
      LayerManager layerManager = layer.getLayerManager();
      if (layerManager != null) {
         DanmakuLayer danmakuLayer = layerManager.findLayer(DanmakuLayer.class);
         if (danmakuLayer != null) {
            danmakuLayer.resetDanmaku();
         }
      }

      PlayerView playerView = layer.getPlayerView();
      if (playerView != null) {
         PlayerEventListener listener = playerView.getPlayerViewListener();
         if (listener != null) {
            listener.onResume();
         }
      }
   }

   /**
    * Flips the icon's selected state before toggling the danmaku layer, so the icon shows the new
    * on/off state; with no icon bound, neither step runs.
    */
   public static final void onDanmuIconClick(FullscreenControlLayer layer, View view) {
      ImageView icon = layer.danmuIcon;
      if (icon != null) {
         icon.setSelected(!icon.isSelected());
         LayerManager layerManager = layer.getLayerManager();
         if (layerManager != null) {
            DanmakuLayer danmakuLayer = layerManager.findLayer(DanmakuLayer.class);
            if (danmakuLayer != null) {
               danmakuLayer.toggleDanmaku();
            }
         }
      }
   }

   /**
    * Wired to the danmu text; it calls the view listener's onError.
    */
   public static final void onDanmuTextClick(FullscreenControlLayer layer, View view) {
      PlayerView playerView = layer.getPlayerView();
      if (playerView != null) {
         PlayerEventListener listener = playerView.getPlayerViewListener();
         if (listener != null) {
            listener.onError();
         }
      }
   }

   /**
    * Uses isPrepared as the playing flag, so the play button is selected while prepared and
    * unselected when no player view is attached; then duration and quality text are reloaded.
    */
   public final void refreshAll() {
      PlayerView playerView = this.getPlayerView();
      boolean prepared;
      if (playerView != null) {
         prepared = playerView.isPrepared();
      } else {
         prepared = false;
      }

      this.setPlayingState(prepared);
      this.refreshDuration();
      this.refreshRateText();
   }

   /**
    * Must run before bindListeners, which reads every field set here.
    */
   public final void bindViews(View view) {
      this.playStateButton = view.findViewById(R.id.player_state);
      this.screenModeButton = view.findViewById(R.id.screen_mode);
      int positionId = R.id.info_position;
      this.positionText = view.findViewById(positionId);
      int durationId = R.id.info_duration;
      this.durationText = view.findViewById(durationId);
      this.seekBar = view.findViewById(R.id.info_seekbar);
      this.rateText = view.findViewById(R.id.info_rate_btn);
      this.positionText = view.findViewById(positionId);
      this.durationText = view.findViewById(durationId);
      this.danmuIcon = view.findViewById(R.id.iv_danmu);
      this.danmuText = view.findViewById(R.id.tv_danmu);
      this.shareButton = view.findViewById(R.id.title_share);
      this.nextButton = view.findViewById(R.id.iv_next_btn);
      // The bar stays disabled until a duration is known through refreshDuration or event 2003, so
      // seeking is off before that.
      SeekBar bar = this.seekBar;
      if (bar != null) {
         bar.setEnabled(false);
      }
   }

   public final void bindListeners() {
      ImageView playState = this.playStateButton;
      if (playState != null) {
         playState.setOnClickListener(view -> onPlayClick(this, view));
      }

      ImageView screenMode = this.screenModeButton;
      if (screenMode != null) {
         screenMode.setOnClickListener(view -> onScreenModeClick(this, view));
      }

      ImageView share = this.shareButton;
      if (share != null) {
         share.setOnClickListener(view -> onNextClick(this, view));
      }

      ProgressSeekBar bar = this.seekBar;
      if (bar != null) {
         // Seek start cancels auto-hide so the bar stays up while dragging, progress updates only
         // the position text, and seek end seeks the player and re-arms auto-hide.
         bar.setOnSeekListener(new ProgressSeekBar.OnSeekListener() {
            @Override
            public void onSeekEnd(int start, int position) {
               PlayPresenter controls = FullscreenControlLayer.this.getPlayerControls();
               if (controls != null) {
                  controls.seekTo(position);
               }

               LayerManager layerManager = FullscreenControlLayer.this.getLayerManager();
               if (layerManager != null) {
                  layerManager.scheduleAutoHide();
               }
            }

            @Override
            public void onSeekProgress(int position) {
               TextView text = FullscreenControlLayer.getPositionText(FullscreenControlLayer.this);
               if (text != null) {
                  text.setText(TimeFormatter.companion.formatDuration(position));
               }
            }

            @Override
            public void onSeekStart(int position) {
               LayerManager layerManager = FullscreenControlLayer.this.getLayerManager();
               if (layerManager != null) {
                  layerManager.cancelAutoHide();
               }
            }
         });
      }

      TextView rate = this.rateText;
      if (rate != null) {
         rate.setOnClickListener(view -> onRateClick(this, view));
      }

      ImageView next = this.nextButton;
      if (next != null) {
         next.setOnClickListener(view -> onNextStepClick(this, view));
      }

      // The StoragePaths.enabled flag decides the danmaku controls: when true the icon starts
      // selected, both views get click handlers and are made visible; when false the icon is
      // deselected and both views are hidden with GONE, with no listeners attached.
      if (StoragePaths.enabled) {
         ImageView icon = this.danmuIcon;
         if (icon != null) {
            icon.setSelected(true);
         }

         ImageView icon1 = this.danmuIcon;
         if (icon1 != null) {
            icon1.setOnClickListener(view -> onDanmuIconClick(this, view));
         }

         TextView text = this.danmuText;
         if (text != null) {
            text.setOnClickListener(view -> onDanmuTextClick(this, view));
         }

         ImageView icon2 = this.danmuIcon;
         if (icon2 != null) {
            icon2.setVisibility(View.VISIBLE);
         }

         TextView text1 = this.danmuText;
         if (text1 != null) {
            text1.setVisibility(View.VISIBLE);
         }
      } else {
         ImageView icon = this.danmuIcon;
         if (icon != null) {
            icon.setSelected(false);
         }

         ImageView icon1 = this.danmuIcon;
         if (icon1 != null) {
            icon1.setVisibility(View.GONE);
         }

         TextView text = this.danmuText;
         if (text != null) {
            text.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Branches on isPrepared: if prepared, pauses and shows the AdvOverlay; otherwise resumes and
    * detaches that overlay from its manager. The play button's selected state is not changed here;
    * it follows events 2004 and 2005/2006/2008.
    */
   public final void togglePlayPause() {
      PlayerView playerView = this.getPlayerView();
      if (playerView == null) {
         return;
      }

      if (playerView.isPrepared()) {
         playerView.pausePlayer();
         LayerManager layerManager = this.getLayerManager();
         if (layerManager != null) {
            AdvOverlay overlay = layerManager.findLayer(AdvOverlay.class);
            if (overlay != null) {
               overlay.showView();
            }
         }
      } else {
         playerView.resumePlayback();
         LayerManager layerManager = this.getLayerManager();
         if (layerManager != null) {
            AdvOverlay overlay = layerManager.findLayer(AdvOverlay.class);
            if (overlay != null) {
               overlay.detachFromManager();
            }
         }
      }
   }

   /**
    * Returns early without a presenter, leaving the seek bar as it was. Otherwise it enables the
    * bar and reads getDuration twice, once for the bar and once for the formatted text.
    */
   public final void refreshDuration() {
      PlayPresenter controls = this.getPlayerControls();
      if (controls == null) {
         return;
      }

      ProgressSeekBar bar = this.seekBar;
      if (bar != null) {
         bar.setEnable(true);
      }

      ProgressSeekBar bar1 = this.seekBar;
      if (bar1 != null) {
         bar1.setDuration(controls.getDuration());
      }

      TextView text = this.durationText;
      if (text != null) {
         text.setText(TimeFormatter.companion.formatDuration(controls.getDuration()));
      }
   }

   /**
    * Takes the position from the message's first value; the text is updated only when the seek bar
    * is bound, so the two change together.
    */
   public final void updateProgress(PairMessage message) {
      ProgressSeekBar bar = this.seekBar;
      if (bar != null) {
         bar.setCurrentPosition(message.getFirst());
         TextView text = this.positionText;
         if (text != null) {
            text.setText(TimeFormatter.companion.formatDuration(message.getFirst()));
         }
      }
   }

   /**
    * Selected means playing; refreshAll and the event listener set it.
    */
   public final void setPlayingState(boolean playing) {
      ImageView button = this.playStateButton;
      if (button != null) {
         button.setSelected(playing);
      }
   }

   /**
    * Asks the presenter for tracks with argument 1. With no tracks or no presenter the text falls
    * back to QualityPrefs' default quality; otherwise the track chosen by selectTrackByQuality
    * supplies its description, and a null quality leaves desc null, which clears the text.
    */
   public final void refreshRateText() {
      PlayPresenter controls = this.getPlayerControls();
      String desc = null;
      List<Track> tracks;
      if (controls != null) {
         tracks = controls.getTracks(1);
      } else {
         tracks = null;
      }

      if (tracks == null) {
         desc = QualityPrefs.helper.getDefaultQuality();
      } else {
         Quality quality = QualityPrefs.helper.selectTrackByQuality(tracks).getQuality();
         if (quality != null) {
            desc = quality.getQualityDesc();
         }
      }

      TextView text = this.rateText;
      if (text != null) {
         text.setText(desc);
      }
   }

   /**
    * Both checks run before super.showView, so when either fails the layer is left as it was and
    * nothing is refreshed.
    */
   @Override
   public void showView() {
      PlayPresenter controls = this.getPlayerControls();
      MediaSource source;
      Integer mediaType;
      if (controls != null && (source = controls.getMediaSource()) != null) {
         mediaType = source.getMediaType();
      } else {
         mediaType = null;
      }

      // Only media of type 1 shows these controls
      if (mediaType == null || mediaType != 1) {
         return;
      }

      // A layer whose isNotShowing is true also stays hidden.
      if (this.isNotShowing()) {
         return;
      }

      // refreshAll runs right after showing so the widgets show the current play state, duration
      // and quality.
      super.showView();
      this.refreshAll();
   }

   /**
    * Loads the image at url and sets it as the seek bar's thumb once ready; without a context
    * nothing is loaded, and if the bar is gone when the image arrives it is dropped.
    */
   @Override
   public void setUrl(@NotNull String url) {
      Context context = this.getContext();
      if (context == null) {
         return;
      }

      ImageLoader2.getInstance().load(context, url).into(new ImageTarget<Drawable>() {
         @Override
         public void onResourceReady(@NotNull Drawable resource) {
            SeekBar bar = FullscreenControlLayer.getSeekBar(FullscreenControlLayer.this);
            if (bar != null) {
               bar.setThumb(resource);
            }
         }
      });
   }

   @Override
   @NotNull
   public PlayerEvents.EventListener createListener() {
      return new PlayerEvents.EventListener() {
         @Override
         public void onEvent(@NotNull PlayerEvent event) {
            switch (event.getCode()) {
               // Enables the bar directly and reloads the duration through refreshProgress.
               case 2003: {
                  SeekBar bar = FullscreenControlLayer.getSeekBar(FullscreenControlLayer.this);
                  if (bar != null) {
                     bar.setEnabled(true);
                  }

                  FullscreenControlLayer.refreshProgress(FullscreenControlLayer.this);
                  break;
               }
               // Repeats showView's media type check, so media not of type 1 neither shows the
               // layer nor marks it playing; the return skips setting the playing state.
               case 2004: {
                  PlayPresenter controls = FullscreenControlLayer.this.getPlayerControls();
                  MediaSource source;
                  Integer mediaType;
                  if (controls != null && (source = controls.getMediaSource()) != null) {
                     mediaType = source.getMediaType();
                  } else {
                     mediaType = null;
                  }

                  if (mediaType == null || mediaType != 1) {
                     return;
                  }

                  FullscreenControlLayer.this.showView();
                  FullscreenControlLayer.applyPlayingState(FullscreenControlLayer.this, true);
                  break;
               }
               // These three codes all mark the player as not playing.
               case 2005:
               case 2006:
               case 2008:
                  FullscreenControlLayer.applyPlayingState(FullscreenControlLayer.this, false);
                  break;
               // The event is cast to IntMessage, whose value becomes the seek bar's cache
               // percent.
               case 3009: {
                  IntMessage message = (IntMessage) event;
                  ProgressSeekBar bar = FullscreenControlLayer.getSeekBar(FullscreenControlLayer.this);
                  if (bar != null) {
                     bar.setCachePercent(message.getValue());
                  }
                  break;
               }
               // The event is cast to PairMessage, whose first value is the current position.
               case 3011:
                  FullscreenControlLayer.onProgressInfo(FullscreenControlLayer.this, (PairMessage) event);
                  break;
               default:
                  break;
            }
         }
      };
   }

   /**
    * Inflates without attaching to parent, then binds views before listeners, the order
    * bindListeners depends on.
    */
   @Override
   @NotNull
   public View createView(@NotNull ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fullscreen_control_layer, parent, false);
      this.bindViews(view);
      this.bindListeners();
      return view;
   }
}
