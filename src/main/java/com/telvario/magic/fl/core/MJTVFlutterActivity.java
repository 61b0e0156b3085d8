/*
 * Hosts a Flutter screen on BridgeManager's shared engine and connects it to native code. onCreate
 * builds routeParams from the intent's route path and the user session, and configureFlutterEngine
 * sends them to Dart on the method channel. That channel also receives Dart calls and dispatches
 * them by method name. Local broadcasts about medals and ads are turned into {messageName, body}
 * maps and pushed to Dart through the event sink captured when Dart listens; events that arrive
 * while no sink is held are dropped. Lifecycle callbacks notify Dart on restart, stop and destroy,
 * and the engine is released after destruction.
 */
package com.telvario.magic.fl.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.Logger;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.MapUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.common.entity.MessageBadgeGet;
import com.telvario.common.ui.notify.BadgeDialog;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.BridgeManager;
import app.router2.AppRouter;
import user.UserSession;

public class MJTVFlutterActivity extends FlutterFragmentActivity {

    /**
     * Filled in onCreate and sent to Dart with "pushreplacement"; values are strings, with isVip
     * as "1" or "0".
     */
    public final HashMap<String, String> routeParams = new HashMap<>();
    public MethodChannel methodChannel;
    public EventChannel eventChannel;
    /**
     * Holds the sink Dart opened on the event channel; it is null until onListen runs, and every
     * broadcast branch checks it before sending.
     */
    public EventChannel.EventSink pendingResult;

    @Nullable
    @Override
    public io.flutter.embedding.engine.FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // The engine comes from BridgeManager, which is why onCreate calls BridgeManager's init
        // before super.onCreate starts the Flutter setup.
        return BridgeManager.getInstance().flutterEngine;
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    @Override
    public void configureFlutterEngine(@NonNull io.flutter.embedding.engine.FlutterEngine flutterEngine) {

        super.configureFlutterEngine(flutterEngine);
        //register view
        flutterEngine
                .getPlatformViewsController()
                .getRegistry()
                .registerViewFactory("MJTVNativeView", new bridge.NativeViewFactory());

        // Native-to-Dart event stream for medal and ad events; only the latest sink from onListen
        // is kept.
        eventChannel = new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "maijitv.app.channel/eventMedalWear");
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                pendingResult = events;
            }

            @Override
            public void onCancel(Object arguments) {
            }
        });

        //Flutter call native
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "maijitv.app.channel");
        // Dart calls are dispatched by onMethodCall. Right after this, "pushreplacement" sends
        // routeParams as they stand at that moment, telling Dart which page to show and for which
        // user.
        methodChannel.setMethodCallHandler((call, result) -> onMethodCall(call, result));

        //nativeCall flutter
        methodChannel.invokeMethod("pushreplacement", routeParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The method name itself acts as the command: "closeFlutterPages" finishes the activity, names
     * starting with "http" open through BridgeManager's jump handler, the fromFlutter URI carries
     * typed data, and any other name is treated as an app route.
     */
    private void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        Logger.log("Flutter call method：" + methodCall.method + " args：" + methodCall.arguments);
        if ("closeFlutterPages".equals(methodCall.method)) {
            finish();
        } else if (methodCall.method.startsWith("http")) {
            BridgeManager.getInstance().jumpHandler.open(methodCall.method);
        } else if ("mjtv://jykt.magic.com/app/fromFlutter".equals(methodCall.method)) {
            handleFromFlutter(methodCall.arguments);
        } else {
            AppRouter.route(methodCall.method);
        }
        // Every call is answered with success and no value, whichever branch ran.
        result.success(null);
    }

    /**
     * Wraps an event as {"messageName": name, "body": body}, the shape every event sent on the
     * event channel uses.
     */
    public final HashMap<String, Object> buildMessage(String messageName, Map<String, Object> body) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("messageName", messageName);
        message.put("body", body);
        return message;
    }


    /**
     * 数据格式;
     * type:int;       //类型
     * body:{json}     // json string
     *
     * @param arguments 传递数据
     */
    public final void handleFromFlutter(Object arguments) {
        if (arguments != null) {
            // The arguments arrive as platform-channel maps; Gson serializes them so that org.json
            // can read the type and body fields.
            String jsonArgs = GsonUtils.toJson(arguments);
            try {
                JSONObject jsonObject = new JSONObject(jsonArgs);
                // A missing or non-numeric type, or a missing body, throws JSONException, which is
                // caught below, so nothing is shown.
                int type = jsonObject.getInt("type");
                // getString returns a nested object as its JSON text, so body can come from Dart
                // either as a JSON string or as a map.
                String body = jsonObject.getString("body");
                // Only type 101, a newly awarded medal, is handled; other types are parsed and
                // then ignored.
                switch (type) {
                    case 101: {
                        // 恭喜，荣获新勋章
                        MessageBadgeGet badge = GsonUtils.fromJson(body, MessageBadgeGet.class);
                        showBadgeDialog(badge);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    // 展示徽章弹窗
    public final void showBadgeDialog(MessageBadgeGet badge) {
        BadgeDialog.show(getSupportFragmentManager(), badge);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, because the Flutter setup started there asks
        // provideFlutterEngine for BridgeManager's engine.
        BridgeManager.getInstance().init();
        super.onCreate(savedInstanceState);
        registerEventReceiver();

        // Route path is null when the intent has no "routePath" extra, and is sent to Dart as
        // null.
        final String route = getIntent().getStringExtra("routePath");
        routeParams.put("routePath", route);
        routeParams.put("token", UserSession.getToken());
        routeParams.put("babyName", UserSession.getBabyName());
        routeParams.put("userIcon", UserSession.getUserIcon());
        routeParams.put("userId", UserSession.getUserId());
        routeParams.put("isVip", UserSession.isVip() ? "1":"0");
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first so that no broadcast reaches a sink whose page is being
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        // Dart is told to close its page while the engine is still attached, before
        // super.onDestroy and BridgeManager's release.
        methodChannel.invokeMethod("nativeCloseFlutterController", "");
        super.onDestroy();
        BridgeManager.getInstance().release();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Applied on every resume, so the transparent status bar is restored after other screens
        // change it.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Sent when the activity comes back from being stopped, letting Dart treat it as the page
        // reappearing.
        methodChannel.invokeMethod("kMessageViewWillAppear", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent each time the activity stops, so Dart can reset its status bar state.
        methodChannel.invokeMethod("initStatueBar", null);
    }


    public final void registerEventReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Five actions are listened for; each is mapped in eventReceiver to a message name for
        // Dart.
        intentFilter.addAction("action.notify.fl.medal.event");
        intentFilter.addAction("action.notify.fl.event.ad.ok");
        intentFilter.addAction("action.notify.fl.event.ad.close");
        intentFilter.addAction("action.notify.fl.event.reward.ad.ok");
        intentFilter.addAction("action.notify.fl.event.reward.ad.close");
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, intentFilter);
    }

    /**
     * Turns each local broadcast into a Dart event: medal wear becomes MJTVMedalPage_wearMedal, ad
     * loaded and ad closed become MJTVFilterPage_Loaded and MJTVFilterPage_CloseAd, and
     * rewarded-ad close and reward become MJTVRewardedCloseAd and MJTVRewardResultFinished.
     */
    public final BroadcastReceiver eventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //事件过滤
            if ("action.notify.fl.medal.event".equals(intent.getAction())) {
                //勋章事件
                if (pendingResult != null) {
                    // A broadcast without "seq" sends -1 to Dart.
                    int seq = intent.getIntExtra("seq", -1);
                    Logger.log("徽章刷新消息 seq->" + seq);
                    HashMap<String, Object> data = MapUtils.newHashMap(new Pair<String, Object>("seq", seq));
                    //send native event message
                    pendingResult.success(buildMessage("MJTVMedalPage_wearMedal", data));
                }
            } else if ("action.notify.fl.event.ad.ok".equals(intent.getAction())) {

                if (pendingResult != null) {
                    String adId = intent.getStringExtra("adId");
                    // The ad position is sent under the key "locationIndex" and defaults to 0 when
                    // the extra is missing.
                    int adIndex = intent.getIntExtra("adIndex", 0);
                    HashMap<String, Object> data = MapUtils.newHashMap(new Pair<String, Object>("adId", adId), new Pair<String, Object>("locationIndex", adIndex));
                    //send native event message
                    pendingResult.success(buildMessage("MJTVFilterPage_Loaded", data));
                }
            } else if ("action.notify.fl.event.ad.close".equals(intent.getAction())) {

                if (pendingResult != null) {
                    String adId = intent.getStringExtra("adId");
                    int adIndex = intent.getIntExtra("adIndex", 0);
                    HashMap<String, Object> data = MapUtils.newHashMap(new Pair<String, Object>("adId", adId), new Pair<String, Object>("locationIndex", adIndex));
                    //send native event message
                    pendingResult.success(buildMessage("MJTVFilterPage_CloseAd", data));
                }
            } else if ("action.notify.fl.event.reward.ad.close".equals(intent.getAction())) {
                //激励视频关闭事件
                if (pendingResult != null) {
                    String adId = intent.getStringExtra("adId");
                    HashMap<String, Object> data = MapUtils.newHashMap(new Pair<String, Object>("adId", adId));
                    //send native event message
                    pendingResult.success(buildMessage("MJTVRewardedCloseAd", data));
                }

            } else if ("action.notify.fl.event.reward.ad.ok".equals(intent.getAction())) {
                //激励视频奖励事件
                if (pendingResult != null) {
                    String adId = intent.getStringExtra("adId");
                    // A missing "rewardResult" extra is reported to Dart as false.
                    boolean rewardResult = intent.getBooleanExtra("rewardResult", false);
                    HashMap<String, Object> data = MapUtils.newHashMap(new Pair<String, Object>("adId", adId), new Pair<String, Object>("rewardResult", rewardResult));
                    //send native event message
                    pendingResult.success(buildMessage("MJTVRewardResultFinished", data));
                }
            }
        }
    };
}
