/*
 * Wraps an Aliyun short-video editor as a Weex component. The init property builds encode settings
 * from a JSON map, creates the editor on a project config file, sizes the play view to the output
 * aspect ratio, applies background music and starts looping playback. Script calls then switch
 * between static filter mode and animated-effect mode: startAnimFilter opens an effect at the
 * current position, a main-thread handler reports its progress through onAnimEffectInProgress,
 * endAnimFilter closes it with its measured length and undoAnimEffect pops it off a stack. The
 * flags isStarted, mStartedNewAnimEffect and mIsAnimEffectEditMode decide which calls are accepted
 * and when playback restarts from the beginning.
 */
package com.telvario.magic.weex.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.OnAnimationFilterRestored;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectFilter;
import com.telvario.magic.R;
import com.telvario.magic.utils.FilePathUtils;
import app.util.Logger;
import util.ScreenUtil;
import com.telvario.magic.shortvideo.model.EffectConfig.EffectResource;
import com.telvario.magic.shortvideo.utils.ShortVideoUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Most script methods call mAliyunIEditor directly, so they rely on the init property having run
 * without throwing. The component also registers itself as the editor's animation-restore
 * listener.
 */
public class EditorVideo extends WXComponent implements OnAnimationFilterRestored {

    private static final String TAG = "EditorVideo";

    /**
     * Only message code used by mAnimEffectHandler. The callback does not check message.what;
     * whether it keeps running depends on isStarted alone.
     */
    private static final int ANIM_EFFECT_IN_PROGRESS = 0;
    private Uri mUri;
    private AliyunVideoParam mVideoParam;
    private boolean isStarted;
    private int mScreenWidth;
    private int mScreenHeight;
    private AliyunIEditor mAliyunIEditor;
    private SurfaceView play_view;
    private FrameLayout mGlSurfaceContainer;
    private AliyunPasterManager mPasterManager;
    /**
     * Animated effects in the order they were added. restoreAnimEffectPos and endAnimFilter read
     * the top entry, and undoAnimEffect pops it.
     */
    private Stack<EffectFilter> mAddedFilter = new Stack<>();
    /**
     * Whole video length in effect-filter time units, which are editor positions divided by 1000.
     * It is filled in lazily, the first time it is needed while still zero or less.
     */
    private long totalDuration;
    /**
     * True from startAnimFilter until endAnimFilter or undoAnimEffect closes the effect. Only one
     * effect can be open at a time.
     */
    private boolean mStartedNewAnimEffect;
    /**
     * Editor play position at which the open effect began, kept in editor units. It is reset to 0
     * when the effect is closed or undone.
     */
    private long mLastStartTime;
    /**
     * Guards both thumbnail overloads against overlapping requests. It is cleared in both
     * completion callbacks.
     */
    private boolean isGeneratingThumbnails = false;
    private Activity mActivity;
    /**
     * True while the script has selected animated-effect editing. In this mode playback does not
     * loop on end, and activity pause and resume leave the player alone.
     */
    private boolean mIsAnimEffectEditMode;
    private String musicPath;
    /**
     * Built once by applyMusic and reused for every later path or weight change.
     */
    private EffectBean musicEffect;


    /**
     * Progress loop for the open animated effect. It runs on the main looper, so it shares a
     * thread with the UI-thread callbacks that change isStarted.
     */
    private final Handler mAnimEffectHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            long duration = mAliyunIEditor.getDuration();
            long currentPosition = mAliyunIEditor.getCurrentPlayPosition();
            if (isStarted) {
                // Filled here so that endAnimFilter can later divide by it without another lookup.
                if (totalDuration <= 0) {
                    totalDuration = mAliyunIEditor.getDuration() / 1000;
                }
                // currentPosition获取不到的时候暂时处理方法
                if (currentPosition <= 0) {
                    // With the position unknown, it is treated as the end of the video, so the
                    // reported percent runs to the end.
                    currentPosition = duration;
                }

                // Fraction of the whole video covered since the effect started. For example,
                // duration 10,000,000, start 2,000,000 and current 4,500,000 give (4,500,000 −
                // 2,000,000) / 10,000,000 = 0.25.
                float percent = (float) (currentPosition - mLastStartTime) / duration;

                notifyAnimEffectProgress(percent);
                // Reposts itself every 40 ms for as long as isStarted stays true. endAnimFilter
                // and undoAnimEffect stop the loop by removing the pending message.
                mAnimEffectHandler.sendEmptyMessageDelayed(ANIM_EFFECT_IN_PROGRESS, 40);
                Log.i(TAG, "percent:" + percent + " currentPosition:" + currentPosition + " mLastStartTime:"
                        + mLastStartTime + " duration:" + duration);
            }
            return true;
        }
    });

    public EditorVideo(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // The inflated layout's root must be a FrameLayout holding a view with id play_view. Later
        // sizing code casts that view's layout params to FrameLayout.LayoutParams.
        mGlSurfaceContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.editor_video, null);
        play_view = mGlSurfaceContainer.findViewById(R.id.play_view);
        // Posted so that the flags are applied once the view is attached and the activity window
        // is ready.
        mGlSurfaceContainer.post(new Runnable() {
            @Override
            public void run() {
                setFullScreen();
            }
        });

        // Reapplies full screen whenever the system clears the fullscreen flag, such as after the
        // user swipes the bars in.
        mGlSurfaceContainer.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.i(TAG, "onSystemUiVisibilityChange:" + visibility);
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    //如果非全屏,则全屏显示
                    setFullScreen();
                }
            }
        });
        // Stored for the editor callbacks, which hop onto the UI thread through this activity.
        mActivity = (Activity) context;
        initFullScreen(context);
        keepScreenBright();
        return mGlSurfaceContainer;
    }


    /**
     * Mix weight for the background music, applied by applyMusic. The default of 50 is used until
     * setMusicWeight changes it.
     */
    private int musicWeight = 50;

    private void initFullScreen(Context context) {
        if (context instanceof Activity) {
            // Screen size in pixels. initGlSurfaceView uses it to fit the play view.
            DisplayMetrics metrics = ScreenUtil.getDisplayMetrics((Activity) context);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        } else {
            Resources resources = context.getResources();
            mScreenWidth = resources.getDisplayMetrics().widthPixels;
            mScreenHeight = resources.getDisplayMetrics().heightPixels;
        }
    }

    @WXComponentProp(name = "init")
    public void init(Map<String, Object> map) {
        if (map == null) {
            Logger.error(TAG, "init error, args is null");
            return;
        }

        try {
            // Expects videoEditorParam to hold projectJsonPath, musicPath and a videoParam object
            // with frameRate, gop, bitrate, videoQuality, scaleMode, outputWidth and outputHeight.
            // A missing or mistyped key throws inside this try block; the exception is only
            // logged, and every step after it is skipped.
            JSONObject params = (JSONObject) map.get("videoEditorParam");
            String configJsonPath = params.getString("projectJsonPath");

            JSONObject videoEncodeParam = params.getJSONObject("videoParam");
            int frameRate = videoEncodeParam.getIntValue("frameRate");
            int gop = videoEncodeParam.getIntValue("gop");
            int bitrate = videoEncodeParam.getIntValue("bitrate");
            VideoQuality videoQuality = ShortVideoUtils.getVideoQuality(videoEncodeParam.getString("videoQuality"));

            String scaleMode = videoEncodeParam.getString("scaleMode");
            ScaleMode mixMode;
            // Only the exact string "LB" selects letterboxing. Any other value selects PS, while a
            // missing value throws because equals is called on null.
            if (scaleMode.equals("LB")) {
                mixMode = ScaleMode.LB; //黑边
            } else {
                mixMode = ScaleMode.PS; //裁剪
            }
            int outputWidth = videoEncodeParam.getIntValue("outputWidth");
            int outputHeight = videoEncodeParam.getIntValue("outputHeight");

            Logger.debug(TAG, "init : " + configJsonPath);

            // The project file URI is kept as well: generateThumbnails falls back to it when it is
            // given no video path.
            mUri = Uri.fromFile(new File(configJsonPath));
            mVideoParam = new AliyunVideoParam.Builder()
                    .frameRate(frameRate)//视频帧率
                    .gop(gop)//关键帧间隔
                    .bitrate(bitrate)//视频压缩码率
                    .videoQuality(videoQuality)//视频质量
                    .scaleMode(mixMode)
                    .outputWidth(outputWidth)
                    .outputHeight(outputHeight)
                    .build();


            // The editor callbacks may arrive off the main thread. The ones that touch state or UI
            // are reposted to the activity's UI thread.
            mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, new EditorCallBack() {
                @Override
                public void onPlayProgress(long progress, long duration) {
                }

                @Override
                public void onEnd(final int result) {
                    Logger.debug(TAG, "onEnd");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.info(TAG, "播放完成 onEnd : " + result);
                            // Outside effect mode, playback loops by replaying at once. In effect
                            // mode it stays at the end so the user can undo or restart.
                            if (!mIsAnimEffectEditMode) {
                                mAliyunIEditor.play();
                            }
                            // Clearing this flag marks playback as ended. checkIfNeedRestart reads
                            // it to restart from the beginning, and the progress loop stops at its
                            // next tick.
                            isStarted = false;
                        }
                    });
                }

                @Override
                public void onError(final int error) {
                    // Stops error handling once the component is destroyed, because the handling
                    // needs a context and a live editor.
                    if (isDestoryed()) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 播放失败：提示用户并停止播放器
                            Context context = getContext();

                            Log.i(TAG, "onError");
                            // Each of the three known codes gets its own toast message, and every
                            // other code gets a generic one. The player is stopped in all cases.
                            switch (error) {
                                case -100002:
                                    ToastUtil.showToast(context, "不支持的视频格式");
                                    break;
                                case -100003:
                                    ToastUtil.showToast(context, "不支持的音频格式");
                                    break;
                                case -100013:
                                    ToastUtil.showToast(context, "不支持的文件");
                                    break;
                                default:
                                    ToastUtil.showToast(context, "该视频为错误视频");
                                    break;
                            }
                            mAliyunIEditor.stop();
                        }
                    });

                }

                @Override
                public int onCustomRender(int textureId, int width, int height) {
                    return 0;
                }
            });
            // Must follow editor creation and the building of mVideoParam, since it reads the
            // editor's rotation and the output size before it sizes play_view.
            initGlSurfaceView();

            mPasterManager = mAliyunIEditor.createPasterManager();
            // Reads the size that initGlSurfaceView has just set. In its fill-height branch, the
            // height is the MATCH_PARENT constant rather than pixels.
            FrameLayout.LayoutParams playViewParams = (FrameLayout.LayoutParams) play_view.getLayoutParams();
            try {
                // An IllegalStateException from the paster manager is shown as a toast, and init
                // goes on.
                mPasterManager.setDisplaySize(playViewParams.width, playViewParams.height);
            } catch (IllegalStateException exception) {
                ToastUtil.showToast(getContext(), exception.getMessage());
            }

            mAliyunIEditor.setAnimationRestoredListener(this);

            musicPath = params.getString("musicPath");
            // Runs before the editor is initialised. applyMusic therefore refills the music
            // duration on a later call if the editor reported none here.
            applyMusic(musicWeight);

            mAliyunIEditor.init(play_view, getContext());

            if (mIsAnimEffectEditMode) {
                // A component created while already in effect mode resumes at the end of the last
                // recorded effect.
                restoreAnimEffectPos();
            }

            // Marks playback as live, which startAnimFilter requires and which the progress loop
            // checks.
            isStarted = true;

            ScaleMode videoScaleMode = mVideoParam.getScaleMode();
            if (videoScaleMode != null) {
                switch (videoScaleMode) {
                    case LB:
                        // Letterbox output scales the whole frame into view, and crop output fills
                        // the view.
                        mAliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                        break;
                    case PS:
                        mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                        break;
                    default:
                        break;
                }
            }
            Log.i(TAG, "onPrepared()");
            // init 之后默认播放
            mAliyunIEditor.play();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * 切换滤镜和动效编辑模式
     * @param animEffect
     */
    @JSMethod
    public void switchAnimEffect(boolean animEffect) {
        mIsAnimEffectEditMode = animEffect;
        // isStarted follows the mode. True lets startAnimFilter run and keeps the progress loop
        // alive; false ends the loop at its next tick. Leaving a paused effect mode clears it only
        // after checkIfNeedRestart has read whether playback ended there.
        isStarted = animEffect || (isStarted && !mAliyunIEditor.isPlaying());
        // On entering effect mode, the position jumps to the end of the last effect unless ended
        // playback was just restarted from zero. Either way, playback is then paused until an
        // effect is started.
        if (mIsAnimEffectEditMode) {
            if (!checkIfNeedRestart()) {
                restoreAnimEffectPos();
            }
            mAliyunIEditor.pause();
        } else {
            // If playback is already running, isStarted keeps the value computed above and nothing
            // else changes.
            if (mAliyunIEditor.isPlaying()) {
                return;
            }

            if (!checkIfNeedRestart()) {
                mAliyunIEditor.resume();
            }
            isStarted = false;
        }

    }

    /**
     * 准备合成时暂停，否则恢复
     * @param ready
     */
    @JSMethod
    public void readyToCompose(boolean ready) {
        // Reuses the activity pause path, so getting ready to compose also saves the effects
        // locally through saveEffectToLocal.
        if (ready) {
            onActivityPause();
        } else {
            onActivityResume();
        }
    }

    /**
     * 设置动画特效位置
     */
    private void restoreAnimEffectPos() {
        // With no effects recorded, it seeks to the start of the video.
        long seekPos = 0;
        if (!mAddedFilter.isEmpty()) {
            EffectFilter effectFilter = mAddedFilter.get(mAddedFilter.size() - 1);
            // Converts filter units back to editor units. For example, startTime 3000 and duration
            // 2000 give seekPos (3000 + 2000) × 1000 = 5,000,000.
            seekPos = (effectFilter.getStartTime() + effectFilter.getDuration()) * 1000;
        }

        mAliyunIEditor.seek(seekPos);
        Log.i(TAG, "onPlayStarted seekPos:" + seekPos);
    }

    /**
     * stop后开始播放
     */
    private boolean checkIfNeedRestart() {
        // isStarted is false after onEnd or when effect mode was left. In those cases the video
        // restarts from the beginning with stop followed by play. It returns true so that callers
        // skip their own seek, resume or pause.
        if (!isStarted) {
            mAliyunIEditor.stop();
            mAliyunIEditor.play();
            return true;
        }
        return false;
    }

    /**
     * 应用静态滤镜（类似美颜效果)
     * @param effectResource
     * @param index
     */
    @JSMethod
    public void applyFilter(EffectResource effectResource, int index) {

        Log.i(TAG, "applyFilter:" + effectResource.name);

        EffectBean effectBean = new EffectBean();
        // The caller's index becomes the filter's id. The editor receives only the id and the
        // resource path.
        effectBean.setId(index);
        effectBean.setPath(effectResource.path);
        mAliyunIEditor.applyFilter(effectBean);
    }

    /**
     * 添加动画滤镜
     * @param effectResource
     */
    @JSMethod
    public void startAnimFilter(EffectResource effectResource, JSCallback callback) {

        // Rejects the call with -1 if playback is not live or another effect is still open, so
        // effects never overlap.
        if (!isStarted || mStartedNewAnimEffect) {
            callback.invoke(-1);
            return;
        }

        Log.i(TAG, "startAnimFilter");

        mStartedNewAnimEffect = true;
        // The filter is stored in units 1000 times coarser than the editor position. For example,
        // position 3,000,000 gives startTime 3000.
        mLastStartTime = mAliyunIEditor.getCurrentPlayPosition();
        // Starts with an open-ended duration. endAnimFilter replaces it with the measured length.
        EffectFilter effectFilter = new EffectFilter.Builder()
                .path(effectResource.path)
                .startTime(mLastStartTime / 1000)
                .duration(Integer.MAX_VALUE)
                .build();

        mAliyunIEditor.addAnimationFilter(effectFilter);

        // Playback resumes so that the effect spans the frames that play while it stays open.
        if (!mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.resume();
        }
        mAddedFilter.push(effectFilter);
        // Starts the progress loop. It keeps reposting while isStarted is true.
        mAnimEffectHandler.sendEmptyMessage(ANIM_EFFECT_IN_PROGRESS);
        callback.invoke(0);
    }

    /**
     * 结束动态滤镜 （类似下雪）
     * @param callback
     */
    @JSMethod
    public void endAnimFilter(JSCallback callback) {
        // Returns -1 when no effect is open, so a second end call for the same effect does
        // nothing.
        if (!mStartedNewAnimEffect) {
            callback.invoke(-1);
            return;
        }

        Log.i(TAG, "endAnimFilter");
        mStartedNewAnimEffect = false;
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
        }
        mLastStartTime = 0;
        // Stops the progress loop before the final progress is sent below, so no later tick
        // overwrites it.
        mAnimEffectHandler.removeMessages(ANIM_EFFECT_IN_PROGRESS);

        if (!mAddedFilter.isEmpty()) {
            EffectFilter effectFilter = mAddedFilter.get(mAddedFilter.size() - 1);
            // The open-ended filter is removed, given its measured duration, and then added again,
            // so that the editor holds the closed length.
            mAliyunIEditor.removeAnimationFilter(effectFilter);

            if (totalDuration <= 0) {
                totalDuration = mAliyunIEditor.getDuration() / 1000;
            }
            long position = mAliyunIEditor.getCurrentPlayPosition() / 1000;
            // With the position unknown, the effect is taken to run to the end of the video.
            if (position <= 0) {
                position = totalDuration;
            }

            // Both values are in filter units. For example, position 5000 and startTime 3000 give
            // a duration of 2000.
            long duration = position - effectFilter.getStartTime();
            effectFilter.setDuration(duration);
            mAliyunIEditor.addAnimationFilter(effectFilter);
            // Sends the effect's share of the video. For example, duration 2000 out of
            // totalDuration 10000 gives 0.2.
            notifyAnimEffectProgress((float) duration / totalDuration);
        }
        callback.invoke(0);
    }

    /**
     * 撤销动效
     * @param callback
     */
    @JSMethod
    public void undoAnimEffect(JSCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The result map uses type 0 for success and −1 for failure, with a message in data.
        if (!mIsAnimEffectEditMode) {
            map.put("type", -1);
            map.put("data", "当前不是特效模式");
            callback.invoke(map);
            return;
        }
        if (mAddedFilter.size() == 0) {
            map.put("type", -1);
            map.put("data", "没有增加特效");
            callback.invoke(map);
            return;
        }

        EffectFilter filter = mAddedFilter.pop();
        mAliyunIEditor.removeAnimationFilter(filter);
        // If the undone effect was still open, its progress loop is stopped and the open state is
        // cleared.
        if (mStartedNewAnimEffect) {
            mStartedNewAnimEffect = false;
            mLastStartTime = 0;
            mAnimEffectHandler.removeMessages(ANIM_EFFECT_IN_PROGRESS);
        }

        if (!checkIfNeedRestart()) {
            // Goes back to where the undone effect began, in editor units. For example, startTime
            // 3000 gives pos 3,000,000.
            long pos = filter.getStartTime() * 1000;
            mAliyunIEditor.seek(pos);
            mAliyunIEditor.pause();
        }
        map.put("type", 0);
        map.put("data", "撤销成功");
        callback.invoke(map);
    }

    /**
     * 生成缩略图 参数 默认缓存
     * @param callback
     */
    @JSMethod
    public void generateThumbnails(String video, JSCallback callback) {
        // While a request is in flight, the user sees a toast and the callback is never invoked.
        if (isGeneratingThumbnails) {
            Toast.makeText(getContext(), "正在处理，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }

        // This local variable shadows the field, so a given video path is used for this request
        // only and the project URI stays unchanged.
        Uri mUri = this.mUri;
        if (!TextUtils.isEmpty(video)) {
            Logger.debug(TAG, "generateThumbnails: " + video);
            mUri = Uri.fromFile(new File(video));
        }

        isGeneratingThumbnails = true;
        //获取缩略图操作器
        final AliyunIThumbnailFetcher thumbnailFetcher = com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // This overload reads a plain video file. The other overload reads the project config
        // through fromConfigJson.
        thumbnailFetcher.addVideoSource(mUri.getPath());
        // Uses the editor's video size with letterbox scaling. Only one frame is requested, at
        // timestamp 0, so exactly one callback is expected.
        thumbnailFetcher.setParameters(mAliyunIEditor.getVideoWidth(), mAliyunIEditor.getVideoHeight(),
                AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);
                thumbnailFetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
                    @Override
                    public void onThumbnailReady(ShareableBitmap frameBitmap, long timestamp) {
                        isGeneratingThumbnails = false;
                        // The file name is made unique by the current time in milliseconds and is
                        // written under FilePathUtils.getSaveDir() as a JPEG at quality 100.
                        String path = FilePathUtils.getSaveDir() + System.currentTimeMillis() + "_thumbnail.jpeg";
                        String errMsg = "";
                        try (FileOutputStream out = new FileOutputStream(path)) {
                            frameBitmap.getData().compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } catch (IOException e) {
                            e.printStackTrace();
                            errMsg = e.getMessage();
                        }
                        //取完帧后退出
                        thumbnailFetcher.release();
                        Map<String, Object> map = new HashMap<>();
                        // Success is reported with the file path. An IOException from the write is
                        // reported with its message.
                        if (TextUtils.isEmpty(errMsg)) {
                            map.put("type", 0);
                            map.put("data", path);
                        } else {
                            map.put("type", -1);
                            map.put("data", "缩略图生成失败:" + errMsg);
                        }
                        callback.invoke(map);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The busy flag is cleared and the fetcher released on failure as well, so
                        // that a new request can start.
                        isGeneratingThumbnails = false;
                        thumbnailFetcher.release();
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", -1);
                        map.put("data", "缩略图生成失败，errorCode：" + errorCode);
                        callback.invoke(map);
                    }
                });
    }

	@JSMethod
    public void generateThumbnails(JSCallback callback) {
        if (isGeneratingThumbnails) {
            Toast.makeText(getContext(), "正在处理，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }

        isGeneratingThumbnails = true;
        //获取缩略图操作器
        final AliyunIThumbnailFetcher thumbnailFetcher = com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // The frame comes from the project config file stored by init, so init must have run
        // first.
        thumbnailFetcher.fromConfigJson(mUri.getPath());
        thumbnailFetcher.setParameters(mAliyunIEditor.getVideoWidth(), mAliyunIEditor.getVideoHeight(),
                AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);

        thumbnailFetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap frameBitmap, long timestamp) {
                isGeneratingThumbnails = false;
                // Unlike the other overload, the file goes to the app's external Pictures
                // directory.
                String path = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + System.currentTimeMillis() + "_thumbnail.jpeg";
                String errMsg = "";
                try (FileOutputStream out = new FileOutputStream(path)) {
                    frameBitmap.getData().compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                }
                //取完帧后退出
                thumbnailFetcher.release();
                Map<String, Object> map = new HashMap<>();
                if (TextUtils.isEmpty(errMsg)) {
                    map.put("type", 0);
                    map.put("data", path);
                } else {
                    map.put("type", -1);
                    map.put("data", "缩略图生成失败:" + errMsg);
                }
                callback.invoke(map);
            }

            @Override
            public void onError(int errorCode) {
                isGeneratingThumbnails = false;
                thumbnailFetcher.release();
                Map<String, Object> map = new HashMap<>();
                map.put("type", -1);
                map.put("data", "缩略图生成失败，errorCode：" + errorCode);
                callback.invoke(map);
            }
        });
    }

    @Override
    public boolean onActivityBack() {
        // Returns true only while a thumbnail request is outstanding.
        return isGeneratingThumbnails;
    }

    /**
     * Sends a fraction between 0 and 1 to the script as the percent field of the
     * onAnimEffectInProgress event.
     */
    private void notifyAnimEffectProgress(float progress) {
        Map<String, Object> map = new HashMap<>();
        map.put("percent", progress);
        fireEvent("onAnimEffectInProgress", map);
    }


    private void initGlSurfaceView() {


        if (mAliyunIEditor != null) {


            if (this.mVideoParam == null) {


                return;
            }

            final ViewGroup.LayoutParams params = play_view.getLayoutParams();

            int rotation = mAliyunIEditor.getRotation();
            int outputWidth = mVideoParam.getOutputWidth();
            int outputHeight = mVideoParam.getOutputHeight();

            // For a rotated video, width and height are swapped so that the ratio matches what is
            // displayed.
            if (rotation == 90 || rotation == 270) {
                int temp = outputHeight;
                outputHeight = outputWidth;
                outputWidth = temp;
            }

            float ratio = 0f;
            // The ratio is always the long side over the short side, so it is never below 1.
            if (outputWidth >= outputHeight) {
                ratio = ((float) outputWidth) / outputHeight;
            } else {
                ratio = ((float) outputHeight) / outputWidth;
            }
            // Fits the width when the ratio is at least the screen ratio or the video is rotated,
            // and fills the height otherwise. For example, output 720×1280 on a 1080×1920 screen
            // gives ratio 1.78 ≥ 0.5625, so the height becomes round(1280 × 1080 / 720) = 1920 and
            // the width 1080.
            if ((ratio > 0.75 && (ratio >= ((float) mScreenWidth / mScreenHeight))) || (rotation == 90 || rotation == 270)) {
                params.height = Math.round((float) outputHeight * mScreenWidth / outputWidth);
                params.width = mScreenWidth;
            } else {
                params.width = Math.round((float) outputWidth * mScreenHeight / outputHeight);
                // The width keeps the output aspect at full screen height. The height itself is
                // left to the parent.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            play_view.setLayoutParams(params);


            // Tells the script the chosen view height. In the fill-height branch, this is the
            // MATCH_PARENT constant rather than pixels.
            Map<String, Object> map = new HashMap<>();
            map.put("videoHeight", params.height);
            fireEvent("onVideoHeight", map);
        }


    }


    private void playingPause() {
        mAliyunIEditor.pause();


    }

    private void playingResume() {
        mAliyunIEditor.resume();

    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();

        // In effect mode the player is left as it is, but the effects are saved in every case.
        if (!mIsAnimEffectEditMode) {
            playingPause();
        }
        mAliyunIEditor.saveEffectToLocal();
        releaseScreenBright();
    }



    @Override
    public void onActivityResume() {
        super.onActivityResume();

        // Resumes only outside effect mode, where playback loops. In effect mode, playback is
        // controlled by the script calls.
        if (!mIsAnimEffectEditMode) {
            playingResume();
        }
        keepScreenBright();
    }



    private void setFullScreen() {



        Activity activity = (Activity) getContext();
        // Between Honeycomb and KitKat, View.GONE is passed as the visibility flags. From KitKat
        // on, the immersive sticky flags are used, so the bars hide again after the user reveals
        // them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Pending progress ticks are removed before the editor is destroyed, because each tick
        // calls methods on the editor.
        mAnimEffectHandler.removeCallbacksAndMessages(null);


        if (mAliyunIEditor != null) {
            mAliyunIEditor.onDestroy();
        }

    }
/**
     * 设置音乐地址
     */
    @JSMethod
    public void setMusicPath(String path) {

        Logger.info(TAG, "setMusicPath path === " + path);
        // An empty path, or the path already in use, leaves the music unchanged.
        if (TextUtils.isEmpty(path) || path.equals(musicPath)) {
            return;
        }

        musicPath = path;

        applyMusic(musicWeight);
    }


    /**
     * 设置音乐音量
     * @param weight
     */
    @JSMethod
    public void setMusicWeight(int weight) {
        Logger.info(TAG, "setMusicWeight weight === " + weight);

        // No range check is made here: any weight other than the current one is stored and passed
        // to the editor.
        if (musicWeight == weight) {
            return;
        }

        musicWeight = weight;

        applyMusic(musicWeight);
    }

    private void applyMusic(int weight) {
        if (TextUtils.isEmpty(musicPath)) {
            Logger.error(TAG, "applyMusic musicPath is null.");
            return;
        }

        // Clears the previous mix and MV audio effects first, so that only the newly applied track
        // plays.
        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);

        if (musicEffect == null) {
            musicEffect = new EffectBean();
            // Music always uses id 10. It starts at 0 and spans the editor's duration as read on
            // the first call.
            musicEffect.setId(10);
            musicEffect.setStartTime(0);
            musicEffect.setStreamStartTime(0);
            musicEffect.setDuration(mAliyunIEditor.getDuration());
            musicEffect.setStreamDuration(mAliyunIEditor.getDuration());
        } else {
            // If the first call ran before the editor reported a positive duration, the duration
            // is filled in on a later call.
            if (musicEffect.getDuration() <= 0 && mAliyunIEditor.getDuration() > 0) {
                musicEffect.setDuration(mAliyunIEditor.getDuration());
                musicEffect.setStreamDuration(mAliyunIEditor.getDuration());
            }
        }

        musicEffect.setPath(musicPath);
        musicEffect.setWeight(weight);

        // The id returned by applyMusic, not the bean's id, is what the mix weight is applied to.
        // Playback is resumed after the music is applied.
        int musicId = mAliyunIEditor.applyMusic(musicEffect);
        mAliyunIEditor.resume();
        mAliyunIEditor.applyMusicMixWeight(musicId, weight);
    }

    /**
     * The body is empty, so restored filters are never added to mAddedFilter and undo cannot reach
     * them.
     */
    @Override
    public void animationFilterRestored(List<EffectFilter> list) {

    }
}
