/*
 * Wraps an Aliyun VOD player as a Weex component whose host view is a MySurfaceView. The player is
 * built and its listeners are registered in initComponentHostView, and the surface callback hands
 * the player its display. Script sets a source through the playSource prop, which carries STS
 * credentials and an optional cover image loaded with Glide. It then drives playback through the
 * videoCmd and seekTo props and the changeFullScreen, setOpenSensor and destoryPlayer methods.
 * play prepares the source with autoPlay set, and onPrepared calls start, which runs a 500 ms
 * ticker that posts the position on EventBus. Loading, duration and completion results also go out
 * on EventBus, state changes reach script as onPlayStatus events, and activity stop and resume
 * save and restore the player state through mPlayerState and isActivityStop.
 */
package com.telvario.magic.weex.components;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import util.ScreenUtil;
import com.telvario.magic.utils.FullScreenController;
import app.util.Logger;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.VideoPlayResult;
import com.telvario.magic.view.MySurfaceView;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 阿里视频sdk组件
 */
public class AliyunVideo extends WXComponent<SurfaceView> implements
        IAliyunVodPlayer.OnCircleStartListener,
        IAliyunVodPlayer.OnPreparedListener,
        IAliyunVodPlayer.OnFirstFrameStartListener,
        IAliyunVodPlayer.OnErrorListener,
        IAliyunVodPlayer.OnCompletionListener,
        IAliyunVodPlayer.OnSeekCompleteListener,
        IAliyunVodPlayer.OnStoppedListener,
        IAliyunVodPlayer.OnChangeQualityListener,
        IAliyunVodPlayer.OnUrlTimeExpiredListener {
    private final static String TAG = "AliyunVideo";
    private AliyunVodPlayer aliyunVodPlayer;
    private MySurfaceView mSurfaceView;
    private AliyunVidSts mVidSts;
    /**
     * Set by pause and savePlayerState and cleared by play and resumePlayerState. onPrepared only
     * starts playback while this is false, so a prepare that finishes after a pause or an activity
     * stop does not start the video.
     */
    boolean isActivityStop = false;
    /**
     * Player state captured by pause and savePlayerState. resumePlayerState reapplies Paused or
     * Started from it, and any other value falls through to the first-load branch.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Subscription of the position ticker made in start. It is disposed before each new start so
     * that only one ticker runs. It stays null until start first runs and is not reset to null
     * after disposal.
     */
    private Disposable disposable;
    /**
     * Seek target in seconds, recorded while the player is Idle. onFirstFrameStart applies it and
     * resets it, and 0 means no seek is pending.
     */
    private int firstSeekPos = 0;
    /**
     * Windowed surface size, taken from the first surfaceChanged while not in full screen. It is
     * used to restore the size when full screen is left.
     */
    private int verWidth, verHeight;
    private boolean autoPlay = false;//获取到URL之后最自动播放

    private boolean isStart = false;//是否开始播放

    /**
     * Display size in pixels, filled by setFullScreenSize. It stays 0 until an Activity context
     * supplies it.
     */
    private int fullWidth = 0, fullHeight = 0;
    /**
     * Set only by the non-native branch of changeFullScreen. While it is set, surfaceChanged
     * applies the full-screen buffer size.
     */
    private boolean isFull = false;

    /**
     * Set when the play source has isFullScreen true. surfaceChanged then keeps the surface at the
     * display size.
     */
    private boolean landscape = false;

    /**
     * When set, the surface is sized to the cover bitmap before playback and returned to the
     * windowed size at the first frame.
     */
    private boolean isFullPor = false;

    public AliyunVideo(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }


    @Override
    protected SurfaceView initComponentHostView(@NonNull Context context) {
        // The player must exist before the callback below is registered, because surfaceCreated
        // and surfaceChanged call it directly.
        initVodPlayer(context);
        mSurfaceView = new MySurfaceView(context);
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Each newly created surface becomes the player's output.
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                aliyunVodPlayer.surfaceChanged();
                // The first size reported while windowed becomes the windowed size, and later
                // changes don't overwrite it. For example, a 1080x608 surface sets verWidth to
                // 1080 and verHeight to 608.
                if (!isFull) {
                    if (verHeight == 0 && verWidth == 0) {
                        verHeight = height;
                        verWidth = width;
                    }
                }
                // Pins the buffer size to the current mode: the display size in full screen or for
                // a landscape source, otherwise the saved windowed size.
                if (isFull || landscape) {
                    surfaceHolder.setFixedSize(fullWidth, fullHeight);
                } else {
                    surfaceHolder.setFixedSize(verWidth, verHeight);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });

        // FullScreenController is bound only when the context is an Activity. onActivityResume
        // binds it again.
        if (getContext() instanceof Activity) {
            FullScreenController.get(getContext()).bindActivity((Activity) getContext());
        }

        return mSurfaceView;
    }


    /**
     * 全屏
     */
    @JSMethod
    public void changeFullScreen(boolean full, boolean native_) {
        // When native_ is true, the controller handles full screen and the component's own sizes
        // are left untouched. Otherwise both the surface buffer and the layout params are set to
        // the display size, or back to the saved windowed size.
        if (full) {
            if (native_) {
                FullScreenController.get(getInstance().getContext()).setFullScreen(full);
            } else {
                isFull = true;
                // The display size is read again on each entry, so a rotation since the previous
                // entry is picked up.
                setFullScreenSize();
                mSurfaceView.getHolder().setFixedSize(fullWidth, fullHeight);
                ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
                layoutParams.width = fullWidth;
                layoutParams.height = fullHeight;
                mSurfaceView.setLayoutParams(layoutParams);
                mSurfaceView.requestLayout();
            }
        } else {
            if (native_) {
                FullScreenController.get(getInstance().getContext()).setFullScreen(full);
            } else {
                isFull = false;
                // Uses the size captured in surfaceChanged. If no surface change happened while
                // windowed, both values are 0.
                mSurfaceView.getHolder().setFixedSize(verWidth, verHeight);
                ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
                layoutParams.width = verWidth;
                layoutParams.height = verHeight;
                mSurfaceView.setLayoutParams(layoutParams);
                mSurfaceView.requestLayout();
            }
        }
    }

    /**
     * 设置全屏状态大小
     */
    private void setFullScreenSize() {
        // Only an Activity context updates the size. Otherwise fullWidth and fullHeight keep their
        // previous values.
        Context context = getInstance().getContext();
        if (context instanceof Activity) {
            DisplayMetrics metrics = ScreenUtil.getDisplayMetrics((Activity) context);
            fullHeight = metrics.heightPixels;
            fullWidth = metrics.widthPixels;
        }
    }


    /**
     * 是否开启感应
     */
    @JSMethod
    public void setOpenSensor(boolean openSensor) {
        // true calls setSensorEnabled(true) on the controller. false locks the Activity to
        // landscape, casting the context without a check.
        if (openSensor) {
            //开启
            FullScreenController.get(getInstance().getContext()).setSensorEnabled(true);
        } else {
            ((Activity) getInstance().getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 销毁播放器
     */
    @JSMethod
    public void destoryPlayer() {
        // onActivityDestroy disposes the ticker, stops and releases the player, and destroys the
        // controller.
        onActivityDestroy();
    }


    /**
     * 播放控制
     */
    @WXComponentProp(name = "videoCmd")
    public void setVideoCmd(int cmd) {
        Logger.debug(TAG, "控制参数是:" + cmd);
        // Codes are 1 play, 2 pause, 3 stop, 4 replay and 5 resume, and any other value is
        // ignored.
        if (cmd == 1) {
            play();
        } else if (cmd == 2) {
            pause();
        } else if (cmd == 3) {
            stop();
        } else if (cmd == 4) {
            replay();
        } else if (cmd == 5) {
            resume();
        }
    }

    @WXComponentProp(name = "seekTo")
    public void seekTo(int pos) {
        Logger.debug(TAG, "seekTo 跳转位置:" + pos);
        // pos is in seconds and the player takes milliseconds, so 30 becomes 30000.
        if (aliyunVodPlayer != null) {
            Logger.trace(TAG, "跳转开始");
            aliyunVodPlayer.seekTo(pos * 1000);
        }
        //首次播放之前才跳转
        if (aliyunVodPlayer != null && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Idle) {
            Logger.debug(TAG, "seekTo 首次播放跳转位置:" + pos);
            // Kept so that onFirstFrameStart repeats this seek once the first frame shows.
            firstSeekPos = pos;
        }
    }


    /**
     * 播放数据源
     */
    @WXComponentProp(name = "playSource")
    public void setPlaySource(JSONObject playSource) {
        Logger.debug(TAG, "setPlaySource");
        Logger.trace(TAG, "播放参数是:" + playSource.toJSONString());
        // A missing key gives null, and that null is passed on to AliyunVidSts unchanged.
        String vid = playSource.getString("vid");
        String akid = playSource.getString("akid");
        String aks = playSource.getString("aks");
        String token = playSource.getString("token");
        String img = playSource.getString("img");
        try {
            // getBoolean returns a Boolean, so a missing key unboxes null and throws. The catch
            // absorbs this, and landscape keeps its previous value.
            boolean isFullScreen = playSource.getBoolean("isFullScreen");
            if (isFullScreen) {
                landscape = true;
                setFullScreenSize();
                // Only the buffer size changes here; the layout params are left as they are.
                mSurfaceView.getHolder().setFixedSize(fullWidth, fullHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Any non-empty value other than "false" turns this on; otherwise it is turned off.
            String isFullPorValue = playSource.getString("isFullPor");
            isFullPor = !TextUtils.isEmpty(isFullPorValue) && !"false".equalsIgnoreCase(isFullPorValue);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reset so that the cover for this source can still be shown after an earlier source has
        // started.
        isStart = false;

        if (!TextUtils.isEmpty(img)) {
            // The cover loads asynchronously. onFirstFrameStart sets isStart, so a bitmap that
            // arrives after playback begins is ignored instead of covering the video.
            Glide.with(getContext()).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (isStart == false) {//开始播放之后不在设置封面
                        if (isFullPor) {
                            // In isFullPor mode the surface first takes the bitmap's pixel size,
                            // and onFirstFrameStart later resets it to the windowed size.
                            mSurfaceView.setSize(bitmap.getWidth(), bitmap.getHeight());
                        }
                        mSurfaceView.setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
                    }
                }
            });
        }


        // Builds the STS source that prepareAsync hands to the player. Nothing is prepared here,
        // so a new source takes effect only when play next prepares.
        mVidSts = new AliyunVidSts();
        mVidSts.setVid(vid);    // ID
        mVidSts.setAcId(akid);    // accessKeyId
        mVidSts.setAkSceret(aks);  // accessKeySecret
        mVidSts.setSecurityToken(token);
        mVidSts.setQuality("OD");
    }


    @Override
    public void onCircleStart() {
        // Called at each loop restart because setCirclePlay(true) is on. It only logs.
        Logger.debug(TAG, "onCircleStart 循环播放开始");
    }


    /**
     * 继续播放
     */
    private void resume() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.resume();
        }
    }

    /**
     * 停止播放
     */
    private void stop() {
        // The ticker is disposed first so that no position is posted after stopping. The field
        // keeps the disposed object, so resumePlayerState's null check does not treat this as a
        // first load.
        if (disposable != null) {
            disposable.dispose();
        }
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    /**
     * 重新播放
     */
    private void replay() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.replay();
        }
    }

    /**
     * 暂停播放
     */
    private void pause() {
        Logger.debug(TAG, "pause 播放状态:" + aliyunVodPlayer.getPlayerState());
        // Marking the component stopped keeps a still-preparing source from auto-starting in
        // onPrepared.
        isActivityStop = true;
        mPlayerState = aliyunVodPlayer.getPlayerState();
        // Only the Started and Error states are paused and reported. In any other state the state
        // is just recorded.
        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started
                || aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Error) {
            aliyunVodPlayer.pause();
            onPlayStatusChange(IAliyunVodPlayer.PlayerState.Paused);
        }
    }


    /**
     * 播放
     */
    private void play() {
        isActivityStop = false;
        IAliyunVodPlayer.PlayerState currentState = aliyunVodPlayer.getPlayerState();
        Logger.debug(TAG, "play 播放状态:" + currentState);
        // Idle, Stopped, Completed and Error need a fresh prepare, and autoPlay makes onPrepared
        // call start. Any other state, such as Paused or Prepared, starts directly.
        if (currentState == IAliyunVodPlayer.PlayerState.Idle
                || currentState == IAliyunVodPlayer.PlayerState.Stopped
                || currentState == IAliyunVodPlayer.PlayerState.Completed
                || currentState == IAliyunVodPlayer.PlayerState.Error) {//第一次没加载视频
            autoPlay = true;
            prepareAsync();
            //重新打开屏幕常亮
            keepScreenBright();
        } else {//暂停的时候
            start();
        }

    }

    /**
     * 播放器开始
     */
    private void start() {
        //开始计时
        if (disposable != null) {
            disposable.dispose();
        }

        // Every 500 ms this posts the position in whole seconds, so 12750 ms gives 12.
        // Observable.interval emits on RxJava's computation scheduler, so this callback does not
        // run on the main thread.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                VideoPlayResult result = new VideoPlayResult();
                result.setRetCode("currentLength");
                result.setCurrentLength(aliyunVodPlayer.getCurrentPosition() / 1000);
                EventBus.getDefault().post(new Message<VideoPlayResult>().setData(result).setMsg_id(Message.MsgId.VIDEO_RESULT));
            }
        });

        aliyunVodPlayer.start();
        onPlayStatusChange(IAliyunVodPlayer.PlayerState.Started);
    }

    /**
     * 播放状态改变
     */
    private void onPlayStatusChange(IAliyunVodPlayer.PlayerState playerState) {
        Map<String, Object> params = new HashMap<>();
        // The PlayerState enum value itself is sent as playStatus.
        params.put("playStatus", playerState);
        fireEvent("onPlayStatus", params);
    }

    private void prepareAsync() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.prepareAsync(mVidSts);
        }
    }

    private void initVodPlayer(Context context) {
        Logger.debug(TAG, "initVodPlayer");
        aliyunVodPlayer = new AliyunVodPlayer(context);
        aliyunVodPlayer.setCirclePlay(true);  //是否循环播放
        aliyunVodPlayer.setOnCircleStartListener(this); //循环播放开始
        aliyunVodPlayer.setOnPreparedListener(this);
        aliyunVodPlayer.setOnFirstFrameStartListener(this);
        aliyunVodPlayer.setOnErrorListener(this);
        aliyunVodPlayer.setOnCompletionListener(this);
        aliyunVodPlayer.setOnSeekCompleteListener(this);
        aliyunVodPlayer.setOnStoppedListner(this);
        aliyunVodPlayer.setOnChangeQualityListener(this);
        // Load end and load progress percent are posted on EventBus as VIDEO_RESULT messages. Load
        // start is ignored.
        aliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadEnd() {
                VideoPlayResult result = new VideoPlayResult();
                result.setRetCode("loadingEnd");
                EventBus.getDefault().post(new Message<VideoPlayResult>().setMsg_id(Message.MsgId.VIDEO_RESULT).setData(result));
            }

            @Override
            public void onLoadProgress(int percent) {
                VideoPlayResult result = new VideoPlayResult();
                result.setRetCode("loadingProgress");
                result.setLoadingProgress(percent);
                EventBus.getDefault().post(new Message<VideoPlayResult>().setMsg_id(Message.MsgId.VIDEO_RESULT).setData(result));
            }
        });
        // Fills the surface and keeps the aspect ratio, cropping the overflow.
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        aliyunVodPlayer.setOnUrlTimeExpiredListener(this);
        aliyunVodPlayer.enableNativeLog();
    }


    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Logger.debug(TAG, "onActivityResume");
        // Restores playback, then re-enables screen-on and rebinds the controller, undoing what
        // onActivityStop did.
        resumePlayerState();
        keepScreenBright();

        if (getContext() instanceof Activity) {
            FullScreenController.get(getContext()).bindActivity((Activity) getContext());
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Logger.debug(TAG, "onActivityStop");
        // The state is saved before the screen-on flag is released and the controller is stopped.
        savePlayerState();
        releaseScreenBright();

        if (getContext() instanceof Activity) {
            FullScreenController.get(getContext()).stop();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Logger.debug(TAG, "onActivityDestroy");
        if (disposable != null) {
            disposable.dispose();
        }
        // The player is stopped before it is released.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();

        if (getContext() instanceof Activity) {
            FullScreenController.get(getContext()).destroy();
        }
    }

    private void resumePlayerState() {
        isActivityStop = false;
        Logger.debug(TAG, "resumePlayerState mPlayerState ==> " + mPlayerState + ", isActivityStop ==> " + isActivityStop);
        // A saved Paused state is reapplied and reported, so script shows the video paused again.
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.pause();
            onPlayStatusChange(IAliyunVodPlayer.PlayerState.Paused);
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            // Calls the player's start directly rather than start(), so the existing ticker is
            // kept and no second one is created.
            aliyunVodPlayer.start();
            onPlayStatusChange(IAliyunVodPlayer.PlayerState.Started);
        } else {//首次加载视频时，Activity跳转再跳回来，disposable为空的话
            // A null ticker means start() never ran, so requested playback with a source is begun
            // from the beginning.
            if (disposable == null && autoPlay && mVidSts != null) {
                play();
            }

        }


    }


    private void savePlayerState() {
        isActivityStop = true;
        // Read before pausing, so a playing video is saved as Started and resumes playing later.
        mPlayerState = aliyunVodPlayer.getPlayerState();
        Logger.debug(TAG, "savePlayerState mPlayerState ==> " + mPlayerState + ", isActivityStop ==> " + isActivityStop);
        // Only a playing video is paused, so a state that was already Paused stays Paused.
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
            onPlayStatusChange(IAliyunVodPlayer.PlayerState.Paused);
        }
    }

    /**
     * ***************************阿里视频播放器回调******************************
     */


    @Override
    public void onPrepared() {
        Logger.debug(TAG, "onPrepared");
        //更新视频总时长
        VideoPlayResult result = new VideoPlayResult();
        result.setRetCode("totalLength");
        // Duration in whole seconds, so 95400 ms gives 95.
        result.setTotalLength(aliyunVodPlayer.getDuration() / 1000);
        EventBus.getDefault().post(new Message<VideoPlayResult>().setData(result).setMsg_id(Message.MsgId.VIDEO_RESULT));
        // Starts only if play requested it and neither a pause nor an activity stop has happened
        // since.
        if (autoPlay && !isActivityStop) {
            Logger.debug(TAG, "开始播放视频");
            start();
        }
    }

    @Override
    public void onFirstFrameStart() {
        Logger.debug(TAG, "onFirstFrameStart");
        // Removes the cover image now that video frames are drawn.
        mSurfaceView.setBackground(null);
        if (isFullPor) {//全屏的时候先等比缩放，再调整
            mSurfaceView.setSize(verWidth, verHeight);//竖屏
        }
        isStart = true;

        if (firstSeekPos != 0) {
            //小于duration才seek，避免会seek到末尾
            if (firstSeekPos < aliyunVodPlayer.getDuration() / 1000) {
                Logger.info("onFirstFrameStart firstSeekPos : " + firstSeekPos);
                aliyunVodPlayer.seekTo(firstSeekPos * 1000);
                firstSeekPos = 0;
            }
        }
    }


    @Override
    public void onChangeQualitySuccess(String finalQuality) {

    }

    @Override
    public void onChangeQualityFail(int code, String msg) {

    }

    /**
     * Errors are only logged, and no event reaches script.
     */
    @Override
    public void onError(int errorCode, int errorEvent, String errorMsg) {
        Logger.debug(TAG, "reasonCode:" + errorCode + " sceneCode:" + errorEvent + " msg:" + errorMsg);
    }

    @Override
    public void onCompletion() {
        // The ticker stops, and playComplete is posted on EventBus.
        if (disposable != null) {
            disposable.dispose();
        }
        VideoPlayResult result = new VideoPlayResult();
        result.setRetCode("playComplete");
        EventBus.getDefault().post(new Message<VideoPlayResult>().setData(result).setMsg_id(Message.MsgId.VIDEO_RESULT));
    }

    @Override
    public void onSeekComplete() {
        Logger.trace(TAG, "跳转完成");
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onUrlTimeExpired(String vid, String quality) {
    }

}
