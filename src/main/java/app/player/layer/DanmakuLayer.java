/*
 * Shows danmaku over the player through one DanmakuView. createView builds that view once through
 * initDanmaku, prepares it with a DanmakuDrawerFactory and a RenderConfig, and returns it with top
 * and bottom margins. Item lists arrive through setDanmuItems; if the view is not yet prepared,
 * rendering is queued in pendingRunnable and run by the onPrepared callback. renderDanmu clears
 * the view and rebuilds every item through addDanmu, which turns each DanmuItem into a
 * TimelineItem from the config's timeline. Player events 2004, 2005 and 2008 and the layer's show,
 * hide, start and pause calls drive resume, pause and stop on the view.
 */
package app.player.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.layer2.AbstractPlayerLayer;
import app.display.DensityHelper;
import event.PlayerEvent;
import event.PlayerEvents;

import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.lib_player.danmaku.widget.DanmakuView;
import com.telvario.lib_player.player.view.PlayerView;

import callback.DanmakuCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import render.BaseRenderer;
import config.RenderConfig;
import config.TimelineConfig;
import model.RenderTarget;
import model.TimelineItem;

public final class DanmakuLayer extends AbstractPlayerLayer {


    @Nullable
    public DanmakuView danmakuView;


    /**
     * Deferred render-and-start work set by setDanmuItems while the view is missing or unprepared;
     * onPrepared runs it once and then clears it.
     */
    @Nullable
    public Runnable pendingRunnable;

    /**
     * Holds the last non-empty list passed to setDanmuItems; a null or empty list never replaces
     * it.
     */
    @Nullable
    public List<DanmuItem> danmuItems;

    /**
     * Built once in initDanmaku; addDanmu skips every item while it is null.
     */
    @Nullable
    public RenderConfig danmakuConfig;


    /**
     * Created in the constructor; it prepares the view, and addDanmu reads its viewport density to
     * scale the text size.
     */
    @NotNull
    public final BaseRenderer drawerFactory;


    /**
     * Unlike the other helpers this does not check isPrepared: it removes all items, rewinds to 0
     * and pauses.
     */
    public final void resetDanmaku(){
       DanmakuView view = this.danmakuView;
       if (view != null) {
          view.removeAll(true);
          view.seekTo(0L);
          view.pause();
       }


    }

    /**
     * This helper and the pause, resume, hide and release helpers below act only on a prepared
     * view and do nothing otherwise. This one calls resume on the view, while resumeDanmaku calls
     * start.
     */
    public final void showDanmaku(){
       DanmakuView view = danmakuView;
       if (view != null) {
          if (view.isPrepared()) {
             view.resume();
          }
       }
    }



    public final void pauseDanmaku(){
       DanmakuView view = danmakuView;
       if (view != null) {
          if (view.isPrepared()) {
             view.pause();
          }
       }
    }

    public final void resumeDanmaku(){
       DanmakuView view = danmakuView;
       if (view != null) {
          if (view.isPrepared()) {
             view.start();
          }
       }
    }

    public final void hideDanmaku(){
       DanmakuView view = danmakuView;
       if (view != null) {
          if (view.isPrepared()) {
             view.stop();
          }
       }
    }

    public final void releaseDanmaku(){
       DanmakuView view = danmakuView;
       if (view != null) {
          if (view.isPrepared()) {
             view.release();
          }
       }
    }

    /**
     * Decides by the layer's own isShowing state, so the view's motion and visibility flip
     * together. Nothing happens before initDanmaku has created the view.
     */
    public final void toggleDanmaku() {
       DanmakuView view = this.danmakuView;

       if (view != null) {
          if (isShowing()) {
             pauseDanmaku();
             hideView();
          } else {
             showDanmaku();
             showView();
          }
       }
    }

    /**
     * The guard makes repeated createView calls reuse the existing view and config instead of
     * building a second one.
     */
    public final void initDanmaku(Context context) {
       DanmakuView view = this.danmakuView;
       if (view != null) {
          return;
       }

       // Map keys are item types: type 1 is limited to 6 lines, and overlapping is enabled for
       // types 1 and 5.
       Map<Integer, Integer> maxNumMap = new HashMap<Integer, Integer>();
       maxNumMap.put(1,6);

       Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
       Integer type = 1;
       Boolean enabled = Boolean.TRUE;

       overlappingEnablePair.put(type, enabled);
       overlappingEnablePair.put(5, enabled);

       danmakuConfig = RenderConfig.create()
               .setStyle(2, 3.0F)
               .setDuplicateMergingEnabled(false)
               .setTextScale(1.2F)
               .setScrollSpeedFactor(0.8F)
               .setMaximumLines(maxNumMap)
               .setOverlapping(overlappingEnablePair)
               .setMaxVisibleCount(10);

       // The field is set before prepare, so callbacks and other methods can reach the view right
       // away.
       view = new DanmakuView(context);
       this.danmakuView = view;

       view.prepare(drawerFactory, danmakuConfig);
        view.enableDrawingCache(true);

       view.setCallback(new DanmakuCallback.SimpleCallback() {
          @Override
          public void onPrepared() {

              // With no items the queued work is left in place rather than cleared. setDanmuItems
              // stores the list before queueing work, so this check passes whenever it queued a
              // runnable.
              if (danmuItems==null || danmuItems.isEmpty())
                  return;

              Runnable runnable = pendingRunnable;
              if (runnable != null) {
                  runnable.run();
              }

              pendingRunnable = null;

          }

          @Override
          public void onRender(@Nullable RenderTarget target) {

          }

          @Override
          public void onIdle() {

          }

          @Override
          public void onItemReady(@Nullable TimelineItem item) {

          }
       });

    }

    public final void setDanmuItems(@Nullable List<DanmuItem> list) {

        //无效（空）弹幕直接返回
       if (list == null || list.isEmpty()) {
          return;
       }

       // A prepared view is rendered and started now. An unprepared view, or no view yet, queues
       // the same render-and-start for onPrepared. A later list replaces any runnable still
       // queued.
       danmuItems = list;
       DanmakuView view = danmakuView;
       if (view != null) {
           if (view.isPrepared()) {
               renderDanmu();
               resumeDanmaku();
           } else {
               this.pendingRunnable = () -> onCreatedResume(this);
           }
       }else{

          this.pendingRunnable = () -> onCreatedRestart(this);

       }

    }

    /**
     * The item is skipped without notice when the view, config or timeline config is missing, or
     * when createItem returns null.
     */
    public final void addDanmu(@NotNull DanmuItem danmuItem, int index) {
       DanmakuView view = this.danmakuView;
       if (view != null) {
           TimelineItem item;
           RenderConfig config = this.danmakuConfig;
           if (config != null) {

               TimelineConfig timeLine = config.timelineConfig;
               if (timeLine != null) {
                   item = timeLine.createItem(1);
               } else {
                   item = null;
               }

           } else {
               item = null;
           }

           if (item != null) {
               String content = danmuItem.getContent();
               item.text = content == null ? "" : content;

               item.padding = 5;

               item.priority = 0;

               // 没有时间的弹幕按序号依次错开100毫秒
               if(danmuItem.getTime()<1){
                   // For example, at a current time of 5000 the item with index 3 gets 5300, so
                   // items without a time enter one after another.
                   item.setTime( danmakuView.getCurrentTime() + index * 100);
               }else{
                   item.setTime( danmuItem.getTime());
               }

               // Scales with screen density: at density 2.0 the size is 25 × 1.4 = 35. At density
               // 0.6 or below it would be zero or negative.
               item.textSize = (25F * (drawerFactory.getViewport().getDensity() - 0.6F));
               int color = Color.parseColor("#ffffff");

               // Color.parseColor throws IllegalArgumentException on a string it cannot read,
               // which the catch below swallows.
               if (!TextUtils.isEmpty(danmuItem.getColor())) {

                   try {
                       color = Color.parseColor(danmuItem.getColor());
                   } catch (Exception ignored) {
                       // 颜色无效时保持白色
                   }
               }

               item.textColor = color;

               item.shadowColor = 0;

               item.borderColor = 0;
               // The index is the item's position in the list, the same value used for the time
               // stagger above.
               item.index = index;

               danmakuView.addDanmaku(item);
           }
       }
    }

    @Override
    public void start() {
        super.start();
        pauseDanmaku();
    }


    /**
     * Hides the view as well as the base layer; toggleDanmaku pairs this with pauseDanmaku so
     * hidden items also stop moving.
     */
    @Override
    public void hideView() {
       super.hideView();

       DanmakuView view = danmakuView;

       if (view != null) {
          view.hide();
       }
    }

    @Override
    public void showView() {
       super.showView();

       DanmakuView view = danmakuView;
       if (view != null) {
          view.show();
       }

    }
    @Override
    public void pause() {
        super.pause();
        showDanmaku();

    }

    /**
     * Refreshes an existing view after a new player view is attached; before createView has run
     * there is no view to refresh.
     */
    @Override
    public void attachPlayerView(@Nullable PlayerView playerView) {
        DanmakuView view;
        super.attachPlayerView(playerView);
        view = this.danmakuView;
        if (view != null) {
            view.refresh();
        }
    }

    @NotNull
    @Override
    public PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent event) {
               int eventId = event.getType();

               switch (eventId) {
                  case 2004:
                     DanmakuLayer.this.showView();
                     // Danmaku move on again once the player plays after a pause.
                     DanmakuLayer.this.showDanmaku();
                     break;
                  case 2005:
                     // Danmaku stand still while the player is paused.
                     DanmakuLayer.this.pauseDanmaku();
                     break;
                  case 2008:
                     // Event 2008 calls stop on a prepared view, where event 2005 only pauses it.
                     DanmakuLayer.this.hideDanmaku();
                     break;
               }

            }
        };
    }

    @Nullable
    @Override
    public View createView(@NotNull ViewGroup parent) {
        DensityHelper.DensityHelperCompanion helper;
        Context context = parent.getContext();
        this.initDanmaku(context);
        
        // The 30 dp top and bottom margins keep danmaku off the edges.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        helper = DensityHelper.helper;

        params.topMargin = helper.dpToPx(parent.getContext(), 30.0F);

        params.bottomMargin = helper.dpToPx(parent.getContext(), 30.0F);
        
        View view = this.danmakuView;

        if (view != null) {
            view.setLayoutParams(params);
        }

        // Returns the same instance on every call, since initDanmaku reuses an existing view.
        return danmakuView;
    }

    //非空时清空后重新添加全部弹幕
    public final void renderDanmu(){

        // Clearing first means calling this again does not duplicate items. Each item gets its
        // list position as its index, which also sets its stagger when it has no time.
        if (danmuItems==null || danmuItems.isEmpty())
            return;

        DanmakuView view = danmakuView;
        if (view != null) {

            view.removeAll(true);
            view.clear();

            for (int i = 0,
                    danmuNum = danmuItems.size(); i < danmuNum; i++) {
                addDanmu(danmuItems.get(i), i);
            }

        }

    }

    /**
     * Both deferred entry points render and then start. setDanmuItems queues onCreatedRestart when
     * no view exists yet and onCreatedResume when the view exists but is unprepared.
     */
    public static final void onCreatedResume(DanmakuLayer layer) {
        layer.renderDanmu();
        layer.resumeDanmaku();

    }

    public static final void onCreatedRestart(DanmakuLayer layer) {
        layer.renderDanmu();
        layer.resumeDanmaku();

    }

    public static final List getDanmuItems(DanmakuLayer layer) {
        return layer.danmuItems;
    }

    public static final Runnable getPendingRunnable(DanmakuLayer layer) {
        return layer.pendingRunnable;
    }

    public static final void setPendingRunnable(DanmakuLayer layer, Runnable runnable) {
         layer.pendingRunnable = runnable;
    }


   public DanmakuLayer() {
       super();
      this.drawerFactory = new DanmakuDrawerFactory();
   }
}
