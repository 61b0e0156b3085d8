/*
 * Wraps one PlayerCore (the native ImgoMediaPlayerLib, a SystemMediaPlayer, or either inside a
 * WrappedPlayer) and turns the controller's many config fields into native options each time a
 * data source is set. Client listeners are stored in fields and reached through adapter objects
 * registered on the player; the adapters first update shared state such as firstFrameRendered,
 * liveMode, buffering and the DNS and timing figures, then forward the event. The constructor
 * builds the player, so the listener setters, setConfig, one of the data source setters,
 * prepareAsyncChecked and startPlayback all act on that instance. When a hardware decoder error is
 * reported, the same path is re-prepared on the ffmpeg player type and playback resumes from the
 * saved position once prepared. Per-session state is cleared in layers by resetSourceState,
 * clearSourceState, resetState and resetPlaybackState.
 */
package player.core;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCrypto;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hunantv.media.config.NetPlayConfig;
import com.hunantv.media.drm.IDrmManager;
import com.hunantv.media.drm.IDrmSession;
import com.hunantv.media.drm.MgtvDrmParams;
import com.hunantv.media.drm.cbcs.CbcsDrmSession;
import com.hunantv.media.drm.cenc.CencDrmSession;
import com.hunantv.media.drm.utils.MgtvDrmUtils;
import com.hunantv.media.drm2.mask.MaskDrmManager;
import com.hunantv.media.drm2.mask.MaskDrmSession;
import com.hunantv.media.global.Constants;
import com.hunantv.media.global.MgtvPlayerGlobalConfig;
import com.hunantv.media.p2p.IP2pTask;
import com.hunantv.media.p2p.P2pMgr;
import com.hunantv.media.player.IMgtvRenderView;
import com.hunantv.media.player.MgtvByteBufferPlayerDataSource;
import com.hunantv.media.player.MgtvMediaPlayer;
import com.hunantv.media.player.MgtvPlayerDataSource;
import com.hunantv.media.player.MgtvPlayerListener;
import com.hunantv.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.hunantv.media.player.helper.BuildHelper;
import com.hunantv.media.player.helper.MediaCodecHelp;
import com.hunantv.media.player.libnative.IMGTVMediaDataSource;
import com.hunantv.media.player.libnative.ImgoMediaPlayerHelp;
import com.hunantv.media.player.libnative.ImgoMediaPlayerLib;
import com.hunantv.media.player.libnative.ImgoVsrApi;
import com.hunantv.media.player.loader.ImgoLibLoader;
import com.hunantv.media.player.pragma.DebugLog;
import com.hunantv.media.player.pragma.PlayerConfig;
import com.hunantv.media.player.smooth.SmoothMediaSource;
import com.hunantv.media.player.utils.PreferencesUtil;
import com.hunantv.media.player.utils.StringUtil;
import com.hunantv.media.player.utils.SurfaceViewUtil;
import com.hunantv.media.player.utils.ThreadUtil;
import com.hunantv.media.player.utils.UrlUtil;
import com.hunantv.media.report.ReportParams;
import com.hunantv.media.utils.NumericUtil;
import com.hunantv.media.utils.TimeUtil;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import crypto.CryptoUtil;
import dns.DnsConfig;
import helper.DeviceHelper;
import helper.HashUtil;
import media.MediaInfo;
import media.WrappedPlayer;
import reporter.PlayReporter;
import source.ByteBufferDataSource;
import source.LocalDataSource;
import source.RtmpDataSource;
import view.SurfaceRenderView;
import view.TextureRenderView;

public class ImgoMediaPlayerController {
    /**
     * Fixed tag used by a few DebugLog calls in place of getLogTag(), so those lines carry no
     * per-instance prefix.
     */
    public static final String LOG_TAG = "h";
    /**
     * Set only by the video-size adapter; getSnapshot14 uses this and videoHeight as defaults and
     * upper bounds for the snapshot size, and isSnapshotSupported requires both to be positive.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Client info listener; infoListenerAdapter returns false at once while this is null, so none
     * of that adapter's bookkeeping (first-frame time, decoder type, live flag, buffering time,
     * codec preference writes) runs until a listener is set.
     */
    public MgtvPlayerListener.OnInfoListener infoListener;
    /**
     * Capacity in bytes, set by setConfig from a KiB value times 1024 (value 512 gives 524288);
     * passed as the imgoasync backwards capacity only when positive.
     */
    public int memorySeekBackwardSize;
    public int memorySeekForwardSize;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    /**
     * Holds the raw time_consume value of source-net event 17 as received; the log line next to
     * the assignment converts that same value with TimeUtil.us2ms. responseTimeMs,
     * findStreamInfoTimeMs and firstBufferTimeMs are filled the same way from events 18, 19 and
     * 20.
     */
    public long tcpConnectTimeMs;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public long responseTimeMs;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public long findStreamInfoTimeMs;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public long firstBufferTimeMs;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    /**
     * Last nonzero error_code seen by the source-net control handler for control 131075; only
     * written while no client source-net listener is set.
     */
    public int lastErrorCode;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    /**
     * Returned by getDownloadSpeed when the underlying player is not the native lib;
     * resetPlaybackState sets it back to 0.
     */
    public int lastDownloadSpeed;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    /**
     * Set when info event 2880 arrives with extra 2; getMemoryPlayType then reports 2 instead of
     * 1. resetState clears seekPending but not this flag.
     */
    public boolean memoryPlayHardware;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetListener;
    public String videoDecoderName;
    /**
     * The info adapter writes false under the h264 profile keys and the h265 key when decoder
     * support events arrive, and setDataSourcePath reads them with a default of true to switch off
     * the matching mediacodec profiles for hardware playback.
     */
    public PreferencesUtil preferences;            // 长期存储偏好（仅用于决定使用哪个播放器）
    public String audioDecoderName;
    /**
     * Created in initPlayer; setDataSourcePath asks it for the user agent of the chosen player
     * type, and setProxyType stores the proxy type in it.
     */
    public PlayerConfig playerConfig;
    /**
     * Slash-separated text from stream info 48; a first field of "4" with at least five fields
     * marks a segment size error.
     */
    public String hlsSegSizeInfo;
    /**
     * Millisecond count as text from stream info 49; turned into a 0 to 6 level for warning
     * 800102.
     */
    public String dnsAbortTime;
    /**
     * Last URL reported by source-net event 1; quoted in the DNS abort warning text.
     */
    public String httpUrl;
    public MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowListener;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public PlayerCore.SmoothSwitchListener smoothSwitchUserListener;
    /**
     * Set by enableOppoFeature for funcId 1 only after the device support check passes; read back
     * by isOppoFlagEnabled. oppoFuncFlag below is the same for funcId 2.
     */
    public boolean oppoFlag;
    public boolean oppoFuncFlag;
    /**
     * Path given to the P2P direct data source; setDataSourcePath copies the current path here
     * only while dataSourceType is 0, and clearSourceState nulls it.
     */
    public String p2pPath;
    /**
     * Either supplied through setDrmSession or built by drmListener from a key id; the built one
     * is marked inner, and inner sessions are closed and dropped by resetState and when a new key
     * id arrives.
     */
    public IDrmSession drmSession;
    /**
     * Data source handed to the native lib for the current path; releaseDataSource releases and
     * nulls it, and setDataSourcePath and switchLoopSource call that before building a new one.
     */
    public IMGTVMediaDataSource dataSource;
    /**
     * P2P direct source built by switchVideoSource2 for a source switch; kept apart from
     * dataSource, so releaseDataSource does not touch it.
     */
    public IMGTVMediaDataSource p2pDataSource;
    public ReportParams reportParams;
    public PlayReporter reportListener;
    /**
     * Outer player object used to reach the frame-clock listener, the AV pause listener, the data
     * source audio format and the frame-clock notify settings, and to receive the CDN IP from P2P
     * source updates.
     */
    public MgtvMediaPlayer mediaPlayerWrapper;
    /**
     * Counts stream-level info 810 events after the first frame; the live-in-VOD completion check
     * only runs once it passes 3, and resetState zeroes it.
     */
    public int segCounter;
    public MgtvPlayerDataSource dataSourceConfig;
    public String lastSegErrFileName;
    /**
     * Created on first use of an ImgoRtmpIMediaDataSource: path and reused for later RTMP paths.
     */
    public RtmpDataSource rtmpDataSource;
    /**
     * Default user agent; setDataSourcePath overwrites it from playerConfig for player types 1 and
     * 2 before passing it as the user_agent option.
     */
    public String userAgent = "ImgoMediaPlayer for Android 5.8.7 20240704";
    /**
     * Microseconds as text; setConfig 201507061 multiplies a millisecond value by 1000 (5000 ms
     * gives "5000000"). Passed as open_timeout and parsed to int for the P2P config's connect
     * timeout.
     */
    public String connectTimeout = "5000000";
    /**
     * Microseconds as text, set by setConfig 201507062 in the same way; passed as the timeout
     * option and to the P2P config's receive timeout.
     */
    public String receiveDataTimeout = "10000000";
    /**
     * Retry budget compared with retryCounter in the source-net control handler; once retryCounter
     * reaches it, the handler returns false.
     */
    public long reconnectCount = 2L;
    /**
     * Zero leaves the max-buffer-time option unset; maxBufferBytes and maxBufferingTimeoutMs below
     * follow the same rule for their options.
     */
    public long maxBufferTimeMs = 0L;
    public long maxBufferBytes = 0L;
    public long maxBufferingTimeoutMs = 0L;
    /**
     * The native lib kept apart from player, because player may be a WrappedPlayer around it;
     * every setOption call in setDataSourcePath goes through this field and is skipped while it is
     * null.
     */
    public ImgoMediaPlayerLib ffmpegPlayerLib = null;
    public PlayerCore player = null;
    /**
     * 0 selects SystemMediaPlayer, 1 and 2 the native lib in software or mediacodec mode; info
     * event 6, the fallback paths and setDataSourcePath change it at run time.
     */
    public int playerType = 1;
    public int videoRenderType = 0;
    public int audioRenderType = 0;
    public boolean audioOnly = false;
    public boolean frameImageMode = false;
    public boolean mediacodecReconfigKeyframe = false;
    public boolean seekWithinSegment = false;
    public boolean customProtocolDisabled = false;
    public int timeAdjustType = 0;
    public boolean timeoutBeforeFrame = true;
    public boolean timeoutAfterFrameDisabled = false;
    public boolean hlsDatasourceEnabled = true;
    public boolean speedPlayMode = false;
    public boolean httpKeepAlive = false;
    public boolean accurateSeek = false;
    public int keyFrameInterval = 1000;
    public int dnsFamilyType = 1; // 只能取0,1,2
    public int startOnPrepared = 0;
    public boolean playOnStartDisabled = false;
    public String addrinfoTimeout = "0";
    public boolean seekForceKeyFrame = false;
    public int dnsCacheEnable = 0;
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear = 0;
    public int dnsNativeAsync = 0;
    /**
     * Makes warning 800105 fire at most once per source; clearSourceState clears it.
     */
    public boolean networkWarned = false;
    public int liveStartIndex = 0;
    public int playerMode = 0;
    public int loopMode = 0;
    public int prepareStartPos = 0;
    public boolean resolutionChangeEnabled = false;
    public boolean resolutionChangeAlt = false;
    /**
     * Start time in seconds from setStartTimeConfig, -1 when unset; resetState puts it back to -1
     * but leaves videoStartTimeUs as it is.
     */
    public float prepareVideoStartTime = -1.0F;
    /**
     * Start time in microseconds (1.5 s gives 1500000); setDataSourcePath passes it only when it
     * lies in [0, 7 days).
     */
    public long videoStartTimeUs = -1L;
    /**
     * Passed as enable_mgtv_fast_mode; setDataSourcePath raises 0 to 2 and 1 to 3 when a start
     * time is applied, and the new value stays in the field.
     */
    public int fastModeType = 0;
    /**
     * Last holder given to setDisplay; the fallback paths reattach it to the re-prepared player,
     * and it is tried before renderHolder.
     */
    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderHolder = null;
    public Context context = null;
    /**
     * Sum of buffering stalls in ms: a 701 with extra 1 at t=1000 followed by a 702 with extra 1
     * at t=1400 adds 400.
     */
    public long cumulativeTimeMs = 0L;
    public long bufferingStartTime = 0L;
    /**
     * Wall-clock start of loading, set by setDataSourcePath only while it is 0 and by
     * switchLoopSource always; the first render event uses it to compute firstRenderCostMs and
     * then zeroes it.
     */
    public long startTimeMs = 0L;
    public long firstRenderCostMs = 0L;
    /**
     * skipLoopFilter, skipFrameType and frameDropNum are passed as the skip_loop_filter,
     * skip_frame and framedrop options on every native data source set.
     */
    public int skipLoopFilter = 48;
    public int skipFrameType = 0;
    public int frameDropNum = 8;
    /**
     * Start position in ms from setConfig 2016032101; when positive it is passed as both
     * prepare_start_pos and seek-at-start, and resetState zeroes it.
     */
    public long seekStartPosMs = 0L;
    public int skipTsNum = 0;
    public boolean autoRotate = false;
    public String logThreadName = "mpdev";
    public boolean flowReport = false;
    public String flowTsFlag = "";
    public boolean forceHwDecoder = false;
    public boolean muxingVideo = false;
    /**
     * 0 off, 1 or 2 on; setConfig maps any other value to 0, and isKeyFrameBackupEnabled forces 0
     * for a system player.
     */
    public int keyFrameBackupMode = 1;
    public boolean skipTsErrorCompleted = false;
    public int md5CheckType = 0;
    public boolean asyncCreateCodec = false;
    public boolean asyncFlushCodec = false;
    public boolean flushRecreateCodec = false;
    public boolean liveLowLatency = false;
    public boolean wanosAudio = false;
    /**
     * setDataSourcePath forces this to false on x86 builds, where the check option is also sent as
     * 0.
     */
    public boolean vsrEnabled = false;
    public boolean keyTsCheckDisabled = false;
    public boolean seekToOnCompleted = false;
    public boolean mediacodecSwRender = false;
    public boolean mediacodecSwRenderMark = false;
    public boolean mgtvIoSource = false;
    /**
     * Largest DNS time reported by source-net event 78338 since the last resetPlaybackState;
     * dnsType holds the DNS type of that same lookup.
     */
    public long maxDnsTimeMs = -1L;
    public int dnsType = -1;
    public String failedUrl = null;
    public int ioType = 0;
    /**
     * Retry count reported by the native layer, replaced by reconnectCount when the handler
     * decides no more retries are wanted.
     */
    public long retryCounter = 0L;
    public boolean buffering = false;
    public boolean prepared = false;
    public boolean liveMode = false;
    /**
     * Mirrors the native pauseLoadData state; true means loading. It only turns false when the
     * underlying player is the native lib.
     */
    public boolean loadingData = true;
    public int infoCode = 0;
    /**
     * Set when a seek happens before the first frame or info 2880 reports a positive type;
     * getMemoryPlayType reports 0 while it is false.
     */
    public boolean seekPending = false;
    /**
     * Package names that isAllowedPackage accepts when isAuthorizedPackage does not.
     */
    public String[] testPackages = {"com.hunantv.imgo.activity", "com.cyvenor", "com.hunantv.imgo.activity.inter",
            "com.starcor.hunan", "com.starcor.mango", "com.hunantv.market", "com.hunantv.playertest",
            "com.starcor.hunan.test", "com.cyvenor.downloader", "com.hunantv.imgo.player.demo",
            "com.hunantv.mgtv.mgtvplayer", "com.mgmi.adsdk", "com.cyvenor.noah", "com.hunantv.imgo.player.core.test",
            "com.cyvenor.vipsdk", "com.hunantv.demo.oversea_main", "com.cyvenor.thirdplayer", "com.huawei.himovie.overseas",
            "com.huawei.hwvplayer", "com.huawei.himovie", "com.cyvenor.noah", "com.hunantv.imgo.player.core.test",
            "com.android.VideoPlayer", "com.ct.itv", "com.huawei.himovie", "com.huawei.hwvplayer",
            "com.huawei.himovie.overseas", "com.huawei.himovie.mobiletv", "com.hihonor.himovie", "com.huawei.movie.car",
            "com.crgt.ilife", "com.heytap.yoli", "com.coloros.yoli", "com.huawei.himovie.car",
            "com.hunantv.imgo.samsung", "com.mg.ec", "com.hunantv.mglive", "com.lion.market", "com.zslm.xishuashua",
            "com.miui.videoplayer", "com.telvario.magic"};
    /**
     * Cleared whenever a new source is set; the render info event 3 sets it. It decides whether a
     * fallback saves the play position and whether early seeks set seekPending.
     */
    public boolean firstFrameRendered = false;
    /**
     * Position to seek to once the re-prepared player reports prepared; filled only when a
     * fallback happens after the first frame.
     */
    public int resumePositionMs = 0;
    @Nullable
    public String logTag = "";
    /**
     * When true and the path starts with file: or /, the native lib gets a LocalDataSource instead
     * of a URL.
     */
    public boolean localFileMode = false;
    /**
     * 0 plain URL, 1 proxy, 2 P2P direct, 3 IO source; setDataSourceType also reports it to
     * ReportParams through toP2pSourceType.
     */
    public int dataSourceType = 0;
    public int videoSourceType = -1;
    public IP2pTask p2pTask = null;
    public String currentPath = null;
    public int switchSourceType = 0;
    /**
     * Task staged by switchVideoSource2; the switch-source listener makes it the current p2pTask
     * on switch info 2 or switch complete 0.
     */
    public IP2pTask switchP2pTask = null;
    /**
     * ds_http_dns is only turned on when this is true and dnsMode is FREE_HTTP_DNS.
     */
    public boolean freeHttpDns = false;
    public DnsConfig.DnsMode dnsMode = DnsConfig.DnsMode.NORMAL;
    /**
     * Key of the latest loop switch; loop callbacks carrying another key, or any negative key, are
     * ignored.
     */
    public volatile int loopSourceKey = -1;
    public boolean liveEnded = false;
    public boolean segInfoError = false;
    /**
     * Error path shared by the player and by postError; setOnErrorListener registers it on the
     * player, so hardware fallback only happens once that setter has been called.
     */
    public PlayerCore.ErrorListener playerErrorListener = new PlayerCore.ErrorListener() {
        @Override
        public boolean onError(PlayerCore mp, int what, int extra) {
            // Error 100003 from player type 2 re-prepares the same path on the ffmpeg type through
            // reset; from type 3 the player is released and a native lib takes its place. The
            // fallback's result is returned to the player instead of the client's.
            if (what == 100003 && (playerType == 2 || playerType == 3)) {
                if (playerType == 2) { // 硬解失败，切换为软解
                    return resetVideoPathToFfmpeg(currentPath, what, extra);
                }
                return switchToFfmpegOnError(currentPath, what, extra);
            }
            // Every other error reaches the client listener; with none set, true is returned.
            DebugLog.i(getLogTag(), "------mpdev----onError get current speed:" + getDownloadSpeed());
            if (errorListener != null) {
                return errorListener.onError(what, extra);
            }
            return true;
        }
    };
    /**
     * Updates controller state from player info events, then forwards most of them to the client;
     * codec-support events are consumed and never forwarded.
     */
    public PlayerCore.InfoListener infoListenerAdapter = new PlayerCore.InfoListener() {
        @Override
        public boolean onInfo(PlayerCore mp, int what, int extra) {
            if (infoListener == null) {
                return false;
            }
            // First render: the load-to-render cost is taken once, since startTimeMs is zeroed
            // afterwards (started at 1000, rendered at 1850, cost 850 ms).
            if (what == 3) {
                if (startTimeMs > 0L) {
                    firstRenderCostMs = System.currentTimeMillis() - startTimeMs;
                    DebugLog.e(getLogTag(),
                            "-----mpdev--first video render--loading video consume time huafei\uff1a" + firstRenderCostMs);
                    startTimeMs = 0L;
                }
                firstFrameRendered = true;
            } else if (what == 6) {
                if (extra == 0) {
                    playerType = 1;
                    DebugLog.d(getLogTag(), "MEDIA_INFO_VIDEO_DECODER_OPEN:SW");
                } else if (extra == 1) {
                    playerType = 2;
                    DebugLog.d(getLogTag(), "MEDIA_INFO_VIDEO_DECODER_OPEN:HW");
                }
            } else if (what == 801) {
                if (extra == 1) {
                    liveMode = true;
                } else {
                    liveMode = false;
                }
            } else if (what == 810) {
                try {
                    if (reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.VOD
                            && liveMode && getDuration() > 0) {
                        DebugLog.d(getLogTag(), "live in vod change not seekable 0");
                        liveMode = false;
                        if (infoListener != null) {
                            infoListener.onInfo(801, 0);
                        }
                    }
                    if (firstFrameRendered && !liveEnded) {
                        segCounter++;
                        if (segCounter > 3) {
                            DebugLog.d(getLogTag(), "live in vod mSegCounter:" + segCounter + ",mIsLive:" + liveMode
                                    + ",getDuration():" + getDuration());
                            if (reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.VOD
                                    && liveMode && getDuration() <= 0) {
                                DebugLog.e(getLogTag(), "live in vod complete in");
                                liveEnded = true;
                                pausePlayback();
                                pauseLoading();
                                if (warningListener != null) {
                                    // The warning carries "psuuid_" plus the reporter's session
                                    // id, or "psuuid_00" when no reporter is set.
                                    String logUuid = "psuuid_"
                                            + (reportListener != null ? reportListener.getSessionId() : "00");
                                    warningListener.onWarning(800021, "0", logUuid, null);
                                }
                                if (completionListener != null) {
                                    completionListener.onCompletion(30020, 9999);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (what == 2810) {
                infoCode = extra;
            } else if (what == 2880) {
                DebugLog.d(getLogTag(), "MEDIA_INFO_MOMERY_PLAY_TYPE:" + extra);
                if (extra > 0) {
                    seekPending = true;
                    if (extra == 2) {
                        memoryPlayHardware = true;
                    }
                }
            } else if (what == 2890) {
                DebugLog.d(getLogTag(), "MEDIA_INFO_M3U8_EXIST_DATA:" + extra);
            } else if (what == 10021) {
                if (extra == 1 && p2pTask != null && p2pTask.getStatus() != 0) {
                    DebugLog.e(getLogTag(), "p2p not running before player load data paused");
                }
            } else if (what == 701) {
                if (extra == 1) {
                    bufferingStartTime = System.currentTimeMillis();
                }
                buffering = true;
            } else if (what == 702) {
                if (extra == 1 && bufferingStartTime != 0L) {
                    cumulativeTimeMs += System.currentTimeMillis() - bufferingStartTime;
                    bufferingStartTime = 0L;
                }
                buffering = false;
            } else if (what == 10002) {
                DebugLog.i(getLogTag(), "mpdev info MEDIA_INFO_MEDIACODEC_H264_NOSUPPORT:" + extra);
                String key;
                if (extra == 0) {
                    key = "prekey_h264_support_base";
                } else if (extra == 1) {
                    key = "prekey_h264_support_main";
                } else if (extra == 2) {
                    key = "prekey_h264_support_high";
                } else {
                    return true;
                }
                preferences.putBoolean(key, false);
                return true;
            } else if (what == 10003) {
                DebugLog.i(getLogTag(), "mpdev MEDIA_INFO_MEDIACODEC_H265_NOSUPPORT:" + extra);
                preferences.putBoolean("prekey_h265_support", false);
                return true;
            }
            // Events handled above (except codec support) also reach the client here, including 3,
            // 6, 801 and 810.
            return infoListener.onInfo(what, extra);
        }
    };
    /**
     * Forwards string info to the client; false when none is set.
     */
    public PlayerCore.InfoStringListener infoStringAdapter = new PlayerCore.InfoStringListener() {
        @Override
        public boolean onInfo(PlayerCore mp, int what, String extra) {
            if (infoStringListener != null) {
                return infoStringListener.onInfo(what, extra);
            }
            return false;
        }
    };
    /**
     * True from switchLoopSource until loop info event 10 arrives with the current key, or until
     * resetPlaybackState.
     */
    public volatile boolean loopSwitching = false;
    public PlayerCore.LoopSwitchListener loopSwitchListener = new PlayerCore.LoopSwitchListener() {
        @Override
        public void onLoopSwitchSourceFail(PlayerCore mp, String url, int event, int key) {
            DebugLog.e(getLogTag(), "onLoopSwitchSourceFail (event:" + event + ",key:" + key
                    + ",mCurrentLoopSourceKey:" + loopSourceKey + ",url:" + url + ")");
            // A failed loop switch for the current key is raised as error 200100 with extra 400100
            // plus the absolute event (event -5 gives 400105), through the shared error path.
            if (key >= 0 && key == loopSourceKey) {
                playerErrorListener.onError(player, 200100, Math.abs(event) + 400100);
            }
        }

        @Override
        public void onLoopSwitchSourceInfo(PlayerCore mp, String url, int event, int key) {
            DebugLog.d(getLogTag(), "onLoopSwitchSourceInfo (event:" + event + ",key:" + key
                    + ",mCurrentLoopSourceKey:" + loopSourceKey + ",url:" + url + ")");
            if (key >= 0 && key == loopSourceKey) {
                // For the current key, event 10 ends the switch, event 5 reports prepared to the
                // client, and event 9 is replayed as render info 3 so first-frame bookkeeping runs
                // as for a fresh source.
                if (event == 10) {
                    loopSwitching = false;
                }
                if (event == 5 && preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (event == 9) {
                    infoListenerAdapter.onInfo(player, 3, 0);
                }
            }
        }

        @Override
        public void onLoopSwitchSourceComplete(PlayerCore mp, String url, int event, int key) {}
    };
    /**
     * Forwards smooth-switch callbacks to the listener set with setSmoothSwitchListener; none are
     * acted on locally.
     */
    public PlayerCore.SmoothSwitchListener smoothSwitchListener = new PlayerCore.SmoothSwitchListener() {
        @Override
        public void onSmoothSwitchSourceComplete(PlayerCore mp, int what, int extra, String path) {
            if (smoothSwitchUserListener != null) {
                smoothSwitchUserListener.onSmoothSwitchSourceComplete(mp, what, extra, path);
            }
        }

        @Override
        public void onSmoothSwitchSourceFailed(PlayerCore mp, int what, int extra, String path) {
            if (smoothSwitchUserListener != null) {
                smoothSwitchUserListener.onSmoothSwitchSourceFailed(mp, what, extra, path);
            }
        }

        @Override
        public void onSmoothSwitchSourceInfo(PlayerCore mp, int what, int extra, String path) {
            if (smoothSwitchUserListener != null) {
                smoothSwitchUserListener.onSmoothSwitchSourceInfo(mp, what, extra, path);
            }
        }
    };
    /**
     * Logs frame image callbacks and forwards them to the client listener when one is set.
     */
    public PlayerCore.GetFrameImageListener frameImageListenerAdapter = new PlayerCore.GetFrameImageListener() {
        @Override
        public void onGetFrameImageStatus(PlayerCore mp, int arg1, int arg2) {
            DebugLog.ifmt(getLogTag(), "onGetFrameImageStatus:%d-%d", arg1, arg2);
            if (frameImageListener != null) {
                frameImageListener.onGetFrameImageStatus(arg1, arg2);
            }
        }

        @Override
        public void onGetFrameImageInfo(PlayerCore mp, int arg1, int arg2, String arg3) {
            DebugLog.ifmt(getLogTag(), "onGetFrameImageInfo:%d-%d-%s", arg1, arg2, arg3);
            if (frameImageListener != null) {
                frameImageListener.onGetFrameImageInfo(arg1, arg2, arg3);
            }
        }
    };
    /**
     * Receives DRM data from the player and drives session provisioning; every failure is posted
     * to the UI thread as error 400802 with a specific extra.
     */
    public PlayerCore.DrmListener drmListener = new PlayerCore.DrmListener() {
        @Override
        public void onDrmPsshMap(Map<UUID, MgtvDrmUtils.PSSH> psshs) {
            // A null PSSH map is error 400278; a map is passed to a CENC or CBCS session, and any
            // other session type, or none, gives 400272.
            if (psshs == null) {
                DebugLog.i(getLogTag(), "onDrmPsshMap null");
                postError(400802, 400278);
                return;
            }
            DebugLog.i(getLogTag(), "onDrmPsshMap success");
            if (isCencDrm()) {
                ((CencDrmSession) drmSession).realProvision(psshs);
            } else if (isCbcsDrm()) {
                ((CbcsDrmSession) drmSession).realProvision(psshs);
            } else {
                postError(400802, 400272);
            }
        }

        @Override
        public void onDrmKeyId(byte[] keyId) {
            // An empty or null key id is error 400271.
            if (keyId != null && keyId.length > 0) {
                DebugLog.i(getLogTag(), "onDrmKeyId success.keyid size=" + keyId.length);
                // A previous inner session is closed and dropped before a new one is built for
                // this key id.
                if (drmSession != null && drmSession.isInnerSession()) {
                    drmSession.close();
                    drmSession = null;
                }
                // An externally supplied session can only take a key id when it is a
                // MaskDrmSession; otherwise 400272.
                if (drmSession != null) {
                    if (isMaskDrmSession()) {
                        ((MaskDrmSession) drmSession).realProvision(keyId);
                        return;
                    }
                    postError(400802, 400272);
                    return;
                }
                // The manager is initialised on demand with the application context; a failure
                // posts 400275, and if it is still not inited afterwards 400273 is posted as well
                // and the method returns.
                if (!MaskDrmManager.getInstance().isInited()) {
                    int ret = MaskDrmManager.getInstance()
                            .init((Application) context.getApplicationContext(), null);
                    if (ret != 0) {
                        DebugLog.i(LOG_TAG, "MaskDrmManager init error ret=" + ret);
                        postError(400802, 400275);
                    }
                }
                if (!MaskDrmManager.getInstance().isInited()) {
                    postError(400802, 400273);
                    return;
                }
                // The inner session's type comes from the first DRM info. Provision success marks
                // the license prepared on the native lib; provision errors are posted with the
                // session's errorWhat, or 400802 when the session is null. The session is bound to
                // this controller before provisioning starts.
                if (drmInfos != null && drmInfos.size() > 0) {
                    IDrmManager.SessionConfig config = new IDrmManager.SessionConfig(null, null,
                            drmInfos.get(0).drmType, drmInfos);
                    drmSession = MaskDrmManager.getInstance().genDrmSession(config);
                    drmSession.setIsInnerSession(true);
                    drmSession.addOnProvisionSuccessListener(new IDrmSession.OnProvisionSuccessListener() {
                        @Override
                        public void onSuccess(IDrmSession session) {
                            notifyDrmPrepared();
                        }
                    });
                    drmSession.addOnProvisionErrorListener(new IDrmSession.OnProvisionErrorListener() {
                        @Override
                        public void onError(IDrmSession session, int errorCode, String errorInfo) {
                            int errorWhat = session != null ? session.getErrorWhat() : 400802;
                            postError(errorWhat, errorCode);
                        }
                    });
                    drmSession.bind(ImgoMediaPlayerController.this);
                    ((MaskDrmSession) drmSession).realProvision(keyId);
                    return;
                }
                // No DRM infos to build a session from: error 400276.
                postError(400802, 400276);
            } else {
                DebugLog.i(getLogTag(), "onMaskDrmInit keyid is null");
                postError(400802, 400271);
            }
        }
    };
    /**
     * Forwards only event 131152 with a bundle, unpacking its event_type and event_arg1 ints for
     * the client.
     */
    public PlayerCore.PlayerEventListener playerEventAdapter = new PlayerCore.PlayerEventListener() {
        @Override
        public void onPlayerEvent(PlayerCore mp, int what, Bundle extension) {
            if (what == 131152 && extension != null && playerEventListener != null) {
                playerEventListener.onInfo(extension.getInt("event_type"), extension.getInt("event_arg1"));
            }
        }
    };
    /**
     * Set from stream info 41; setDataSourcePath and resetPlaybackState set it to null, so "NONE"
     * is only seen before the first source.
     */
    public String drmMethod = "NONE";
    /**
     * Records decoder names, DRM method, segment and DNS figures from stream info, and feeds frame
     * clocks to the outer player's frame listener.
     */
    public PlayerCore.StreamInfoListener streamInfoListener = new PlayerCore.StreamInfoListener() {
        @Override
        public void onStreamInfo(PlayerCore mp, int what, Bundle info) {
            switch (what) {
                case 32:
                    if (info == null) {
                        return;
                    }
                    videoDecoderName = info.getString("codec_name");
                    DebugLog.i(getLogTag(), "update mCurrentVideoDecoderName :" + videoDecoderName);
                    break;
                case 33:
                    if (info == null) {
                        return;
                    }
                    audioDecoderName = info.getString("codec_name");
                    DebugLog.i(getLogTag(), "update mCurrentAudioDecoderName :" + audioDecoderName);
                    break;
                case 41:
                    if (info == null) {
                        return;
                    }
                    drmMethod = info.getString("drm_method");
                    DebugLog.i(getLogTag(), "update mCurrentDrmMetodName :" + drmMethod);
                    break;
                // Segment size info: for "4/a/b/c/seg12.ts" the error flag is set and seg12.ts is
                // kept as the failed file; fewer than five fields or another first field leave
                // both untouched.
                case 48: {
                    if (info == null) {
                        return;
                    }
                    hlsSegSizeInfo = info.getString("seg_size_info");
                    DebugLog.i(getLogTag(), "update mCurrentHLSSegSizeInfo :" + hlsSegSizeInfo);
                    if (hlsSegSizeInfo == null) {
                        return;
                    }
                    String[] segArr = hlsSegSizeInfo.split("/");
                    if (segArr == null || segArr.length < 5 || !"4".equalsIgnoreCase(segArr[0])) {
                        return;
                    }
                    segInfoError = true;
                    lastSegErrFileName = segArr[4];
                    DebugLog.i(getLogTag(),
                            "update mCurrentHLSSegSizeInfo error mLastSegInfoErrFileName:" + lastSegErrFileName);
                    break;
                }
                // The abort time is turned into a level: 12500 ms is 12 s, 12 / 5 = 2; anything
                // over 30 s caps at 30, giving 6; unparsable text leaves -1. The warning is sent
                // with that level, the cost and the last HTTP URL.
                case 49: {
                    if (info == null) {
                        return;
                    }
                    dnsAbortTime = info.getString("dns_abort_time");
                    int dnsAbortLevel = -1;
                    try {
                        int abortSecond = Integer.parseInt(dnsAbortTime) / 1000;
                        dnsAbortLevel = (abortSecond > 30 ? 30 : abortSecond) / 5;
                    } catch (Exception e) {}
                    if (warningListener != null) {
                        warningListener.onWarning(800102, "" + dnsAbortLevel,
                                "cost:" + dnsAbortTime + ",url:" + httpUrl, null);
                    }
                    DebugLog.i(getLogTag(), "update mCurrentDnsAbortTime(ms):" + dnsAbortTime);
                    break;
                }
                // Sends warning 800105 once per source, and only when native async DNS is on;
                // networkWarned blocks repeats until clearSourceState.
                case 64:
                    if (dnsNativeAsync == 1 && !networkWarned && warningListener != null) {
                        String logUuid = reportListener != null ? reportListener.getSessionId() : "00";
                        warningListener.onWarning(800105, logUuid, "", null);
                        networkWarned = true;
                    }
                    return;
                // Relays downloaded bytes and cached time to the string listener as code 8 in
                // "bytes-ms" form, for example "2048-1500".
                case 74244:
                    if (infoStringListener != null && info != null) {
                        infoStringListener.onInfo(8,
                                info.getInt("update_dl_bytes") + "-" + info.getInt("av_cached_time_ms"));
                    }
                    return;
                // Frame clock text is dash-separated, at least four fields, read by clock type:
                // type 1 "1-100-200-300" gives tTimeMs 100, ptsMs 200, cTimeMs 300. Any field that
                // fails to parse becomes -1, and the clock is only delivered when checkValid
                // accepts it.
                case 80:
                case 81: {
                    String comingInfo;
                    if (what == 81) {
                        comingInfo = info.getString("afame_coming_info");
                    } else {
                        comingInfo = info.getString("vfame_coming_info");
                        info.getString("vfame_coming_info");
                    }
                    if (mediaPlayerWrapper == null) {
                        return;
                    }
                    MgtvPlayerListener.OnFrameListener listener = mediaPlayerWrapper.getInnerFrameListener();
                    if (listener == null || StringUtil.isEmpty(comingInfo)) {
                        return;
                    }
                    String[] infos = comingInfo.split("-");
                    if (infos == null || infos.length < 4) {
                        return;
                    }
                    MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                    int clockType = NumericUtil.parseInt(infos[0], -1);
                    clock.clock_type = clockType;
                    if (clockType == 1) {
                        clock.tTimeMs = NumericUtil.parseLong(infos[1], -1L);
                        clock.ptsMs = NumericUtil.parseLong(infos[2], -1L);
                        clock.cTimeMs = NumericUtil.parseLong(infos[3], -1L);
                    } else if (clockType == 0) {
                        clock.pkt_pts = NumericUtil.parseLong(infos[1], -1L);
                        clock.vframe_time = NumericUtil.parseLong(infos[2], -1L);
                    } else if (clockType == 2 || clockType == 4 || clockType == 5) {
                        clock.pkt_pts = NumericUtil.parseLong(infos[1], -1L);
                        clock.startPts = NumericUtil.parseLong(infos[2], -1L);
                        clock.endPts = NumericUtil.parseLong(infos[3], -1L);
                    } else if (clockType == 3) {
                        clock.pkt_pts = NumericUtil.parseLong(infos[1], -1L);
                        clock.vframe_time = NumericUtil.parseLong(infos[2], -1L);
                        clock.seekSerial = NumericUtil.parseLong(infos[3], -1L);
                    } else if (clockType == 6) {
                        clock.pkt_pts = NumericUtil.parseLong(infos[1], -1L);
                        clock.vframe_time = NumericUtil.parseLong(infos[2], -1L);
                    }
                    if (clock.checkValid(clock.clock_type)) {
                        listener.onVFrameClockCome(clock);
                    }
                    return;
                }
                default:
                    return;
            }
        }
    };
    /**
     * Logs and records network events from the player, then always passes each one to the client
     * source-net listener.
     */
    public PlayerCore.SourceNetListener sourceNetAdapter = new PlayerCore.SourceNetListener() {
        @Override
        public void onSourceNetEvent(PlayerCore mp, int event, Bundle extra) {
            DebugLog.dfmt(getLogTag(), "OnSourceNetHandledListener.onSourceNetEvent 0x%5x", event);
            switch (event) {
                // time_consume is used here as a paused flag: 1 tells the outer player's AV
                // listener that playback paused, any other value that it plays.
                case 22: {
                    long netStatus = extra.getLong("time_consume");
                    DebugLog.ifmt(getLogTag(), "mpdev paused status is_paused:%d ", netStatus);
                    if (mediaPlayerWrapper != null) {
                        MgtvPlayerListener.OnAVPlayListener avPlayListener = mediaPlayerWrapper.getOnAVPlayListener();
                        if (avPlayListener != null) {
                            avPlayListener.onAVPauseOrPlay(netStatus == 1L);
                        }
                    }
                    break;
                }
                case 78337: {
                    int error = extra.getInt("host_error");
                    int family = extra.getInt("host_family");
                    String hostname = extra.getString("host_hostname");
                    String ip = extra.getString("host_ip");
                    int port = extra.getInt("host_port");
                    DebugLog.dfmt(getLogTag(),
                            "onSourceNetEvent tcp will host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d",
                            hostname, family, error, ip, port);
                    break;
                }
                // Keeps the slowest DNS lookup: times 30 then 120 leave maxDnsTimeMs 120 with that
                // lookup's DNS type; a later 50 changes nothing.
                case 78338: {
                    int error = extra.getInt("host_error");
                    int family = extra.getInt("host_family");
                    String hostname = extra.getString("host_hostname");
                    String ip = extra.getString("host_ip");
                    int port = extra.getInt("host_port");
                    int dnsTypeValue = extra.getInt("host_dns_type");
                    int dnsTimeMs = extra.getInt("host_dns_time");
                    long dnsTime = dnsTimeMs;
                    if (dnsTime > maxDnsTimeMs) {
                        maxDnsTimeMs = dnsTime;
                        dnsType = dnsTypeValue;
                    }
                    DebugLog.i(getLogTag(), "loading video data(dns) " + dnsTimeMs + " ms");
                    DebugLog.dfmt(getLogTag(),
                            "onSourceNetEvent tcp did host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d, dns_type:%d, dns_time:%d ms",
                            hostname, family, error, ip, port, dnsTypeValue, dnsTimeMs);
                    break;
                }
                // Only the URL is kept, for the DNS abort warning; the other values are logged or
                // read and dropped.
                case 1: {
                    long httpOffset = extra.getLong("http_offset");
                    int httpError = extra.getInt("http_error");
                    String url = extra.getString("http_url");
                    extra.getString("player_hash");
                    extra.getString("user_msg");
                    extra.getInt("retry_counter");
                    long switchKey = extra.getLong("switch_key");
                    httpUrl = url;
                    DebugLog.dfmt(getLogTag(),
                            "onSourceNetEvent http will open: url:%s, offset:%d, error:%d, switch_key:%d",
                            url, httpOffset, httpError, switchKey);
                    break;
                }
                case 2: {
                    long httpOffset = extra.getLong("http_offset");
                    int httpError = extra.getInt("http_error");
                    int httpCode = extra.getInt("http_code");
                    String url = extra.getString("http_url");
                    long fileSize = extra.getLong("http_filesize");
                    long switchKey = extra.getLong("switch_key");
                    DebugLog.dfmt(getLogTag(),
                            "onSourceNetEvent http did open: url:%s, offset:%d, error:%d, http_code:%d, http_filesize:%d, switch_key:%d",
                            url, httpOffset, httpError, httpCode, fileSize, switchKey);
                    break;
                }
                case 3: {
                    long httpOffset = extra.getLong("http_offset");
                    int httpError = extra.getInt("http_error");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogTag(), "onSourceNetEvent http will seek: url:%s, offset:%d, error:%d",
                            url, httpOffset, httpError);
                    break;
                }
                case 4: {
                    long httpOffset = extra.getLong("http_offset");
                    int httpError = extra.getInt("http_error");
                    int httpCode = extra.getInt("http_code");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogTag(),
                            "onSourceNetEvent http did seek: url:%s, offset:%d, error:%d, http_code:%d",
                            url, httpOffset, httpError, httpCode);
                    break;
                }
                case 5: {
                    long httpOffset = extra.getLong("http_offset");
                    int httpError = extra.getInt("http_error");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogTag(), "onSourceNetEvent http will close: url:%s, offset:%d, error:%d",
                            url, httpOffset, httpError);
                    break;
                }
                case 6: {
                    long httpOffset = extra.getLong("http_offset");
                    int httpError = extra.getInt("http_error");
                    int httpCode = extra.getInt("http_code");
                    String url = extra.getString("http_url");
                    DebugLog.dfmt(getLogTag(),
                            "onSourceNetEvent http did close: url:%s, offset:%d, error:%d, http_code:%d",
                            url, httpOffset, httpError, httpCode);
                    break;
                }
                // Stores time_consume unconverted; the following cases for response, stream info
                // and first buffer do the same for their own fields.
                case 17: {
                    long tcpConnectTimeUs = extra.getLong("time_consume");
                    tcpConnectTimeMs = tcpConnectTimeUs;
                    DebugLog.ifmt(getLogTag(), "onSourceNetEvent loading video data(tcp connect):%d ms",
                            TimeUtil.us2ms(tcpConnectTimeUs));
                    break;
                }
                case 18: {
                    long responseTimeUs = extra.getLong("time_consume");
                    responseTimeMs = responseTimeUs;
                    DebugLog.ifmt(getLogTag(), "onSourceNetEvent loading video data(http response):%d ms",
                            TimeUtil.us2ms(responseTimeUs));
                    break;
                }
                case 19: {
                    long streamInfoTimeUs = extra.getLong("time_consume");
                    findStreamInfoTimeMs = streamInfoTimeUs;
                    DebugLog.ifmt(getLogTag(), "onSourceNetEvent loading video data(find stream info):%d ms",
                            TimeUtil.us2ms(streamInfoTimeUs));
                    break;
                }
                case 20: {
                    long firstBufferTimeUs = extra.getLong("time_consume");
                    firstBufferTimeMs = firstBufferTimeUs;
                    DebugLog.ifmt(getLogTag(), "onSourceNetEvent loading video data(fist buffer):%d ms",
                            TimeUtil.us2ms(firstBufferTimeUs));
                    break;
                }
                default:
                    DebugLog.dfmt(getLogTag(), "onSourceNetEvent %5x", event);
                    break;
            }
            if (sourceNetListener != null) {
                sourceNetListener.onSourceNetEvent(event, extra);
            }
        }

        @Override
        public boolean onSourceNetCtrl(PlayerCore mp, int controlId, Bundle extra) {
            if (sourceNetListener != null) {
                return sourceNetListener.onSourceNetCtrl(controlId, extra);
            }
            DebugLog.dfmt(getLogTag(), "OnSourceNetHandledListener.onSourceNetCtrl 0x%5x", controlId);
            switch (controlId) {
                case 131073: {
                    String ip = extra.getString("ip");
                    DebugLog.dfmt(getLogTag(), "OnSourceNetHandledListener will tcp connect ip:%s", ip);
                    break;
                }
                case 131074: {
                    int port = extra.getInt("port");
                    int family = extra.getInt("family");
                    int errorCode = extra.getInt("error");
                    String ip = extra.getString("ip");
                    DebugLog.dfmt(getLogTag(),
                            "OnSourceNetHandledListener did tcp connect: ip:%s, port:%d, family:%d, error_code:%d",
                            ip, port, family, errorCode);
                    break;
                }
                // HTTP open result. Code 0 returns false. Code 300005, or 300600 after prepare,
                // returns true at once. Otherwise the failure is recorded and retryCounter is
                // forced to reconnectCount (ending retries) for a VOD that is buffering or not yet
                // prepared, and for live when not prepared or when a buffering m3u8 segment
                // failed. True is returned only while reconnectCount exceeds retryCounter and the
                // code lies outside 300400-300499 and 300500-300599.
                case 131075: {
                    int errorCode = extra.getInt("error_code");
                    if (errorCode != 0) {
                        failedUrl = trimToHttpUrl(extra.getString("url"));
                        lastErrorCode = errorCode;
                        retryCounter = extra.getInt("retry_counter");
                        ioType = extra.getInt("io_type");
                        if (errorCode != 300005 && (!prepared || errorCode != 300600)) {
                            if (!liveMode) { // 点播
                                if (buffering || !prepared) {
                                    retryCounter = reconnectCount;
                                }
                            } else if ((!buffering || !isM3u8Source() || !UrlUtil.isSegment(failedUrl)) && prepared) {
                                UrlUtil.isM3u8(failedUrl);
                            } else {
                                retryCounter = reconnectCount;
                            }
                            DebugLog.ifmt(getLogTag(),
                                    "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN)  url:%s,iotype:%d, RetryCount:%d,error_code:%d",
                                    failedUrl, ioType, retryCounter, errorCode);
                            // Example: reconnectCount 2, native retry 1, code 300100, prepared VOD
                            // not buffering gives true; the same while buffering forces
                            // retryCounter to 2 and gives false, and code 300404 gives false
                            // regardless.
                            if (reconnectCount > retryCounter && (errorCode < 300400 || errorCode > 300499)
                                    && (errorCode < 300500 || errorCode > 300599)) {
                                return true;
                            }
                            DebugLog.efmt(getLogTag(),
                                    "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) skip,RetryCount:%d,error_code:%d",
                                    retryCounter, errorCode);
                            return false;
                        }
                        DebugLog.efmt(getLogTag(),
                                "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) network broken,RetryCount:%d,error_code:%d",
                                retryCounter, errorCode);
                        return true;
                    }
                    break;
                }
                case 131076:
                    DebugLog.dfmt(getLogTag(), "OnSourceNetHandledListener did tcp close");
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Forwards flow events to the client listener when one is set.
     */
    public PlayerCore.SourceFlowListener sourceFlowAdapter = new PlayerCore.SourceFlowListener() {
        @Override
        public void onSourceFlowInfoEvent(PlayerCore mp, int what, Bundle extension) {
            if (sourceFlowListener != null) {
                sourceFlowListener.onSourceFlowInfoEvent(what, extension);
            }
        }
    };
    /**
     * Kept so the fallback re-prepare can reapply the last speed to the reset player.
     */
    public float playbackSpeedValue = 1.0F;
    public boolean loopABPlay = false;
    /**
     * The first entry's drmType selects the inner DRM session type, is sent as the drm_flag
     * option, and "20" makes prepareAsyncChecked require the DRM library.
     */
    public List<MgtvDrmParams.DrmInfo> drmInfos = null;
    @Nullable
    public Bundle options;

    public ImgoMediaPlayerController(int playerType, Context context) {
        this(playerType, context, null);
    }

    /**
     * Builds the player right away, so the listener setters can be called as soon as construction
     * returns.
     */
    public ImgoMediaPlayerController(int playerType, Context context, Bundle options) throws UnsatisfiedLinkError,
            SecurityException, NullPointerException {
        this.context = context;
        this.playerType = playerType;
        this.options = options;
        initPlayer(context, false);
    }

    /**
     * isEnableSwType wraps a non-ffmpeg player in a WrappedPlayer; playerMode is stored before
     * initPlayer runs.
     */
    @TargetApi(14)
    public ImgoMediaPlayerController(int playerType, Context context, boolean isEnableSwType, int playerMode,
            Bundle options) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        this.context = context;
        this.playerType = playerType;
        this.options = options;
        this.playerMode = playerMode;
        initPlayer(context, isEnableSwType);
    }

    /**
     * Distinguishes failures by code: -99 libraries not loaded, -1 link error, -2 other exception,
     * -3 any other throwable. UnsatisfiedLinkError is an Error, so the Exception clause never
     * catches it.
     */
    public static int getNativeTinkerNumber() {
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                return ImgoMediaPlayerLib.getTinkerNumber();
            } catch (UnsatisfiedLinkError e) {
                return -1;
            } catch (Exception e) {
                return -2;
            } catch (Throwable t) {
                return -3;
            }
        }
        return -99;
    }

    /**
     * instanceof already yields false for null, so the null test does not change the result.
     */
    public static boolean isImgoLib(PlayerCore mp) {
        return mp != null && mp instanceof ImgoMediaPlayerLib;
    }

    /**
     * Same failure scheme as getNativeTinkerNumber, using the strings "n", "n1", "n2" and "n3".
     */
    public static String getDlopenStatus() {
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                return ImgoMediaPlayerLib.getDlopenStatus();
            } catch (UnsatisfiedLinkError e) {
                return "n1";
            } catch (Exception e) {
                return "n2";
            } catch (Throwable t) {
                return "n3";
            }
        }
        return "n";
    }

    public int getSwitchSourceType() {
        return switchSourceType;
    }

    /**
     * Switches the playing source. Type 2 on the native lib with a live P2P task uses a new P2P
     * direct source logged as "switch"; a missing task sets switchSourceType 3 and falls back to a
     * URL switch. Type 1 with a proxy URL switches to the proxy, every other case to the given
     * URL.
     */
    public void switchVideoSource2(int type, String url, IP2pTask task, String proxyUrl, int event, int arg1,
            int arg2) throws IOException, IllegalArgumentException, IllegalStateException {
        resetSourceState();
        updateAudioTimestamp();
        switchSourceType = toP2pSourceType(type);
        this.switchP2pTask = task;
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib && type == 2) {
            if (task != null && P2pMgr.isTaskExist(task)) {
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveDataTimeout));
                p2pDataSource = new MGTVP2pDirectMediaDataSource(this, url, type, task.getImgoTask(), config);
                p2pDataSource.setLogTag("switch");
                ((ImgoMediaPlayerLib) playerCore).switchVideoSource(p2pDataSource, url, event, arg1, arg2);
                return;
            }
            switchSourceType = 3;
        }
        if (type == 1 && !StringUtil.isEmpty(proxyUrl)) {
            player.switchVideoSource(proxyUrl, event, arg1, arg2);
        } else {
            player.switchVideoSource(url, event, arg1, arg2);
        }
    }

    /**
     * Stores both paths and the type, which also updates the report's P2P field.
     */
    public void setP2pPathAndProxy(int type, String p2pPath, String path) {
        this.p2pPath = p2pPath;
        this.currentPath = path;
        setDataSourceType(type);
    }

    public boolean usesNonFfmpegPlayer() {
        return playerType != 1;
    }

    public void setFastModeType(int mode) {
        fastModeType = mode;
    }

    public IDrmSession getDrmSession() {
        return drmSession;
    }

    /**
     * Only acts on a device that passes DeviceHelper's check. funcIds 1 and 2 store their flag
     * only after their own support check, returning early otherwise; any other funcId skips the
     * flags but is still passed to the native lib.
     */
    public void enableOppoFeature(int funcId, boolean enable) {
        if (DeviceHelper.isOppoDevice()) {
            if (funcId == 1) {
                if (!DeviceHelper.supportsOppoAsyncSeek(context)) {
                    DebugLog.e(getLogTag(), "enableOppoFunc :" + funcId + "," + enable + " not support");
                    return;
                }
                oppoFlag = enable;
            } else if (funcId == 2) {
                if (!DeviceHelper.supportsOppoAodDisable(context)) {
                    DebugLog.e(getLogTag(), "enableOppoFunc :" + funcId + "," + enable + " not support");
                    return;
                }
                oppoFuncFlag = enable;
            }
            PlayerCore playerCore = getUnderlyingPlayer();
            DebugLog.i(getLogTag(), "enableOppoFunc :" + funcId + "," + enable);
            if (playerCore instanceof ImgoMediaPlayerLib) {
                ((ImgoMediaPlayerLib) playerCore).enableOppoFunc(funcId, enable);
            }
        }
    }

    /**
     * Native-only; other player types ignore the call, as do the other native-only setters that
     * test getUnderlyingPlayer.
     */
    public void setNetBroken(boolean isBroken) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setNETIsBroken(isBroken);
        }
    }

    public void pausePlayback() throws IllegalStateException {
        player.pause();
    }

    public void setFrameClockNotify(long timeStart, long timeEnd) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setVideoFrameTimeClockNotify(timeStart, timeEnd);
        }
    }

    public long getCachedBytes() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getAVCachedBytes();
        }
        return 0L;
    }

    /**
     * The long duration is cast to int, so values past Integer.MAX_VALUE wrap.
     */
    public int getDuration() {
        return (int) player.getDuration();
    }

    public float getDecodeFps() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getVideoDecodeFramesPerSecond();
        }
        return -1.0F;
    }

    /**
     * Resets the config and preferences and sets the native log value on every call, then leaves
     * at once if a player already exists. Type 0 builds a system player; types 1 and 2 build the
     * native lib unless the MediaCodecHelp chip check on API 16-17 demands a system player, which
     * also sets the type to 0. The adapters are registered last.
     */
    public final void initPlayer(Context context, boolean isEnableSwType) throws UnsatisfiedLinkError,
            SecurityException, NullPointerException {
        initLogTag();
        playerConfig = new PlayerConfig();
        preferences = new PreferencesUtil(context);
        // The flag is "1" when isAllowedPackage accepts the app's package, else "0".
        ImgoMediaPlayerHelp.ImgoLogValueSet((isAllowedPackage(context.getPackageName()) ? "1" : "0") + "12345678test");
        if (player != null) {
            return;
        }
        int type = playerType;
        if (type == 0) {
            DebugLog.e(getLogTag(), "------mpdev----prepare to new Imgomediaplayer system player");
            player = new SystemMediaPlayer(options);
        } else if (type == 1 || type == 2) {
            DebugLog.e(getLogTag(),
                    "------mpdev----prepare to new Imgomediaplayer ffmpeg(1) or mediacodec(2) type=" + playerType);
            if (PlayerConfig.mMTK_Chip_use_systemplayer && playerType == 2 && BuildHelper.isApi16_JellyBeanOrLater()
                    && MediaCodecHelp.isMTKMediaCodec() && BuildHelper.isApiLess18_JellyBeanMR2()) {
                DebugLog.e(getLogTag(), "------mpdev--HW->SYS--prepare to new Imgomediaplayer system player");
                player = new SystemMediaPlayer(options);
                playerType = 0;
            } else if (ffmpegPlayerLib == null) {
                ImgoMediaPlayerLib lib = new ImgoMediaPlayerLib(this.context, options);
                ffmpegPlayerLib = lib;
                player = lib;
                lib.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                ffmpegPlayerLib.setCrashRecordPath(PlayerConfig.Crash_Path);
            }
        } else if (type == 3) {
            DebugLog.e(getLogTag(), "------mpdev----prepare to new Imgomediaplayer ExoPlayer");
        } else {
            DebugLog.e(getLogTag(), "------mpdev----default prepare to new Imgomediaplayer system player");
            player = new SystemMediaPlayer();
        }
        // The wrapper replaces player, while ffmpegPlayerLib keeps pointing at the inner native
        // lib for options.
        if (isEnableSwType && playerType != 1) {
            player = new WrappedPlayer(player);
        }
        // Only the internal adapters are registered here; client error, info, prepared and other
        // listeners are registered by their setters.
        player.setOnSourceNetHandledListener(sourceNetAdapter);
        player.setOnSourceFlowHandledListener(sourceFlowAdapter);
        player.setOnStreamInfoListener(streamInfoListener);
        player.setOnLoopSwitchSourceListener(loopSwitchListener);
        player.setOnSmoothSwitchSourceListener(smoothSwitchListener);
        player.setOnGetFrameImageListener(frameImageListenerAdapter);
        player.setOnDrmListener(drmListener);
        player.setOnPlayerEventListener(playerEventAdapter);
    }

    public void setDrmCrypto(MediaCrypto crypto) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setDrmLicensePrepared(crypto);
        }
    }

    public boolean isMediaCodecSoftwareRender() {
        return player.isMediaCodecSWRender();
    }

    /**
     * 暂停装载数据流
     */
    public void pauseLoading() {
        // Guarded by loadingData so repeated calls reach the native layer once; with a non-native
        // player the flag stays true and nothing happens.
        if (!loadingData) {
            return;
        }
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            DebugLog.i(getLogTag(), "call native pauseLoadData");
            ((ImgoMediaPlayerLib) playerCore).pauseLoadData(true);
            loadingData = false;
        }
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public float getFileStartTime() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getFileStartTime();
        }
        return -1.0F;
    }

    public void setSurface(Surface surface, int key) {
        player.setSurface(surface, key);
    }

    public void triggerNativeCrash(int type) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).nativeCrashTest(type);
        }
    }

    public long getBufferedPositionMs() {
        return player.getBufferedPositionMs();
    }

    public int getInfoCode() {
        return infoCode;
    }

    /**
     * The holder is stored before validation, so an invalid one is still remembered for later
     * fallbacks; null is accepted. Callers hand it to the player before calling this, so the
     * player already has it when the exception is thrown.
     */
    public final void checkSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (holder != null) {
            if (holder.getSurface() == null) {
                throw new InvalidParameterException("the surface is null");
            }
            if (holder.getSurface() != null && !holder.getSurface().isValid()) {
                throw new InvalidParameterException("the surface is not valid from holder");
            }
        }
    }

    /**
     * Runs the shared error path on the UI thread, so DRM callbacks from other threads report
     * errors where the client listener expects them.
     */
    public void postError(int what, int extra) {
        ThreadUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playerErrorListener != null) {
                    playerErrorListener.onError(player, what, extra);
                }
            }
        });
    }

    /**
     * A first DRM info of type 20 without the DRM library loaded is reported at once as
     * 400802/400299 and prepareAsync is not called.
     */
    public void prepareAsyncChecked() throws IllegalStateException {
        List<MgtvDrmParams.DrmInfo> infos = this.drmInfos;
        if (infos != null && infos.size() > 0 && String.valueOf(20).equals(this.drmInfos.get(0).drmType)
                && !ImgoLibLoader.getInstance().isMgtvDrmLibLoaded()) {
            PlayerCore.ErrorListener listener = this.playerErrorListener;
            if (listener != null) {
                listener.onError(player, 400802, 400299);
            }
            return;
        }
        player.prepareAsync();
    }

    /**
     * Passes the holder to the player first and validates it after.
     */
    public void setDisplay(SurfaceHolder holder, int key) throws InvalidParameterException {
        DebugLog.i(getLogTag(), "setDisplay " + holder + ",key:" + key);
        player.setDisplay(holder, key);
        checkSurfaceHolder(holder);
    }

    /**
     * Native property 90013 takes 1 for loop and 0 for no loop.
     */
    public void setLoopProperty(boolean isLoop) {
        setPropertyLong(90013, isLoop ? 1L : 0L);
    }

    public int getPlayerType() {
        return playerType;
    }

    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    /**
     * A session set here is not marked inner, so resetState leaves it open; it is bound to this
     * controller.
     */
    public void setDrmSession(IDrmSession drmSession) {
        this.drmSession = drmSession;
        if (drmSession != null) {
            drmSession.bind(this);
        }
    }

    public void setP2pTask(IP2pTask p2pTask) {
        this.p2pTask = p2pTask;
    }

    /**
     * Accepts the authorized package first, then any exact match in testPackages.
     */
    public final boolean isAllowedPackage(String packageName) {
        if (isAuthorizedPackage()) {
            return true;
        }
        String[] packages = testPackages;
        for (String pkg : packages) {
            if (packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    public void setPlaybackStep(int step) {
        DebugLog.i(getLogTag(), "setPlaybackStep:" + step);
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setPlaybackStep(step);
        }
    }

    /**
     * Clears session state and releases the player; the player field keeps the released instance.
     */
    public void release() {
        resetState();
        player.release();
    }

    public int getVideoSarNum() {
        return player.getVideoSarNum();
    }

    /**
     * A null holder clears the display; a positive key selects the keyed bind so the render view
     * can tell surfaces apart.
     */
    public void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder holder, int newKey) {
        DebugLog.i(getLogTag(), "setSurfaceHolder in. holder:" + holder + ",newKey:" + newKey);
        renderHolder = holder;
        if (holder == null) {
            setDisplay(null);
            return;
        }
        if (newKey > 0) {
            holder.bindToMediaPlayer(this, newKey);
        } else {
            holder.bindToMediaPlayer(this);
        }
        DebugLog.i(getLogTag(), "setSurfaceHolder out");
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setMediaPlayerWrapper(MgtvMediaPlayer mediaPlayerWrapper) {
        this.mediaPlayerWrapper = mediaPlayerWrapper;
    }

    public boolean isSegInfoError() {
        return segInfoError;
    }

    public String getLastSegErrFileName() {
        return lastSegErrFileName;
    }

    public float getOutputFps() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getVideoOutputFramesPerSecond();
        }
        return -1.0F;
    }

    /**
     * Marks IO mode and type 3 before setDataSourcePath, which then picks a ByteBufferDataSource
     * when the config is a byte-buffer source. The reset methods do not clear mgtvIoSource, so
     * later paths also get the mgtvio: prefix.
     */
    public void setMgtvIoDataSource(MgtvPlayerDataSource dataSource) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        mgtvIoSource = true;
        this.dataSourceConfig = dataSource;
        setDataSourceType(3);
        setDataSourcePath(dataSource.getPath());
    }

    /**
     * Releases and drops the current data source; null is a no-op.
     */
    public final void releaseDataSource() {
        IMGTVMediaDataSource source = this.dataSource;
        if (source != null) {
            source.release();
            this.dataSource = null;
        }
    }

    public void setReportParams(ReportParams params) {
        this.reportParams = params;
    }

    public long getCachedTimeMs() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getAVCachedTimeMs();
        }
        return 0L;
    }

    public boolean isImgoLibPlayer() {
        return isImgoLib(getUnderlyingPlayer());
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public void setProxyType(String proxyType) {
        PlayerConfig config = playerConfig;
        if (config != null) {
            config.setProxyType(proxyType);
        }
    }

    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    /**
     * For logTag "main" this gives "[main][ImgoMediaPlayerController]".
     */
    public final String getLogTag() {
        return "[" + logTag + "][" + ImgoMediaPlayerController.class.getSimpleName() + "]";
    }

    /**
     * Sets the imgoplayer-url option only while the custom protocol is enabled or the HLS data
     * source is on, matching the rule in setDataSourcePath.
     */
    public final void setImgoUrlOption(String url, int videoSourceType) {
        ImgoMediaPlayerLib lib = ffmpegPlayerLib;
        if (lib != null && (!customProtocolDisabled || hlsDatasourceEnabled)) {
            lib.setOption(1, "imgoplayer-url", url);
        }
    }

    /**
     * Clears the staged switch state only; the current source is untouched.
     */
    public final void resetSourceState() {
        switchSourceType = 0;
        switchP2pTask = null;
    }

    public int getWanosEffectChoice() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getWanosAudioEffectChoice();
        }
        return -1;
    }

    public void setFrameImageAtTime(String filePath, long startTime, long endTime, int width, int height,
            int timeFlag) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setFrameImageAtTime(filePath, startTime, endTime, width, height, timeFlag);
        }
    }

    /**
     * A seek before the first frame marks seekPending, which getMemoryPlayType reports.
     */
    public void seekToPosition(int positionMs) throws IllegalStateException {
        if (!firstFrameRendered) {
            seekPending = true;
        }
        player.seekTo(positionMs);
    }

    /**
     * Proxy type with a proxy URL reports P2P value 2 and plays the proxy. Proxy type without one
     * falls back to type 0 and plays the path. Other types play the path as is.
     */
    public void setP2pDataSource(String path, @Nullable IP2pTask task, @Nullable String proxyUrl, int streamType)
            throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        DebugLog.i(getLogTag(), "setP2pDataSource path:" + path + ",p2pTask:" + task + ",proxyPath:" + proxyUrl
                + ",stream_type:" + streamType);
        this.p2pTask = task;
        this.p2pPath = path;
        if (dataSourceType == 1) {
            if (!StringUtil.isEmpty(proxyUrl)) {
                ReportParams reportParam = this.reportParams;
                if (reportParam != null) {
                    reportParam.setP2ps(2);
                }
                setDataSourcePath(proxyUrl);
                return;
            }
            setDataSourceType(0);
        }
        setDataSourcePath(path);
    }

    /**
     * Maps numeric config ids to fields; nothing reaches the player until the next
     * setDataSourcePath turns the fields into options. Unknown ids are only logged.
     */
    public void setConfig(int argId, int value) {
        switch (argId) {
            case 201507061:
                // Milliseconds to microseconds as text: 5000 gives "5000000".
                connectTimeout = "" + value * 1000;
                DebugLog.d(getLogTag(), "setConfig connecttimeout(ms):" + value);
                break;
            case 201507062:
                receiveDataTimeout = "" + value * 1000;
                DebugLog.d(getLogTag(), "setConfig dataTimeout(ms):" + value);
                break;
            case 201507063:
                reconnectCount = value;
                DebugLog.d(getLogTag(), "setConfig reconnect count:" + reconnectCount);
                break;
            case 201507065:
                videoRenderType = value;
                DebugLog.d(getLogTag(), "setConfig video render type:" + videoRenderType);
                break;
            case 201507066:
                audioRenderType = value;
                DebugLog.d(getLogTag(), "setConfig audio render type:" + audioRenderType);
                break;
            case 201507067:
                if (value == 1) {
                    audioOnly = true;
                    DebugLog.d(getLogTag(), "setConfig player audio type,eg:mp3");
                } else {
                    audioOnly = false;
                }
                break;
            case 2016010201:
                maxBufferTimeMs = value;
                DebugLog.d(getLogTag(), "setConfig player max buffer time(ms):" + value);
                break;
            case 2016010202:
                // MB to bytes, computed in int before widening: 20 gives 20971520, but 2048
                // overflows to -2147483648, and a value that is not positive is then skipped when
                // options are set.
                maxBufferBytes = value * 1024 * 1024;
                DebugLog.d(getLogTag(), "setConfig player max buffer size(MB):" + value);
                break;
            case 2016010203:
                if (value == 1) {
                    mediacodecReconfigKeyframe = true;
                    DebugLog.d(getLogTag(), "setConfig player reconfig surface from key frame for mediacodec");
                } else {
                    mediacodecReconfigKeyframe = false;
                }
                break;
            case 2016010204:
                maxBufferingTimeoutMs = value;
                DebugLog.d(getLogTag(), "setConfig player max buffering timeout time(ms):" + value);
                break;
            case 2016021701:
                skipLoopFilter = value;
                DebugLog.i(getLogTag(), "setConfig skip loop filter type:" + skipLoopFilter);
                break;
            case 2016021702:
                skipFrameType = value;
                DebugLog.d(getLogTag(), "setConfig skip frame type:" + skipFrameType);
                break;
            case 2016021703:
                frameDropNum = value;
                DebugLog.d(getLogTag(), "setConfig frame drop num:" + frameDropNum);
                break;
            case 2016021704:
                if (value == 1) {
                    seekWithinSegment = true;
                    DebugLog.d(getLogTag(), "setConfig player enable seek within segment for hls");
                } else {
                    seekWithinSegment = false;
                }
                break;
            case 2016021705:
                if (value == 1) {
                    customProtocolDisabled = true;
                    DebugLog.d(getLogTag(), "setConfig player disable imgo custom protocol");
                } else {
                    DebugLog.d(getLogTag(), "setConfig player enable imgo custom protocol");
                    customProtocolDisabled = false;
                }
                break;
            case 2016021706:
                timeAdjustType = value;
                DebugLog.d(getLogTag(), "setConfig player time adjust type:" + timeAdjustType);
                break;
            case 2016032101:
                seekStartPosMs = value;
                DebugLog.d(getLogTag(), "setConfig player seek position(ms) start:" + value);
                break;
            case 2016041201:
                skipTsNum = value;
                DebugLog.d(getLogTag(), "setConfig hls skip ts num:" + skipTsNum);
                break;
            case 2016060201:
                // Value 1 means the timeout before the first frame is off; setDataSourcePath sends
                // the option inverted.
                if (value == 1) {
                    timeoutBeforeFrame = true;
                    DebugLog.d(getLogTag(), "setConfig player disable buffering timeout before first frame!");
                } else {
                    timeoutBeforeFrame = false;
                }
                break;
            case 2016060202:
                if (value == 1) {
                    timeoutAfterFrameDisabled = true;
                    DebugLog.d(getLogTag(), "setConfig player disable buffering timeout after first frame!");
                } else {
                    timeoutAfterFrameDisabled = false;
                }
                break;
            case 2016070401:
                if (value == 1) {
                    hlsDatasourceEnabled = true;
                    DebugLog.d(getLogTag(), "setConfig player enable imgo hls datasource protocol!");
                } else {
                    hlsDatasourceEnabled = false;
                    DebugLog.d(getLogTag(), "setConfig player disable imgo hls datasource protocol!");
                }
                break;
            case 2016081801:
                if (value == 1) {
                    // Kept on only from API 23; below that a request for 1 is stored as false.
                    if (BuildHelper.getSDKVersion() >= 23) {
                        speedPlayMode = true;
                        DebugLog.d(getLogTag(), "setConfig player enable imgo HW speed mode!");
                    } else {
                        speedPlayMode = false;
                        DebugLog.d(getLogTag(),
                                "setConfig player enable imgo HW speed mode, but auto disable for not support,cur_version:!"
                                + BuildHelper.getSDKVersion());
                    }
                } else {
                    speedPlayMode = false;
                    DebugLog.d(getLogTag(), "setConfig player disable imgo HW speed mode!");
                }
                break;
            case 2017031301:
                if (value == 1) {
                    httpKeepAlive = true;
                    DebugLog.d(getLogTag(), "setConfig player enable http keep alive mode");
                } else {
                    httpKeepAlive = false;
                    DebugLog.d(getLogTag(), "setConfig player disable http keep alive mode");
                }
                break;
            case 2017031302:
                if (value == 1) {
                    accurateSeek = true;
                    DebugLog.d(getLogTag(), "setConfig player enable imgo accurate seek mode!");
                } else {
                    accurateSeek = false;
                    DebugLog.d(getLogTag(), "setConfig player disable imgo accurate seek mode!");
                }
                break;
            case 2017051801:
                keyFrameInterval = value;
                DebugLog.d(getLogTag(), "setConfig accuate seek key frame interval num:" + keyFrameInterval);
                break;
            case 2017061201:
                // Values outside 0 to 2 leave the previous family type.
                if (value >= 0 && value <= 2) {
                    dnsFamilyType = value;
                }
                DebugLog.i(getLogTag(), "setConfig player setting getaddrinfo dns family type:" + dnsFamilyType);
                break;
            case 2017061202:
                addrinfoTimeout = "" + value * 1000;
                DebugLog.d(getLogTag(), "setConfig AddrinfoTimeout(ms):" + value);
                break;
            case 2017080701:
                if (value == 1) {
                    seekForceKeyFrame = true;
                    DebugLog.d(getLogTag(), "setConfig player enable imgo seek force from key frame mode!");
                } else {
                    seekForceKeyFrame = false;
                    DebugLog.d(getLogTag(), "setConfig player disable imgo seek force from key frame mode!");
                }
                break;
            case 2017112301:
                startOnPrepared = value;
                DebugLog.i(getLogTag(), "setConfig player prepared data to start mode:" + startOnPrepared);
                break;
            case 2017122201:
                // KiB to bytes: 256 gives 262144; int multiplication, so very large values wrap.
                memorySeekBackwardSize = value * 1024;
                DebugLog.d(getLogTag(),
                        "setConfig imgoasync data memory seek backward without seeking,BWSize:" + memorySeekBackwardSize);
                break;
            case 2017122202:
                memorySeekForwardSize = value * 1024;
                DebugLog.d(getLogTag(),
                        "setConfig imgoasync data memory seek forwards without seeking,BWSize:" + memorySeekForwardSize);
                break;
            case 2018022701:
                dnsCacheEnable = value;
                DebugLog.d(getLogTag(), "setConfig player network dns cache enable:" + dnsCacheEnable);
                break;
            case 2018022702:
                dnsCacheTimeout = "" + value * 1000;
                DebugLog.d(getLogTag(), "setConfig network dns cache timeout(ms):" + value);
                break;
            case 2018022703:
                dnsCacheClear = value;
                DebugLog.d(getLogTag(), "setConfig player network dns cache clear enable:" + dnsCacheClear);
                break;
            case 2018042401:
                if (value == 1) {
                    autoRotate = true;
                    DebugLog.d(getLogTag(), "setConfig player enable auto rotate!");
                } else {
                    autoRotate = false;
                    DebugLog.d(getLogTag(), "setConfig player disable auto rotate!");
                }
                break;
            case 2018051001:
                if (value == 1) {
                    forceHwDecoder = true;
                    DebugLog.d(getLogTag(), "setConfig player enable force hw decoder mode!");
                } else {
                    forceHwDecoder = false;
                    DebugLog.d(getLogTag(), "setConfig player disable force hw decoder mode!");
                }
                break;
            case 2018071401:
                if (value == 1) {
                    muxingVideo = true;
                    DebugLog.d(getLogTag(), "setConfig player enable muxing video function!");
                } else {
                    muxingVideo = false;
                    DebugLog.d(getLogTag(), "setConfig player disable muxing video function!");
                }
                break;
            case 2018091301:
                // Only 1 and 2 are kept; anything else turns the backup off.
                if (value != 1 && value != 2) {
                    keyFrameBackupMode = 0;
                    DebugLog.d(getLogTag(), "setConfig player disable mediacodec key frame backup function!");
                } else {
                    keyFrameBackupMode = value;
                    DebugLog.d(getLogTag(),
                            "setConfig player enable mediacodec key frame backup function mode: " + value);
                }
                break;
            case 2018091302:
                liveStartIndex = value;
                DebugLog.d(getLogTag(), "setConfig player live start index : " + value);
                break;
            case 2018100801:
                // 1 live, 2 loop, 3 smooth, anything else normal; setDataSourcePath adds
                // resolution-change options for 2 and 3.
                if (value == 1) {
                    playerMode = 1;
                    DebugLog.d(getLogTag(), "setConfig player enable live mode ");
                } else if (value == 2) {
                    playerMode = 2;
                    DebugLog.d(getLogTag(), "setConfig player enable loop mode ");
                } else if (value == 3) {
                    playerMode = 3;
                    DebugLog.d(getLogTag(), "setConfig player enable smooth mode ");
                } else {
                    playerMode = 0;
                    DebugLog.d(getLogTag(), "setConfig player enable normal mode ");
                }
                break;
            case 2018110701:
                dnsNativeAsync = value;
                DebugLog.d(getLogTag(), "setConfig player network dns native async enable:" + dnsNativeAsync);
                break;
            case 2018112701:
                loopMode = value;
                DebugLog.d(getLogTag(), "setConfig loopplayer loop mode: " + value);
                break;
            case 2018112702:
                prepareStartPos = value;
                DebugLog.d(getLogTag(), "setConfig player prepare start positon(ms): " + value);
                break;
            case 2019050601:
                if (value == 1) {
                    skipTsErrorCompleted = true;
                    DebugLog.d(getLogTag(), "setConfig player enable hls skip ts num >= 5 error completed!");
                } else {
                    skipTsErrorCompleted = false;
                    DebugLog.d(getLogTag(), "setConfig player disable hls skip ts num >= 5 error completed!");
                }
                break;
            // Only logged; setDataSourcePath reads NetPlayConfig for this option instead.
            case 2019050602:
                DebugLog.d(getLogTag(), value == 1 ? "setConfig player enable context modify error completed!"
                        : "setConfig player disable context modify error completed!");
                break;
            case 2019052701:
                // Only 1 and 2 are kept; the check is only sent for local m3u8 paths.
                if (value != 1 && value != 2) {
                    md5CheckType = 0;
                    DebugLog.d(getLogTag(), "setConfig player disable local hls file play md5 check");
                } else {
                    md5CheckType = value;
                    DebugLog.d(getLogTag(), "setConfig player enable local hls file play md5 check, type:" + value);
                }
                break;
            case 2019053101:
                if (value == 1) {
                    // setDataSourcePath also forces asyncFlushCodec to follow this flag, so the
                    // next case is overwritten when a source is set.
                    asyncCreateCodec = true;
                    DebugLog.i(getLogTag(), "setConfig player enable mgtvmediacodec(support async create codec)!");
                } else {
                    asyncCreateCodec = false;
                    DebugLog.i(getLogTag(), "setConfig player disable mgtvmediacodec(support async create codec)!");
                }
                break;
            case 2019090401:
                DebugLog.d(getLogTag(),
                        value == 1 ? "setConfig player enable HDJ mode!" : "setConfig player disable HDJ mode!");
                break;
            case 2019090402:
                DebugLog.d(getLogTag(),
                        value == 1 ? "setConfig player HDJ URL is last!" : "setConfig player HDJ url is not last!");
                break;
            case 2019121101:
                if (value == 1) {
                    asyncFlushCodec = true;
                    DebugLog.d(getLogTag(), "setConfig player enable mgtvmediacodec(support async flush)!");
                } else {
                    asyncFlushCodec = false;
                    DebugLog.d(getLogTag(), "setConfig player disable mgtvmediacodec(support async flush)!");
                }
                break;
            // setDataSourcePath overwrites this from the flush blacklist, so the value set here
            // does not survive the next source.
            case 2019121102:
                if (value == 1) {
                    flushRecreateCodec = true;
                    DebugLog.d(getLogTag(), "setConfig player enable mediacodec(support flush to recreate codec)!");
                } else {
                    flushRecreateCodec = false;
                    DebugLog.d(getLogTag(), "setConfig player disable mediacodec(support flush to recreate codec)!");
                }
                break;
            case 2020021001:
                if (value == 1) {
                    frameImageMode = true;
                    DebugLog.d(getLogTag(), "setConfig player get frame imgage mode,only for ffmpeg decoder");
                } else {
                    frameImageMode = false;
                }
                break;
            case 2020060901:
                if (value == 1) {
                    keyTsCheckDisabled = true;
                    DebugLog.d(getLogTag(), "setConfig player disable keyframe seek ts num check!");
                } else {
                    keyTsCheckDisabled = false;
                    DebugLog.d(getLogTag(), "setConfig player enable keyframe seek ts num check!");
                }
                break;
            case 2020072001:
                if (value == 1) {
                    mediacodecSwRender = true;
                    DebugLog.i(getLogTag(), "setConfig player enable mediacodec sw render!");
                } else {
                    mediacodecSwRender = false;
                    DebugLog.i(getLogTag(), "setConfig player disable mediacodec sw render!");
                }
                break;
            case 2020072002:
                if (value == 1) {
                    mediacodecSwRenderMark = true;
                    DebugLog.i(getLogTag(), "setConfig player enable mediacodec sw render mark!");
                } else {
                    mediacodecSwRenderMark = false;
                    DebugLog.i(getLogTag(), "setConfig player disable mediacodec sw render mark!");
                }
                break;
            case 2020072201:
                if (value == 1) {
                    playOnStartDisabled = true;
                    DebugLog.d(getLogTag(), "setConfig player disable AV decoder start!");
                } else {
                    playOnStartDisabled = false;
                    DebugLog.d(getLogTag(), "setConfig player enable AV decoder start!");
                }
                break;
            case 2020080601:
                if (value == 1) {
                    seekToOnCompleted = true;
                    DebugLog.d(getLogTag(), "setConfig player enable seekto on completed!");
                } else {
                    seekToOnCompleted = false;
                    DebugLog.d(getLogTag(), "setConfig player disable seekto on completed!");
                }
                break;
            case 2020102101:
                DebugLog.d(getLogTag(), value == 1 ? "setConfig player enable vendor.oplus-sr-enable.value!"
                        : "setConfig player disable vendor.oplus-sr-enable.value!");
                break;
            case 2020110501:
                DebugLog.d(getLogTag(), value == 1 ? "setConfig player enable vendor.oplus-osie-enable.value!"
                        : "setConfig player disable vendor.oplus-osie-enable.value!");
                break;
            case 2021030401:
                if (value == 1) {
                    liveLowLatency = true;
                    DebugLog.d(getLogTag(), "setConfig player enable live low lantacy!");
                } else {
                    liveLowLatency = false;
                    DebugLog.d(getLogTag(), "setConfig player disable live low lantacy)!");
                }
                break;
            case 2021031501:
                if (value == 1) {
                    flowReport = true;
                    DebugLog.i(getLogTag(), "setConfig player enable flow report!");
                } else {
                    flowReport = false;
                    DebugLog.i(getLogTag(), "setConfig player disable flow report!");
                }
                break;
            case 2022031001:
                if (value == 1) {
                    vsrEnabled = true;
                    DebugLog.i(getLogTag(), "setConfig player enable imgovsr!");
                } else {
                    vsrEnabled = false;
                    DebugLog.i(getLogTag(), "setConfig player disable imgovsr!");
                }
                break;
            default:
                DebugLog.e(getLogTag(), "setConfig unknown arg_type:" + argId + ",arg_value:" + value);
                break;
        }
    }

    /**
     * Reports the mapped value (for example type 2 becomes 1) when a ReportParams is set.
     */
    public void setDataSourceType(int type) {
        this.dataSourceType = type;
        ReportParams reportParam = this.reportParams;
        if (reportParam != null) {
            reportParam.setP2ps(toP2pSourceType(type));
        }
    }

    public IMGTVMediaDataSource getDataSource() {
        return dataSource;
    }

    public void setDrmInfos(List<MgtvDrmParams.DrmInfo> drmInfos) {
        this.drmInfos = drmInfos;
    }

    public void enableP2pSmoothFailMode(boolean isEnable) {
        PlayerCore playerCore = getUnderlyingPlayer();
        DebugLog.i(getLogTag(), "enableP2PSmoothFailMode :" + isEnable);
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).enableP2PSmoothFailMode(isEnable);
        }
    }

    /**
     * Clears the resume position, session state and playback state. An OutOfMemoryError reports
     * 7000006 with extra 11, any other throwable extra 12, and false is returned; with no client
     * error listener a failure still returns true.
     */
    public boolean resetWithErrorHandling() {
        resumePositionMs = 0;
        resetState();
        MgtvPlayerListener.OnErrorListener listener;
        int extra;
        try {
            resetPlaybackState();
            return true;
        } catch (OutOfMemoryError ex) {
            if (errorListener == null) {
                return true;
            }
            listener = errorListener;
            extra = 11;
        } catch (Throwable ex) {
            if (errorListener == null) {
                return true;
            }
            listener = errorListener;
            extra = 12;
        }
        listener.onError(7000006, extra);
        return false;
    }

    /**
     * Audio-only when the current path has an audio suffix or setConfig marked the source audio.
     */
    public boolean isAudioOnlySource() {
        return isAudioSuffix(currentPath) || audioOnly;
    }

    public void setFramePtsNotify(boolean enable) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).enableFramePTSNotify(enable);
        }
    }

    public void setLoopSeekPlay(boolean isEnable, int newLoopMode) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setLoopSeekPlay(isEnable, newLoopMode);
        }
    }

    public boolean isOppoFuncEnabled() {
        return oppoFuncFlag;
    }

    public IP2pTask getP2pTask() {
        return p2pTask;
    }

    public final boolean isCbcsDrm() {
        return drmSession instanceof CbcsDrmSession;
    }

    /**
     * The flag follows the request only on the native lib, where the loop range is passed on.
     */
    public void setLoopABPlay(boolean isEnable, long begin, long end) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            this.loopABPlay = isEnable;
            ((ImgoMediaPlayerLib) playerCore).setLoopABPlay(isEnable, begin, end);
        }
    }

    /**
     * A suffix match on any of the listed audio extensions disables video in setDataSourcePath.
     */
    public final boolean isAudioSuffix(String path) {
        return UrlUtil.isSuffixUrl(path, ".mp3") || UrlUtil.isSuffixUrl(path, ".amr")
                || UrlUtil.isSuffixUrl(path, ".m4a") || UrlUtil.isSuffixUrl(path, ".mgm4a")
                || UrlUtil.isSuffixUrl(path, ".ogg") || UrlUtil.isSuffixUrl(path, ".aac")
                || UrlUtil.isSuffixUrl(path, ".wanos") || UrlUtil.isSuffixUrl(path, ".ape")
                || UrlUtil.isSuffixUrl(path, ".flac") || UrlUtil.isSuffixUrl(path, ".mgflac");
    }

    /**
     * Clears per-session flags, closes an inner DRM session, then clears source state, which
     * releases the data source. An external DRM session stays open.
     */
    public final void resetState() {
        seekPending = false;
        loopABPlay = false;
        firstFrameRendered = false;
        segCounter = 0;
        liveEnded = false;
        prepareStartPos = 0;
        seekStartPosMs = 0L;
        prepareVideoStartTime = -1.0F;
        segInfoError = false;
        lastSegErrFileName = null;
        IDrmSession session = this.drmSession;
        if (session != null && session.isInnerSession()) {
            this.drmSession.close();
            this.drmSession = null;
        }
        clearSourceState();
    }

    public void setDnsMode(boolean freeHttpDns, DnsConfig.DnsMode dnsMode) {
        this.freeHttpDns = freeHttpDns;
        this.dnsMode = dnsMode;
    }

    /**
     * Native speed is cast to int; other players report lastDownloadSpeed.
     */
    public int getDownloadSpeed() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return (int) ((ImgoMediaPlayerLib) playerCore).getTcpDownloadSpeed();
        }
        return lastDownloadSpeed;
    }

    public long getMaxDnsTimeMs() {
        return maxDnsTimeMs;
    }

    public final boolean isCencDrm() {
        return drmSession instanceof CencDrmSession;
    }

    public void setResolutionChange(boolean enabled, boolean alt) {
        resolutionChangeEnabled = enabled;
        resolutionChangeAlt = alt;
    }

    public boolean isLoopABPlay() {
        return loopABPlay;
    }

    public int getDnsType() {
        return dnsType;
    }

    /**
     * With a client listener the player is stopped before the client is told; without one the
     * timeout is answered with true and the player keeps running.
     */
    public void setOnBufferingTimeoutListener(MgtvPlayerListener.OnBufferingTimeoutListener listener) {
        bufferingTimeoutListener = listener;
        player.setOnBufferingTimeoutListener(new PlayerCore.BufferingTimeoutListener() {
            @Override
            public boolean onBufferingTimeout(PlayerCore mp, int what, int extra) {
                if (bufferingTimeoutListener != null) {
                    DebugLog.d(getLogTag(), "buffreing timeout to stop player in!");
                    player.stop();
                    DebugLog.d(getLogTag(), "buffreing timeout to stop player out!");
                    return bufferingTimeoutListener.onBufferingTimeout(what, extra);
                }
                return true;
            }
        });
    }

    public void setOnBufferingUpdateListener(MgtvPlayerListener.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
        player.setOnBufferingUpdateListener(new PlayerCore.BufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PlayerCore mp, int percent) {
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(percent);
                }
            }
        });
    }

    public void setOnCompletionListener(MgtvPlayerListener.OnCompletionListener listener) {
        completionListener = listener;
        player.setOnCompletionListener(new PlayerCore.CompletionListener() {
            @Override
            public void onCompletion(PlayerCore mp, int what, int extra) {
                if (completionListener != null) {
                    completionListener.onCompletion(what, extra);
                }
            }
        });
    }

    /**
     * Registering the shared error adapter is what enables hardware fallback; without this call
     * the player never reaches it.
     */
    public void setOnErrorListener(MgtvPlayerListener.OnErrorListener listener) {
        errorListener = listener;
        player.setOnErrorListener(playerErrorListener);
    }

    public void setOnGetFrameImageListener(MgtvPlayerListener.OnGetFrameImageListener listener) {
        frameImageListener = listener;
    }

    /**
     * The adapter also carries the controller's own info bookkeeping, so that bookkeeping only
     * starts once this is called with a non-null listener.
     */
    public void setOnInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        infoListener = listener;
        player.setOnInfoListener(infoListenerAdapter);
    }

    public void setOnInfoStringListener(MgtvPlayerListener.OnInfoStringListener listener) {
        infoStringListener = listener;
        player.setOnInfoStringListener(infoStringAdapter);
    }

    public void setOnPlayerEventListener(MgtvPlayerListener.OnPlayerEventListener listener) {
        playerEventListener = listener;
    }

    /**
     * Marks prepared, seeks to a saved fallback position (a failing seek is ignored), clears it,
     * then tells the client.
     */
    public void setOnPreparedListener(MgtvPlayerListener.OnPreparedListener listener) {
        preparedListener = listener;
        player.setOnPreparedListener(new PlayerCore.PreparedListener() {
            @Override
            public void onPrepared(PlayerCore mp) {
                prepared = true;
                if (resumePositionMs > 0) {
                    try {
                        seekToPosition(resumePositionMs);
                    } catch (IllegalStateException e) {}
                }
                resumePositionMs = 0;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void setOnRecordVideoListener(MgtvPlayerListener.OnRecordVideoListener listener) {
        recordVideoListener = listener;
        player.setOnRecordVideoListener(new PlayerCore.RecordVideoListener() {
            @Override
            public void onRecordVideoErr(PlayerCore mp, int what, int extra) {
                if (recordVideoListener != null) {
                    recordVideoListener.onRecordVideoErr(what, extra);
                }
            }

            @Override
            public void onRecordVideoInfo(PlayerCore mp, int what, int extra) {
                if (recordVideoListener != null) {
                    recordVideoListener.onRecordVideoInfo(what, extra);
                }
            }
        });
    }

    public void setOnSeekCompleteListener(MgtvPlayerListener.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
        player.setOnSeekCompleteListener(new PlayerCore.SeekCompleteListener() {
            @Override
            public void onSeekComplete(PlayerCore mp, int what, int extra) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(what, extra);
                }
            }
        });
    }

    public void setOnSourceFlowHandledListener(MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowListener) {
        this.sourceFlowListener = sourceFlowListener;
    }

    public void setOnSourceNetHandledListener(MgtvPlayerListener.OnSourceNetHandledListener listener) {
        sourceNetListener = listener;
    }

    /**
     * Switch info 2 and switch complete 0 make the staged task the current P2P task before the
     * client is told.
     */
    public void setOnSwitchSourceListener(MgtvPlayerListener.OnSwitchSourceListener listener) {
        switchSourceListener = listener;
        player.setOnSwitchSourceListener(new PlayerCore.SwitchSourceListener() {
            @Override
            public void onSwitchSourceInfo(PlayerCore mp, String url, int what, int extra) {
                if (what == 2 && switchP2pTask != null) {
                    p2pTask = switchP2pTask;
                }
                if (switchSourceListener != null) {
                    DebugLog.d(getLogTag(), "switch video source info (" + what + "," + extra + "," + url + ")");
                    switchSourceListener.onSwitchSourceInfo(url, what, extra);
                }
            }

            @Override
            public void onSwitchSourceFailed(PlayerCore mp, String url, int what, int extra) {
                if (switchSourceListener != null) {
                    DebugLog.d(getLogTag(), "switch video source failed (" + what + "," + extra + "," + url + ")");
                    switchSourceListener.onSwitchSourceFailed(url, what, extra);
                }
            }

            @Override
            public void onSwitchSourceComplete(PlayerCore mp, String url, int what, int extra) {
                if (what == 0 && switchP2pTask != null) {
                    p2pTask = switchP2pTask;
                }
                if (switchSourceListener != null) {
                    DebugLog.d(getLogTag(), "switch video source complete (" + what + "," + extra + "," + url + ")");
                    switchSourceListener.onSwitchSourceComplete(url, what, extra);
                }
            }
        });
    }

    /**
     * Records the new size for snapshots and forwards width and height without the aspect values.
     */
    public void setOnVideoSizeChangedListener(MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
        player.setOnVideoSizeChangedListener(new PlayerCore.VideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(PlayerCore mp, int width, int height, int sarNum, int sarDen) {
                videoWidth = width;
                videoHeight = height;
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public void setOnWarningListener(MgtvPlayerListener.OnWarningListener warningListener) {
        this.warningListener = warningListener;
    }

    /**
     * True when the vsr flag is set, the player is not ffmpeg, and the definition is 0 or equals
     * the configured AIQE definition.
     */
    public boolean isAiqeEnabled(int type, int level, int definition) {
        return vsrEnabled && usesNonFfmpegPlayer()
                && (definition == 0 || NetPlayConfig.getConfigAIQEDef() == definition);
    }

    public float getAvDiff() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getAVDiff();
        }
        return 0.0F;
    }

    /**
     * Drops the current and staged source, P2P tasks and data source, and re-arms loading and the
     * network warning.
     */
    public final void clearSourceState() {
        videoSourceType = -1;
        p2pTask = null;
        currentPath = null;
        p2pPath = null;
        switchP2pTask = null;
        loadingData = true;
        dataSourceConfig = null;
        resetSourceState();
        releaseDataSource();
        networkWarned = false;
    }

    public boolean isDnsCacheEnabled() {
        return dnsCacheEnable > 0;
    }

    /**
     * Only positive intervals reach the native lib.
     */
    public void setFrameTimeMsNotify(int timeMs) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib && timeMs > 0) {
            ((ImgoMediaPlayerLib) playerCore).setVideoFrameTimeMsClockNotify(timeMs);
        }
    }

    /**
     * Clears network and timing state, then resets the player; if reset throws, the fields after
     * it (decoder names, DNS figures, DRM method, segment info, loop flag) keep their old values.
     */
    public final void resetPlaybackState() {
        startTimeMs = 0L;
        cumulativeTimeMs = 0L;
        bufferingStartTime = 0L;
        lastDownloadSpeed = 0;
        failedUrl = null;
        ioType = 0;
        retryCounter = 0L;
        buffering = false;
        prepared = false;
        loadingData = true;
        infoCode = 0;
        player.reset();
        videoDecoderName = null;
        audioDecoderName = null;
        maxDnsTimeMs = -1L;
        dnsType = -1;
        drmMethod = null;
        hlsSegSizeInfo = null;
        loopSwitching = false;
    }

    public boolean isForceHwDecoder() {
        return forceHwDecoder;
    }

    public MediaInfo getMediaInfo() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getMediaInfo();
        }
        return null;
    }

    public boolean isOppoFlagEnabled() {
        return oppoFlag;
    }

    /**
     * Re-prepares the same path on the ffmpeg type (1).
     */
    public boolean resetVideoPathToFfmpeg(String path, int what, int extra) {
        return resetVideoPath2TargetPlayerType(path, what, extra, 1);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    /**
     * 恢复装载数据流
     */
    public void resumeLoading() {
        // Mirror of pauseLoading: the flag blocks repeated calls and only flips when the native
        // lib is present.
        if (loadingData) {
            return;
        }
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            DebugLog.i(getLogTag(), "call native resumeLoadData");
            ((ImgoMediaPlayerLib) playerCore).pauseLoadData(false);
            loadingData = true;
        }
    }

    public boolean isLoadingData() {
        return loadingData;
    }

    /**
     * Re-prepares a path on another player type. The current player is paused and detached, the
     * position kept if a frame was shown, playback state reset, speed and frame-clock settings
     * reapplied, then the path is set and prepared. A CENC session skips all this and reports the
     * error as 400802.
     */
    public boolean resetVideoPath2TargetPlayerType(String path, int what, int extra, int targetType) {
        int oldType = playerType;
        if (player != null && !isCencDrm()) {
            player.pause();
            player.setDisplay(null);
            if (firstFrameRendered) {
                resumePositionMs = (int) player.getCurrentPosition();
            }
            try {
                resetPlaybackState();
            } catch (OutOfMemoryError ex) {
                if (errorListener != null) {
                    return errorListener.onError(7000006, 10);
                }
            }
            // A blank path cannot be re-prepared and is reported as 7000011/10.
            if (path != null && !"".equals(path.trim())) {
                player.setPlaybackSpeed(playbackSpeedValue);
                MgtvMediaPlayer wrapper = this.mediaPlayerWrapper;
                if (wrapper != null) {
                    // Notify type 1 reapplies a millisecond interval, type 2 a start and end
                    // range.
                    if (wrapper.getVideoFrameClockNotifyType() == 1) {
                        setFrameTimeMsNotify(this.mediaPlayerWrapper.getVideoFrameClockNotifyMs());
                    } else if (this.mediaPlayerWrapper.getVideoFrameClockNotifyType() == 2) {
                        setFrameClockNotify(this.mediaPlayerWrapper.getmVideoFrameClockNotifyTimeStart(),
                                this.mediaPlayerWrapper.getmVideoFrameClockNotifyTimeEnd());
                    }
                }
                try {
                    DebugLog.e(getLogTag(), "------mpdev----reprepare resetVideoPath2TargetPlayerType " + oldType
                            + "->" + targetType + " url:" + path);
                    // The type changes before the render view check, so even the early return
                    // below leaves the new type in place.
                    playerType = targetType;
                    // With a TextureRenderView the client gets info 200001 with the new type and
                    // nothing is re-prepared here.
                    if (renderHolder != null && renderHolder.getRenderView() != null
                            && getRenderViewType(renderHolder.getRenderView()) == 1) {
                        if (infoListener != null) {
                            infoListener.onInfo(200001, playerType);
                        }
                        return true;
                    }
                    // Zeroing the timer lets setDataSourcePath restart it, so first-render cost is
                    // measured from this re-prepare.
                    startTimeMs = 0L;
                    setDataSourcePath(path);
                    if (surfaceHolder != null) {
                        player.setDisplay(surfaceHolder);
                    } else if (renderHolder != null) {
                        renderHolder.bindToMediaPlayer(this);
                    }
                    player.prepareAsync();
                    DebugLog.i(getLogTag(),
                            " resetVideoPath2TargetPlayerType " + oldType + "-> " + targetType + " success");
                    // A hardware-to-software change is announced as info 5 with 503.
                    if (oldType != targetType && oldType == 2 && targetType == 1) {
                        if (infoListener != null) {
                            infoListener.onInfo(5, 503);
                            return true;
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.i(getLogTag(), " resetVideoPath2FFmpeg HW -> SW failed");
                    if (errorListener != null) {
                        return errorListener.onError(what, extra);
                    }
                    return true;
                }
            }
            if (errorListener != null) {
                return errorListener.onError(7000011, 10);
            }
            return true;
        }
        if (isCencDrm()) {
            what = 400802;
        }
        DebugLog.i(getLogTag(), " resetVideoPath2TargetPlayerType " + oldType + "-> " + targetType
                + " failed error:" + what + "-" + extra);
        if (errorListener != null) {
            return errorListener.onError(what, extra);
        }
        return true;
    }

    /**
     * Sets a new source: clears the first-frame flag, source state and data source, turns every
     * config field into native options for types 1 and 2, then picks how to feed the path (RTMP
     * source, plain URL, local file, byte-buffer IO or P2P direct). Several fields are rewritten
     * along the way (playerType, accurateSeek, fastModeType, playerMode, codec flags), so the next
     * call starts from those values.
     */
    public void setDataSourcePath(String path) throws IllegalArgumentException, SecurityException,
            IllegalStateException, IOException {
        firstFrameRendered = false;
        currentPath = path;
        if (dataSourceType == 0) {
            p2pPath = path;
        }
        drmMethod = null;
        resetSourceState();
        releaseDataSource();
        setDataSourceType(dataSourceType);
        // Only starts the load timer when none is running, so paths that keep it keep their
        // original start.
        if (startTimeMs == 0L) {
            startTimeMs = System.currentTimeMillis();
        }
        // Options only reach the native lib; a system player skips this block.
        if (playerType == 1 || playerType == 2) {
            if (ffmpegPlayerLib != null) {
                ffmpegPlayerLib.setOption(2, "skip_loop_filter", skipLoopFilter);
                ffmpegPlayerLib.setOption(2, "skip_frame", skipFrameType);
                ffmpegPlayerLib.setOption(4, "framedrop", frameDropNum);
                if (playerType == 1) {
                    DebugLog.i(getLogTag(), "------mpdev----set to Imgomediaplayer ffmpeg");
                    userAgent = playerConfig.getUserAgent(context, 1);
                } else if (!BuildHelper.isApi16_JellyBeanOrLater()) {
                    DebugLog.i(getLogTag(), "------mpdev--mediacodec--set to Imgomediaplayer ffmpeg");
                    playerType = 1;
                    userAgent = playerConfig.getUserAgent(context, 1);
                    if (infoListener != null) {
                        infoListener.onInfo(5, 501);
                    }
                } else {
                    DebugLog.i(getLogTag(), "------mpdev----set to Imgomediaplayer mediacodec");
                    ffmpegPlayerLib.setOption(4, "overlay-format", 842225234L);
                    userAgent = playerConfig.getUserAgent(context, 2);
                }
                int checkVsr = NetPlayConfig.getPlayCheckVsrVulkan();
                DebugLog.i(getLogTag(), "mpdev enable_imgovsr " + vsrEnabled + ", checkVsr:" + checkVsr);
                // x86 builds turn vsr off and send a zero check value.
                if (BuildHelper.supportX86()) {
                    vsrEnabled = false;
                    checkVsr = 0;
                }
                // vsr only turns on when the library reports a version other than "none", and then
                // it also forces mediacodec software rendering.
                if (vsrEnabled) {
                    DebugLog.i(getLogTag(), "mpdev imgovsr_is_supported " + ImgoVsrApi.imgovsr_is_supported()
                            + ", imgovsr_get_version:" + ImgoVsrApi.imgovsr_get_version());
                    if (!"none".equals(ImgoVsrApi.imgovsr_get_version())) {
                        ffmpegPlayerLib.setOption(4, "enable_imgovsr", 1L);
                        mediacodecSwRender = true;
                    } else {
                        ffmpegPlayerLib.setOption(4, "enable_imgovsr", 0L);
                    }
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_imgovsr", 0L);
                }
                ffmpegPlayerLib.setOption(4, "enable_check_imgovsr", checkVsr);
                // The default format stays for render type 1. Otherwise the other format is chosen
                // unless mediacodec software rendering is on, or the type is 1 with vsr or
                // software OpenGL on. Example: type 2 without software render picks the other
                // format; type 1 with vsr keeps the default. This replaces the format set above
                // for mediacodec.
                long overlayFormat = 1397050439L;
                if (videoRenderType == 1) {
                    DebugLog.i(getLogTag(), "------mpdev----set to video render type opengles");
                } else if (!mediacodecSwRender && (!vsrEnabled && !NetPlayConfig.isEnableSWOpengl() || playerType != 1)) {
                    DebugLog.i(getLogTag(), "------mpdev----set to video render type Anativewindow");
                    overlayFormat = 842225234L;
                } else {
                    DebugLog.i(getLogTag(), "------mpdev--EnableMediacodecSW--change to video render type opengles");
                }
                ffmpegPlayerLib.setOption(4, "overlay-format", overlayFormat);
                if (audioRenderType == 1) {
                    DebugLog.i(getLogTag(), "------mpdev----set to audio render type opensles");
                    ffmpegPlayerLib.setOption(4, "opensles", 1L);
                } else {
                    DebugLog.i(getLogTag(), "------mpdev----set to audio render type audiotrack");
                    ffmpegPlayerLib.setOption(4, "opensles", 0L);
                }
                // The native lib releases the surface itself only when wrapped.
                if (player instanceof WrappedPlayer) {
                    ffmpegPlayerLib.setOption(4, "inside-release-surface", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "inside-release-surface", 0L);
                }
                if (seekWithinSegment) {
                    ffmpegPlayerLib.setOption(1, "seek_within_segment", 1L);
                }
                if (userAgent != null) {
                    ffmpegPlayerLib.setOption(1, "user_agent", userAgent);
                }
                DebugLog.i(getLogTag(), "setDataSource connecttimeout" + connectTimeout + ",dataTimeout:" + receiveDataTimeout);
                if (receiveDataTimeout != null) {
                    ffmpegPlayerLib.setOption(1, "timeout", receiveDataTimeout);
                }
                if (connectTimeout != null) {
                    ffmpegPlayerLib.setOption(1, "open_timeout", connectTimeout);
                }
                // Audio sources disable video and turn accurate seek on; that stays on in the
                // field for later sources.
                if (isAudioSuffix(path) || audioOnly) {
                    ffmpegPlayerLib.setOption(4, "video-disable", 1L);
                    accurateSeek = true;
                }
                // A .h264 or .hevc after the first character disables audio.
                if (path != null && path.indexOf(".h264") > 0 || path != null && path.indexOf(".hevc") > 0) {
                    ffmpegPlayerLib.setOption(4, "audio-disable", 1L);
                }
                if (frameImageMode) {
                    ffmpegPlayerLib.setOption(4, "audio-disable", 1L);
                    ffmpegPlayerLib.setOption(4, "get_frame_image_mode", 1L);
                    ffmpegPlayerLib.setOption(4, "packet-buffering", 0L);
                }
                // Concat lists need the safe check off to open their entries.
                if (path != null && (path.indexOf(".concat") > 0 || path.indexOf(".ffconcat") > 0)) {
                    ffmpegPlayerLib.setOption(1, "safe", 0L);
                }
                if (maxBufferBytes > 0L) {
                    ffmpegPlayerLib.setOption(4, "max-buffer-size", maxBufferBytes);
                }
                if (maxBufferTimeMs > 0L) {
                    ffmpegPlayerLib.setOption(4, "max-buffer-time", maxBufferTimeMs);
                }
                if (mediacodecReconfigKeyframe) {
                    ffmpegPlayerLib.setOption(4, "mediacodec-reconfig-keyframe", 1L);
                }
                if (customProtocolDisabled) {
                    ffmpegPlayerLib.setOption(4, "enable-custom-protocol", 0L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable-custom-protocol", 1L);
                    ffmpegPlayerLib.setOption(1, "http-tcp-hook", "imgotcphook");
                }
                ffmpegPlayerLib.setOption(1, "protocol_whitelist",
                        "cache,crypto,file,http,https,mgtvmediadatasource,imgohlsds,imgohttphook,imgotcphook,pipe,rtp,srtp,tcp,tls,udp,udplite,rtmp,data,imgoasync,mgtvjsource,mgtvcrypto,mgtvdrmcrypto,mgtvio");
                ffmpegPlayerLib.setOption(4, "no-time-adjust", timeAdjustType);
                if (maxBufferingTimeoutMs > 0L) {
                    ffmpegPlayerLib.setOption(4, "max-buffering-timeout-time", maxBufferingTimeoutMs);
                }
                if (skipTsNum > 0) {
                    ffmpegPlayerLib.setOption(1, "skip_ts_num", skipTsNum);
                }
                // Sent inverted: the field true means the timeout before the first frame is off,
                // so the option is 0.
                if (timeoutBeforeFrame) {
                    ffmpegPlayerLib.setOption(4, "enable-timeout-before-frame", 0L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable-timeout-before-frame", 1L);
                }
                if (timeoutAfterFrameDisabled) {
                    ffmpegPlayerLib.setOption(4, "enable-timeout-after-frame", 0L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable-timeout-after-frame", 1L);
                }
                // Keep-alive and HTTP DNS options are only sent while the HLS data source is on.
                if (hlsDatasourceEnabled) {
                    ffmpegPlayerLib.setOption(4, "enable-imgohlsds-protocol", 1L);
                    if (customProtocolDisabled) {
                        ffmpegPlayerLib.setOption(4, "enable-handle-resolution-change", 1L);
                    }
                    if (httpKeepAlive) {
                        ffmpegPlayerLib.setOption(1, "keep-alive", 1L);
                    } else {
                        ffmpegPlayerLib.setOption(1, "keep-alive", 0L);
                    }
                    if (freeHttpDns && dnsMode == DnsConfig.DnsMode.FREE_HTTP_DNS) {
                        ffmpegPlayerLib.setOption(1, "ds_http_dns", 1L);
                    } else {
                        ffmpegPlayerLib.setOption(1, "ds_http_dns", 0L);
                    }
                } else {
                    ffmpegPlayerLib.setOption(4, "enable-imgohlsds-protocol", 0L);
                }
                if (speedPlayMode) {
                    ffmpegPlayerLib.setOption(4, "speed-play-mode", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "speed-play-mode", 0L);
                }
                if (accurateSeek) {
                    ffmpegPlayerLib.setOption(4, "enable-accurate-seek", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable-accurate-seek", 0L);
                }
                ffmpegPlayerLib.setOption(4, "max-key-frame-interval", keyFrameInterval);
                ffmpegPlayerLib.setOption(1, "addrinfo_type", dnsFamilyType);
                ffmpegPlayerLib.setOption(1, "addrinfo_timeout", addrinfoTimeout);
                ffmpegPlayerLib.setOption(1, "dns_cache_enable", dnsCacheEnable);
                ffmpegPlayerLib.setOption(1, "dns_cache_timeout", dnsCacheTimeout);
                ffmpegPlayerLib.setOption(1, "dns_cache_clear", dnsCacheClear);
                ffmpegPlayerLib.setOption(1, "dns_async_enable", dnsNativeAsync);
                ffmpegPlayerLib.setOption(4, "start-on-prepared", startOnPrepared);
                if (playOnStartDisabled) {
                    ffmpegPlayerLib.setOption(4, "play-on-started", 0L);
                } else {
                    ffmpegPlayerLib.setOption(4, "play-on-started", 1L);
                }
                if (seekForceKeyFrame) {
                    ffmpegPlayerLib.setOption(4, "enable-seek-keyframe", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable-seek-keyframe", 0L);
                }
                if (autoRotate) {
                    ffmpegPlayerLib.setOption(4, "mediacodec-auto-rotate", 1L);
                    ffmpegPlayerLib.setOption(4, "avfilter-auto-rotate", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "mediacodec-auto-rotate", 0L);
                    ffmpegPlayerLib.setOption(4, "avfilter-auto-rotate", 0L);
                }
                ffmpegPlayerLib.setOption(4, "log_thread_name", logThreadName);
                if (flowReport) {
                    ffmpegPlayerLib.setOption(1, "enable_flow_report", 1L);
                    if (StringUtil.isEmpty(flowTsFlag)) {
                        flowTsFlag = "";
                    }
                    ffmpegPlayerLib.setOption(1, "flow_ts_flag", flowTsFlag);
                } else {
                    ffmpegPlayerLib.setOption(1, "enable_flow_report", 0L);
                }
                if (forceHwDecoder) {
                    ffmpegPlayerLib.setOption(4, "only_hw", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "only_hw", 0L);
                }
                if (muxingVideo) {
                    ffmpegPlayerLib.setOption(4, "enable_imgomuxing", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_imgomuxing", 0L);
                }
                ffmpegPlayerLib.setOption(4, "enable-amc-keyframe-backup", keyFrameBackupMode);
                if (skipTsErrorCompleted) {
                    ffmpegPlayerLib.setOption(4, "enable_skip_ts_error", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_skip_ts_error", 0L);
                }
                if (NetPlayConfig.isCtxModifyErrEnable()) {
                    ffmpegPlayerLib.setOption(4, "enable_context_modify_error", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_context_modify_error", 0L);
                }
                // Local m3u8 files get the md5 check and override the time-adjust option sent
                // earlier with 1.
                if (UrlUtil.isLocal(path) && UrlUtil.isM3u8(path)) {
                    ffmpegPlayerLib.setOption(1, "md5r_check_type", md5CheckType);
                    ffmpegPlayerLib.setOption(4, "no-time-adjust", 1L);
                } else {
                    ffmpegPlayerLib.setOption(1, "md5r_check_type", 0L);
                }
                // Async codec creation decides async flush as well, overriding setConfig
                // 2019121101.
                if (asyncCreateCodec) {
                    asyncFlushCodec = true;
                    ffmpegPlayerLib.setOption(4, "enable_mgtvmediacodec", 1L);
                } else {
                    asyncFlushCodec = false;
                    ffmpegPlayerLib.setOption(4, "enable_mgtvmediacodec", 0L);
                }
                ReportParams reportParam;
                MgtvMediaPlayer wrapper;
                int aacEnable;
                // AAC extra audio needs the config switch, definition "101", and an AAC data
                // source on the outer player.
                if (NetPlayConfig.isAACExAudioEnable() && (reportParam = this.reportParams) != null
                        && "101".equalsIgnoreCase(reportParam.getDef())
                        && (wrapper = this.mediaPlayerWrapper) != null && wrapper.getDataSourceInfo() != null
                        && "aac".equalsIgnoreCase(this.mediaPlayerWrapper.getDataSourceInfo().getAudioFormat())) {
                    aacEnable = 1;
                } else {
                    aacEnable = 0;
                }
                MgtvMediaPlayer wanosWrapper;
                int wanosAudioEnable;
                if (NetPlayConfig.isWanosAudioInnerEnable() && (wanosWrapper = this.mediaPlayerWrapper) != null
                        && wanosWrapper.getDataSourceInfo() != null
                        && "wanos".equalsIgnoreCase(this.mediaPlayerWrapper.getDataSourceInfo().getAudioFormat())) {
                    wanosAudioEnable = 1;
                } else {
                    wanosAudioEnable = 0;
                }
                // Either audio path turns the option on, and OTT builds always turn it on.
                wanosAudio = aacEnable != 0 || wanosAudioEnable != 0;
                if (Constants.FOR_OTT) {
                    wanosAudio = true;
                }
                DebugLog.i(getLogTag(), "enable_imgoWanosaudio: " + wanosAudio + ",WanosV2Enable: "
                        + NetPlayConfig.getConfigWanosV2Enable() + ",WanosVersion: "
                        + NetPlayConfig.getConfigWanosVersion() + ",mIsSpatializerEnable: "
                        + NetPlayConfig.isSpatializerEnable());
                if (wanosAudio) {
                    ffmpegPlayerLib.setOption(4, "enable_imgoWanosaudio", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_imgoWanosaudio", 0L);
                }
                // A non-empty flush blacklist forces recreate on, an empty one forces it off,
                // whatever setConfig chose.
                if (!MediaCodecHelp.sFlushCodecBlackList.isEmpty()) {
                    DebugLog.i(LOG_TAG, "flush in blacklist EnableCodecFlushRecreate");
                    flushRecreateCodec = true;
                } else {
                    flushRecreateCodec = false;
                }
                if (asyncFlushCodec) {
                    ffmpegPlayerLib.setOption(4, "enable_mgtvcodec_flush_check", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_mgtvcodec_flush_check", 0L);
                }
                if (flushRecreateCodec) {
                    ffmpegPlayerLib.setOption(4, "enable_codec_flush_recreate", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_codec_flush_recreate", 0L);
                }
                // Live hook paths start on prepare with a small picture queue; RTMP or FLV inside
                // them also turn off packet buffering, and software decoding caps frame rate and
                // skips frames.
                if (path.startsWith("imgolivehook:")) {
                    if (path.indexOf("rtmp://") != -1 || path.indexOf(".flv") != -1) {
                        ffmpegPlayerLib.setOption(4, "packet-buffering", 0L);
                    }
                    ffmpegPlayerLib.setOption(4, "start-on-prepared", 1L);
                    ffmpegPlayerLib.setOption(4, "video-pictq-size", 2L);
                    if (playerType == 1) {
                        ffmpegPlayerLib.setOption(2, "skip_frame", 8L);
                        ffmpegPlayerLib.setOption(4, "max-fps", 25L);
                    }
                }
                ffmpegPlayerLib.setOption(1, "live_start_index", liveStartIndex);
                // Low latency forces live mode, and the field keeps it for later sources.
                if (liveLowLatency) {
                    playerMode = 1;
                    ffmpegPlayerLib.setOption(4, "enable-live-lowlantacy", 1L);
                }
                ffmpegPlayerLib.setOption(4, "enable-player-mode", playerMode);
                // Smooth mode with resolution change on sends 2 for the alternate mode and 3
                // otherwise; with it off, 1.
                if (playerMode == 3) {
                    if (resolutionChangeEnabled) {
                        ffmpegPlayerLib.setOption(4, "enable-handle-resolution-change", resolutionChangeAlt ? 2L : 3L);
                    } else {
                        ffmpegPlayerLib.setOption(4, "enable-handle-resolution-change", 1L);
                    }
                }
                if (playerMode == 2) {
                    ffmpegPlayerLib.setOption(4, "enable-handle-resolution-change", 1L);
                    ffmpegPlayerLib.setOption(1, "loop_mode_enable", loopMode);
                }
                // 起播时间需小于 7 天（微秒）
                if (videoStartTimeUs >= 0L && videoStartTimeUs < 604800000000L) {
                    ffmpegPlayerLib.setOption(1, "video_start_time", videoStartTimeUs);
                    if (fastModeType == 0) {
                        fastModeType = 2;
                    } else if (fastModeType == 1) {
                        fastModeType = 3;
                    }
                }
                ffmpegPlayerLib.setOption(1, "enable_mgtv_fast_mode", fastModeType);
                int drmType;
                // Session types "4", "5" and "6" give DRM type 2, other session types 1, no
                // session 0; type 2 holds back play-on-started.
                if (drmSession != null && drmSession.getSessionConfig() != null) {
                    if (!"4".equalsIgnoreCase(drmSession.getSessionConfig().drmType)
                            && !"5".equalsIgnoreCase(drmSession.getSessionConfig().drmType)
                            && !"6".equalsIgnoreCase(drmSession.getSessionConfig().drmType)) {
                        drmType = 1;
                    } else {
                        drmType = 2;
                    }
                } else {
                    drmType = 0;
                }
                DebugLog.i(getLogTag(), "set drm_type:" + drmType);
                long drmTypeValue = drmType;
                ffmpegPlayerLib.setOption(1, "drm_type", drmTypeValue);
                ffmpegPlayerLib.setOption(4, "drm_type", drmTypeValue);
                if (drmType == 2) {
                    ffmpegPlayerLib.setOption(4, "play-on-started", 0L);
                }
                if (drmInfos != null && drmInfos.size() > 0) {
                    ffmpegPlayerLib.setOption(4, "drm_flag", drmInfos.get(0).drmType);
                } else {
                    ffmpegPlayerLib.setOption(4, "drm_flag", 0L);
                }
                // When both are set, seekStartPosMs overwrites prepare_start_pos because it is
                // sent second.
                if (prepareStartPos > 0) {
                    ffmpegPlayerLib.setOption(1, "prepare_start_pos", prepareStartPos);
                    ffmpegPlayerLib.setOption(4, "prepare_start_pos", prepareStartPos);
                    DebugLog.i(getLogTag(),
                            "mpdev prepare_start_pos:" + prepareStartPos + ",enable_mgtv_fast_mode:" + fastModeType);
                }
                if (seekStartPosMs > 0L) {
                    ffmpegPlayerLib.setOption(1, "prepare_start_pos", seekStartPosMs);
                    ffmpegPlayerLib.setOption(4, "seek-at-start", seekStartPosMs);
                    DebugLog.i(getLogTag(),
                            "mpdev prepare_start_pos(seek):" + seekStartPosMs + ",enable_mgtv_fast_mode:" + fastModeType);
                }
                // IO sources get the mgtvio: prefix on the URL option.
                if (!customProtocolDisabled || hlsDatasourceEnabled) {
                    if (mgtvIoSource) {
                        ffmpegPlayerLib.setOption(1, "imgoplayer-url", "mgtvio:" + path);
                    } else {
                        ffmpegPlayerLib.setOption(1, "imgoplayer-url", path);
                    }
                }
                // Retry plays turn off the key segment check and flag the retry;
                // keyTsCheckDisabled turns the check off in every case.
                if (reportParams != null && "1".equalsIgnoreCase(reportParams.getIstry())) {
                    ffmpegPlayerLib.setOption(4, "enable_check_key_ts_num", 0L);
                    ffmpegPlayerLib.setOption(1, "is_retry", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_check_key_ts_num", 1L);
                    if (keyTsCheckDisabled) {
                        ffmpegPlayerLib.setOption(4, "enable_check_key_ts_num", 0L);
                    }
                }
                if (keyTsCheckDisabled) {
                    ffmpegPlayerLib.setOption(4, "enable_check_key_ts_num", 0L);
                }
                if (seekToOnCompleted) {
                    ffmpegPlayerLib.setOption(4, "enable_completed_seekto", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_completed_seekto", 0L);
                }
                if (mediacodecSwRender) {
                    ffmpegPlayerLib.setOption(4, "enable_mediacodec_sw", 2L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_mediacodec_sw", 0L);
                }
                if (mediacodecSwRenderMark) {
                    ffmpegPlayerLib.setOption(4, "enable_mediacodec_sw_mark", 1L);
                } else {
                    ffmpegPlayerLib.setOption(4, "enable_mediacodec_sw_mark", 0L);
                }
                ffmpegPlayerLib.setOption(1, "icy", 0L);
                ffmpegPlayerLib.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                ffmpegPlayerLib.setCrashRecordPath(PlayerConfig.Crash_Path);
                // Hardware decoding turns off each profile that the preferences recorded as
                // unsupported; a missing key counts as supported.
                if (playerType == 2) {
                    ffmpegPlayerLib.setOption(4, "mediacodec", 1L);
                    if (!preferences.getBoolean("prekey_h264_support_high", true)) {
                        DebugLog.i(getLogTag(), "------mpdev----set mediacodec_avchigh to 0");
                        ffmpegPlayerLib.setOption(4, "mediacodec_avchigh", 0L);
                    }
                    if (!preferences.getBoolean("prekey_h264_support_main", true)) {
                        DebugLog.i(getLogTag(), "------mpdev----set mediacodec_avcmain to 0");
                        ffmpegPlayerLib.setOption(4, "mediacodec_avcmain", 0L);
                    }
                    if (!preferences.getBoolean("prekey_h264_support_base", true)) {
                        DebugLog.i(getLogTag(), "------mpdev----set mediacodec_avcbase to 0");
                        ffmpegPlayerLib.setOption(4, "mediacodec_avcbase", 0L);
                    }
                    if (!preferences.getBoolean("prekey_h265_support", true)) {
                        DebugLog.i(getLogTag(), "------mpdev----set mediacodec_hevc to 0");
                        ffmpegPlayerLib.setOption(4, "mediacodec_hevc", 0L);
                    }
                } else {
                    ffmpegPlayerLib.setOption(4, "mediacodec", 0L);
                }
                if (memorySeekBackwardSize > 0) {
                    ffmpegPlayerLib.setOption(1, "imgoasync-backwards-capacity", memorySeekBackwardSize);
                }
                if (memorySeekForwardSize > 0) {
                    ffmpegPlayerLib.setOption(1, "imgoasync-forwards-capacity", memorySeekForwardSize);
                }
                updateAudioTimestamp();
            }
        }
        // Every path except RTMP goes through the native-lib and data-source selection below.
        if (!path.startsWith("ImgoRtmpIMediaDataSource:")) {
            PlayerCore playerCore = getUnderlyingPlayer();
            // A non-native player only takes URLs, so the P2P type drops to plain and the report
            // gets P2P value 3.
            if (!(playerCore instanceof ImgoMediaPlayerLib)) {
                if (dataSourceType == 2) {
                    dataSourceType = 0;
                    ReportParams reportParam = reportParams;
                    if (reportParam != null) {
                        reportParam.setP2ps(3);
                    }
                }
                setImgoUrlOption(path, videoSourceType);
                player.setDataSource(path);
                DebugLog.i(getLogTag(), "setDataSource3 " + getSourceTypeName(dataSourceType) + " path:" + path);
                return;
            }
            // Local files are read through LocalDataSource, in IO mode when mgtvIoSource is set.
            if (localFileMode && (path.startsWith("file:") || path.startsWith("/"))) {
                LocalDataSource localSource = new LocalDataSource(path, videoSourceType);
                dataSource = localSource;
                ImgoMediaPlayerLib lib = (ImgoMediaPlayerLib) playerCore;
                if (mgtvIoSource) {
                    lib.setDataSource(localSource, 1);
                    DebugLog.i(getLogTag(), "setDataSource MGTVDataSourceLocal io");
                } else {
                    lib.setDataSource(localSource);
                    DebugLog.i(getLogTag(), "setDataSource MGTVDataSourceLocal");
                }
                return;
            }
            int sourceType = dataSourceType;
            // A byte-buffer IO config plays from its buffer map, with the URL option prefixed
            // mgtvio:.
            if (sourceType == 3 && dataSourceConfig instanceof MgtvByteBufferPlayerDataSource) {
                MgtvByteBufferPlayerDataSource byteBufferSource = (MgtvByteBufferPlayerDataSource) dataSourceConfig;
                dataSource = new ByteBufferDataSource(byteBufferSource.getBufferMap(), byteBufferSource.getPath());
                dataSource.setLogTag("main");
                ffmpegPlayerLib.setOption(1, "imgoplayer-url", "mgtvio:" + path);
                ((ImgoMediaPlayerLib) playerCore).setDataSource(dataSource, 1);
                return;
            }
            // P2P direct needs type 2, a task and an m3u8 P2P path; failing that the path is
            // played as a URL, and a type 2 request is reported as a fall back to plain.
            if (sourceType != 2 || p2pTask == null || !UrlUtil.isM3u8(p2pPath)) {
                if (dataSourceType == 2) {
                    dataSourceType = 0;
                    ReportParams reportParam = reportParams;
                    if (reportParam != null) {
                        reportParam.setP2ps(3);
                    }
                }
                setImgoUrlOption(path, videoSourceType);
                playerCore.setDataSource(path);
                DebugLog.i(getLogTag(), "setDataSource2 " + getSourceTypeName(dataSourceType));
                DebugLog.d(getLogTag(), "path:" + path);
                return;
            }
            // The task no longer exists in P2pMgr, so the path is played as a plain URL.
            if (!P2pMgr.isTaskExist(p2pTask)) {
                dataSourceType = 0;
                ReportParams reportParam = reportParams;
                if (reportParam != null) {
                    reportParam.setP2ps(3);
                }
                setImgoUrlOption(path, videoSourceType);
                playerCore.setDataSource(path);
                DebugLog.i(getLogTag(), "setDataSource1 NORMAL path:" + path);
                return;
            }
            // P2P direct source on the P2P path, logged as "main"; CDN IP updates are passed to
            // the outer player.
            MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                    .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                    .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveDataTimeout));
            ffmpegPlayerLib.setOption(4, "video-source-type", videoSourceType);
            dataSource = new MGTVP2pDirectMediaDataSource(this, p2pPath, videoSourceType, p2pTask.getImgoTask(), config);
            dataSource.setLogTag("main");
            dataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                @Override
                public void onSourceInfoUpdate(Object sourceInfo) {
                    String ipAddr = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                    if (mediaPlayerWrapper != null) {
                        DebugLog.d(getLogTag(), "setDataSource onSourceInfoUpdate cdnip:" + ipAddr);
                        mediaPlayerWrapper.setLastIP(ipAddr);
                    }
                }
            });
            ((ImgoMediaPlayerLib) playerCore).setDataSource(dataSource);
            DebugLog.i(getLogTag(), "setDataSource MGTVP2pDirectMediaDataSource");
        } else {
            // The RTMP source is reused across paths; the type is set to 0 for the report and then
            // in the field.
            if (rtmpDataSource == null) {
                rtmpDataSource = new RtmpDataSource();
            }
            setDataSourceType(0);
            // 去掉 "ImgoRtmpIMediaDataSource:" 前缀
            rtmpDataSource.setUrl(path.substring(25));
            dataSourceType = 0;
            player.setDataSource(rtmpDataSource);
            DebugLog.i(getLogTag(), "setDataSource RtmpIMediaDataSource");
        }
    }

    public PlayerCore getPlayer() {
        return player;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        resetState();
    }

    /**
     * 0 without a pending seek, 1 with one, 2 when hardware memory play was also reported.
     */
    public int getMemoryPlayType() {
        int type;
        if (seekPending) {
            type = 1;
            if (memoryPlayHardware) {
                type = 2;
            }
        } else {
            type = 0;
        }
        return type;
    }

    public float getPropertyFloat(int id, float defaultValue) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getPropertyFloat(id, defaultValue);
        }
        return defaultValue;
    }

    public void setSmoothAccSeek(boolean isEnabled) {
        PlayerCore playerCore = getUnderlyingPlayer();
        DebugLog.i(getLogTag(), "enableSmoothAccSeek :" + isEnabled);
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).enableSmoothAccSeek(isEnabled);
        }
    }

    public void setWanosEffectChoice(int newChoice) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setWanosAudioEffectChoice(newChoice);
        }
    }

    /**
     * Switches a looping source under a lock. The timer and source state are reset and the key
     * saved before the switch, so callbacks for older keys are ignored. Type 2 on the native lib
     * with a live task and m3u8 path uses a P2P source logged as "loop"; type 1 with a proxy
     * switches to the proxy; everything else switches to the URL as type 0. The player's result is
     * returned.
     */
    public synchronized int switchLoopSource(int type, String url, IP2pTask task, String proxyPath, int key,
            int flag) throws IllegalStateException, OutOfMemoryError {
        startTimeMs = System.currentTimeMillis();
        resetSourceState();
        releaseDataSource();
        updateAudioTimestamp();
        setDataSourceType(type);
        loopSwitching = true;
        firstFrameRendered = false;
        this.p2pPath = url;
        this.currentPath = url;
        this.p2pTask = task;
        this.loopSourceKey = key;
        if (type == 2) {
            PlayerCore playerCore = getUnderlyingPlayer();
            if (playerCore instanceof ImgoMediaPlayerLib) {
                if (this.p2pTask != null && UrlUtil.isM3u8(this.p2pPath) && P2pMgr.isTaskExist(this.p2pTask)) {
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveDataTimeout));
                    dataSource = new MGTVP2pDirectMediaDataSource(this, this.p2pPath, videoSourceType,
                            this.p2pTask.getImgoTask(), config);
                    dataSource.setLogTag("loop");
                    dataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object sourceInfo) {
                            String ipAddr = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                            if (mediaPlayerWrapper != null) {
                                DebugLog.d(getLogTag(), "setDataSource onSourceInfoUpdate cdnip:" + ipAddr);
                                mediaPlayerWrapper.setLastIP(ipAddr);
                            }
                        }
                    });
                    DebugLog.i(getLogTag(), "switchLoopSource MGTVP2pDirectMediaDataSource");
                    return ((ImgoMediaPlayerLib) playerCore).loopSwitchVideoSource(dataSource, url, key, flag, 0);
                }
                // A P2P request that cannot use the task is reported as a fall back to plain.
                ReportParams reportParam = this.reportParams;
                if (reportParam != null) {
                    reportParam.setP2ps(3);
                }
            }
        } else if (type == 1 && !StringUtil.isEmpty(proxyPath)) {
            dataSourceType = 1;
            this.currentPath = proxyPath;
            return player.loopSwitchVideoSource(proxyPath, key, flag, 0);
        }
        dataSourceType = 0;
        return player.loopSwitchVideoSource(url, key, flag, 0);
    }

    public boolean isM3u8Source() {
        return UrlUtil.isM3u8(currentPath);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Value 2 tells the native lib the license is ready; the inner DRM session calls this when
     * provisioning succeeds.
     */
    public void notifyDrmPrepared() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setDrmLicensePrepared(2);
        }
    }

    /**
     * Type 0 maps to 0, 1 to 2, 2 to 1, 3 to 10, any other value to 0.
     */
    public final int toP2pSourceType(int type) {
        int p2ps = 2;
        if (type != 0) {
            if (type == 1) {
                return p2ps;
            }
            if (type == 2) {
                return 1;
            }
            if (type == 3) {
                return 10;
            }
        }
        return 0;
    }

    public int getFastModeType() {
        return fastModeType;
    }

    /**
     * 1 for a TextureRenderView, 0 for any other view or null.
     */
    public int getRenderViewType(IMgtvRenderView renderView) {
        int renderType = 0;
        if (renderView != null) {
            if (renderView instanceof TextureRenderView) {
                renderType = 1;
            } else {
                boolean isSurfaceView = renderView instanceof SurfaceRenderView;
            }
        }
        return renderType;
    }

    public String getAudioDecoderName() {
        return audioDecoderName;
    }

    /**
     * Read type 0 switches to the URL, 1 to the proxy URL, 2 through a new P2P source logged as
     * "smooth"; other types return -10 and a blank URL -20. Errors map to 400198 for
     * IllegalStateException, 400199 for OutOfMemoryError and -11 for any other exception.
     */
    public int switchSmoothSource(SmoothMediaSource info) {
        resetSourceState();
        DebugLog.i(getLogTag(), "switchSmoothSource " + info);
        try {
            String path = info.url;
            if (path != null && !"".equals(path.trim())) {
                int readType = info.readType;
                if (readType == 0) {
                    player.smoothSwitchVideoSource(info.url, info.getKey(), info.getSwitchMod(), info.getLevel(),
                            info.getArg(), info.getTsFlowTag());
                    return 0;
                }
                if (readType == 1) {
                    player.smoothSwitchVideoSource(info.proxyUrl, info.getKey(), info.getSwitchMod(),
                            info.getLevel(), info.getArg(), info.getTsFlowTag());
                    return 0;
                }
                if (readType != 2) {
                    return -10;
                }
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveDataTimeout));
                MGTVP2pDirectMediaDataSource smoothSource = new MGTVP2pDirectMediaDataSource(this, info.getUrl(),
                        info.getReadType(), null, config);
                smoothSource.setLogTag("smooth");
                smoothSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                    @Override
                    public void onSourceInfoUpdate(Object sourceInfo) {
                        String ipAddr = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                        if (mediaPlayerWrapper != null) {
                            DebugLog.d(getLogTag(), "setDataSource onSourceInfoUpdate cdnip:" + ipAddr);
                            mediaPlayerWrapper.setLastIP(ipAddr);
                        }
                    }
                });
                info.setP2pDirectSource(smoothSource);
                player.smoothSwitchVideoSource(info.getP2pDirectSource(), info.url, info.getKey(),
                        info.getSwitchMod(), info.getLevel(), info.getArg(), info.getTsFlowTag());
                return 0;
            }
            return -20;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 400198;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return 400199;
        } catch (Exception e) {
            return -11;
        }
    }

    /**
     * -999 when the underlying player is not the native lib.
     */
    public int setWanosEffectConfig(byte[] config) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).setWanosAudioEffectConfig(config);
        }
        return -999;
    }

    public boolean isLoopSwitching() {
        return loopSwitching;
    }

    public boolean isFirstFrameRendered() {
        return firstFrameRendered;
    }

    public void startPlayback() throws IllegalStateException {
        player.start();
    }

    public int setKeyFrameInfoBuffer(byte[] buffer) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).setKeyFrameInfoFileBuf(buffer);
        }
        return -1;
    }

    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    public long getPropertyLong(int id, long defaultValue) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) playerCore).getPropertyLong(id, defaultValue);
        }
        return defaultValue;
    }

    public ImgoMediaPlayerController bindReporter(PlayReporter reporter) {
        return this;
    }

    public long getBitRate() {
        PlayerCore playerCore = getUnderlyingPlayer();
        return playerCore instanceof ImgoMediaPlayerLib ? ((ImgoMediaPlayerLib) playerCore).getBitRate() : 0L;
    }

    public String getDrmMethod() {
        return drmMethod;
    }

    /**
     * Sizes of -1 mean video size; larger sizes are clamped to it (1920x1080 video asked for
     * 3840x720 gives 1920x720). A texture view bitmap is tried first, then a SurfaceView copy on
     * API 24 or later, then the native frame; a negative size or zero video size gives null.
     */
    @TargetApi(14)
    public Bitmap getSnapshot14(int width, int height) {
        if (width == -1) {
            width = videoWidth;
        }
        if (height == -1) {
            height = videoHeight;
        }
        if (width >= 0 && height >= 0) {
            if (videoWidth != 0 && videoHeight != 0) {
                if (videoWidth < width) {
                    width = videoWidth;
                }
                if (videoHeight < height) {
                    height = videoHeight;
                }
                if (renderHolder != null) {
                    IMgtvRenderView renderView = renderHolder.getRenderView();
                    if (renderView instanceof TextureRenderView) {
                        try {
                            return ((TextureRenderView) renderView).getBitmap(width, height);
                        } catch (Exception ex) {
                            DebugLog.e(getLogTag(),
                                    "skip getSnapshot14 TextureRenderView getBitmap cause:" + ex.getMessage());
                            ex.printStackTrace();
                            return null;
                        }
                    }
                    if (renderView instanceof SurfaceRenderView && renderView.getView() instanceof SurfaceView
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            return SurfaceViewUtil.getSnapshot((SurfaceView) renderView.getView(), width, height);
                        } catch (Exception ex) {
                            DebugLog.e(getLogTag(),
                                    "skip getSnapshot14 TextureRenderView getBitmap cause:" + ex.getMessage());
                            ex.printStackTrace();
                            return null;
                        }
                    }
                }
                PlayerCore current = player;
                if (!(current instanceof ImgoMediaPlayerLib)) {
                    return null;
                }
                // The native lib fills width*height ARGB ints; a result of 0 or less is a failure.
                int[] pixels = new int[width * height];
                if (((ImgoMediaPlayerLib) current).getPicture32(width, height, pixels) <= 0) {
                    DebugLog.e(getLogTag(), "mpdev getPicture32 failed ");
                    return null;
                }
                return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            }
            DebugLog.e(getLogTag(), "mpdev current video w/h is 0");
            return null;
        }
        DebugLog.e(getLogTag(), "mpdev setting video scale w/h is invalid,w:" + width + ",h:" + height);
        return null;
    }

    /**
     * A system player turns the backup off for good by zeroing the field.
     */
    public boolean isKeyFrameBackupEnabled() {
        boolean systemPlayer = mediaPlayerWrapper.isSystemPlayer();
        if (systemPlayer) {
            keyFrameBackupMode = 0;
        }
        return keyFrameBackupMode > 0;
    }

    /**
     * Zeroes the load timer so the next setDataSourcePath restarts it.
     */
    public void stopPlayback() throws IllegalStateException {
        startTimeMs = 0L;
        player.stop();
    }

    public ImgoMediaPlayerController setSmoothSwitchListener(PlayerCore.SmoothSwitchListener listener) {
        this.smoothSwitchUserListener = listener;
        return this;
    }

    public String getHlsSegSizeInfo() {
        return hlsSegSizeInfo;
    }

    public float getPrepareVideoStartTime() {
        return prepareVideoStartTime;
    }

    public ImgoMediaPlayerController setReportListener(PlayReporter reportListener) {
        this.reportListener = reportListener;
        return this;
    }

    /**
     * Before API 14 only the native frame is tried, with no clamping to the video size.
     */
    public Bitmap getSnapshot(int width, int height) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            return getSnapshot14(width, height);
        }
        PlayerCore current = player;
        if (!(current instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        int[] pixels = new int[width * height];
        if (((ImgoMediaPlayerLib) current).getPicture32(width, height, pixels) <= 0) {
            DebugLog.e(getLogTag(), "mpdev getPicture32 failed ");
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public final String trimToHttpUrl(String url) {
        int indexOf = url.indexOf("http://");
        return url.substring(indexOf == -1 ? url.indexOf("https://") : indexOf);
    }

    public void setDrmLicenseStatus(int status) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setDrmLicensePrepared(status);
        }
    }

    /**
     * Needs a known video size; the native lib answers first, then a texture view always says yes
     * and a surface view uses SurfaceViewUtil's answer.
     */
    public boolean isSnapshotSupported() {
        boolean result = false;
        if (videoWidth > 0 && videoHeight > 0) {
            PlayerCore current = player;
            if (current instanceof ImgoMediaPlayerLib) {
                result = ((ImgoMediaPlayerLib) current).isSupportedSnapshot();
            }
            if (renderHolder != null) {
                IMgtvRenderView renderView = renderHolder.getRenderView();
                if (renderView instanceof TextureRenderView) {
                    result = true;
                }
                if (renderView instanceof SurfaceRenderView) {
                    result = SurfaceViewUtil.isSnapshotSupport();
                }
            }
        }
        return result;
    }

    public void stopRecordVideo() throws IOException, IllegalArgumentException, IllegalStateException {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).stopRecordVideo();
        }
    }

    /**
     * Runs before the player is built so its log lines carry the tag.
     */
    public final void initLogTag() {
        Bundle bundle = this.options;
        if (bundle != null) {
            logTag = bundle.getString("BUNDLE_KEY_LOG_TAG_KEY");
        }
    }

    public void startRecordVideo(String filePath) throws IOException, IllegalArgumentException, IllegalStateException {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).startRecordVideo(filePath);
        }
    }

    public int getCurrentPositionMs() {
        return (int) player.getCurrentPosition();
    }

    /**
     * Only id 2019081201 is handled: seconds become microseconds (2.5 gives 2500000).
     */
    public void setStartTimeConfig(int what, float val) {
        if (what == 2019081201) {
            prepareVideoStartTime = val;
            videoStartTimeUs = (long) (1E06F * val);
            DebugLog.d(getLogTag(), "setConfig player prepare video start time(s): " + val);
        }
    }

    public void setReserved(boolean isReserved) {}

    public String getP2pPath() {
        return p2pPath;
    }

    public void setPropertyLong(int id, long value) {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).setPropertyLong(id, value);
        }
    }

    /**
     * Hashes the lowercased token plus a fixed suffix into a key, decrypts the global data with
     * it, parses the JSON and compares its package with the app's. Missing data or any exception
     * gives false.
     */
    public final boolean isAuthorizedPackage() {
        try {
            if (MgtvPlayerGlobalConfig.getEncryptData() != null && MgtvPlayerGlobalConfig.getTokenA() != null) {
                String key = HashUtil.hash((MgtvPlayerGlobalConfig.getTokenA() + "SALT_PLACEHOLDER").toLowerCase())
                        .toLowerCase();
                String decrypted = CryptoUtil.decrypt(MgtvPlayerGlobalConfig.getEncryptData(), key);
                MgtvPlayerGlobalConfig.PkgData data = new Gson().fromJson(decrypted,
                        MgtvPlayerGlobalConfig.PkgData.class);
                if (DeviceHelper.getPackageName(context).equals(data.pkg)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Accurate seeks pass flag 1 to the native lib; other players get a plain seek.
     */
    public void seekToWithFlag(int timeMs, boolean accurate) throws IllegalStateException {
        if (!firstFrameRendered) {
            seekPending = true;
        }
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).seekTo(timeMs, accurate ? 1 : 0);
        } else {
            playerCore.seekTo(timeMs);
        }
    }

    /**
     * 0 NORMAL, 1 PROXY, 2 P2PDIRECT, others NONE; used only in log lines.
     */
    public String getSourceTypeName(int type) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    return "NONE";
                }
                return "P2PDIRECT";
            }
            return "PROXY";
        }
        return "NORMAL";
    }

    /**
     * Passes the holder to the player first and validates it after.
     */
    public void setDisplay(SurfaceHolder holder) throws InvalidParameterException {
        DebugLog.i(getLogTag(), "setDisplay " + holder);
        player.setDisplay(holder);
        checkSurfaceHolder(holder);
    }

    public final boolean isMaskDrmSession() {
        return drmSession instanceof MaskDrmSession;
    }

    public String getVideoDecoderName() {
        return videoDecoderName;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Seeks nothing and builds no data source; only the staged switch state is cleared before the
     * URL switch.
     */
    public void switchVideoSourceDirect(String path, int event, int arg1, int arg2) throws IOException,
            IllegalArgumentException, IllegalStateException {
        resetSourceState();
        updateAudioTimestamp();
        player.switchVideoSource(path, event, arg1, arg2);
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public boolean isVideoRecording() {
        PlayerCore playerCore = getUnderlyingPlayer();
        return playerCore instanceof ImgoMediaPlayerLib ? ((ImgoMediaPlayerLib) playerCore).isVideoRecording() : false;
    }

    /**
     * The speed is stored so a fallback re-prepare can restore it.
     */
    public void setPlaybackSpeed(float speed) {
        this.playbackSpeedValue = speed;
        player.setPlaybackSpeed(speed);
    }

    public void setLooping(boolean isLoop) {
        setLoopProperty(isLoop);
    }

    /**
     * Unwraps a PlayerProxy to its inner player when there is one; every native-only feature tests
     * this result with instanceof.
     */
    public PlayerCore getUnderlyingPlayer() {
        PlayerCore current = player;
        if (current instanceof PlayerProxy) {
            PlayerCore core = ((PlayerProxy) current).getInnerPlayer();
            if (core != null) {
                return core;
            }
        }
        return player;
    }

    /**
     * Ignored when no player exists.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        PlayerCore current = player;
        if (current != null) {
            current.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Only the log thread name and flow flag ids are handled; they take effect at the next
     * setDataSourcePath.
     */
    public void setStringConfig(int argId, String value) {
        if (argId == 2018042501) {
            logThreadName = value;
            DebugLog.d(getLogTag(), "setConfig player log thread name:" + logThreadName);
        } else if (argId == 2021031001) {
            this.flowTsFlag = value;
            DebugLog.d(getLogTag(), "setConfig player flow ts flag:" + flowTsFlag);
        } else {
            DebugLog.e(getLogTag(), "setConfig unknown arg_type:" + argId + ",arg_svalue:" + value);
        }
    }

    /**
     * Stops and releases the failed player, and only re-prepares when a display target exists. A
     * native lib is created as the new player when none exists, the path set, the display
     * reattached and prepare started, then info 5 with 503 is sent. Without a display it returns
     * true with nothing re-prepared; a failure passes the original error to the client.
     */
    public final boolean switchToFfmpegOnError(String path, int what, int extra) {
        PlayerCore current = player;
        if (current != null) {
            current.stop();
            player.release();
            if (surfaceHolder != null || renderHolder != null) {
                try {
                    DebugLog.e(getLogTag(), "------mpdev----reprepare Imgomediaplayer change decoder to ffmpeg   url:" + path);
                    playerType = 1;
                    startTimeMs = 0L;
                    if (ffmpegPlayerLib == null) {
                        player = ffmpegPlayerLib = new ImgoMediaPlayerLib(context, options);
                    }
                    setDataSourcePath(path);
                    if (surfaceHolder != null) {
                        player.setDisplay(surfaceHolder);
                    } else if (renderHolder != null) {
                        renderHolder.bindToMediaPlayer(this);
                    }
                    player.prepareAsync();
                    if (infoListener != null) {
                        infoListener.onInfo(5, 503);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (errorListener != null) {
                        return errorListener.onError(what, extra);
                    }
                }
            }
        } else if (errorListener != null) {
            return errorListener.onError(what, extra);
        }
        return true;
    }

    /**
     * Called before each source switch and at the end of native option setup.
     */
    public void updateAudioTimestamp() {
        PlayerCore playerCore = getUnderlyingPlayer();
        if (playerCore instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) playerCore).maybeUpdateAudioTimestamp();
        }
    }
}
