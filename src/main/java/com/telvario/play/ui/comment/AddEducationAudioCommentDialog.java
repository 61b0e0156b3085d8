/*
 * Posts a comment on a knowledge item from a bottom-anchored dialog, either as typed text in a
 * chosen colour or as a recorded voice clip. Text goes straight from submitComment to
 * addKnowledgeComment. Voice follows a longer path: the record button callbacks start, resume and
 * stop the recorder, and the recorder's result listener moves the clip to
 * StoragePaths.commentAudioPath and swaps in the send panel. Submitting the clip calls
 * uploadAudio, which posts an UPLOAD message on EventBus and waits for onUploadResult to pass the
 * outcome to uploadListener, which then posts the comment with the returned video id. recordState,
 * the two record timestamps and requestManager are shared across these steps, and onDestroyView
 * tears them down.
 */
package com.telvario.play.ui.comment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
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
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;


import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import app.util.Logger;
import app.util.ThreadHelper;

import app.util2.ToastUtil;

import app.router2.AppRouter;

import app.config.StoragePaths;

import user.UserSession;

import network.HttpResponseObserver;

import listener.DebouncedClickListener;
import listener.RefreshListener;

import skin.SkinManager;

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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pl.droidsonroids.gif.GifImageView;

public class AddEducationAudioCommentDialog extends DialogFragment {

    public TextView timeText, tipText, durationText;

    public RelativeLayout timeLayout;
    public RecordManager audioRecorder;
    public LinearLayout textCommentLayout, recordAudioLayout;

    public EditText inputEditText;
    public RecyclerView colorRecyclerView;

    //评论
    public String knowledgeId, hintText;
    /**
     * When non-null with a non-empty id, both the text and the voice path add replyId, replyAuthor
     * and replyContent to the request, and onCreateView replaces the input hint with the reply
     * target's name.
     */
    public VideoCommentListBean replyComment;

    public List<String> colorList = new ArrayList<>();

    /**
     * "#000000" is the only colour onColorSelected accepts without a VIP check; the value is sent
     * only with text comments, because the voice request map has no color key.
     */
    public String selectedColor = "#000000";
    /**
     * RESTART is set by resetRecording and onDestroyView so that the recorder's result callback
     * keeps the send panel hidden; only RECORDING keeps the updateRecordTime loop running.
     */
    public RecordState recordState = RecordState.IDLE;
    public CommentColorAdapter colorAdapter;
    public RefreshListener refreshListener;
    public ImageButton audioButton;
    public RecordAudioButton recordButton;
    public ConstraintLayout sendAudioLayout;
    public ImageView audioMessageView, audioCancelView, audioSubmitView;
    public GifImageView audioPlayGif;
    public AudioPlayerView audioPlayer;
    public ProgressDialog progressDialog;
    public CompositeDisposable requestManager;
    /**
     * Replaced on every uploadAudio call and invoked only from onUploadResult, so it stays null
     * until the first upload starts.
     */
    public Consumer<UploadResult> uploadListener; // 语音上传结果
    /**
     * Set only in startRecording and not on resume, so every elapsed time here counts from the
     * first start, paused time included; for example, start at 0 and resume at 61 000 ms gives 61
     * s.
     */
    public long recordStartTime;
    /**
     * Captured when recording stops; uploadAudio subtracts recordStartTime from it to get the clip
     * length it reports.
     */
    private long recordStopTime;

    /**
     * Created on the thread that builds the fragment and used only to re-post timeUpdater and to
     * remove it again.
     */
    public final Handler handler = new Handler();
    /**
     * While recording, updateRecordTime re-posts itself after this many milliseconds, so the
     * displayed seconds trail the real time by at most one interval.
     */
    public int refreshIntervalMs = 100; // 刷新间隔，单位毫秒，默认100ms

    /**
     * Stores the keys that onCreateView reads back from the arguments; the refresh listener is
     * handed over as a plain field rather than through the bundle.
     */
    public static void show2(FragmentManager manager,
                                RefreshListener refreshListener,
                                String knowledgeId,
                             VideoCommentListBean replyComment,
                                String hint) {
        AddEducationAudioCommentDialog dialog = new AddEducationAudioCommentDialog();
        dialog.setOnRefreshListener(refreshListener);
        Bundle bundle = new Bundle();
        bundle.putString("knowledgeId",knowledgeId);
        bundle.putString("hintText",hint);
        bundle.putSerializable("replyComment", replyComment);
        dialog.setArguments(bundle);
        dialog.show(manager, "AddEdutionAudioCommentDialog");
    }

    /**
     * Does nothing once the fragment has no context, for example after it is detached.
     */
    private void hideKeyboard() {
        if (getContext() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            return;
        }

    }

    /**
     * Uses SHOW_FORCED so the keyboard opens even though the dialog has not been touched yet.
     */
    private void showKeyboard() {
        if (getContext() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //显示软键盘
            inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            return;
        }

    }


    /**
     * Kept across onCreateView calls so the layout is inflated, and the skin applied to it, only
     * once.
     */
    public View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_add_edution_audio_comment, container);
            SkinManager.getInstance().applySkin(rootView);
        }
        // Arguments are read again on every onCreateView call, so the fields always mirror what
        // show2 stored.
        Bundle bundle = getArguments();
        if (bundle != null) {
            knowledgeId = bundle.getString("knowledgeId");
            hintText = bundle.getString("hintText");
            replyComment = (VideoCommentListBean) bundle.getSerializable("replyComment");
        }
        // Fills the list that the colour grid adapter renders from the commentColor string array
        // resource.
        String[] colors = StringUtils.getStringArray(R.array.commentColor);
        colorList.addAll(Arrays.asList(colors));
        Dialog dialog = getDialog();
        // The title feature has to be requested before the content is attached; onStart later sets
        // cancel-on-outside-touch back to true, and because onStart runs after this method, that
        // later setting is the one in force while the dialog shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // The recorder listeners set here refer to views looked up further down, but they fire
        // only after a recording starts, by which time those views are assigned.
        initRecorder();
        inputEditText = rootView.findViewById(R.id.editText);
        // An empty hintText keeps the layout's own hint; a reply target further down overrides
        // either one.
        if (!TextUtils.isEmpty(hintText)) {
            inputEditText.setHint(hintText);
        }

        rootView.findViewById(R.id.imageButton_send).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitComment();
            }
        });


        colorRecyclerView = rootView.findViewById(R.id.recyclerView);

        textCommentLayout = rootView.findViewById(R.id.layout_comment_text);
        audioButton = rootView.findViewById(R.id.imageButton_audio);


        recordButton = rootView.findViewById(R.id.btnVoice);
        timeText = rootView.findViewById(R.id.tvTime);
        tipText = rootView.findViewById(R.id.tvTip);
        timeLayout = rootView.findViewById(R.id.llTime);
        recordAudioLayout = rootView.findViewById(R.id.layout_record_audio);
        sendAudioLayout = rootView.findViewById(R.id.layout_send_audio);

        // The dialog opens in text mode with the record and send panels hidden; the time row is
        // INVISIBLE rather than GONE, so it keeps its space while the tip shows.
        tipText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.INVISIBLE);
        textCommentLayout.setVisibility(View.VISIBLE);
        sendAudioLayout.setVisibility(View.GONE);
        recordAudioLayout.setVisibility(View.GONE);

        audioMessageView = rootView.findViewById(R.id.iv_message_audio);
        audioPlayGif = rootView.findViewById(R.id.iv_message_audio_play);
        audioCancelView = rootView.findViewById(R.id.iv_message_audio_cancel);
        audioSubmitView = rootView.findViewById(R.id.iv_message_audio_submit);
        durationText = rootView.findViewById(R.id.tv_message_duration);


        // Only the visible hint changes here: when the input is empty, submitComment still falls
        // back to the hintText field, not to this reply hint.
        if (replyComment != null) {
            inputEditText.setHint("回复：" +
                    replyComment.getUserName());

        }

        audioButton.setOnClickListener(view -> {
            showAudioRecordLayout(view);
        });


        // The colour swatches are laid out ten per row.
        colorRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 10));

        colorAdapter = new CommentColorAdapter(colorList);
        colorRecyclerView.setAdapter(colorAdapter);

        // The keyboard is shown 200 ms after focus is requested, giving the dialog window time to
        // attach before the input method is asked.
        inputEditText.requestFocus();

        ThreadHelper.postDelayed(() -> {
            //显示软键盘
            showKeyboard();
        }, 200L);

        colorAdapter.setOnColorClickListener((color, position) -> {

            onColorSelected(color, position);

        });

        // Switches from the record panel back to text input and reopens the keyboard after the
        // same 200 ms delay used on open.
        rootView.findViewById(R.id.btnKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAudioLayout.setVisibility(View.GONE);
                textCommentLayout.setVisibility(View.VISIBLE);
                ThreadHelper.postDelayed(() -> {
                    showKeyboardInput();
                }, 200L);
            }

            private void showKeyboardInput() {
                if (getContext() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //显示软键盘
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                    return;
                }

            }
        });
        audioPlayer = rootView.findViewById(R.id.apv_main);
        audioPlayGif.setVisibility(View.GONE);
        // Previews the recorded clip from the fixed comment audio path; the playing animation is
        // hidden after a flat 3 s, whatever the clip's length.
        audioMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayGif.setVisibility(View.VISIBLE);
                audioPlayGif.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide checks for null before touching the view.
                        if (null != audioPlayGif) {
                            audioPlayGif.setVisibility(View.GONE);
                        }
                    }
                }, 3000L);


                audioPlayer.setUrl(StoragePaths.commentAudioPath);
                audioPlayer.play();


            }
        });
        // Discards the recording by closing the whole dialog; onDestroyView then stops any
        // recording and clears the recorder listeners.
        audioCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dismiss();
            }
        });
        // Playback stops before uploading, and the submit view is disabled so repeat taps cannot
        // start a second upload; each upload and post outcome in uploadAudio enables it again.
        audioSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.stop();
                audioSubmitView.setClickable(false);
                uploadAudio();


            }
        });

        recordButton.setOnVoiceButtonCallBack(new RecordAudioButton.VoiceButtonListener() {
            @Override
            public void onStartRecord() {
                startRecording();
            }


            @Override
            public void onResumeRecord() {
                resumeRecording();
            }

            @Override
            public void onStopRecord() {
                // A press shorter than one second goes through resetRecording instead of
                // stopRecording, so state becomes RESTART and the recorder result does not open
                // the send panel.
                if (isRecordTooShort()) {
                    ToastUtil.showTextToast(getContext(), 0, "录音时间太短");
                    resetRecording();
                } else {
                    stopRecording();
                }
            }

            @Override
            public void onContinueRecord() {
                resumeRecording();
            }

        });
        return rootView;
    }

    /**
     * Hides the keyboard 200 ms after swapping panels, mirroring the delay used when the keyboard
     * is shown.
     */
    private void showAudioRecordLayout(View view) {
        recordAudioLayout.setVisibility(View.VISIBLE);
        textCommentLayout.setVisibility(View.GONE);
        ThreadHelper.postDelayed(() -> {
            hideKeyboard();
        }, 200L);

    }

    /**
     * Configures the recorder for MP3 at 16000 Hz with 16-bit PCM encoding and writes into the
     * comment record directory; the dub record directory is created first if it is missing.
     */
    public final void initRecorder() {
        File recordFolder = new File(StoragePaths.dubRecordDir);
        if (!recordFolder.exists()) {
            recordFolder.mkdirs();
        }
        audioRecorder = RecordManager.getInstance();
        audioRecorder.changeFormat(RecordConfig.RecordFormat.MP3);
        audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setSampleRate(16000));
        audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        audioRecorder.changeRecordDir(new File(StoragePaths.commentRecordDir).getAbsolutePath());
        audioRecorder.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // 录音状态
                Logger.error("==================recorder onStateChange " + state.name());
            }

            @Override
            public void onError(String error) {
                // 错误回调
                Logger.error("==================recorder onError " + error);
            }
        });
        audioRecorder.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                Logger.error("==================recorder onSoundSize " + soundSize);
            }
        });
        audioRecorder.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {

                int pcmSize = data.length - 36;
                byte[] pcmData = new byte[pcmSize];
                for (int i = 0; i < pcmSize; i++) {
                    pcmData[i] = data[i + 36];
                }
            }


        });
        // renameTo moves the finished file onto the single path that both preview and upload read,
        // so each new recording replaces the previous one; the following delete removes the source
        // if it is still there.
        audioRecorder.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                Logger.error("==================recorder result " + file.getAbsolutePath());
                if (file.exists()) {
                    File target = new File(StoragePaths.commentAudioPath);
                    file.renameTo(target);
                    file.delete();
                    // A RESTART state, set by a too-short press or by view teardown, keeps the
                    // send panel hidden for this result.
                    if (audioRecorder != null && recordState != RecordState.RESTART) {
                        showTextInput();

                    }

                }
            }
        });
    }

    /**
     * Swaps the record panel for the send-audio panel only when UserSession.checkLogin(true)
     * passes; otherwise both panels stay as they were.
     */
    public void showTextInput() {

        if (UserSession.checkLogin(true)) {
            sendAudioLayout.setVisibility(View.VISIBLE);
            recordAudioLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Black is always selectable. Any other colour needs VIP: a non-VIP user gets a toast and, if
     * logged in, is routed to the VIP purchase page, while the current selection stays unchanged.
     */
    private void onColorSelected(String color, int position) {
        if (color.equals("#000000")) {
            selectedColor = color;
            colorAdapter.setSelectedPosition(position);
        } else {
            if (UserSession.isVip()) {
                selectedColor = color;
                colorAdapter.setSelectedPosition(position);
            } else {
                ToastUtil.showTextToast(getActivity(), Toast.LENGTH_SHORT, "请开通VIP");
                if (UserSession.checkLogin(true)) {
                    AppRouter.route("/mine/vipBuy");
                }
            }
        }
    }


    /**
     * State is set to RECORDING before the first updateRecordTime call so its check passes. That
     * first tick runs before recordStartTime is refreshed, but both texts are reset to zero right
     * after it, and the next tick 100 ms later reads the new start time.
     */
    public final void startRecording() {
        recordState = RecordState.RECORDING;
        audioRecorder.start();
        updateRecordTime();

        recordStartTime = SystemClock.elapsedRealtime();
        timeText.setText("0 秒");
        durationText.setText("0\"");
        tipText.setVisibility(View.INVISIBLE);
        timeLayout.setVisibility(View.VISIBLE);



    }

    /**
     * RESTART is set before stop so the recorder's result callback skips the send panel. The
     * pending tick is not removed here; it ends itself on its next run because the state is no
     * longer RECORDING.
     */
    public final void resetRecording() {
        recordState = RecordState.RESTART;
        audioRecorder.stop();
        timeText.setText("0 秒");
        durationText.setText("0\"");
        tipText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Checked only when recording resumes, not by the tick loop.
     */
    private static final int MAX_RECORD_TIME = 59;


    /**
     * Resumes first and then checks the limit against the original start time; for example, a
     * resume at 59 500 ms gives 59 s, which reaches MAX_RECORD_TIME, so the recording is stopped
     * at once.
     */
    public final void resumeRecording() {
        recordState = RecordState.RECORDING;
        audioRecorder.resume();
        long elapsedTimeMs = SystemClock.elapsedRealtime() - recordStartTime;
        // The cast applies to the millisecond value before the division, so 59 999 ms gives 59.
        int elapsedTimeSec = (int) elapsedTimeMs / 1000;
        if (elapsedTimeSec >= MAX_RECORD_TIME) {
            stopRecording();
        } else {
            tipText.setVisibility(View.INVISIBLE);
            timeLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * IDLE lets the recorder's result callback open the send panel. The stop time recorded here
     * later becomes the clip length in uploadAudio, and removing timeUpdater halts the seconds
     * display.
     */
    public final void stopRecording() {
        recordState = RecordState.IDLE;
        audioRecorder.stop();
        recordStopTime = SystemClock.elapsedRealtime();
        timeText.setText("0 秒");
        handler.removeCallbacks(timeUpdater);
        tipText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.INVISIBLE);

    }

    public Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            updateRecordTime();
        }
    };

    /**
     * Shows whole seconds since the start, for example 12 345 ms shows as 12 in both texts, then
     * schedules itself again; any state other than RECORDING ends the loop.
     */
    public final void updateRecordTime() {
        if (recordState != null && recordState == RecordState.RECORDING) {
            long diff = SystemClock.elapsedRealtime() - recordStartTime;
            int seconds = (int) diff / 1000;
            timeText.setText(seconds + " 秒");
            durationText.setText(seconds + "\"");
            handler.postDelayed(timeUpdater, refreshIntervalMs);
        }
    }


    /**
     * A recording still running is marked RESTART before it stops, so its late result does not
     * switch panels. All four recorder listeners are cleared, a pending upload subscription is
     * dropped, and any in-flight comment requests are disposed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(timeUpdater);
        if (recordState == RecordState.RECORDING) {
            recordState = RecordState.RESTART;
            audioRecorder.stop();
        }
        audioRecorder.setRecordStateListener(null);
        audioRecorder.setRecordSoundSizeListener(null);
        audioRecorder.setRecordDataListener(null);
        audioRecorder.setRecordResultListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (requestManager != null) {
            requestManager.dispose();
        }

    }

    /**
     * Hides the keyboard using the activity's decor view token, since the dialog's own views may
     * no longer have a window.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        super.onDismiss(dialog);

    }

    /**
     * Runs on every start: anchors the window to the bottom at full width with a transparent
     * background, and allows outside touches to cancel it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Any configuration change, rotation included, closes the dialog instead of rebuilding it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        dismiss();
        super.onConfigurationChanged(newConfig);


    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Creates the container on first use. After onDestroyView disposes it, the field is not reset,
     * so RxJava disposes any request added later as soon as it is added.
     */
    public void addRequest(Disposable request) {
        if (requestManager == null) {
            requestManager = new CompositeDisposable();
        }
        requestManager.add(request);
    }

    /**
     * Writes the bitmap as a quality-100 PNG named name.png in the app's pictures directory.
     * createNewFile leaves an existing file alone, and FileOutputStream truncates it, so repeated
     * calls with one name overwrite the same file.
     */
    public String saveBitmap(String name, Bitmap bmp) throws IOException {

        String path = FileUtils.getAppFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        File file = new File(path + File.separator + name + ".png");
        file.createNewFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Produces the cover image required by the upload entity from a bundled drawable; if saving
     * throws IOException, the returned path stays at its empty initial value.
     */
    public String saveDefaultBitmap() {
        String bitmapPath = "";
        try {
            bitmapPath = saveBitmap("bitName",
                    BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.ic_empty_none));
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return bitmapPath;
    }

    /**
     * The progress dialog is built once and reused. The listener is assigned and EventBus
     * registration happens before the UPLOAD message is posted, so a result sent in reply finds
     * both in place.
     */
    @SuppressLint("CheckResult")
    public void uploadAudio() {
        //展示进度条
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("正在发送中");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        }
        progressDialog.show();
        // Snapshotted now so that the reported length stays tied to the recording being uploaded.
        long pubTime = recordStopTime;
        String userId = UserSession.getUserId();
        //音频路径
        String audioPath = StoragePaths.commentAudioPath;
        //正对封面图片
        String coverPath = saveDefaultBitmap();
        // 录音和封面交给上传服务，上传得到的视频id作为语音评论发表
        UploadEntity entity = new UploadEntity();
        entity.setId(audioPath);
        entity.setVideoPath(audioPath);
        entity.setImgPath(coverPath);
        // Unregisters first so later result messages are ignored. A non-SUCCESS code re-enables
        // submit and shows a toast; success posts a type "1" comment that refers to the uploaded
        // clip by its returned video id.
        uploadListener = result -> {
            EventBus.getDefault().unregister(this);
            progressDialog.dismiss();
            if (!UploadResult.SUCCESS.equals(result.getRetCode())) {
                audioSubmitView.setClickable(true);
                ToastUtil.showTextToast(getActivity(), Toast.LENGTH_SHORT, "语音上传失败");
                return;
            }
            HashMap map = new HashMap<>();
            map.put("knowledgeId", knowledgeId);
            //1表示语音
            map.put("type", "1");
            map.put("userId", userId);
            map.put("commentAlyId", result.getVideoId());
            // Reported in whole seconds, for example a stop at 13 700 ms after a start at 1 000 ms
            // gives 12 700 ms, sent as "12".
            map.put("timeLong", String.valueOf((int) (pubTime - recordStartTime) / 1000));
            if (replyComment != null && !TextUtils.isEmpty(replyComment.getId())) {
                map.put("replyId", replyComment.getId());//回复对象
                map.put("replyAuthor", replyComment.getUserName());//回复对象
                map.put("replyContent", replyComment.getContent());//回复内容
            }
            addRequest(PlayApiClient.getApiService().addKnowledgeComment(ParameterParser.createRequestBodyFromMap(map))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new HttpResponseObserver<HttpResponse<Object>>() {
                        @Override
                        public void onApiSuccess(HttpResponse<Object> response) {
                            audioSubmitView.setClickable(true);
                            Toast.makeText(getContext(), "发表成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }

                        @Override
                        public void onApiError(HttpResponse<Object> response) {
                            audioSubmitView.setClickable(true);
                            ToastUtil.showTextToast(getActivity(), Toast.LENGTH_SHORT, response.getMsgInfo());
                        }

                        @Override
                        public void onRequestFailed() {
                            audioSubmitView.setClickable(true);
                            ToastUtil.showTextToast(getActivity(), Toast.LENGTH_SHORT, "发表失败");
                        }
                    }));
        };
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new Message<UploadEntity>().setMsg_id(Message.MsgId.UPLOAD).setData(entity));
    }

    /**
     * 上传服务的结果（进度除外）交给 uploadAudio 留下的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(Message<?> message) {
        // Forwards only UPLOAD_RESULT messages that carry an UploadResult whose code is not the
        // in-progress one; progress updates are dropped here.
        if (Message.MsgId.UPLOAD_RESULT.equals(message.getMsg_id()) && message.getData() instanceof UploadResult
                && !UploadResult.UPLOAD_PROCESS.equals(((UploadResult) message.getData()).getRetCode())) {
            uploadListener.accept((UploadResult) message.getData());
        }
    }

    public enum RecordState {

        /**
         * 就绪状态
         */
        IDLE,

        /**
         * 录音中
         */
        RECORDING,

        /**
         * 暂停录音
         */
        PAUSE,

        /**
         * 重新录音
         */
        RESTART;

        /**
         * Returns a new array in declaration order on each call, the same contents as values().
         */
        public static RecordState[] allStates() {

            return new RecordState[]{IDLE, RECORDING, PAUSE, RESTART};


        }

    }

    /**
     * Requires login. An empty input falls back to hintText; for example, empty input with
     * hintText "abc" sends "abc", while a null or empty hintText shows a toast and sends nothing.
     * Success dismisses the dialog, triggers the refresh listener and hides the keyboard; an API
     * error shows the server's message.
     */
    public void submitComment() {
        if (UserSession.checkLogin(true)) {

            String content;
            if (TextUtils.isEmpty(inputEditText.getText())) {
                content = hintText;
            } else {
                content = inputEditText.getText().toString();
            }
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(getContext(), "请输入评价内容哦", Toast.LENGTH_SHORT).show();
                return;
            }

            HashMap map = new HashMap<>();
            map.put("knowledgeId", knowledgeId);
            map.put("color", selectedColor);
            //0表示文字
            map.put("type", "0");
            map.put("userId", UserSession.getUserId());

            map.put("content", content);
            if (replyComment != null) {
                if (!TextUtils.isEmpty(replyComment.getId())) {
                    map.put("replyId", replyComment.getId());//回复对象
                    map.put("replyAuthor", replyComment.getUserName());//回复对象
                    map.put("replyContent", replyComment.getContent());//回复内容
                }


            }


            // 评论内容
            Disposable request = PlayApiClient.getApiService().addKnowledgeComment(ParameterParser.createRequestBodyFromMap(map))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new HttpResponseObserver<HttpResponse<Object>>() {
                        @Override
                        public void onApiSuccess(HttpResponse<Object> response) {

                            audioSubmitView.setClickable(true);
                            Toast.makeText(getContext(), "发表成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }

                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);


                        }

                        @Override
                        public void onApiError(HttpResponse<Object> response) {
                            audioSubmitView.setClickable(true);
                            ToastUtil.showTextToast(getActivity(), Toast.LENGTH_SHORT, response.getMsgInfo());
                        }


                        @Override
                        public void onRequestFailed() {
                        }
                    });
            addRequest(request);
        }


    }


    /**
     * Compares against one full second from recordStartTime: 999 ms counts as too short, 1000 ms
     * does not.
     */
    public final boolean isRecordTooShort() {
        long elapsedTimeMs = SystemClock.elapsedRealtime() - recordStartTime;
        // 判断录音时间是否少于1秒
        if (elapsedTimeMs < 1000) {
            return true;
        }
        return false;
    }


}
