/*
 * Previews a video in a TextureView and crops a chosen time range and screen region of it with the
 * Aliyun crop engine, exposed as a Weex component. Weex props fill the output settings. Setting
 * the path sizes the frame and registers the texture listener, which builds a MediaPlayer once the
 * surface exists; the player's size callback then records video and frame sizes, sets the default
 * time range and scales the preview. JS methods move the range and start the crop, which maps the
 * visible frame onto a rectangle in video pixels. Playback loops between start and end through
 * Handler messages, and crop callbacks reach JS as events on the UI thread.
 */
package com.telvario.magic.weex.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.FileUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.telvario.magic.R;
import util.ScreenUtil;
import com.telvario.magic.utils.FilePathUtils;
import com.telvario.magic.control.custom.VideoTrimFrameLayout;
import com.telvario.magic.control.custom.VideoTrimListenerHost;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own listener for the player, texture, frame and crop engine, so all callbacks
 * share the fields below; playState moves among PLAY_VIDEO, PAUSE_VIDEO and END_VIDEO, and
 * isCropping guards a running crop.
 */
public class CropVideo extends WXComponent implements MediaPlayer.OnVideoSizeChangedListener,
        Handler.Callback, TextureView.SurfaceTextureListener, CropCallback,
        VideoTrimFrameLayout.FrameListener, VideoTrimListenerHost.VideoTrimListener {

    private static final String TAG = "CropVideo";

    /**
     * 输出分辨率模式：0-360，1-480，2-540，3-720
     */
    private int resolutionMode;

    /**
     * 缩放模式：按比例裁剪 或 填充黑边
     */
    public static final ScaleMode SCALE_CROP = ScaleMode.PS;
    /**
     * PS and LB are the two modes onVideoSizeChanged tells apart: PS scales the preview to cover
     * the frame, LB fits it inside with black bars.
     */
    public static final ScaleMode SCALE_FILL = ScaleMode.LB;
    /**
     * initParams replaces this with LB when the host view is built, so fill is the effective
     * default unless the cropMode prop is set.
     */
    private ScaleMode cropMode = SCALE_CROP;

    /**
     * CropParam 中的参数 start
     */
    private int ratioMode;
    /**
     * These encoder settings go to CropParam and, after completion, into the import project's
     * video parameters as well.
     */
    private int frameRate;
    private int gop;
    private int mBitrate;
    // 待裁剪视频的输入路径
    private String path;
    // 视频的输出路径 (裁剪之后得到的视频存放路径)
    private String outputPath;
    // 设置输出视频的宽度
    private int outputWidth;
    // 设置输出视频的高度
    private int outputHeight;
    private boolean isUseGPU = false;
    private VideoQuality quality = VideoQuality.SSD;

    /**
     * CropParam 中的参数 end
     */

    private Handler playHandler = new Handler(this);
    /**
     * Inflated root returned as the host view; its laid-out size becomes frameWidth/frameHeight,
     * the visible crop window.
     */
    private VideoTrimFrameLayout frame;
    private TextureView textureView;
    private Surface mSurface;
    private MediaPlayer mPlayer;
    /**
     * Set while the activity is paused; a player prepared during that time restores currentPlayPos
     * and pauses instead of starting the loop.
     */
    private boolean isPause = false;
    /**
     * Starts as END_VIDEO, meaning nothing has played yet; a tap from this state calls playVideo
     * rather than resumeVideo.
     */
    private int playState = END_VIDEO;
    /**
     * Offsets added when mapping the frame into video pixels in startCrop; scaleFill and scaleCrop
     * reset both to zero whenever the preview is rescaled.
     */
    private int mScrollX;
    private int mScrollY;
    /**
     * Estimated playback position in ms, refreshed by each PLAY_VIDEO message and used to restore
     * position after a background pause.
     */
    private int currentPlayPos;
    /**
     * Set by seekEnd so the next resumeVideo restarts from mStartTime instead of continuing from
     * the player's position.
     */
    private boolean needPlayStart = false;
    /**
     * Once any seek value has arrived, onVideoSizeChanged stops resetting the range to the whole
     * video.
     */
    private boolean mIsSeek;

    /**
     * 裁剪的开始时间与结束时间(单位:毫秒)
     */
    private long mStartTime;
    /**
     * End of the range in ms; the crop engine receives both times multiplied by 1000.
     */
    private long mEndTime;
    /**
     * videoPos and lastVideoSeekTime are the base of the position estimate: videoPos + (now -
     * lastVideoSeekTime).
     */
    private long videoPos;
    private long lastVideoSeekTime;
    /**
     * Captured in onVideoSizeChanged; zero means no size has been reported yet, and startCrop then
     * refuses to run.
     */
    private int frameWidth;
    private int frameHeight;
    private int videoWidth;
    private int videoHeight;
    /**
     * Screen size from display metrics, used to size the frame for ratio 99 and in the
     * original-ratio crop math.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Message codes for playHandler: PLAY_VIDEO reposts itself every 100 ms while playing,
     * PAUSE_VIDEO pauses once, END_VIDEO does nothing.
     */
    private final static int PLAY_VIDEO = 1000;
    private final static int PAUSE_VIDEO = 1001;
    private final static int END_VIDEO = 1003;

    //视频裁剪引擎
    private AliyunICrop crop;

    public CropVideo(WXSDKInstance instance, WXDomObject component, WXVContainer parent) {
        super(instance, component, parent);
    }

    private final String videoCropErr = "视频格式不支持";

    /**
     * True from a successful startCrop until onComplete, onError or onCancelComplete; it blocks a
     * second crop and makes onActivityBack consume the back key.
     */
    private boolean isCropping = false;

    private long startCropTimestamp;

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // The screen is kept on and mActivity remembered only for an Activity context; without
        // mActivity the crop callbacks fire no events.
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mActivity = activity;
        }
        // A single engine with this component as its callback; onActivityDestroy destroys it
        // through the creator.
        crop = AliyunCropCreator.getCropInstance(context);
        crop.setCropCallback(this);
        DisplayMetrics displayMetrics = ScreenUtil.getDisplayMetrics((Activity) getContext());
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        frame = (VideoTrimFrameLayout) LayoutInflater.from(context).inflate(R.layout.crop_video, null);
        textureView = frame.findViewById(R.id.aliyun_video_textureview);
        // Defaults applied at view creation, which later prop setters overwrite: 720 output width,
        // LB fill, ratio 99, 25 fps, GOP 5, bitrate 1000, CPU encoding, SSD quality.
        initParams();
        keepScreenBright();
        return frame;
    }

    private void initParams() {
        resolutionMode = 3;
        cropMode = ScaleMode.LB;
        ratioMode = 99;
        frameRate = 25;
        gop = 5;
        mBitrate = 1000;
        isUseGPU = false;
        quality = VideoQuality.SSD;
    }

    /**
     * 设置视频路径，并初始化裁剪View的监听与尺寸
     */
    @WXComponentProp(name = "path")
    public void path(String path) {
        this.path = path;
        // resizeFrame reads ratioMode as it stands now, and the ratioMode setter does not resize,
        // so a ratioMode set after path leaves the frame size unchanged.
        frame.setOnSizeChangedListener(this);
        frame.setOnScrollCallBack(this);
        frame.setBackgroundColor(Color.BLACK);
        // 根据不同的显示比例重新设置裁剪View的宽高
        resizeFrame();
        // The MediaPlayer is built from this path in onSurfaceTextureAvailable, so the listener is
        // registered only after the path is stored.
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * 设置输出视频的分辨率模式
     */
    @WXComponentProp(name = "resolutionMode")
    public void resolutionMode(int resolutionMode) {
        this.resolutionMode = resolutionMode;
    }

    /**
     * 设置裁剪的模式：LB 为等比例缩放填充黑边，其它为按比例裁剪
     */
    @WXComponentProp(name = "cropMode")
    public void cropMode(String cropMode) {
        // A null value throws NullPointerException from equals; any string other than LB selects
        // the cover (PS) mode.
        if (cropMode.equals("LB"))
            this.cropMode = SCALE_FILL;
        else
            this.cropMode = SCALE_CROP;
    }

    @WXComponentProp(name = "ratioMode")
    public void ratioMode(int ratioMode) {
        this.ratioMode = ratioMode;
    }
    @WXComponentProp(name = "frameRate")
    public void frameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    @WXComponentProp(name = "gop")
    public void gop(int gop) {
        this.gop = gop;
    }

    @WXComponentProp(name = "bitrate")
    public void bitrate(int bitrate) {
        mBitrate = bitrate;
    }

    @WXComponentProp(name = "isUseGPU")
    public void isUseGPU(boolean isUseGPU) {
        this.isUseGPU = isUseGPU;
    }

    @WXComponentProp(name = "quality")
    public void quality(String quality) {
        // Unknown names fall back to HD, not to the SSD default; a null string makes the switch
        // throw NullPointerException.
        switch (quality) {
            case "SSD":
                this.quality = VideoQuality.SSD;
                break;
            case "SD":
                this.quality = VideoQuality.SD;
                break;
            case "HD":
                this.quality = VideoQuality.HD;
                break;
            case "LD":
                this.quality = VideoQuality.LD;
                break;
            case "PD":
                this.quality = VideoQuality.PD;
                break;
            case "EPD":
                this.quality = VideoQuality.EPD;
                break;
            default:
                this.quality = VideoQuality.HD;
                break;
        }
    }

    /**
     * 开始滑动进度条时调用   暂停视频的播放
     */
    @JSMethod
    public void seekStart() {
        // Pauses the player and stops the loop message but leaves playState unchanged, so seekEnd
        // can tell whether playback was running.
        pauseVideo();
    }

    /**
     * 进度条滑动结束时调用
     */
    @JSMethod
    public void seekEnd() {
        // If playing, playback restarts at once from the new mStartTime; otherwise the flag makes
        // the next resume start from there.
        needPlayStart = true;
        if (playState == PLAY_VIDEO)
            playVideo();
    }

    /**
     * 滑动进度条时回调的值
     * startTime(裁剪开始时间，单位：ms) endTime(裁剪结束时间，单位：ms) seekPos（播放跳转位置，单位：ms）
     */
    @JSMethod
    public void seekBarValueChanged(long startTime, long endTime, long seekPos) {
        Log.i(TAG, "startTime:" + startTime + "  endTime:" + endTime + "  seekPos:" + seekPos);
        // Marks the range as user-chosen; the player jumps to seekPos while the loop keeps its old
        // estimate base until the next playVideo.
        mIsSeek = true;
        mStartTime = startTime;
        mEndTime = endTime;
        if (mPlayer != null)
            mPlayer.seekTo((int) seekPos);
    }

    @JSMethod
    public void startCrop(){
        // These come only from onVideoSizeChanged, so zero means the video size was never reported
        // and no crop rectangle can be computed.
        if (frameWidth == 0 || frameHeight == 0){
            ToastUtil.showToast(getContext(), videoCropErr);
            isCropping = false;
            return;
        }
        if (isCropping){
            return;
        }
        // The texture view's layout size is the scaled preview; half its overhang beyond the frame
        // is where the visible window starts.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        outputPath = FilePathUtils.getFilePath("crop_video.mp4");
        //裁剪区域的宽高
        int cropHeight, cropWidth;
        //裁剪视频的左上角坐标
        int x = 0;
        int y = 0;
        // Compares aspect ratios without division: true when the video is relatively taller than
        // the frame, so the window slides vertically over the full video width; otherwise it
        // slides horizontally over the full height.
        if (videoHeight * frameWidth >= videoWidth * frameHeight) {
            // Example: a 1080x1920 video in a 1080x1080 frame under scaleCrop is drawn 1080x1920,
            // so y = (1920 - 1080) / 2 + 0 = 420 preview pixels, then 420 * 1080 / 1080 = 420
            // video pixels.
            y = (frameLayoutParams.height - frameHeight) / 2 + mScrollY;
            y = y * videoWidth / frameWidth;
            //裁剪参数目前只接受4的倍数
            while (y % 4 != 0) {
                y++;
            }
            //根据分辨率 设置输出视频的宽
            switch (resolutionMode) {
                case 0:
                    outputWidth = 360;
                    break;
                case 1:
                    outputWidth = 480;
                    break;
                case 2:
                    outputWidth = 540;
                    break;
                case 3:
                    outputWidth = 720;
                    break;
            }
            cropWidth = videoWidth;
            //裁剪比例,获得裁剪的长宽
            switch (ratioMode) {
                //3:4
                case 0:
                    cropHeight = videoWidth * 4 / 3;
                    outputHeight = outputWidth * 4 / 3;
                    break;
                //1:1
                case 1:
                    cropHeight = videoWidth;
                    outputHeight = outputWidth;
                    break;
                //9:16
                case 2:
                    cropHeight = videoWidth * 16 / 9;
                    outputHeight = outputWidth * 16 / 9;
                    break;
                //原始比例 拉伸或填充黑边
                case 99:
                    cropHeight = screenHeight;
                    cropWidth = videoWidth * videoHeight / screenHeight;
                    outputWidth = videoWidth;
                    outputHeight = cropHeight;
                    break;
                // An unknown ratio gives a zero crop height and keeps the previous outputHeight.
                default:
                    cropHeight = 0;
                    break;
            }
        } else {
            // Mirror of the branch above along x: the horizontal overhang is scaled by videoHeight
            // / frameHeight into video pixels.
            x = (frameLayoutParams.width - frameWidth) / 2 + mScrollX;
            x = x * videoHeight / frameHeight;
            //裁剪参数目前只接受4的倍数
            while (x % 4 != 0) {
                x++;
            }
            //根据分辨率 设置输出视频的宽
            switch (resolutionMode) {
                case 0:
                    outputWidth = 360;
                    break;
                case 1:
                    outputWidth = 480;
                    break;
                case 2:
                    outputWidth = 540;
                    break;
                case 3:
                    outputWidth = 720;
                    break;
            }
            cropHeight = videoHeight;
            //裁剪比例,获得裁剪的长宽
            switch (ratioMode) {
                //3:4
                case 0:
                    // For a 1920x1080 video, ratio 0 gives an 810x1080 window; output height is
                    // 4/3 of output width as in the other branch.
                    cropWidth = videoHeight * 3/4;
                    outputHeight = outputWidth * 4 / 3;
                    break;
                //1:1
                case 1:
                    cropWidth = videoHeight;
                    outputHeight = outputWidth;
                    break;
                //9:16
                case 2:
                    cropWidth = videoHeight * 9/16;
                    outputHeight = outputWidth * 16 / 9;
                    break;
                //原始比例 拉伸或填充黑边
                case 99:
                    cropWidth = screenWidth;
                    cropHeight = videoHeight * screenWidth / videoWidth;
                    outputWidth = videoWidth;
                    outputHeight =  videoHeight;
                    y = (screenHeight - outputHeight) / 2;
                    break;
                default:
                    cropWidth = 0;
                    break;
            }
        }
        CropParam cropParam = new CropParam();
        // 设置视频的输出路径 (裁剪之后得到的视频存放路径)
        cropParam.setOutputPath(outputPath);
        // 设置待裁剪视频的输入路径
        cropParam.setInputPath(path);
        // 设置输出视频的宽度
        cropParam.setOutputWidth(outputWidth);
        // 设置输出视频的高度
        cropParam.setOutputHeight(outputHeight);
        // 设置裁剪区域：左上角坐标 (x, y)，宽 cropWidth，高 cropHeight
        cropParam.setCropRect(new Rect(x, y, cropWidth + x, cropHeight + y));
        // Times are held in ms and multiplied by 1000 for the engine, e.g. 2500 ms becomes
        // 2500000.
        cropParam.setStartTime(mStartTime * 1000);
        cropParam.setEndTime(mEndTime * 1000);
        // The mode that drove the preview also decides whether the engine crops or pads with the
        // black fill colour.
        cropParam.setScaleMode(cropMode);
        cropParam.setFrameRate(frameRate);
        cropParam.setGop(gop);
        cropParam.setVideoBitrate(mBitrate);
        cropParam.setQuality(quality);
        cropParam.setFillColor(Color.BLACK);
        cropParam.setUseGPU(isUseGPU);
        crop.setCropParam(cropParam);
        // A negative return means the engine rejected the job; the toast shows the code and
        // isCropping stays false, so another attempt is allowed.
        int ret = crop.startCrop();
        if (ret < 0) {
            ToastUtil.showToast(getContext(), "视频格式不支持错误码 ：" + ret);
            return;
        }
        startCropTimestamp = System.currentTimeMillis();
        Log.d("CROP_COST", "start : " + startCropTimestamp);
        // The flag rises only after a successful start; the preview is then paused for the
        // duration of the crop.
        isCropping = true;
        pauseVideo();
        fireEvent("onStartedCrop");
    }

    //裁剪过程中拦截返回键
    @Override
    public boolean onActivityBack() {
        // Returning true while a crop runs keeps the back key from leaving the page.
        Log.i(TAG, "onActivityBack:" + isCropping);
        return isCropping;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        //恢复暂停前的播放
        if (playState == PAUSE_VIDEO) {
            // Reached only when playback was paused by onActivityPause or a tap; END_VIDEO stays
            // idle.
            resumeVideo();
            playState = PLAY_VIDEO;
        }
        // Cleared so a player prepared later starts normally.
        isPause = false;
        keepScreenBright();
    }

    @Override
    public void onActivityPause() {
        // Records PAUSE_VIDEO only when actually playing, so onActivityResume restarts just what
        // was running.
        if (playState == PLAY_VIDEO) {
            pauseVideo();
            playState = PAUSE_VIDEO;
        }
        isPause = true;
        releaseScreenBright();
        super.onActivityPause();
    }

    //根据不同的显示比例重新设置裁剪View的宽高
    private void resizeFrame() {
        // Sizes the frame from the screen width per ratio: 0 gives 3:4 (1080 wide becomes
        // 1080x1440), 1 square, 2 is 9:16, 99 fills the screen; other values keep the current
        // layout params.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
        switch (ratioMode) {
            case 0:
                frameLayoutParams.width = screenWidth;
                frameLayoutParams.height = screenWidth * 4 / 3;
                break;
            case 1:
                frameLayoutParams.width = screenWidth;
                frameLayoutParams.height = screenWidth;
                break;
            case 2:
                frameLayoutParams.width = screenWidth;
                frameLayoutParams.height = screenWidth * 16 / 9;
                break;
            //原始比例 拉伸或填充黑边
            case 99:
                frameLayoutParams.width = screenWidth;
                frameLayoutParams.height = screenHeight;
                break;
            default:
                break;
        }
        frame.setLayoutParams(frameLayoutParams);
    }

    private void playVideo() {
        // Every start seeks to mStartTime and resets the estimate base, so each pass beyond the
        // end restarts the range.
        if (mPlayer == null) {
            return;
        }
        mPlayer.seekTo((int) mStartTime);
        mPlayer.start();
        videoPos = mStartTime;
        lastVideoSeekTime = System.currentTimeMillis();
        // Starts the 100 ms polling loop in handleMessage.
        playHandler.sendEmptyMessage(PLAY_VIDEO);
    }

    private void pauseVideo() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.pause();
        // Removing PLAY_VIDEO stops the loop so its end check cannot restart a paused player.
        playHandler.removeMessages(PLAY_VIDEO);
    }

    private void resumeVideo() {
        if (mPlayer == null) {
            return;
        }
        // After a seek ends, playback restarts from the range start; otherwise it continues from
        // the player's position, which becomes the new estimate base.
        if (needPlayStart) {
            playVideo();
            needPlayStart = false;
        } else {
            mPlayer.start();
            videoPos = mPlayer.getCurrentPosition();
            lastVideoSeekTime = System.currentTimeMillis();
            playHandler.sendEmptyMessage(PLAY_VIDEO);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only one player exists at a time; onSurfaceTextureDestroyed nulls it, so a later surface
        // builds a fresh one.
        if (mPlayer == null) {
            mSurface = new Surface(surface);
            mPlayer = new MediaPlayer();
            mPlayer.setSurface(mSurface);
            try {
                mPlayer.setDataSource(path);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Normally starts the loop; if the activity paused before preparation
                        // finished, it restores the last position and posts PAUSE_VIDEO 100 ms
                        // later, which pauses and records the state.
                        if (!isPause) {
                            playVideo();
                            playState = PLAY_VIDEO;
                        } else {
                            isPause = false;
                            mPlayer.start();
                            mPlayer.seekTo(currentPlayPos);
                            playHandler.sendEmptyMessageDelayed(PAUSE_VIDEO, 100);
                        }
                    }
                });
                // prepare runs synchronously; on IOException the player and surface are released
                // and nulled, so a later onSurfaceTextureAvailable builds a fresh player.
                mPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(getContext(), videoCropErr);
                mPlayer.release();
                mPlayer = null;
                mSurface.release();
                mSurface = null;
                return;
            }
            mPlayer.setOnVideoSizeChangedListener(this);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves releasing the SurfaceTexture to the caller under the TextureView
        // contract; only the player and the Surface wrapper are released here.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            mSurface.release();
            mSurface = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reads the frame's current laid-out size when the video size arrives; both the preview
        // scaling and startCrop depend on these values.
        frameWidth = frame.getWidth();
        frameHeight = frame.getHeight();
        videoWidth = width;
        videoHeight = height;
        // Until a seek value arrives the range is the whole video: start 0, end the engine's
        // duration divided by 1000 into ms; if that throws, a toast shows and mEndTime keeps its
        // old value.
        if (!mIsSeek) {
            mStartTime = 0;
            if (crop != null) {
                try {
                    mEndTime = (long) (crop.getVideoDuration(path) * 1f / 1000);
                } catch (Exception ex) {
                    ToastUtil.showToast(getContext(), videoCropErr);
                }
            } else {
                // Without an engine the end is effectively unbounded, so the loop never wraps.
                mEndTime = Integer.MAX_VALUE;
            }
        }
        if (cropMode == SCALE_CROP) {
            scaleCrop(width, height);
        } else if (cropMode == SCALE_FILL) {
            scaleFill(width, height);
        }
    }

    @Override
    public void onSizeChanged(View v, int width, int height, int oldWidth, int oldHeight) {

    }

    @Override
    public void onVideoSingleTapUp() {
        // Each tap steps END to PLAY, PLAY to PAUSE, PAUSE to PLAY.
        if (playState == END_VIDEO) {
            playVideo();
            playState = PLAY_VIDEO;
        } else if (playState == PLAY_VIDEO) {
            pauseVideo();
            playState = PAUSE_VIDEO;
        } else if (playState == PAUSE_VIDEO) {
            resumeVideo();
            playState = PLAY_VIDEO;
        }
    }

    @Override
    public void onVideoScroll(float scrollX, float scrollY) {

    }

    private void scaleFill(int width, int height) {
        // Fits the preview inside the frame; landscape video always spans the frame width, e.g.
        // 1920x1080 in a 1080x1080 frame becomes 1080x607 with bars above and below.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        // Long over short side, compared with the frame's height-to-width ratio for the current
        // ratioMode; unknown modes compare against 1.
        float ratio = longSide * 1f / shortSide;
        float frameRatio = 1;
        switch (ratioMode) {
            case 0:
                frameRatio = 4 * 1f / 3;
                break;
            case 1:
                frameRatio = 1;
                break;
            case 2:
                frameRatio = 16 * 1f / 9;
                break;
            //原始比例 拉伸或填充黑边
            case 99:
                frameRatio = screenHeight * 1f / screenWidth;
                break;
            default:
                break;
        }

        if (width > height) {
            layoutParams.width = frameWidth;
            layoutParams.height = frameWidth * height / width;
        } else {
            // Portrait example: 1080x1920 has ratio 1.78, above a square frame's 1.0, so the
            // height is pinned and the preview is 607x1080 with side bars.
            if (ratio >= frameRatio) {
                layoutParams.height = frameHeight;
                layoutParams.width = frameHeight * width / height;
            } else {
                layoutParams.width = frameWidth;
                layoutParams.height = frameWidth * height / width;
            }
        }

        layoutParams.setMargins(0, 0, 0, 0);
        textureView.setLayoutParams(layoutParams);
        // cropMode is set again so startCrop and onComplete use the mode actually shown.
        cropMode = SCALE_FILL;
        resetScroll();
    }

    private void resetScroll() {
        mScrollX = 0;
        mScrollY = 0;
    }

    //按比例缩放视频使其铺满裁剪区域
    private void scaleCrop(int width, int height) {
        // Covers the frame, the inverse of scaleFill: it pins the side that makes the preview
        // overflow rather than fit.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        float ratio = longSide * 1f / shortSide;
        float frameRatio = 1;
        switch (ratioMode) {
            case 0:
                frameRatio = 4 * 1f / 3;
                break;
            case 1:
                frameRatio = 1;
                break;
            case 2:
                frameRatio = 16 * 1f / 9;
                break;
            //原始比例 拉伸或填充黑边
            case 99:
                frameRatio = screenHeight * 1f / screenWidth;
                break;
            default:
                break;
        }
        // Landscape example: 1920x1080 in a 1080x1080 frame stays 1920x1080, overhanging by 840
        // horizontally, which startCrop turns into x.
        if (width > height) {
            layoutParams.height = frameHeight;
            layoutParams.width = frameHeight * width / height;
        } else {
            // Portrait with ratio at least the frame's pins the width, e.g. 1080x1920 in a square
            // frame overhangs 840 vertically.
            if (ratio >= frameRatio) {
                layoutParams.width = frameWidth;
                layoutParams.height = frameWidth * height / width;
            } else {
                layoutParams.height = frameHeight;
                layoutParams.width = frameHeight * width / height;
            }
        }
        layoutParams.setMargins(0, 0, 0, 0);
        textureView.setLayoutParams(layoutParams);
        cropMode = SCALE_CROP;
        resetScroll();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run after this callback.
        switch (msg.what) {
            case PLAY_VIDEO:
                //根据已播放时长计算当前播放位置，到达结束时间后从开始时间重新播放
                if (mPlayer != null) {
                    // Example: started at videoPos 2000 ms with 3500 ms of wall time elapsed gives
                    // 5500; with mEndTime 5000 playVideo seeks back to mStartTime, otherwise the
                    // check repeats in 100 ms.
                    currentPlayPos = (int) (videoPos + System.currentTimeMillis() - lastVideoSeekTime);
                    if (currentPlayPos < mEndTime) {
                        playHandler.sendEmptyMessageDelayed(PLAY_VIDEO, 100);
                    } else {
                        playVideo();
                    }
                }
                break;
            case PAUSE_VIDEO:
                // Posted from onPrepared while in the background; it pauses and records
                // PAUSE_VIDEO so a tap or resume continues from there.
                pauseVideo();
                playState = PAUSE_VIDEO;
                break;
            case END_VIDEO:
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Set only for an Activity context; crop callbacks use it to reach the UI thread.
     */
    private Activity mActivity;

    @Override
    public void onProgress(final int progress) {
        // Logs the calling thread, then re-posts to the UI thread and fires onProgress with the
        // value under progress.
        Log.i(TAG, "onProgress:" + progress + " threadName:" + Thread.currentThread().getName());
        if (null != mActivity)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("progress", progress);
                    fireEvent("onProgress", params);
                }
            });
    }

    @Override
    public void onError(final int errorCode) {
        if (null != mActivity)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("errCode", errorCode);
                    fireEvent("onError", params);
                }
            });
        Log.e(TAG, "onError:" + errorCode + " threadName:" + Thread.currentThread().getName());
        // Cleared at once on the calling thread, before the posted onError event runs, so a new
        // crop may start.
        isCropping = false;
    }

    @Override
    public void onComplete(final long duration) {
        Log.i(TAG, "onComplete:" + duration + " threadName:" + Thread.currentThread().getName());
        // After destruction nothing is fired and isCropping is left as it was.
        if (isDestoryed())
            return;
        if (null != mActivity)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Creates an import project holding only the cropped file with the crop's
                    // encoder and size settings, then returns its configuration path and those
                    // settings as a JSON string to JS.
                    AliyunIImport importInstance = AliyunImportCreator.getImportInstance(getContext());
                    importInstance.setVideoParam(new AliyunVideoParam.Builder()
                            .frameRate(frameRate)
                            .gop(gop)
                            .bitrate(mBitrate)
                            .videoQuality(quality)
                            .scaleMode(cropMode)
                            .outputWidth(outputWidth)
                            .outputHeight(outputHeight)
                            .build());
                    // The clip spans 0 to duration / 1000, the inverse of the scaling applied to
                    // crop times.
                    importInstance.addVideo(outputPath, 0, duration / 1000, 0, 0, 0, AliyunDisplayMode.DEFAULT);
                    String projectPath = importInstance.generateProjectConfigure();
                    Map<String, Object> params = new HashMap<>();
                    JSONObject videoParam = new JSONObject();
                    videoParam.put("frameRate", frameRate);
                    videoParam.put("gop", gop);
                    videoParam.put("bitrate", mBitrate);
                    videoParam.put("videoQuality", quality);
                    videoParam.put("scaleMode", cropMode);
                    videoParam.put("outputWidth",outputWidth);
                    videoParam.put("outputHeight", outputHeight);
                    params.put("duration", duration);
                    params.put("projectJsonPath", projectPath);
                    params.put("videoParam", videoParam.toJSONString());
                    fireEvent("onComplete", params);
                }
            });
        isCropping = false;
    }

    private int[] getResolution(int ratioMode) {
        // Gives a 540-wide size per ratio: 0 is 540x720, 1 is 540x540, 2 is 540x960; 99 uses the
        // screen width and scales videoHeight by screen height over width; other values give
        // height 0.
        int realOutputWidth = 540;
        int realOutputHeight;
        switch (ratioMode) {
            //3:4
            case 0:
                realOutputHeight = 720;
                break;
            //1:1
            case 1:
                realOutputHeight = 540;
                break;
            //9:16
            case 2:
                realOutputHeight = 960;
                break;
            //原始比例 拉伸或填充黑边
            case 99:
                realOutputWidth = screenWidth;
                realOutputHeight = videoHeight * screenHeight / screenWidth;
                break;
            default:
                realOutputHeight = 0;
                break;
        }
        return new int[]{realOutputWidth, realOutputHeight};
    }

    @Override
    public void onCancelComplete() {
        Log.e(TAG, "onCancelComplete: threadName:" + Thread.currentThread().getName());
        if (null != mActivity)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fireEvent("onCancelComplete");
                }
            });
        // The cancel event is queued first, then the output file is deleted in the background.
        deleteFile();
        isCropping = false;
    }

    private void scanFile() {
        // Registers the output file with the media scanner as video/mp4, without a completion
        // callback.
        MediaScannerConnection.scanFile(getContext(), new String[]{outputPath}, new String[]{"video/mp4"}, null);
    }

    /**
     * 删除裁剪生成的文件
     */
    private void deleteFile() {
        // Runs on AsyncTask's thread pool rather than its default serial executor.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                FileUtils.deleteFile(outputPath);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 功能：通知取消编辑并释放播放消息与裁剪实例
     **/
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Posts a cancel-edit message to EventBus subscribers, removes pending loop and pause
        // messages so none run after destruction, and destroys the shared crop instance.
        EventBus.getDefault().post(new com.telvario.magic.services.entity.Message<>()
                .setData("CropVideo")
                .setMsg_id(com.telvario.magic.services.entity.Message.MsgId.CANCEL_EDIT_VIDEO));
        playHandler.removeMessages(PLAY_VIDEO);
        playHandler.removeMessages(PAUSE_VIDEO);
        AliyunCropCreator.destroyCropInstance();
    }
}
