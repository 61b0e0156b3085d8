/*
 * Builds the playback control bar from R.layout.control_layer and keeps it in step with the
 * player. createView inflates the layout, bindViews caches the widgets and starts the seek bar
 * disabled, and bindListeners wires the play/pause icon, the screen-mode icon and the seek
 * gestures. Player events from createListener enable the seek bar, refresh duration and position,
 * set the cache percentage and flip the state icon's selected flag. showView proceeds only for a
 * media source of type 1 while the layer is not already showing, and then refreshes the duration
 * and runs pendingAction once. Seeking and playback go through getPlayerControls and
 * getPlayerView, and sibling layers are reached through the LayerManager.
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

import app.player.layer2.AbstractPlayerLayer;
import app.display.TimeFormatter;
import event.PlayerEvent;
import event.PlayerEvents;
import app.image.ImageLoader2;
import app.image.ImageTarget;
import app.playback.PlayPresenter;

import com.telvario.lib_player.R;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.widgets.ProgressSeekBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.message.IntMessage;
import player.message.PairMessage;

public final class ControlLayer extends AbstractPlayerLayer {

   @Nullable
   public ImageView stateIcon; // 播放状态切换按钮
   @Nullable
   public ImageView screenModeIcon; // 屏幕模式切换按钮
   @Nullable
   public TextView positionText; // 当前时间
   @Nullable
   public TextView durationText; // 视频总时间
   @Nullable
   public ProgressSeekBar seekBar; // 进度条
   /**
    * Consumed by runPendingAction, which nulls it after running so a later showView cannot repeat
    * it.
    */
   @Nullable
   public Runnable pendingAction; // 显示时执行一次

   
   /**
    * Refreshes the duration first, so the action runs against a seek bar that already has a
    * current duration. updateDuration returns early without presenter controls, but the queued
    * action still runs and is cleared.
    */
   public final void runPendingAction() {
      updateDuration();
      if (pendingAction != null) {
         pendingAction.run();
         pendingAction = null;
      }
   }

   @Override
   public void setUrl(@NotNull String url) {
      // Without a context no load starts. The seek bar is read inside the callback when the image
      // arrives, so a thumb is applied only if bindViews has run by then.
      Context context = getContext();
      if (context == null) {
         return;
      }

      ImageLoader2.getInstance()
            .load(context, url)
            .into(new ImageTarget<Drawable>() {

         @Override
         public void onResourceReady(@NotNull Drawable resource) {
            SeekBar seekBar = ControlLayer.getSeekBar(ControlLayer.this);
            if (seekBar != null) {
               seekBar.setThumb(resource);
            }
         }
      });
   }

   /**
    * Any id missing from the inflated layout leaves its field null, and every later use
    * null-checks it. The seek bar starts disabled so it cannot be dragged before event 2003
    * enables it and a duration is known.
    */
   public final void bindViews(View view) {
      screenModeIcon = view.findViewById(R.id.screen_mode);
      stateIcon = view.findViewById(R.id.player_state);
      positionText = view.findViewById(R.id.info_position);
      durationText = view.findViewById(R.id.info_duration);
      seekBar = view.findViewById(R.id.info_seekbar);

      if (seekBar != null) {
         seekBar.setEnabled(false);
      }
   }

   /**
    * Must run after bindViews, since listeners are attached only to widgets already found.
    */
   public final void bindListeners() {
      if (stateIcon != null) {
         stateIcon.setOnClickListener(view -> onStateClick(this, view));
      }

      if (screenModeIcon != null) {
         screenModeIcon.setOnClickListener(view -> onScreenModeClick(this, view));
      }

      ProgressSeekBar seekBar = this.seekBar;

      if (seekBar != null) {
         seekBar.setOnSeekListener(new ProgressSeekBar.OnSeekListener() {

            // 记得暂停自动隐藏
            public void onSeekStart(int progress) {
               // Auto-hide is cancelled for the drag so the bar cannot disappear mid-seek;
               // onSeekEnd reschedules it.
               LayerManager manager = ControlLayer.this.getLayerManager();

               if (manager != null) {
                  manager.cancelAutoHide();
               }

            }

            // Only the position label follows the drag; the player is not sought until the gesture
            // ends, so intermediate progress values cost no seeks.
            public void onSeekProgress(int progress) {
               TextView text = ControlLayer.getPositionText(ControlLayer.this);
               if (text != null) {
                  text.setText(TimeFormatter.companion.formatDuration(progress));
               }

            }

            // Seeks to the final progress and ignores start. Auto-hide is rescheduled even when no
            // presenter is available to seek.
            public void onSeekEnd(int start, int current) {
               PlayPresenter playerControls = ControlLayer.this.getPlayerControls();
               if (playerControls != null) {
                  playerControls.seekTo(current);
               }

               LayerManager manager = ControlLayer.this.getLayerManager();
               if (manager != null) {
                  manager.scheduleAutoHide();
               }

            }
         });
      }

   }

   public final void togglePlayback() {
      PlayerView playerView = getPlayerView();

      if (playerView == null) {
         return;
      }

      // When isPrepared reports true the player is paused and the AdvOverlay layer, if registered,
      // is shown; otherwise playback resumes and that overlay is detached from the manager.
      if (playerView.isPrepared()) {
         playerView.pausePlayer();

         LayerManager layerManager = getLayerManager();
         if (layerManager != null) {
            AdvOverlay advOverlay = layerManager.findLayer(AdvOverlay.class);
            if (advOverlay != null) {
               advOverlay.showView();

            }

         }

      } else {
         playerView.resumePlayback();

         LayerManager layerManager = getLayerManager();
         if (layerManager != null) {
            AdvOverlay advOverlay = layerManager.findLayer(AdvOverlay.class);

            if (advOverlay != null) {
               advOverlay.detachFromManager();

            }

         }

      }

   }

   public final void updateDuration() {
      // Without presenter controls the bar and label keep their previous state.
      PlayPresenter playerControls = getPlayerControls();
      if (playerControls == null) {
         return;
      }

      ProgressSeekBar seekBar = this.seekBar;
      if (seekBar != null) {
         seekBar.setEnable(true);
      }

      ProgressSeekBar seekBar2 = this.seekBar;
      if (seekBar2 != null) {
         // The seek bar's range and the duration label both take getDuration, so the bar's end and
         // the shown total match.
         seekBar2.setDuration(playerControls.getDuration());
      }

      TextView duration = this.durationText;
      if (duration != null) {
         duration.setText(TimeFormatter.companion.formatDuration(playerControls.getDuration()));
      }

   }

   /**
    * The message's first value is used as the play position; its second value is not read. The
    * position label is updated only when the seek bar exists, because that update is nested inside
    * the seek bar check.
    */
   public final void updateProgress(PairMessage message) {
      ProgressSeekBar seekBar = this.seekBar;
      if (seekBar != null) {
         seekBar.setCurrentPosition(message.getFirst());

         TextView position = this.positionText;
         if (position != null) {
            position.setText(TimeFormatter.companion.formatDuration(message.getFirst()));
         }
      }

   }

   /**
    * Set true on event 2004 and false on events 2005, 2006 and 2008; togglePlayback does not
    * change it.
    */
   public final void setStateSelected(boolean selected) {
      if (stateIcon != null) {
         stateIcon.setSelected(selected);
      }
   }

   @NotNull
   @Override
   public PlayerEvents.EventListener createListener() {
      return new PlayerEvents.EventListener() {
         @Override
         public void onEvent(@NotNull PlayerEvent event) {
            int eventId = event.getType();

            // Events 3009 and 3011 are cast to IntMessage and PairMessage, so any event sent with
            // those types must be of that class or the cast throws ClassCastException.
            switch (eventId){
               case 2003:

                  SeekBar seekBar = ControlLayer.getSeekBar(ControlLayer.this);
                  if (seekBar != null) {
                     seekBar.setEnabled(true);
                  }
                  // 更新总时长
                  ControlLayer.refreshDuration(ControlLayer.this);
                  break;

               case 2005:
                  ControlLayer.applyStateSelected(ControlLayer.this,false);
                  break;

               // showView still applies its media-type and not-showing checks, so the icon is
               // selected even when the bar stays hidden.
               case 2004:
                  ControlLayer.this.showView(); // 控制模块显示
                  ControlLayer.applyStateSelected(ControlLayer.this,true); // 按钮选中

                  break;

                  // 缓存进度
               case 3009:

                  ProgressSeekBar seekBar2 = ControlLayer.getSeekBar(ControlLayer.this);
                  IntMessage message = (IntMessage)event;
                  if (seekBar2 != null) {
                     seekBar2.setCachePercent(message.getValue());
                  }

                  break;

                  // 更新播放进度
               case 3011:
                  ControlLayer.applyProgress(ControlLayer.this,(PairMessage) event);
                  break;

               case 2006:
               case 2008:
                  ControlLayer.applyStateSelected(ControlLayer.this,false);
                  break;
            }
         }
      };
   }

   @NotNull
   @Override
   public View createView(@NotNull ViewGroup parent) {
      // Inflated without attaching to the parent; the caller attaches the returned view. Views
      // must be bound before listeners are set.
      View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.control_layer, parent, false);

      bindViews(view);
      bindListeners();

      return view;
   }

   @Override
   public void showView() {
      PlayPresenter playerControls = getPlayerControls();
      MediaSource source;

      Integer mediaType;

      // A missing presenter or source leaves mediaType null, which is treated the same as a type
      // other than 1.
      if (playerControls != null && (source = playerControls.getMediaSource()) != null) {
         mediaType = source.getMediaType();
      } else {
         mediaType = null;
      }


      // 媒体类型不为1时不显示
      if (mediaType == null || mediaType != 1) {
         return;
      }

      // Returning when already showing stops the duration refresh and pendingAction from running
      // again on repeated show calls.
      if (!this.isNotShowing()) {
         return;
      }

      super.showView();

      // Runs after super.showView, so the duration and queued action are applied once the layer is
      // visible.
      this.runPendingAction();

   }

   /**
    * Does nothing unless a FullscreenLayer is registered with the manager; the clicked view is not
    * used.
    */
   public static final void onScreenModeClick(ControlLayer layer, View view) {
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

   public static final void onStateClick(ControlLayer layer, View view) {
      layer.togglePlayback();
   }

   /**
    * These static forwarders let the inner listener and lambdas reach instance members; each
    * delegates to the given layer or returns its field.
    */
   public static final void applyStateSelected(ControlLayer controlLayer, boolean stateSelected) {
      controlLayer.setStateSelected(stateSelected);
   }

   public static final void applyProgress(ControlLayer controlLayer, PairMessage pairMessage) {
      controlLayer.updateProgress(pairMessage);
   }

   public static final void refreshDuration(ControlLayer controlLayer) {
      controlLayer.updateDuration();
   }

   public static final ProgressSeekBar getSeekBar(ControlLayer controlLayer) {
      return controlLayer.seekBar;
   }

   public static final TextView getPositionText(ControlLayer controlLayer) {
      return controlLayer.positionText;
   }

}
