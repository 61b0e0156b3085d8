/*
 * Deprecated base activity that keeps a static list of live instances, subscribes each one to
 * EventBus messages, and offers RxJava scheduling, loading dialog, camera permission, sound and
 * loop animation helpers. onCreate creates the static list on first use, starting UploadService at
 * that moment, then adds the activity. onDestroy removes it and drops the list once it is empty,
 * so the next first activity starts the service again. Work composed with applySchedulers
 * subscribes on the io scheduler, is dropped once the activity is finishing, and is delivered on
 * the main thread; showLoadingAndRequest and requestAndDismissLoading use this to show and hide a
 * single LoadingDialog, with an 8-second DismissLoadingTask as a backstop. Request code 998 links
 * the camera permission request, the settings dialog and onActivityResult into one loop that opens
 * the scan route once the permission is granted.
 */
package com.telvario.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.telvario.common.R;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.entity.LoopAnim;
import com.telvario.magic.services.UploadService;
import com.telvario.common.entity.PayResult;
import com.telvario.common.entity.UploadResult;
import com.telvario.common.view.LoadingDialog;

import io.reactivex.annotations.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 废弃，请勿使用
 */
@Deprecated
public abstract class BaseActivity extends SupportActivity {

    public static final String TAG = "BaseActivity";

    /**
     * Overwritten by every onCreate with the simple class name of the most recently created
     * activity, and never reset on destroy.
     */
    public static String currentActivityName;

    /**
     * Static and shared by all instances; null before the first onCreate and again after the last
     * onDestroy.
     */
    public static List<BaseActivity> activityStack;
    /**
     * Created lazily by addDisposable and cleared in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public Context context;
    /**
     * 图片循环播放的动画的集合
     */
    public HashMap<View, LoopAnim> loopAnimations = new HashMap<>();

    public ViewGroup decorView;

    /**
     * Set to null in onDestroy, so it must not be used after the activity is destroyed.
     */
    public Handler handler = new Handler();

    /**
     * Bound to the main looper and used only for the loading dialog's auto-dismiss task, so
     * clearing it cancels only that timer.
     */
    private final Handler loadingHandler = new Handler(Looper.getMainLooper());

    /**
     * 播放提示音
     */
    public SoundPool soundPool;
    /**
     * Maps the keys 0 and 1 to the sample ids returned by SoundPool.load in initSoundPool.
     */
    public HashMap<Integer, Integer> soundIds;
    public LoadingDialog loadingDialog;

    /**
     * 对象序列化为字符串
     *
     * @param o 对象
     * @return 字符串
     */
    public static String serializeToString(Object o) {
        // Returns an empty string if writing fails, for example when the object is not
        // Serializable; DEFAULT flags add line breaks, which deserializeFromString decodes with
        // the same flags.
        String res = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(baos);
            objOut.writeObject(o);
            res = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            baos.close();
            objOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 字符串转化为对象
     *
     * @param objStr 字串
     * @return 返回对象
     */
    public static Object deserializeFromString(String objStr) {
        // Returns null on any failure, such as malformed Base64 or a class that cannot be
        // resolved.
        Object o = null;
        try {
            byte[] base64 = Base64.decode(objStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream oin = new ObjectInputStream(bais);
            o = oin.readObject();
            bais.close();
            oin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 显示打开权限设置的对话框
     */
    public final void showPermissionSettingsDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("手动开启权限")
                .setMessage("在设置-应用-" + "示例影视" + "权限中开启：\n拍照权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tries the app details page, then the general application settings, then
                        // system settings. All use request code 998, so returning from any of them
                        // re-runs checkCameraPermission through onActivityResult.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            BaseActivity.this.startActivityForResult(intent, 998);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                BaseActivity.this.startActivityForResult(intent, 998);
                            } catch (Exception ex) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                BaseActivity.this.startActivityForResult(intent, 998);
                            }
                        }
                    }
                }).create();
        //设置点击对话框外部禁止取消对话框
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 收集订阅处理结果
     *
     * @param disposable 返回的订阅
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 检查权限
     */
    public final void checkCameraPermission() {
        Logger.info("checkCameraPermission");
        // When the permission is granted it navigates to the scan route directly; otherwise the
        // answer arrives in onRequestPermissionsResult with request code 998.
        if (ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ARouter.getInstance().build("/scanIt/scan").navigation();
        } else {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.CAMERA}, 998);
        }
    }

    /**
     * 注销所有订阅
     */
    public void clearDisposables() {
        if (compositeDisposable != null) {
            // clear disposes every added subscription but keeps the container usable for later
            // addDisposable calls.
            compositeDisposable.clear();
        }
    }

    public void navigateToHome() {
        ARouter.getInstance().build("/app/newHome").navigation();
    }

    /**
     * 请求处理并关闭弹窗
     */
    public void requestAndDismissLoading() {
        // Emits one empty string through applySchedulers so that the dismissal runs on the main
        // thread and is skipped once the activity is finishing; this makes it callable from any
        // thread.
        Observable.just("").compose(applySchedulers())
                .subscribe(s -> dismissLoading((String) s));

    }


    public void initSoundPool() {
        // Allows up to 4 simultaneous streams on the music stream; the third argument, sample
        // quality, is 0.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<>();
        // load is asynchronous: the ids come back at once, but each sound can only play after it
        // has finished loading.
        soundIds.put(0, soundPool.load(this, R.raw.newyear_magee_normal, 1));
        soundIds.put(1, soundPool.load(this, R.raw.newyear_magee_special, 1));
    }

    /**
     * 检查当前时间是否在开始时间和结束时间之间（含两端）
     *
     * @param currentDate 当前时间
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @return 返回比较结果
     */
    public boolean isTimeInRange(Date currentDate, Date startDate, Date endDate) {
        // after and before are strict, so exact matches with either end are handled here to make
        // both ends inclusive, e.g. start 10:00 and end 11:00 with current 11:00 returns true.
        if (currentDate.getTime() == startDate.getTime() || currentDate.getTime() == endDate.getTime()) {
            return true;
        }
        Calendar current = Calendar.getInstance();
        current.setTime(currentDate);

        Calendar start = Calendar.getInstance();
        start.setTime(startDate);

        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        // If start is after end, no time strictly between them exists, so only the exact endpoint
        // matches above can return true.
        return current.after(start) && current.before(end);
    }

    /**
     * 释放循环动画
     */
    public void releaseLoopAnimations() {
        // Removing through the iterator empties the map during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<View, LoopAnim>> iterator = loopAnimations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<View, LoopAnim> entry = iterator.next();
            View view = entry.getKey();
            LoopAnim loopAnimation = entry.getValue();
            // Assumes each animated view was added to decorView, which onCreate sets.
            decorView.removeView(view);
            loopAnimation.releaseHandler();
            iterator.remove();
        }
    }

    /**
     * 销毁所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null && activityStack.size() > 0) {
            // finish only schedules destruction, so the list does not change during the loop. The
            // clear below empties it, and the later onDestroy calls find it empty and reset it to
            // null.
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
        }
    }

    /**
     * 显示加载对话框并发送请求
     */
    public void showLoadingAndRequest() {
        // Same path as requestAndDismissLoading: the dialog is shown on the main thread, and only
        // if the activity is not finishing.
        Observable.just("").compose(applySchedulers())
                .subscribe(s -> showLoading((String) s));
    }

    /**
     * @param message 显示信息
     */
    public void showToast(String message) {
        // Null or empty messages are ignored instead of showing an empty toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage msg) {
        // Runs on the main thread for every registered activity, so each live instance handles
        // every event it receives.
        Map<String, Object> data = new HashMap<>();
        if (EventMessage.MsgId.UPLOAD_RESULT.equals(msg.getMsgId())) {
            // The cast assumes UPLOAD_RESULT events always carry an UploadResult; other data would
            // throw here, and the same holds for PayResult below.
            UploadResult uploadResult = (UploadResult) msg.getData();
            Logger.debug("retCode:" + uploadResult.getRetCode());
            data.put("uploadResult", msg.getData());
        } else if (EventMessage.MsgId.LOGIN_RESULT.equals(msg.getMsgId())) {
            data.put("loginResult", msg.getData());
        } else if (EventMessage.MsgId.VIDEO_RESULT.equals(msg.getMsgId())) {
            data.put("videoResult", msg.getData());
        } else if (EventMessage.MsgId.PAY_RESULT.equals(msg.getMsgId())) {
            PayResult payResult = (PayResult) msg.getData();
            Logger.debug("支付结果post:" + payResult.getType() + ", retCode: " + payResult.getRetCode());
            data.put("payResult", msg.getData());
        } else if (EventMessage.MsgId.EXIT_APP.equals(msg.getMsgId())) {
            finishAllActivities();
        } else if (EventMessage.MsgId.CLOSE_PAGE.equals(msg.getMsgId())) {
            Logger.debug("closePageEvent : " + msg.getData());
            data.put("closeInfo", msg.getData());
        } else if (EventMessage.MsgId.GOTO_SCANPAGE.equals(msg.getMsgId())) {
            checkCameraPermission();
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    private boolean isActivityAlive(Object o) throws Exception {
        // Used as the filter predicate in scheduleRequest: the emitted value is ignored, and items
        // pass only while the activity is not finishing.
        return !isFinishing();
    }

    /**
     * 显示加载对话框
     *
     * @param s 发射的值
     */
    private void showLoading(String s) throws Exception {
        // Built once and reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            //noinspection ConstantConditions
            loadingDialog = new LoadingDialog.Builder()
                    .build();
        }
        loadingDialog.showDialog(getSupportFragmentManager());

        // 8秒后自动关闭，防止持续转圈
        loadingHandler.removeCallbacksAndMessages(null);
        // The task goes through requestAndDismissLoading, so the timed dismissal also stays on the
        // main thread and is skipped once the activity is finishing.
        loadingHandler.postDelayed(new DismissLoadingTask(BaseActivity.this), 8000);
    }

    /**
     * 关闭对话框
     *
     * @param s 发射的值
     */
    private void dismissLoading(String s) throws Exception {
        //noinspection ConstantConditions
        if (loadingDialog != null) loadingDialog.dismissAllowingStateLoss();
    }

    private Observable scheduleRequest(Observable observable) {
        // The filter runs on the io thread after subscription, and only surviving items are moved
        // to the main thread.
        return observable.subscribeOn(Schedulers.io())
                .filter(o -> isActivityAlive(o))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        // scheduleRequest works on raw Observables, so the element type T is kept only by an
        // unchecked conversion.
        return observable -> scheduleRequest(observable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998 is the code used when opening the settings screens, so returning from settings
        // checks the camera permission again.
        if (requestCode == 998) {
            checkCameraPermission();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Only the first activity of a run creates the list, and only then is UploadService
        // started.
        if (activityStack == null) {
            Logger.info("startService uploadService");
            activityStack = new ArrayList<>();
            startService(new Intent(this, UploadService.class));
        }
        context = this;
        decorView = (ViewGroup) getWindow().getDecorView();
        currentActivityName = context.getClass().getSimpleName();
        // Registration is paired with the unregister call in onDestroy; subscribing twice would
        // make EventBus throw.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        activityStack.add(this);
        // Each activity gets its own SoundPool, which onDestroy releases.
        initSoundPool();
    }

    @Override
    public void onDestroy() {
        // 释放循环动画
        releaseLoopAnimations();
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        loadingHandler.removeCallbacksAndMessages(null);
        handler = null;
        if (activityStack != null) {
            activityStack.remove(this);
            // Resetting to null makes the next onCreate treat its activity as the first one and
            // start UploadService again.
            if (activityStack.size() == 0) {
                activityStack = null;
            }
        }
        if (soundPool != null) {
            soundPool.release();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 切换页面时屏蔽动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 998) {
            // An empty result array, returned when the request is interrupted, is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ARouter.getInstance().build("/scanIt/scan").navigation();
            } else {
                // 只有在android6.0之后的系统才会在用户拒绝之后解释权限并弹框提示可以手动到设置打开权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionSettingsDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复动画的显示
        for (Map.Entry<View, LoopAnim> entry : loopAnimations.entrySet()) {
            LoopAnim loopAnimation = entry.getValue();
            loopAnimation.resumeHandler();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 暂停动画的显示
        for (Map.Entry<View, LoopAnim> entry : loopAnimations.entrySet()) {
            LoopAnim loopAnimation = entry.getValue();
            loopAnimation.pauseHandler();
        }
    }

}
