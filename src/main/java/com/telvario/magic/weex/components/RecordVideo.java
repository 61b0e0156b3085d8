/*
 * Wraps a short-video recorder in a Weex component. The host view is a GL surface, and the
 * "config" property builds the recorder, clip manager, media info and record callback once, then
 * starts the camera preview. Script methods then record in segments: startRecord and stopRecord
 * toggle isRecording and play or pause an optional background track alongside. Recorder callbacks
 * report progress, clip results and the maximum-duration event back to script through fireEvent.
 * generateOutputResult finishes the segments into a project file on a background thread and
 * returns its path together with output video parameters. Activity pause cancels a running clip
 * and stops preview, resume restarts preview, and destroy releases the recorder, scanner and
 * player.
 */
package com.telvario.magic.weex.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.CommonUtil;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.shortvideo.record.AliyunSVideoGlSurfaceView;
import com.telvario.magic.shortvideo.utils.ShortVideoUtils;
import com.telvario.magic.utils.FilePathUtils;
import app.util.Logger;
import util.ScreenUtil;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecordVideo extends WXComponent {
    private static final String TAG = "RecordVideo";

    /**
     * Preview target for the recorder; it is created as the host view, so it already exists when
     * config binds the recorder to it.
     */
    private AliyunSVideoGlSurfaceView mGlSurfaceView;
    private AliyunIRecorder mRecorder;
    private AliyunIClipManager mClipManager;
    private CameraType mCameraType;
    private AliyunVideoParam mVideoParam;
    /**
     * Kept from config, together with mRatioMode, so generateOutputResult can recompute the same
     * output size as the recorder's media info.
     */
    private int mResolutionMode;
    private int mRatioMode;//画面比例
    /**
     * Set to true by openFailed and back to false on every preview frame; startRecord refuses
     * while it is true.
     */
    private boolean isOpenFailed;//是否开启失败
    /**
     * Becomes true only in onInitReady; until then startRecord rejects every call.
     */
    private boolean mRecorderIsInit;
    private float mExposureCompensationRatio = 0.5f;//曝光率

    private boolean isBeautyOn = true;//美颜默认还是开启的
    /**
     * Time of the last accepted stopRecord; startRecord rejects calls within 2 seconds of it.
     */
    private long mRecordDurationClick;//在视频时间限制内，防止重复点击
    /**
     * Connected when the host view is created and used by scanFile to register finished output
     * with the media store; disconnected on destroy.
     */
    private MediaScannerConnection msc;
    private String musicPath;
    public MediaPlayer mMediaPlayer;
    /**
     * Wall-clock time of the last accepted startRecord; onComplete turns it into elapsed
     * milliseconds in mEndTime.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * True from an accepted startRecord until onComplete, handleRecordCallback or a pause-time
     * cancel clears it; it blocks a second start, a stop while idle and deletePart during
     * recording.
     */
    private boolean isRecording;
    /**
     * Raised by onMaxDuration and consumed by the next onComplete, so script receives the clip
     * result before onMaxDuration.
     */
    private boolean isOnMaxDuration;

    public RecordVideo(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);

    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // The scanner connects asynchronously; scanFile skips any file that arrives before the
        // connection is up.
        msc = new MediaScannerConnection(context, null);
        msc.connect();
        mGlSurfaceView = new AliyunSVideoGlSurfaceView(context);
        //保持屏幕长亮
        keepScreenBright();
        return mGlSurfaceView;
    }

    @WXComponentProp(name = "config")
    public void init(JSONObject json) {
        // The numeric keys below are unboxed into int, so a missing key throws and the catch at
        // the end skips every later step.
        if (json == null) return;

        try {
            int minDuration = json.getInteger("minDuration");//所需视频最短时长
            int maxDuration = json.getInteger("maxDuration");//所需视频最长时长
            mResolutionMode = json.getInteger("resolutionMode");//分辨率模式0(360P),1(480P),2(540P),3(720P)
            VideoCodecs videoCodec = getVideoCodec(json.getString("videoCodec"));//编码模式
            mCameraType = getCameraType(json.getInteger("cameraType"));//前置或后置摄像头
            int gop = json.getInteger("gop");//关键帧间隔
            VideoQuality videoQuality = ShortVideoUtils.getVideoQuality(json.getString("videoQuality"));//<<视频质量
            boolean beautyStatus = json.getBoolean("beautyStatus");//<<美颜开关
            int beautyLevel = json.getInteger("beautyLevel");//<<美颜等级
            mRatioMode = json.getInteger("ratioMode");//<<视频比例0(4:3), 1(1:1), 2(16:9), 99(全屏)

            // Built only once, so gop, quality and codec from later config calls do not reach the
            // output parameters.
            if (mVideoParam == null) {
                mVideoParam = new AliyunVideoParam.Builder()
                        .gop(gop)
                        .bitrate(0)
                        .frameRate(25)
                        .videoQuality(videoQuality)
                        .videoCodec(videoCodec)
                        .build();
            }

            // The recorder is created once and bound to the GL view before any callbacks are
            // attached.
            if (mRecorder == null) {
                mRecorder = AliyunRecorderCreator.getRecorderInstance(getContext());
                mRecorder.setDisplayView(mGlSurfaceView);

                mRecorder.setOnFrameCallback(new OnFrameCallBack() {
                    @Override
                    public void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info) {
                        // Any delivered preview frame proves the camera opened, which clears an
                        // earlier failure.
                        isOpenFailed = false;
                    }

                    @Override
                    public Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferPreviewSize) {
                        return null;
                    }

                    @Override
                    public void openFailed() {
                        //此时由于摄像头打开失败，所以预览帧的回调不会被触发
                        Log.i(TAG, "open failed!!!");
                        isOpenFailed = true;
                    }
                });


                // Both texture callbacks return the incoming texture unchanged.
                mRecorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
                    @Override
                    public int onTextureIdBack(int textureId, int textureWidth, int textureHeight, float[] matrix) {
                        return textureId;
                    }

                    @Override
                    public int onScaledIdBack(int scaleTextureId, int textureWidth, int textureHeight, float[] matrix) {
                        return scaleTextureId;
                    }
                });
            }

            Logger.debug(TAG, "config maxDuration ==> " + maxDuration);

            // After the first config, a repeated config only updates the maximum duration; min
            // duration, music, resolution, callbacks and preview are not reapplied.
            if (mClipManager != null) {
                mClipManager.setMaxDuration(maxDuration);
                return;
            }
            mClipManager = mRecorder.getClipManager();
            mClipManager.setMinDuration(minDuration);
            mClipManager.setMaxDuration(maxDuration);

            // Music is read only on the first config; setMusicPath handles later changes.
            musicPath = json.getString("musicPath");//获取音乐路径
            setMusic(musicPath);

            // For example, resolutionMode 3 with ratioMode 0 gives 720 x 960.
            int[] resolution = getResolution(mResolutionMode, mRatioMode);
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setVideoWidth(resolution[0]);
            mediaInfo.setVideoHeight(resolution[1]);
            mediaInfo.setVideoCodec(videoCodec);
            mediaInfo.setCrf(0);
            mRecorder.setMediaInfo(mediaInfo);
            // On a device with a single camera the configured camera type is replaced by BACK.
            mCameraType = mRecorder.getCameraCount() == 1 ? CameraType.BACK : mCameraType;
            mRecorder.setGop(gop);
            mRecorder.setVideoBitrate(0);
            mRecorder.setVideoQuality(videoQuality);

            mRecorder.setRecordCallback(new RecordCallback() {
                @Override
                public void onComplete(final boolean validClip, final long clipDuration) {
                    // Elapsed wall-clock milliseconds since startRecord, used below as an upper
                    // bound for the reported clip length.
                    mEndTime = System.currentTimeMillis() - mStartTime;
                    Log.i(TAG, "onComplete --> validClip:" + validClip + " clipDuration:" + clipDuration + " endTime:" + mEndTime);
                    boolean isValidClip = validClip;
                    // A clip reported longer than the real elapsed time is treated as invalid: for
                    // example, started 3000 ms ago with clipDuration 3200 gives a toast, the last
                    // part is deleted and a pending max-duration notice is dropped.
                    if (clipDuration > mEndTime) {
                        isValidClip = false;
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "该段处理失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        mClipManager.deletePart();
                        isOnMaxDuration = false;
                    }
                    // The clip result is posted to the UI thread; a pending max-duration notice is
                    // posted after it.
                    handleRecordCallback(isValidClip, clipDuration);
                    if (isOnMaxDuration) {
                        isOnMaxDuration = false;
                        notifyOnMaxDuration();
                    }
                    isRecording = false;
                }

                @Override
                public void onFinish(final String outputPath) {
                    Log.i(TAG, "onFinish--> outputPath:" + outputPath);
                    // The finished file is offered to the media scanner before the segment parts
                    // are deleted.
                    scanFile(outputPath);
                    //录制完毕后删除分片
                    mClipManager.deleteAllPart();

                    Map<String, Object> map = new HashMap<>();
                    map.put("outputPath", outputPath);
                    fireEvent("onFinish", map);
                }

                @Override
                public void onProgress(final long duration) {
                    // View.post moves the progress event onto the UI thread.
                    mGlSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("duration", duration);
                            fireEvent("onProgress", map);
                        }
                    });

                }

                @Override
                public void onMaxDuration() {
                    Log.i(TAG, "onMaxDuration");
                    //录制的多段视频已经达到最大录制时长，需要进行处理
                    isOnMaxDuration = true;
                }

                @Override
                public void onError(final int errorCode) {
                    Log.i(TAG, "onError --> errorCode:" + errorCode);
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An error is reported to script as an invalid zero-length clip, which
                            // also clears isRecording.
                            handleRecordCallback(false, 0);
                        }
                    });
                }

                @Override
                public void onInitReady() {
                    Log.i(TAG, "onInitReady");
                    mRecorderIsInit = true;
                }

                @Override
                public void onDrawReady() {
                    Log.i(TAG, "onDrawReady");
                }

                @Override
                public void onPictureBack(final Bitmap bitmap) {
                    Log.i(TAG, "onPictureBack--> bitmap:" + bitmap);
                }

                @Override
                public void onPictureDataBack(byte[] data) {
                    Log.i(TAG, "onPictureDataBack--> data:" + data + " data:" + data.length);
                }
            });

            // setBeautyLevel checks isBeautyOn, which still holds its default true here, so the
            // level is applied even when beautyStatus turns beauty off on the next line.
            setBeautyLevel(beautyLevel);
            setBeautyStatus(beautyStatus);
            setCameraType(mCameraType);
            setFlashType(FlashType.ON);//闪光灯默认是开启状态
            // Exposure uses the field default of 0.5.
            mRecorder.setExposureCompensationRatio(mExposureCompensationRatio);
            mRecorder.setFocusMode(0);
            //裁剪
            resizePreview();
            // Preview starts only after camera, flash, exposure, focus and view size are set.
            mRecorder.startPreview();
            Log.i(TAG, "init startPreview.");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, e.toString());
        }

    }

    /**
     * 设置视频最大时长
     *
     * @param maxDuration
     */
    @JSMethod
    public void setMaxDuration(int maxDuration) {
        Logger.debug(TAG, "setMaxDuration ==> " + maxDuration);
        // Before the first config there is no clip manager, so the call has no effect.
        if (mClipManager != null) {
            mClipManager.setMaxDuration(maxDuration);
        }
    }

    /**
     * Runs on the UI thread: script gets onMaxDuration and the background track pauses.
     */
    private void notifyOnMaxDuration() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fireEvent("onMaxDuration");
                pauseMusic();
            }
        });
    }

    /**
     * 开始录制
     *
     * @param callback
     */
    @JSMethod
    public void startRecord(JSCallback callback) {
        //如果开启失败
        if (isOpenFailed || !mRecorderIsInit) {
            // A failed camera or a recorder not yet ready shows a permission prompt; every
            // rejection in this method answers the callback with false.
            Toast.makeText(getContext(), "请开启照相机权限", Toast.LENGTH_SHORT).show();
            callback.invoke(false);
            return;
        }

        //检查剩余磁盘空间
        if (!checkIfStartRecording()) {
            callback.invoke(false);
            return;
        }

        //如果已达到最大时长，通知后直接return
        if (mClipManager.getDuration() >= mClipManager.getMaxDuration()) {
            // When recorded parts already reach the limit, the max-duration event is repeated
            // instead of starting a new clip.
            notifyOnMaxDuration();
            callback.invoke(false);
            return;
        }

        Logger.debug(TAG, "startRecord:" + isRecording);
        //防止重复点击开始录制
        if (isRecording) {
            callback.invoke(false);
            return;
        }
        //在视频时间限制内，防止重复点击
        long clipTime = System.currentTimeMillis() - mRecordDurationClick;
        // Cooldown after stop: stop at t=10000 and start at t=11500 gives 1500 <= 2000, so the
        // start is rejected; before any stop the stored time is 0, so the check passes.
        if (clipTime <= 2 * 1000) {//2秒
            Logger.debug(TAG, "startRecord mRecordDurationClick : " + mRecordDurationClick);
            callback.invoke(false);
            return;
        }
        // Captured before recording starts, so onComplete measures the whole clip.
        mStartTime = System.currentTimeMillis();
        isRecording = true;
        //开始录制
        String fileName = "record_video.mp4";
        // Every segment is given the same output file name.
        String filePath = FilePathUtils.getFilePath(fileName);

        mRecorder.setOutputPath(filePath);
        mRecorder.startRecording();
        // Music starts only after recording has begun, and resumes from where pauseMusic left it.
        playMusic();
        callback.invoke(true);
    }

    /**
     * 结束录制
     *
     * @param callback
     */
    @JSMethod
    public void stopRecord(JSCallback callback) {
        Logger.debug(TAG, "stopRecord isRecording : " + isRecording);
        // isRecording stays true after a stop until onComplete reports the clip.
        if (!isRecording) {
            callback.invoke(false);
            return;
        }
        // Starts the 2-second cooldown checked by startRecord.
        mRecordDurationClick = System.currentTimeMillis();

        Logger.debug(TAG, "stopRecord mRecordDurationClick : " + mRecordDurationClick);
        //停止录制
        mRecorder.stopRecording();
        pauseMusic();
        callback.invoke(true);
    }

    /**
     * 回退
     */
    @JSMethod
    public void deletePart() {
        // Removing the last part is refused while a clip is being recorded.
        if (!isRecording) {
            mClipManager.deletePart();
        }
    }

    /**
     * 已录制时长是否为0
     *
     * @param callback
     */
    @JSMethod
    public void hasRecordedPart(JSCallback callback) {
        // The callback receives true when nothing has been recorded yet.
        callback.invoke(mClipManager.getDuration() == 0);
    }

    /**
     * 是否显示完成
     *
     * @param callback
     */
    @JSMethod
    public void showComplete(JSCallback callback) {
        // Strictly greater: with a minimum of 3000 and exactly 3000 recorded, the callback gets
        // false.
        callback.invoke(mClipManager.getDuration() > mClipManager.getMinDuration());
    }

    /**
     * 生成处理结果
     *
     * @param callback
     */
    @JSMethod
    public void generateOutputResult(final JSCallback callback) {
        // finishRecordingForEdit runs on the thread pool; onPostExecute runs on the UI thread and
        // sends the result to script.
        new AsyncTask() {
            @Override
            protected Uri doInBackground(Object[] params) {
                return  mRecorder.finishRecordingForEdit();
            }

            @Override
            protected void onPostExecute(Object result) {
                // Output size comes from the stored config modes; the letterbox scale mode is
                // written onto the shared mVideoParam.
                int[] resolution = getResolution(mResolutionMode, mRatioMode);
                mVideoParam.setScaleMode(ScaleMode.LB);
                mVideoParam.setOutputWidth(resolution[0]);
                mVideoParam.setOutputHeight(resolution[1]);
                Map<String, Object> map = new HashMap<>();
                map.put("videoParam", mVideoParam);
                // The recorder's result is treated as a Uri whose path points to the project JSON.
                map.put("projectJsonPath", ((Uri) result).getPath());
                callback.invoke(map);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 切换摄像头
     */
    @JSMethod
    public void switchCameraType() {
        int cameraId = mRecorder.switchCamera();
        // The id returned by switchCamera is mapped with the same rule as the config value.
        mCameraType = getCameraType(cameraId);
    }

    private CameraType getCameraType(int cameraId) {
        // Id 0 maps to FRONT; any other value, including negative ones, maps to BACK.
        return cameraId == 0 ? CameraType.FRONT : CameraType.BACK;
    }

    /**
     * 通知图库更新
     *
     * @param path
     */
    private void scanFile(String path) {
        // Without a connected scanner the file is not registered.
        if (msc == null || !msc.isConnected()) {
            return;
        }
        msc.scanFile(path, "video/mp4");
    }

    /**
     * 处理数据
     *
     * @param validClip
     * @param clipDuration
     */
    private void handleRecordCallback(final boolean validClip, final long clipDuration) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clip-result event and the clearing of isRecording both happen on the UI
                // thread.
                Map<String, Object> map = new HashMap<>();
                map.put("validClip", validClip);
                map.put("clipDuration", clipDuration);
                fireEvent("handleRecordCallback", map);
                isRecording = false;
            }
        });
    }

    /**
     * 预览裁剪（裁剪为1:1 4:3 16:9类型）
     */
    private void resizePreview() {
        // Mutates the existing layout params in place, which requires the view to sit in a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGlSurfaceView.getLayoutParams();
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics((Activity) getContext());
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        switch (mRatioMode) {
            case 1:
                layoutParams.width = screenWidth;
                layoutParams.height = screenWidth;
                break;
            case 0:
                layoutParams.width = screenWidth;
                // A 1080-pixel-wide screen gives 1440 here.
                layoutParams.height = screenWidth * 4 / 3;
                break;
            case 2:
                layoutParams.width = screenWidth;
                // A 1080-pixel width gives 1920, cut down to the screen height on shorter screens.
                layoutParams.height = screenWidth * 16 / 9;
                if (layoutParams.height > screenHeight) {
                    layoutParams.height = screenHeight;
                }
                break;
            case 99:
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeight;
                break;
            // Unknown ratio modes leave the current layout size unchanged.
            default:
                break;
        }
    }

    /**
     * 设置美颜等级
     *
     * @param beautyLevel
     */
    private void setBeautyLevel(int beautyLevel) {
        // The level is applied only while beauty is on.
        if (isBeautyOn) {
            mRecorder.setBeautyLevel(beautyLevel);
        }
    }

    /**
     * 美颜状态的开关接口
     *
     * @param beautyStatus
     */
    private void setBeautyStatus(boolean beautyStatus) {
        isBeautyOn = beautyStatus;
        mRecorder.setBeautyStatus(beautyStatus);
    }

    /**
     * 设置前后置摄像类型
     *
     * @param cameraType
     */
    private void setCameraType(CameraType cameraType) {
        // A null type leaves both the recorder and mCameraType unchanged.
        if (cameraType == null) {
            return;
        }
        mRecorder.setCamera(cameraType);
        mCameraType = cameraType;
    }

    /**
     * 闪光灯
     *
     * @param flashType
     */
    private void setFlashType(FlashType flashType) {
        mRecorder.setLight(flashType);
    }

    /**
     * 获取合适的编码模式
     *
     * @param codec
     * @return
     */
    private VideoCodecs getVideoCodec(String codec) {
        VideoCodecs codecs = null;
        // A null name throws from the string switch (caught in init); unknown names fall back to
        // hardware encoding.
        switch (codec) {
            case "H264_HARDWARE":
                codecs = VideoCodecs.H264_HARDWARE;
                break;
            case "H264_SOFT_OPENH264":
                codecs = VideoCodecs.H264_SOFT_OPENH264;
                break;
            case "H264_SOFT_FFMPEG":
                codecs = VideoCodecs.H264_SOFT_FFMPEG;
                break;
            default:
                codecs = VideoCodecs.H264_HARDWARE;
                break;
        }
        return codecs;
    }

    /**
     * 获取分辨率
     *
     * @param resolutionMode
     * @param ratioMode
     */
    private int[] getResolution(int resolutionMode, int ratioMode) {
        // Width comes from resolutionMode and height from ratioMode: mode 1 with ratio 2 gives 480
        // x 853, because 480*16/9 truncates.
        int[] resolution = new int[2];
        int size = 0;
        int height = 0;
        switch (resolutionMode) {
            case 0:
                size = 360;
                break;
            case 1:
                size = 480;
                break;
            case 2:
                size = 540;
                break;
            case 3:
                size = 720;
                break;
            default:
                // Unknown resolution modes give width 0.
                size = 0;
                break;
        }
        switch (ratioMode) {
            case 1:
                height = size;
                break;
            case 0:
                height = size * 4 / 3;
                break;
            case 2:
                height = size * 16 / 9;
                break;
            case 99:
                DisplayMetrics dm = ScreenUtil.getDisplayMetrics((Activity) getContext());
                // Full-screen mode ignores the resolution mode and uses the screen's pixel size.
                size = dm.widthPixels;
                height = dm.heightPixels;
                break;
            default:
                // Unknown ratio modes give height 0.
                height = 0;
                break;
        }
        resolution[0] = size;
        resolution[1] = height;
        return resolution;
    }

    /**
     * 剩余磁盘空间是否大于50M
     */
    private boolean checkIfStartRecording() {
        long freeSize = CommonUtil.SDFreeSize();
        // The threshold totals 50,000,000, in whatever unit SDFreeSize returns.
        if (freeSize < 20 * 1000 * 1000 + 30 * 1000 * 1000) {//预留50M空间
            Toast.makeText(getContext(), "剩余磁盘空间不足", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Log.i(TAG, "onActivityResume");
        // Restores the visibility, preview and screen-on state dropped in onActivityPause.
        mGlSurfaceView.setVisibility(View.VISIBLE);
        mRecorder.startPreview();
        keepScreenBright();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Log.i(TAG, "onActivityPause");
        // A running clip is cancelled and discarded, and script is told through onActivityPause.
        if (isRecording) {
            //结束录制，但放弃本次录制
            mRecorder.cancelRecording();
            isRecording = false;
            fireEvent("onActivityPause");
        }
        mRecorder.stopPreview();
        pauseMusic();
        mGlSurfaceView.setVisibility(View.INVISIBLE);
        //释放屏幕常亮
        releaseScreenBright();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Posts a cancel-edit message, tagged with this component's TAG, before the recorder is
        // released.
        EventBus.getDefault().post(new Message<String>().setData(TAG)
                .setMsg_id(Message.MsgId.CANCEL_EDIT_VIDEO));
        // Releases the recorder instance, the scanner connection, the shared recorder and finally
        // the music player.
        mRecorder.destroy();
        msc.disconnect();
        AliyunRecorderCreator.destroyRecorderInstance();

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }

    @JSMethod
    public void setMusicPath(String musicPath) {

        // Empty or unchanged paths are ignored, so setting the same track again does not reset
        // playback.
        if (TextUtils.isEmpty(musicPath) || musicPath.equals(this.musicPath))
            return;
        this.musicPath = musicPath;
        setMusic(this.musicPath);
    }

    private void setMusic(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // An existing player is reset and reused rather than replaced.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                mMediaPlayer.reset();
            }

            mMediaPlayer.setDataSource(path);
            // Preparation is synchronous and blocks the caller until the source is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("status", "onPrepared");
                    fireEvent("music", map);
                }
            });
        } catch (Exception e) {
            // Failures from the data source or prepare are only printed.
            e.printStackTrace();
        }
    }

    public void playMusic() {
        // Starts only when idle; after a pause, start continues from the paused position.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void pauseMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
}
