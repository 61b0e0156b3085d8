/*
 * Serves web-page bridge calls for audio recording, device location and starting a game,
 * dispatching each by method name. Recording goes through one lazily prepared RecordManager:
 * startRecording checks permissions, then startRecordingWithConfig applies format, channel,
 * encoding and sample rate from the JSON params and starts it. Pause, resume and stop move the
 * recorder between states. Finished files reach the page later through the result listener as a
 * RecordAudio event, while start outcomes go to the page's named callback function. The isReady
 * flag lets the listener discard the result of a stop forced by a restart.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.media.AudioFormat;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.auto.service.AutoService;
import com.telvario.magic.game.GameMode;
import com.telvario.web.view.BaseWebView;

import app.config.StoragePaths;
import app.util.LocationUtil;

import game.ui.GameManager;

import com.zlw.main.recorderlib.RecordManager;

import com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;

import java.io.File;
import java.util.Arrays;

import plugin.JsBridgeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringUtils;

@AutoService(JsBridgeHandler.class)
public final class AudioRecordWebHandler extends JsBridgeHandler {
    /**
     * Null until prepareRecorder first runs and again after release; null is checked before each
     * use.
     */
    @Nullable
    public RecordManager recorder;

    /**
     * True while a finished recording should be reported; startRecordingWithConfig sets it false
     * before stopping a running recording, and onRecordFileReady swallows that one result and sets
     * it back to true.
     */
    public boolean isReady = true;

    /**
     * All three must be granted before recording starts; otherwise they are requested together.
     */
    @NotNull
    public final String[] audioPermissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Checked as a set by getPhoneLocation; unless all are granted, both are requested.
     */
    @NotNull
    public final String[] locationPermissions = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    /**
     * Stops a recording or paused session, detaches the result listener and drops the reference,
     * so the next start prepares the recorder again with a fresh listener.
     */
    @Override
    public void release() {
        if (this.recorder != null) {
            if (((this.recorder != null ? this.recorder.getState() : null) == RecordState.RECORDING) || ((this.recorder != null ? this.recorder.getState() : null) == RecordState.PAUSE)) {
                if (this.recorder != null) {
                    this.recorder.stop();
                }
            }
            if (this.recorder != null) {
                this.recorder.setRecordResultListener(null);
            }
            this.recorder = null;
        }
    }

    @Override
    public void handle(@Nullable Activity activity, @NotNull BaseWebView webView, @NotNull String methodName, @NotNull String params, @NotNull String callback) {
        try {
            // Unknown names are ignored; any Exception, including a failed cast or malformed JSON,
            // is caught and printed here.
            switch (methodName) {
                case "pauseRecordAudio":
                    //暂停录音
                    pauseRecording();
                    break;
                case "startRecordAudio":
                    //开始录音
                    startRecording(webView, params, callback);
                    break;
                case "startNewYearGame":
                    startNormalGame(activity, params);
                    break;
                case "shakeFunction":
                    toggleShake(activity, params);
                    break;
                case "getPhoneLatLng":
                    getPhoneLocation(activity, webView, callback);
                    break;
                case "resumeRecordAudio":
                    //暂停恢复录音
                    resumeRecording();
                    break;
                case "startGuideGame":
                    startGuideGame(activity, params);
                    break;
                case "stopRecordAudio":
                    //结束录音
                    stopRecording(webView);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {

    }

    /**
     * When resume is called during a recording or paused session, that session is stopped, and the
     * saved file is reported through the result listener like a normal stop.
     */
    @Override
    public void resume() {
        if (((this.recorder != null ? this.recorder.getState() : null) == RecordState.RECORDING) || ((this.recorder != null ? this.recorder.getState() : null) == RecordState.PAUSE)) {
            if (this.recorder != null) {
                this.recorder.stop();
            }
            return;
        }
    }

    /**
     * Wraps json as the argument of a JavaScript expression whose && guard calls sendDataToWeb
     * only when that member is truthy; json is inserted as is, so it must be valid JS object text
     * such as the JSON built in sendRecordResult.
     */
    public void sendToWeb(BaseWebView webView, String json) {
        /* 发送数据给 web端
         * 举例说明：发送录音通知给web端
         * 格式构造：{"type":"RecordAudio","data":{"url":"$RecordAudioUrl","status":"$errorStatus"}}
         * type:"RecordAudio"
         * data.url：录音文件本地路径，但凡是失败则为空串
         * data.status:1表示录音成功 0表示录音失败 */

        webView.loadUrl(String.format("javascript:Maiji.AppEvent.ListenerList.sendDataToWeb&&Maiji.AppEvent.ListenerList.sendDataToWeb(%s)", Arrays.copyOf(new Object[]{json}, 1)));
    }

    /**
     * Reads the last known location only if both location permissions are held, and replies by
     * calling the named JS function with the JSON text in single quotes, e.g.
     * cb('{"lat":31.2,"lng":121.5}'); otherwise LocationPermissionCallback gives the same reply
     * after a grant.
     */
    public void getPhoneLocation(Context activity, BaseWebView webView, String callBack) {
        boolean granted = PermissionUtils.isGranted(Arrays.copyOf(this.locationPermissions, this.locationPermissions.length));
        if (granted) {
            Location location = LocationUtil.getLastLocation(activity);
            JSONObject result = new JSONObject();
            result.put("lat", location.getLatitude());
            result.put("lng", location.getLongitude());
            webView.loadUrl("javascript:" + callBack + "('" + result.toJSONString() + "')");
        } else {
            PermissionUtils.permission(Arrays.copyOf(this.locationPermissions, this.locationPermissions.length)).callback(new LocationPermissionCallback(activity, webView, callBack)).request();
        }
    }

    /**
     * Requires non-empty params and a non-null activity, which is cast to FragmentActivity. While
     * a game session is playing it only shows a toast; otherwise it starts the url from params in
     * normal mode.
     */
    public void startNormalGame(Activity activity, String params) {
        if (!StringUtils.isEmpty(params)) {
            if (activity != null) {
                boolean sessionPlaying = GameManager.getInstance().isSessionPlaying();
                if (!sessionPlaying) {
                    JSONObject jsonObject = JSON.parseObject(params);
                    String url = jsonObject.getString("url");
                    GameManager.getInstance().start((FragmentActivity) activity, url, GameMode.normal);
                } else {
                    ToastUtils.showShort("游戏正在进行中！");
                }
            }
        }
    }

    /**
     * Same checks as startNormalGame, but the game starts in guide mode.
     */
    public void startGuideGame(Activity activity, String params) {
        if (!StringUtils.isEmpty(params)) {
            if (activity != null) {
                boolean sessionPlaying = GameManager.getInstance().isSessionPlaying();
                if (!sessionPlaying) {
                    JSONObject jsonObject = JSON.parseObject(params);
                    String url = jsonObject.getString("url");
                    GameManager.getInstance().start((FragmentActivity) activity, url, GameMode.guide);
                } else {
                    ToastUtils.showShort("游戏正在进行中！");
                }
            }
        }
    }

    /**
     * Runs only with non-empty params and an activity; onOffStatus reads as 0 when absent.
     */
    public void toggleShake(Activity activity, String params) {
        if (!StringUtils.isEmpty(params) && activity != null) {
            JSONObject jsonObject = JSON.parseObject(params);
            int status = jsonObject.getIntValue("onOffStatus");
        }

    }

    /**
     * Resumes only from PAUSE; in any other state, or with no recorder, nothing happens and no
     * reply is sent to the page.
     */
    public void resumeRecording() {
        if ((this.recorder != null ? this.recorder.getState() : null) == RecordState.PAUSE) {
            if (this.recorder != null) {
                this.recorder.resume();
            }

        }
    }

    /**
     * Runs its body only while recorder is null: it creates the record directory, takes the
     * RecordManager singleton, points it at that directory and installs the result listener. The
     * listener keeps the webView from this first call until release clears the recorder.
     */
    public void prepareRecorder(BaseWebView webView) {
        if (this.recorder == null) {
            File dir = new File(StoragePaths.h5RecordDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            this.recorder = RecordManager.getInstance();
            if (this.recorder != null) {
                this.recorder.changeRecordDir((new File(StoragePaths.h5RecordDir)).getAbsolutePath());
            }

            if (this.recorder != null) {
                this.recorder.setRecordResultListener((File file) -> onRecordFileReady(this, webView, file));
            }
        }
    }

    /**
     * Result listener body: when isReady is false, the file comes from a stop forced by a restart,
     * so it is dropped and the flag reset. Otherwise an existing file is reported with its
     * absolute path and status 1, and a null or missing file with an empty url and status 0.
     */
    public static final void onRecordFileReady(AudioRecordWebHandler handler, BaseWebView webView, File recordFile) {
        if (!handler.isReady) {
            handler.isReady = true;
            return;
        }

        if (recordFile != null && recordFile.exists()) {
            String absolutePath = recordFile.getAbsolutePath();
            handler.onRecordSaved(webView, absolutePath);
        } else {
            handler.sendRecordResult(webView, "", 0);
        }
    }

    /**
     * Pauses only while RECORDING; other states are ignored without a reply.
     */
    public void pauseRecording() {
        if ((this.recorder != null ? this.recorder.getState() : null) == RecordState.RECORDING) {
            if (this.recorder != null) {
                this.recorder.pause();
            }

        }
    }

    /**
     * Null or empty params do nothing and send no callback. Missing permissions are requested; a
     * grant continues into startRecordingWithConfig, and a denial answers the callback with status
     * 0 and a message.
     */
    public void startRecording(final BaseWebView webView, String params, final String callback) {
        if (!StringUtils.isEmpty(params)) {
            final JSONObject jsonObject = JSON.parseObject(params);
            boolean isGranted = PermissionUtils.isGranted(Arrays.copyOf(audioPermissions, audioPermissions.length));

            if (isGranted) {
                startRecordingWithConfig(webView, jsonObject, callback);
            } else {
                PermissionUtils.permission(Arrays.copyOf(audioPermissions, audioPermissions.length)).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        AudioRecordWebHandler.startRecordingAfterPermission(AudioRecordWebHandler.this, webView, jsonObject, callback);
                    }

                    @Override
                    public void onDenied() {
                        sendRecordCallback(AudioRecordWebHandler.this, webView, "请开启录音权限", 0, callback);
                    }
                }).request();
            }
        }
    }

    /**
     * Static forwarder so the anonymous permission callback can reach the instance method.
     */
    public static final void startRecordingAfterPermission(AudioRecordWebHandler handler, BaseWebView webView, JSONObject jsonObject, String callBack) {
        handler.startRecordingWithConfig(webView, jsonObject, callBack);
    }

    public static final void sendRecordCallback(AudioRecordWebHandler handler, BaseWebView webView, String msg, int status, String callback) {
        handler.sendCallbackWithStatus(webView, msg, status, callback);
    }

    /**
     * Prepares the recorder, then starts only from IDLE or FINISH. From any other state it first
     * stops a recording or paused session, then retries itself 500 ms later on the web view. For
     * example, state RECORDING sets isReady false, calls stop, and half a second later re-enters
     * and checks the state again.
     */
    public void startRecordingWithConfig(final BaseWebView webView, final JSONObject jsonObject, final String callBack) {
        this.prepareRecorder(webView);
        int recordingOrPaused;
        if ((this.recorder != null ? this.recorder.getState() : null) != RecordState.IDLE) {
            if ((this.recorder != null ? this.recorder.getState() : null) != RecordState.FINISH) {
                if ((this.recorder != null ? this.recorder.getState() : null) == RecordState.RECORDING) {
                    recordingOrPaused = 1;
                } else {
                    if ((this.recorder != null ? this.recorder.getState() : null) == RecordState.PAUSE) {
                        recordingOrPaused = 1;
                    } else {
                        recordingOrPaused = 0;
                    }
                }

                // isReady must be cleared before stop so the listener discards the stopped
                // recording instead of reporting it as the new one.
                if (recordingOrPaused != 0) {
                    this.isReady = false;
                    if (this.recorder != null) {
                        this.recorder.stop();
                    }
                }

                // retry once the running recording has been stopped
                webView.postDelayed(() -> startRecordingDelayed(AudioRecordWebHandler.this, webView, jsonObject, callBack), 500L);
                return;
            }
        }
        String format = jsonObject.getString("format");
        switch (format != null ? format : "") {
            case "pcm":
                if (this.recorder != null) {
                    this.recorder.changeFormat(RecordFormat.PCM);
                }
                break;
            case "wav":
                if (this.recorder != null) {
                    this.recorder.changeFormat(RecordFormat.WAV);
                }
                break;
            default:
                // "mp3" and any missing or unknown format
                if (this.recorder != null) {
                    this.recorder.changeFormat(RecordFormat.MP3);
                }
        }

        // Channel 2 gives stereo; 1, a missing key (read as 0) or any other value gives mono.
        int channelConfig = jsonObject.getIntValue("channelConfig");
        switch (channelConfig) {
            case 1:
                if (this.recorder != null) {
                    // setChannelConfig returns the config it changed, which is handed back through
                    // changeRecordConfig; encoding and sample rate below use the same pattern.
                    this.recorder.changeRecordConfig((this.recorder != null ?
                            this.recorder.getRecordConfig() : null) != null ?
                            this.recorder.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO) : null);
                }
                break;
            case 2:
                if (this.recorder != null) {
                    this.recorder.changeRecordConfig((this.recorder != null ?
                            this.recorder.getRecordConfig() : null) != null ?
                            this.recorder.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO) : null);
                }
                break;
            default:
                if (this.recorder != null) {
                    this.recorder.changeRecordConfig((this.recorder != null ? this.recorder.getRecordConfig() : null) != null ? this.recorder.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO) : null);
                }
        }

        // 8 selects 8-bit PCM; 16, a missing key or any other value selects 16-bit PCM.
        int encodingConfig = jsonObject.getIntValue("encodingConfig");
        switch (encodingConfig) {
            case 8:
                if (this.recorder != null) {
                    this.recorder.changeRecordConfig((this.recorder != null ?
                            this.recorder.getRecordConfig() : null) != null ?
                            this.recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT) : null);
                }
                break;
            case 16:
                if (this.recorder != null) {
                    this.recorder.changeRecordConfig((this.recorder != null ?
                            this.recorder.getRecordConfig() : null) != null ?
                            this.recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT) : null);
                }
                break;
            default:
                if (this.recorder != null) {
                    this.recorder.changeRecordConfig((this.recorder != null ?
                            this.recorder.getRecordConfig() : null) != null ?
                            this.recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT) : null);
                }
        }

        // A missing, zero or negative sampleRate falls back to 16000 Hz; any positive value, e.g.
        // 44100, is passed through unchecked.
        int sampleRate = jsonObject.getIntValue("sampleRate");
        if (sampleRate <= 0) {
            if (this.recorder != null) {
                this.recorder.changeRecordConfig((this.recorder != null ?
                        this.recorder.getRecordConfig() : null) != null ?
                        this.recorder.getRecordConfig().setSampleRate(16000) : null);
            }
        } else if (this.recorder != null) {
            this.recorder.changeRecordConfig((this.recorder != null ? this.recorder.getRecordConfig() : null) != null ? this.recorder.getRecordConfig().setSampleRate(sampleRate) : null);
        }

        if (this.recorder != null) {
            this.recorder.start();
        }

        // Status 1 with an empty msg is reported as soon as start is called; the file itself
        // arrives later through the result listener.
        this.sendCallbackWithStatus(webView, "", 1, callBack);
    }

    /**
     * Target of the delayed retry posted by startRecordingWithConfig.
     */
    public static final void startRecordingDelayed(AudioRecordWebHandler handler, BaseWebView webView, JSONObject jsonObject, String callBack) {
        handler.startRecordingWithConfig(webView, jsonObject, callBack);
    }

    /**
     * An active or paused recording is stopped and its file reported later by the listener; in any
     * other state the page gets an immediate RecordAudio event with an empty url and status 0.
     */
    public void stopRecording(BaseWebView webView) {
        if (((this.recorder != null ? this.recorder.getState() : null) == RecordState.RECORDING) || ((this.recorder != null ? this.recorder.getState() : null) == RecordState.PAUSE)) {
            if (this.recorder != null) {
                this.recorder.stop();
            }
            return;
        }

        this.sendRecordResult(webView, "", 0);
    }

    public void onRecordSaved(BaseWebView webView, String filePath) {
        sendRecordResult(webView, filePath, 1);
    }

    /**
     * Answers the JS function named by callBack with the JSON text in single quotes, e.g.
     * cb('{"msg":"","status":1}').
     */
    public void sendCallbackWithStatus(BaseWebView webView, String msg, int status, String callBack) {
        JSONObject result = new JSONObject();
        result.put("msg", msg);
        result.put("status", status);
        webView.loadUrl("javascript:" + callBack + "('" + result.toJSONString() + "')");
    }

    /**
     * Builds the RecordAudio envelope described in sendToWeb, with url being the file path or an
     * empty string.
     */
    public void sendRecordResult(BaseWebView webView, String filePath, int status) {
        JSONObject json = new JSONObject();
        json.put("type", "RecordAudio");
        JSONObject data = new JSONObject();
        data.put("url", filePath);
        data.put("status", status);
        json.put("data", data);
        this.sendToWeb(webView, json.toJSONString());
    }
}
