/*
 * Base activity that turns app-wide messages into Weex global events on the instance a subclass
 * returns from getWXSDKInstance. Messages arrive in two ways: as EventBus Message posts handled in
 * getMsg, and as PollMsg pushes from the bound PollService through a binder callback. A static
 * list records every live BaseActivity. The first creation with no list starts UploadService,
 * onDestroy removes the activity, and finishAllActivities finishes them all. The poll service is
 * bound in onStart and unbound in onStop, so poll messages are delivered only between those calls.
 */
package com.telvario.magic.control;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.util.Logger;
import com.telvario.magic.services.PollService;
import com.telvario.magic.services.PollServiceInterface;
import com.telvario.magic.services.UploadService;
import com.telvario.magic.services.entity.IMsgCallback;
import com.telvario.magic.services.entity.Message;
import com.telvario.common.entity.PayResult;
import com.telvario.magic.services.entity.PollMsg;
import com.telvario.magic.services.entity.ShareResult;
import com.telvario.common.entity.UploadResult;
import com.taobao.weex.WXSDKInstance;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Shared by all subclasses. It is null whenever no BaseActivity is alive, so the next onCreate
     * after that starts UploadService again.
     */
    private static List<BaseActivity> activityStack;

    protected Context mContext;
    /**
     * Assigned on connection and used by unregisterCallback; this class never resets it to null.
     */
    private PollServiceInterface pollService;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Turns the binder into the service interface and registers msgCallback so the service
            // can push PollMsg objects to this activity.
            pollService = PollServiceInterface.PollServiceStub.asInterface(iBinder);
            try {
                pollService.registerCallback(msgCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            unregisterCallback();
        }
    };

    private void unregisterCallback() {
        try {
            if (pollService != null){
                pollService.unregisterCallback(msgCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards each pushed PollMsg's describe text under "testMsg" in a "programType" global
     * event; the message is dropped when there is no Weex instance.
     */
    private final IMsgCallback.Stub msgCallback = new IMsgCallback.Stub() {

        @Override
        public void hasNewMsg(PollMsg msg) throws RemoteException {
            WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("testMsg", msg.getDescribe());

                instance.fireGlobalEventCallback("programType", params);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null list marks the first BaseActivity since none were alive, and that is the only
        // point where UploadService is started.
        if (activityStack == null) {
            Logger.info("startService uploadService");
            activityStack = new ArrayList<>();
            startService(new Intent(this, UploadService.class));
        }

        mContext = this;
        // Registration lets getMsg receive posts; it is paired with unregister in onDestroy so a
        // destroyed activity gets no further messages.
        EventBus.getDefault().register(this);
        activityStack.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates PollService if it is not running; the connection callback then
        // registers msgCallback.
        bindService(new Intent(this, PollService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Zero resources for both animations turn off the transition animation when leaving this
        // activity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The callback is unregistered while the binder is still connected; unbinding first would
        // leave the service holding it.
        unregisterCallback();
        unbindService(serviceConnection);
    }

    /**
     * Maps each message id to a global event name and param key, for example UPLOAD_RESULT to
     * "uploadEvent"/"uploadResult" and PAY_RESULT to "payEvent"/"payResult". UPLOAD_RESULT,
     * SHARE_RESULT and PAY_RESULT expect data of type UploadResult, ShareResult and PayResult
     * because of the casts used for logging. Events are skipped when there is no instance, and
     * subclasses can override this method and call super.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(Message msg) {
        if (Message.MsgId.UPLOAD_RESULT.equals(msg.getMsg_id())) {
            Logger.log("retCode:" + ((UploadResult) msg.getData()).getRetCode());
            WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("uploadResult", msg.getData());
                instance.fireGlobalEventCallback("uploadEvent", params);
            }
        } else if (Message.MsgId.SHARE_RESULT.equals(msg.getMsg_id())) {
            Logger.log("分享结果post:" + ((ShareResult) msg.getData()).getRetCode());
            WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("shareResult", msg.getData());
                instance.fireGlobalEventCallback("shareEvent", params);
            }
        } else if (Message.MsgId.LOGIN_RESULT.equals(msg.getMsg_id())) {
            WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("loginResult", msg.getData());
                instance.fireGlobalEventCallback("loginEvent", params);
            }
        } else if (Message.MsgId.VIDEO_RESULT.equals(msg.getMsg_id())) {
            WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("videoResult", msg.getData());
                instance.fireGlobalEventCallback("videoEvent", params);
            }
        } else if (Message.MsgId.PAY_RESULT.equals(msg.getMsg_id())) {
            PayResult payResult = (PayResult) msg.getData();
            Logger.log("支付结果post:" + payResult.getType() + ", retCode: " + payResult.getRetCode());
            WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("payResult", msg.getData());
                instance.fireGlobalEventCallback("payEvent", params);
            }
        } else if (Message.MsgId.EXIT_APP.equals(msg.getMsg_id())) {
            // Every registered activity receives this post; the first to handle it finishes and
            // clears the list, so the rest find it empty and do nothing.
            finishAllActivities();
        } else if (Message.MsgId.CLOSE_PAGE.equals(msg.getMsg_id())) {
            Logger.log("closePageEvent : " + msg.getData());
            if (getWXSDKInstance() != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("closeInfo", msg.getData());
                getWXSDKInstance().fireGlobalEventCallback("closePageEvent", params);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check is needed because the list is nulled once the last activity is removed.
        if (activityStack != null) {
            activityStack.remove(this);
            if (activityStack.size() == 0) {
                activityStack = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The Weex page gets the back press first; the activity only handles it if the instance
        // returns false or is absent.
        if (getWXSDKInstance() != null && getWXSDKInstance().onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed to the Weex instance so its modules can handle results of activities
        // they started.
        if (getWXSDKInstance() != null) {
            getWXSDKInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * After clear, the next onDestroy finds the list empty and sets it to null; later ones skip it.
     */
    public void finishAllActivities() {
        // finish() only schedules destruction, so the loop does not change the list while
        // iterating; clear() then drops every entry at once.
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
        }
    }

    /**
     * May return null; every caller in this class checks before using the instance.
     */
    @Nullable
    public abstract WXSDKInstance getWXSDKInstance();
}
