/*
 * Lets a user post a text comment or a recorded voice comment on a video unit from a dialog pinned
 * to the bottom of the screen, optionally as a reply to an existing comment. The static show
 * methods pack ids, the hint and the reply target into arguments. onCreateView reads those
 * arguments, wires the views and configures the shared RecordManager. Text goes straight to
 * addVideoComment with type 0. A voice clip is recorded to a fixed path, handed to an upload
 * service over EventBus, and the returned video id is then posted with type 1. The state and
 * recordStartTime fields are shared by the recorder callbacks, the timer and the button handlers,
 * so the order in which each handler sets them matters.
 */
package com.telvario.play.ui.comment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.StoragePaths;
import app.router2.AppRouter;
import app.util.Logger;
import app.util.ThreadHelper;
import app.util2.ToastUtil;

import com.blankj.utilcode.util.StringUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.UploadResult;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.module.audio.CommentColorAdapter;
import com.telvario.common.utils.FileUtils;
import com.telvario.common.view.AudioPlayerView;
import com.telvario.common.view.RecordAudioButton;
import com.telvario.play.R;
import com.telvario.play.net.PlayApiClient;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import network.HttpResponseObserver;

import user.UserSession;

import listener.DebouncedClickListener;

import skin.SkinManager;

import comment.CommentAddedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * @描述 : 视频评论编辑框
 */
public class AddVideoAudioCommentDialog extends DialogFragment {
    public ImageView cancelButton;
    public ImageButton audioToggleButton;
    public LinearLayout textLayout; // 文本编辑布局
    public RecordAudioButton recordButton; // 录音按钮
    public ImageView submitButton;;
    public TextView timeText;
    public ConstraintLayout sendAudioLayout; // 发送语音布局
    public ImageView playButton;
    /**
     * Singleton from RecordManager.getInstance, reconfigured by every initRecorder call.
     */
    public RecordManager recorder;
    public EditText commentInput;
    public RecyclerView colorRecycler;
    public CommentColorAdapter colorAdapter;
    /**
     * Filled from the commentColor array resource in onCreateView; it backs colorAdapter.
     */
    public List<String> colorList = new ArrayList<>();
    /**
     * Notified after either kind of comment is posted successfully.
     */
    public CommentAddedListener audioCommentListener;
    public String resItemId;  //视频单元id
    public String businessKey;  //节目id
    public String hintText; //默认提示文案
    /**
     * Sent as the color of text comments and changed only by selectColor when a choice is
     * accepted.
     */
    public String selectedColor = "#000000"; // 默认黑色

    public TextView tipText; //说明

    public RelativeLayout timeLayout; //时间布局
    public VideoCommentListBean replyBean; //回复的评论

    /**
     * RESTART marks a stop whose result file must not open the send layout; restartRecording and
     * onDismiss set it.
     */
    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE,
        RESTART
    }

    public View rootView;
    public LinearLayout recordLayout; //语音编辑框

    /**
     * Read by updateTimer to keep ticking and by the result listener to decide whether to show the
     * send layout.
     */
    public RecordState state = RecordState.IDLE;
    /**
     * elapsedRealtime at the start of a recording; every duration here is counted from it,
     * including after a resume.
     */
    public long recordStartTime; //开始记录时间
    /**
     * Whole seconds fixed by cancelRecording and sent as timeLong with a voice comment.
     */
    private int recordDuration; //录音时长（秒）
    /**
     * Used only to repost timerTask and to remove it again.
     */
    public final Handler handler = new Handler();
    /**
     * Timer tick period in milliseconds, so the displayed seconds change once every ten ticks.
     */
    public int refreshIntervalMs = 100;
    public GifImageView playGif;
    public AudioPlayerView audioPlayer;
    public TextView durationText;
    public ProgressDialog progressDialog;
    public AudioTrack audioTrack;
    /**
     * Assigned by sendAudio before it posts the upload request, and invoked by onUploadResult once
     * a final result arrives.
     */
    public Consumer<UploadResult> uploadListener; // 语音上传结果

    public AddVideoAudioCommentDialog() {
        if (audioTrack != null) {
            int playstate = audioTrack.getPlayState();
        }
    }

    /**
     * Each run refreshes the labels and, while recording, schedules the next run through handler.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            updateTimer();
        }
    };

    private void hideKeyboard() {
        // Does nothing once the fragment is detached, since getContext is then null.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 显示语音录制布局
     */
    private void showAudioRecordLayout(View view) {
        recordLayout.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        // The keyboard is hidden 200 ms later, after the text layout has been swapped out.
        ThreadHelper.postDelayed(this::hideKeyboard, 200);
    }

    /**
     * 选择颜色
     */
    private void selectColor(String color, int position) {
        // Black is free for everyone, while any other color needs VIP. A non-VIP user gets a toast
        // and, if logged in, is routed to the VIP purchase page. The adapter highlight moves only
        // when the color is accepted.
        if (color.equals("#000000")) {
            selectedColor = color;
            colorAdapter.setSelectedPosition(position);
        } else {
            if (UserSession.isVip()) {
                selectedColor = color;
                colorAdapter.setSelectedPosition(position);
            } else {
                ToastUtil.showTextToast(getActivity(), 0, "请开通VIP");
                if (UserSession.checkLogin(true)) {
                    AppRouter.route("/mine/vipBuy");
                }
            }
        }
    }


    /**
     * 显示评论内容
     */
    public static void showReplyDialog(FragmentManager fragmentManager, VideoCommentListBean videoCommentListBean, String businessKey, String id, CommentAddedListener customListener) {
        // No hintText argument is put here, so an empty reply box has no hint to fall back to, and
        // submitComment will ask for content.
        AddVideoAudioCommentDialog dialogFragment = new AddVideoAudioCommentDialog();
        dialogFragment.setOnAudioCommentListener(customListener);

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("business_key", businessKey);
        // onCreateView reads this back to fill the reply fields and to set the hint to the reply
        // author.
        bundle.putSerializable("videoCommentListBean", videoCommentListBean);
        dialogFragment.setArguments(bundle);
        // Both entry points use the same fragment tag.
        dialogFragment.show(fragmentManager, "AddVideoCommentDialog");
    }

    /**
     * 显示评论内容
     */
    public static void showCommentDialog(FragmentManager fragmentManager, String businessKey, String id,String hintText, CommentAddedListener customListener) {
        AddVideoAudioCommentDialog dialogFragment = new AddVideoAudioCommentDialog();
        dialogFragment.setOnAudioCommentListener(customListener);

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // hintText is both shown as the box hint and sent as the content when the user submits an
        // empty box.
        bundle.putString("hintText", hintText);
        bundle.putString("business_key", businessKey);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "AddVideoCommentDialog");
    }

    /**
     * @描述 提交评论
     */
    public void submitComment() {
        // Stops here when the login check fails.
        if (!UserSession.checkLogin(true)) {
            return;
        }

        if (TextUtils.isEmpty(resItemId)) {
            Toast.makeText(getContext(), "没有获取到视频内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty box sends the hint instead. With hintText "Nice" and nothing typed, the content
        // is "Nice"; with neither, the toast below fires.
        String textString = TextUtils.isEmpty(commentInput.getText()) ? hintText : commentInput.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            Toast.makeText(getContext(), "请输入评价内容哦", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("programSeasonId", businessKey);
        map.put("resItemId", resItemId);
        map.put("color", selectedColor);
        // Type 0 is text; sendAudio uses type 1 and sends an uploaded media id instead of content
        // and color.
        map.put("type", "0"); //文本评论
        map.put("userId", UserSession.getUserId());
        map.put("content", textString);

        //回复属性
        if (replyBean != null) {
            map.put("replyId", replyBean.getId()); //回复id
            map.put("replyAuthor", replyBean.getUserName()); //回复评论的用户name
            map.put("replyContent", replyBean.getContent()); //回复内容
        }

        // The observer re-enables submitButton on every outcome. A network failure closes the
        // dialog, while an API error keeps it open and shows the server message.
        PlayApiClient.getApiService()
                .addVideoComment(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<Object>>() {
                    @Override
                    public void onRequestFailed() {
                        submitButton.setClickable(true);
                        dismiss();
                    }

                    @Override
                    public void onApiError(HttpResponse<Object> response) {
                        submitButton.setClickable(true);
                        ToastUtil.showTextToast(getActivity(), 0, response.getMsgInfo() + "");
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Object> response) {
                        submitButton.setClickable(true);
                        Toast.makeText(getContext(), "发表成功", Toast.LENGTH_SHORT).show();
                        // dismiss releases audioPlayer before the fragment closes; the listener is
                        // notified after that.
                        dismiss();
                        // 成功保存
                        if (audioCommentListener != null) {
                            audioCommentListener.onCommentAdded();
                        }
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager)
                                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                    }
                });

    }


    /**
     * 保存默认图片
     */
    public String saveDefaultBitmap() {
        // Decodes a bundled drawable to serve as the cover image that the upload entity carries
        // alongside the audio.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_empty_none);
        String absolutePath = "";
        try {
            absolutePath = saveBitmap("bitName",bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays an empty string when saveBitmap throws, so the upload then carries an empty image
        // path.
        return absolutePath;
    }

    public final void initRecorder() {
        // Creates the dub directory; the recordings themselves are written to commentRecordDir,
        // which is set below.
        File albumDir = new File(StoragePaths.dubRecordDir);
        if (!albumDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            albumDir.mkdirs();
        }
        recorder = RecordManager.getInstance();
        // Records MP3 at 16000 Hz from 16-bit PCM. Each change is applied through
        // changeRecordConfig on the instance's current config.
        recorder.changeFormat(RecordConfig.RecordFormat.MP3);
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(16000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recorder.changeRecordDir(new File(StoragePaths.commentRecordDir).getAbsolutePath());

        //录音动作回调
        recorder.setRecordStateListener(
                new RecordStateListener() {
                    @Override
                    public void onStateChange(RecordHelper.RecordState state) {
                        // Recorder state changes and errors are only logged; the dialog's own
                        // state field is driven by the button handlers.
                        Logger.error("==================recorder onStateChange " + state.name());
                    }

                    @Override
                    public void onError(String error) {
                        Logger.error("==================recorder onError " + error);
                    }
                });

        //录音分贝
        recorder.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int volume) {
                Logger.error("==================recorder onSoundSize " + volume);
            }
        });

        //录音数据回调
        recorder.setRecordDataListener(
                new RecordDataListener() {
                    @Override
                    public void onData(byte[] data) {
                        byte[] finalData = new byte[data.length - 36];
                        for (int i = 0; i < finalData.length; i++) {
                            finalData[i] = data[i + 36];
                        }
                    }
                });

        //录音文件回调
        recorder.setRecordResultListener(
                new RecordResultListener() {
                    @Override
                    public void onResult(File file) {
                        Logger.error("==================recorder result " + file.getAbsolutePath());

                        if (file.exists()) {
                            // Moves the finished recording to the single fixed commentAudioPath,
                            // which both playback and sendAudio read, so every new clip goes to
                            // the same path.
                            file.renameTo(new File(StoragePaths.commentAudioPath));
                            file.delete();
                            // A RESTART stop (a clip that is too short, or a dismiss while
                            // recording) leaves the record layout in place. An IDLE stop from
                            // cancelRecording opens the send layout.
                            if (recorder != null && state != RecordState.RESTART) {
                                showSendAudioLayout();
                            }
                        }
                    }
                });
    }

    /**
     * 显示底部发送布局
     */
    public void showSendAudioLayout() {
        // Without a login the record layout stays visible and the clip is not offered for sending.
        if (UserSession.checkLogin(true)) {
            sendAudioLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新录音
     */
    public final void restartRecording() {
        // Set before stop so the result callback sees RESTART and skips the send layout. The
        // labels go back to 0 and the tip replaces the timer.
        state = RecordState.RESTART;
        recorder.stop();
        timeText.setText("0 秒");
        durationText.setText("0\"");
        tipText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 继续录音
     */
    public final void resumeRecording() {
        state = RecordState.RECORDING;
        recorder.resume();
        // Duration is measured from the original start, not from the pause. Started at 10000 ms
        // and resumed at 70000 ms gives 60, which is 59 or more, so recording stops at once
        // through cancelRecording.
        int duration = (int) (SystemClock.elapsedRealtime() - recordStartTime) / 1000;
        //超过59秒就停止录音
        if (duration >= 59) {
            cancelRecording();
        } else {
            tipText.setVisibility(View.INVISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存图片
     */
    public String saveBitmap(String bitName, Bitmap mBitmap) throws IOException {
        // The path is the app's pictures directory plus bitName and .png, so every call with the
        // same name reuses one file.
        File f = new File(FileUtils.getAppFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + bitName + ".png");
        boolean created = f.createNewFile();

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // PNG is lossless, so the quality value 100 does not change the output.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getAbsolutePath();
    }


    public final void showPermissionDialog() {
        // Shown when RECORD_AUDIO is denied. Back and outside touches cannot close it, so the user
        // must pick cancel or the settings button.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("手动开启权限")
                .setMessage("没有录音权限，请在设置-应用-" + "示例应用" + "权限中开启：\n麦克风权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> openAppSettings(dialog, which))
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Each fallback runs only when the previous startActivity throws: first the app details
        // page, then the app settings list, then the main settings screen.
        try {
            // 尝试打开应用详情页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the details page at this app.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            // 备选方案：打开应用设置主页
            try {
                startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
            } catch (Exception ex) {
                // 终极备选：打开系统设置
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
    }

    /**
     * 开始录音
     */
    public final void startRecording() {
        // State is set before the timer is started, so the RECORDING check in updateTimer passes
        // and its loop begins.
        state = RecordState.RECORDING;
        recorder.start();
        updateTimer();
        recordStartTime = SystemClock.elapsedRealtime();
        timeText.setText("0 秒");
        durationText.setText("0\"");
        // 更新UI状态
        tipText.setVisibility(View.INVISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 检查是否是触摸过短
     */
    public final boolean isRecordTooShort() {
        // Under one second from the start counts as too short: a release at 999 ms returns true,
        // and one at 1000 ms returns false.
        return SystemClock.elapsedRealtime() - recordStartTime < 1000;
    }

    /**
     * 停止录音
     */
    public final void cancelRecording() {
        // Integer seconds, truncated, so 4999 ms gives 4. This value, taken before stop, is what
        // sendAudio reports as timeLong.
        recordDuration = (int) (SystemClock.elapsedRealtime() - recordStartTime) / 1000;
        // IDLE, unlike RESTART, lets the result listener open the send layout once the file is
        // written.
        state = RecordState.IDLE;
        recorder.stop();
        timeText.setText("0 秒");
        // Ends the tick loop; updateTimer would also stop on its next tick because state is no
        // longer RECORDING.
        handler.removeCallbacks(timerTask);
        tipText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.INVISIBLE);
    }

    public final void updateTimer() {
        // The loop reposts itself only while recording, so any other state ends it after at most
        // one more tick.
        if (state != null && state == RecordState.RECORDING) {
            // The long difference is cast to int and then divided, so 2500 ms shows as 2 seconds.
            int duration = (int) (SystemClock.elapsedRealtime() - recordStartTime) / 1000;
            timeText.setText(duration + " 秒");
            durationText.setText(duration + "\"");
            handler.postDelayed(timerTask, refreshIntervalMs);
        }
    }

    /**
     * 发送语音
     */
    public void sendAudio() {
        // The progress dialog is built once and reused across sends. It cannot be cancelled, so it
        // stays until the upload result arrives or the view is destroyed.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("正在发送中");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();

        // Copied into locals now so the callback uses this send's values even if the fields change
        // before the upload finishes.
        int duration = recordDuration;
        String userId = UserSession.getUserId();
        String filePath = StoragePaths.commentAudioPath;

        String absolutePath = saveDefaultBitmap();
        // 录音和封面交给上传服务，上传得到的视频id作为语音评论发表
        UploadEntity entity = new UploadEntity();
        // The audio path doubles as the entity id.
        entity.setId(filePath);
        entity.setVideoPath(filePath);
        entity.setImgPath(absolutePath);
        // The callback first unregisters from EventBus, so only the first final result is handled,
        // and then closes the progress dialog.
        uploadListener = result -> {
            EventBus.getDefault().unregister(this);
            progressDialog.dismiss();
            // Any retCode other than SUCCESS counts as a failure here; submitButton is re-enabled
            // so the user can send again.
            if (!UploadResult.SUCCESS.equals(result.getRetCode())) {
                submitButton.setClickable(true);
                ToastUtil.showTextToast(getActivity(), 0, "语音上传失败");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("programSeasonId", businessKey);
            map.put("resItemId", resItemId);
            map.put("type", "1"); //语音评论
            map.put("userId", userId);
            // The uploaded media's video id identifies the voice clip, and timeLong carries the
            // seconds from cancelRecording.
            map.put("commentAlyId", result.getVideoId());
            map.put("timeLong", String.valueOf(duration));
            if (replyBean != null) {
                map.put("replyId", replyBean.getId()); //回复id
                map.put("replyAuthor", replyBean.getUserName()); //回复评论的用户name
                map.put("replyContent", replyBean.getContent()); //回复内容
            }
            PlayApiClient.getApiService()
                    .addVideoComment(ParameterParser.createRequestBodyFromMap(map))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new HttpResponseObserver<HttpResponse<Object>>() {
                        @Override
                        public void onRequestFailed() {
                            submitButton.setClickable(true);
                            dismiss();
                        }

                        @Override
                        public void onApiError(HttpResponse<Object> response) {
                            submitButton.setClickable(true);
                            ToastUtil.showTextToast(getActivity(), 0, response.getMsgInfo() + "");
                        }

                        @Override
                        public void onApiSuccess(HttpResponse<Object> response) {
                            // On success the button stays disabled because the dialog closes.
                            Toast.makeText(getContext(), "发表成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                            if (audioCommentListener != null) {
                                audioCommentListener.onCommentAdded();
                            }
                        }
                    });
        };
        // Registration must come before the post so that a result from the upload service reaches
        // onUploadResult.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD).setData(entity));
    }

    /**
     * 上传服务的结果（进度除外）交给 sendAudio 留下的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // Only UPLOAD_RESULT messages carrying an UploadResult pass, and progress updates are
        // skipped, so the callback runs only on a final success or failure.
        if (Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) && message.getData() instanceof UploadResult
                && !UploadResult.UPLOAD_PROCESS.equals(((UploadResult) message.getData()).getRetCode())) {
            uploadListener.accept((UploadResult) message.getData());
        }
    }

    @Override
    public void dismiss() {
        // The player is released first, which stops playback of the recorded clip before the
        // fragment is removed.
        audioPlayer.release();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers a dialog closed while an upload is still pending, when the callback has not yet
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // A rotation or other configuration change closes the dialog instead of rebuilding it.
        dismiss();
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again; skinning is
        // applied only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_add_video_audio_comment, container);
            SkinManager.getInstance().apply(rootView);
        }
        // Arguments from the show methods: id becomes resItemId and business_key becomes
        // businessKey, plus an optional hint text and reply target.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resItemId = bundle.getString("id");
            hintText = bundle.getString("hintText");
            businessKey = bundle.getString("business_key");
            replyBean = (VideoCommentListBean) bundle.getSerializable("videoCommentListBean");
        }

        String[] array = StringUtils.getStringArray(R.array.commentColor);
        colorList.addAll(Arrays.asList(array));
        Dialog dialog = getDialog();
        // The title has to be removed before the dialog shows its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        //重新初始化
        initRecorder();

        commentInput = rootView.findViewById(R.id.editText);

        // A non-empty hint is shown here; a reply target below overrides it with the author's
        // name.
        if (!TextUtils.isEmpty(hintText)) {
            commentInput.setHint(hintText);
        }

        View imageButtonSend = rootView.findViewById(R.id.imageButton_send);
        // Clicks are routed to onSafeClick, and text is submitted only through submitComment.
        imageButtonSend.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitComment();
            }
        });

        colorRecycler = rootView.findViewById(R.id.recyclerView);
        textLayout = rootView.findViewById(R.id.layout_comment_text);
        audioToggleButton = rootView.findViewById(R.id.imageButton_audio);
        recordButton = rootView.findViewById(R.id.btnVoice);
        timeText = rootView.findViewById(R.id.tvTime);
        tipText = rootView.findViewById(R.id.tvTip);
        timeLayout = rootView.findViewById(R.id.llTime);
        recordLayout = rootView.findViewById(R.id.layout_record_audio);
        sendAudioLayout = rootView.findViewById(R.id.layout_send_audio);


        // Starting layout: text editing visible, record and send layouts hidden, and the tip shown
        // in place of the timer.
        tipText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.INVISIBLE);
        textLayout.setVisibility(View.VISIBLE);
        sendAudioLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);

        playButton = rootView.findViewById(R.id.iv_message_audio);
        playGif = rootView.findViewById(R.id.iv_message_audio_play);
        cancelButton = rootView.findViewById(R.id.iv_message_audio_cancel);
        submitButton = rootView.findViewById(R.id.iv_message_audio_submit);
        durationText = rootView.findViewById(R.id.tv_message_duration);

        if (replyBean != null) {
            commentInput.setHint("回复：" + replyBean.getUserName());
        }

        // 切换编辑布局
        audioToggleButton.setOnClickListener(this::showAudioRecordLayout);

        // Ten color swatches per row.
        colorRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 10));
        colorAdapter = new CommentColorAdapter(colorList);
        colorRecycler.setAdapter(colorAdapter);

        // 初始化编辑框状态
        commentInput.requestFocus();
        // 延迟显示键盘
        ThreadHelper.postDelayed(this::showKeyboard, 200);


        // 设置点击监听器
        colorAdapter.setOnColorClickListener((color, position) -> {
            selectColor(color, position);
        });

        // Swaps back to text editing and shows the keyboard after 200 ms.
        rootView.findViewById(R.id.btnKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                ThreadHelper.postDelayed(this::showSoftKeyboard, 200);
            }

            private void showSoftKeyboard() {
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
                }
            }
        });


        //初始化播放器
        audioPlayer = rootView.findViewById(R.id.apv_main);
        playGif.setVisibility(View.GONE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playing animation shows for 3 seconds whatever the clip's length.
                playGif.setVisibility(View.VISIBLE);
                //3秒后隐藏动画
                playGif.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playGif != null) {
                            playGif.setVisibility(View.GONE);
                        }
                    }
                }, 1000 * 3);

                //开始播放
                audioPlayer.setUrl(StoragePaths.commentAudioPath);
                // Plays the clip from the fixed path that the result listener wrote.
                audioPlayer.play();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 发送
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioPlayer.stop();
                // The button stays disabled until a failure path re-enables it, so one tap starts
                // one upload.
                submitButton.setClickable(false);
                sendAudio();
            }


        });

        // 中间录制按钮回调
        recordButton.setOnVoiceButtonCallBack(new RecordAudioButton.VoiceButtonListener() {

            @SuppressLint("CheckResult")
            @Override
            public void onStartRecord() {
                // RECORD_AUDIO is requested every time a recording starts; on denial the settings
                // prompt appears instead.
                new RxPermissions(getActivity()).request
                        (Manifest.permission.RECORD_AUDIO)
                        .subscribe(
                                data -> {
                                    if (data) {
                                        startRecording(); // 权限允许才开始录音
                                    } else {
                                        showPermissionDialog();
                                    }
                                });
            }

            @Override
            public void onContinueRecord() {
                // Both the continue and the resume callbacks go to resumeRecording, which enforces
                // the 59-second cap.
                resumeRecording();
            }

            @Override
            public void onStopRecord() {
                // A release under one second discards the clip through RESTART. Otherwise
                // cancelRecording ends it, and the result then opens the send layout.
                if (isRecordTooShort()) {
                    ToastUtil.showTextToast(getContext(), 0, "录音时间太短");
                    restartRecording();
                } else {
                    cancelRecording();
                }
            }

            @Override
            public void onResumeRecord() {
                resumeRecording();
            }
        });

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A recording in progress is stopped as RESTART, so its result does not try to show the
        // send layout on a closed dialog.
        if (state == RecordState.RECORDING) {
            state = RecordState.RESTART;
            recorder.stop();
        }
        // Also cancels any pending timer tick.
        handler.removeCallbacks(timerTask);
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // A visible keyboard is hidden, and a hidden one stays hidden.
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The player is also released here because cancels by the back button or an outside touch
        // do not go through the dismiss override.
        audioPlayer.release();
        super.onCancel(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // onStart runs after onCreateView, so this true replaces the false set there, and outside
        // touches cancel the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the window to the bottom at full width over a transparent background, so the
        // layout's own shape shows.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnAudioCommentListener(CommentAddedListener listener) {
        // Called by both show methods before the dialog is shown.
        this.audioCommentListener = listener;
    }
}
