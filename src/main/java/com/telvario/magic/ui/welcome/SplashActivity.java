/*
 * Serves as the launch screen. It either shows a privacy consent panel or goes straight into the
 * startup flow, depending on a stored preference. Both the consent buttons and the direct path
 * load the splash ad, fetch common config, register the bridge handler and start statistics. The
 * ad result, whether it finishes, closes, fails or is missing, always ends in goToMain, and the
 * navigatedToMain flag lets only the first such call start MainActivity. Requests added through
 * addInformation are gathered in requestTracker and disposed in onDestroy.
 */
package com.telvario.magic.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AdAvailabilityChecker;
import util.ScreenUtil;
import app.util.StatusBarUtils;

import sdk.SdkInitializer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.module.web.WebPageActivity;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.entity.SplashNativeAdvData;
import com.telvario.magic.adv.view.splash.SplashAdView;
import com.telvario.magic.bean.CommonConfigBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.view.AppExitMessageDialog;
import com.telvario.web.PublicBridgeTempActivity;

import prefs.AppPreferences;

import stats.StatisticsManager;

import app.ApiUrls;

import listener.OnViewClickListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import startup.StartupTasks;

import listener.SplashFinishListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import http.HttpCallback;
import network.ErrorAwareObserver;
import network.JsonRequestBuilder;
import network.ServerTarget;

import bridge.BridgeManager;

public class SplashActivity extends SupportActivity {

    /**
     * Ad container; its onResume and onPause are forwarded from the activity's own lifecycle, and
     * it is released in onDestroy.
     */
    public SplashAdView splashAdView;

    public RelativeLayout splashLayout;

    public TextView skipButton;
    public TextView exitButton;
    public TextView privacyText;

    /**
     * Guard read and set by goToMain, so the several ad callbacks that can each lead to
     * MainActivity start it at most once.
     */
    public boolean navigatedToMain = false;

    /**
     * Created lazily by addInformation and disposed in onDestroy, so tracked requests stop
     * delivering callbacks once the activity is gone.
     */
    public CompositeDisposable requestTracker;
    /**
     * Read only in goToMain, where a non-empty value is forwarded to MainActivity as the "data"
     * extra; nothing in this class assigns it.
     */
    public String intentData;


    /**
     * The first call creates the composite, and every later call adds to that same instance.
     */
    public void addInformation(Disposable call) {
        if (null == requestTracker) {
            requestTracker = new CompositeDisposable();
        }
        requestTracker.add(call);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task is only brought to front, finishing here returns the user to the activity
        // that was already on top, without re-running the splash flow.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //Activity was brought to front and not created,
            //Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
        // Orientation and the fullscreen flag are applied before setContentView, so the layout is
        // inflated in its final window mode.
        setupOrientation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 全面屏
        setContentView(R.layout.home_activity_splash);

        // Must run before setupClickListeners and the privacy branch, because both dereference the
        // view fields assigned here.
        bindViews();
        setupClickListeners();

        // While consent has not been recorded, the flow waits for a button tap instead of calling
        // startSplashFlow. Unlike startSplashFlow, the button handlers do not call pushClientId.
        if (AppPreferences.getInstance(this).isShowPrivacy()) {
            splashLayout.setVisibility(View.VISIBLE);
            // This movement method is replaced by LinkMovementMethod in setupPrivacyLinks, which
            // also scrolls, so the text stays scrollable.
            privacyText.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The two <u> elements become UnderlineSpans after Html.fromHtml; setupPrivacyLinks
            // turns them into clickable links, with index 0 meant for the user agreement and the
            // next for the privacy policy.
            String pragraph = "<p>感谢您对示例应用的信任，我们将按法律法规要求，采取严格的安全保护措施，保护您的个人隐私信息。在此，我们郑重的提醒您：" +
                    "</p><p>1. 在您使用我方提供的服务时，建议您详细阅读" +
                    "<font color='#00adef'><u>《用户协议》</u></font>" +
                    "、" +
                    "<font color='#00adef'><u>《隐私政策》</u></font>，详细了解我方收集、存储、使用、披露和保护您的个人信息的举措，进而帮助您更好地保护您的隐私。" +
                    "</p><p>2. 根据相关法律法规要求，网络产品、服务具有收集用户信息功能的，其提供者应当向用户明示并取得同意。我方特通过用户协议及隐私政策明确向您告知，并请您知晓我方如何使用用户的必要信息，进而为您提供更好的服务。" +
                    "</p><p>3. 在使用我方各项产品或服务前，请您务必仔细阅读并透彻理解该用户协议及隐私政策，如果您不同意协议及政策的任何内容，您应当立即停止使用我方平台服务。当您使用我方提供的任一服务时，即表示您已同意我们按照用户协议或者隐私政策来合法收集、使用和保护您的个人信息。如对本政策内容有任何疑问、意见或建议，您可以及时通过客服邮箱:support@company.example与我们取得联系。</p>";
            privacyText.setText(Html.fromHtml(pragraph));
            // Has to come after setText, since it reads the spans back from the TextView's current
            // text.
            setupPrivacyLinks();
        } else {
            splashLayout.setVisibility(View.GONE);
            startSplashFlow();
        }
        // Runs on both branches, whether or not consent has been given yet.
        StartupTasks.run();
    }

    public final void bindViews() {
        StatusBarUtils.setStatusBar(this);
        splashAdView = findViewById(R.id.adviewlayout);
        splashLayout = findViewById(R.id.home_splash_layout);
        skipButton = findViewById(R.id.home_splash_skip);
        exitButton = findViewById(R.id.home_splash_exit);
        privacyText = findViewById(R.id.home_splash_privacy_policy);
        // A transparent highlight keeps a tapped link from flashing a background colour.
        privacyText.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    public final void setupOrientation() {
        // Applies only when the SDK level equals API 26 exactly; every other level just locks
        // portrait.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O) {
            convertFromTranslucentCompat(this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Calls the hidden Activity method through reflection. Any Throwable is swallowed, so if the
     * method is missing the activity simply keeps its current window state.
     */
    public final void convertFromTranslucentCompat(Activity activity){
        try {
            Method iLaunchOptions = Activity.class.getDeclaredMethod("convertFromTranslucent");
            iLaunchOptions.setAccessible(true);
            iLaunchOptions.invoke(activity);
        } catch (Throwable ignore) {

        }
    }

    public final void setupClickListeners() {
        // Records consent by setting the flag to false, so the next launch takes startSplashFlow
        // directly. It then runs the same startup steps, but passes true to loadSplashAd.
        skipButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                splashLayout.setVisibility(View.GONE);
                AppPreferences.getInstance(SplashActivity.this).setShowPrivacy(false);
                SdkInitializer.getInstance().init(MagicApplication.getContext());
                loadSplashAd(true);
                loadCommonConfig();
                registerBridge();
                StatisticsManager.INSTANCE.init();
            }
        });

        // Hides the panel and asks again through a dialog. Confirm does the same work as the skip
        // button, while cancel keeps the flag true and finishes, so the panel reappears on the
        // next launch.
        exitButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                splashLayout.setVisibility(View.GONE);
                AppExitMessageDialog.newInstance()
                        .setConfirmListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                splashLayout.setVisibility(View.GONE);
                                AppPreferences.getInstance(SplashActivity.this).setShowPrivacy(false);
                                SdkInitializer.getInstance().init(MagicApplication.getContext());
                                loadSplashAd(true);
                                StatisticsManager.INSTANCE.init();
                                loadCommonConfig();
                                registerBridge();
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreferences.getInstance(SplashActivity.this).setShowPrivacy(true);
                                finish();
                            }
                        }).showIfNotShowing(getSupportFragmentManager());
            }
        });
    }

    /**
     * Swaps each UnderlineSpan for a PolicyLinkSpan over the same range, using the span's array
     * index as the link index; for example, the second span gets index 1 and opens the privacy
     * policy. Positions are read from the original Spannable, which is valid because the builder
     * is a copy with identical offsets.
     */
    public final void setupPrivacyLinks() {
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = privacyText.getText();
        // If the text is not Spannable, nothing is replaced and the underlined phrases stay plain
        // text.
        if (text instanceof Spannable) {
            Spannable sp = (Spannable) text;
            UnderlineSpan[] urlspans = sp.getSpans(0, text.length(), UnderlineSpan.class);
            SpannableStringBuilder stylePrivacy = new SpannableStringBuilder(text);
            for (int i = 0; i < urlspans.length; i++) {
                UnderlineSpan span = urlspans[i];
                // The underline is removed before the clickable span is set, so the range carries
                // only the link span; the underline still appears because ClickableSpan's drawing
                // adds one.
                stylePrivacy.removeSpan(span);
                stylePrivacy.setSpan(new PolicyLinkSpan(SplashActivity.this, i),
                        sp.getSpanStart(span), sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            privacyText.setText(stylePrivacy);
        }
    }


    /**
     * Path for launches where consent is already stored. It registers the client id and loads the
     * splash ad with false, unlike the consent buttons, which pass true.
     */
    public final void startSplashFlow() {
        pushClientId();
        loadSplashAd(false);
        loadCommonConfig();
        registerBridge();
        StatisticsManager.INSTANCE.init();
    }


    @Override
    public void onResume() {
        super.onResume();
        splashAdView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        splashAdView.onPause();
    }

    @Override
    public void onDestroy() {
        // Resets the navigation guard. The null checks below cover an activity finished early in
        // onCreate, before views were bound or any request was tracked.
        navigatedToMain = false;
        if (null != splashAdView) {
            splashAdView.release();
        }
        if (null != requestTracker) {
            requestTracker.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sends two independent config requests. The first stores the update-icon value: an empty
     * keyVal is stored as "", while a null body leaves the stored value untouched.
     */
    public final void loadCommonConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("paramKey", "appNew_update_icon");
        String json = ApiUrls.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addInformation(RetrofitClient.getInstance().getApiService().findCommonConfig(body)
                .compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpCallback<HttpResponse<CommonConfigBean>>() {
            @Override
            public void onSuccess(HttpResponse<CommonConfigBean> result) {
                CommonConfigBean bean = result.getBody();
                if (null != bean) {
                    if (!TextUtils.isEmpty(bean.keyVal)) {
                        AppPreferences.getInstance(SplashActivity.this).setUpdateIcon(bean.keyVal);
                    } else {
                        AppPreferences.getInstance(SplashActivity.this).setUpdateIcon("");
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse<CommonConfigBean> error) {
            }


            @Override
            public void onError() {
            }
        }));
        // Second request, for the white/black mode. Only a keyVal exactly equal to "true" enables
        // it; failure and error both store false, and a null body leaves the previous setting.
        RequestBody whiteBodyApp = new JsonRequestBuilder()
                .put("paramKey", "UI_WHITE_BLACK")
                .build();
        RetrofitClient.getInstance()
                .getApiService()
                .findCommonConfig(whiteBodyApp)
                .compose(RxSchedulers.applySchedulers()).subscribe(new HttpCallback<HttpResponse<CommonConfigBean>>() {
            @Override
            public void onFailure(HttpResponse<CommonConfigBean> error) {
                AppPreferences.getInstance(SplashActivity.this).setWhiteBlackMode(false);
            }

            @Override
            public void onSuccess(HttpResponse<CommonConfigBean> configResp) {
                CommonConfigBean bean = configResp.getBody();
                if (null != bean) {
                    if (TextUtils.equals(bean.keyVal, "true")) {
                        AppPreferences.getInstance(SplashActivity.this).setWhiteBlackMode(true);
                    } else {
                        AppPreferences.getInstance(SplashActivity.this).setWhiteBlackMode(false);
                    }
                }
            }

            @Override
            public void onError() {
                AppPreferences.getInstance(SplashActivity.this).setWhiteBlackMode(false);
            }
        });
    }


    /**
     * Every outcome reaches goToMain: the ad is unavailable, the request fails, the payload is
     * null, or the ad view calls back after showing.
     */
    public final void loadSplashAd(final boolean isOnlyShowSelfDefTime) {
        if (AdAvailabilityChecker.getInstance().isAvailable(this)) {
            addInformation(RetrofitClient.getInstance().getApiService(ServerTarget.Go)
                    .getSplashAdvInfo(getAdSizeType() + "")
                    .compose(RxSchedulers.applySchedulers()).subscribeWith(new ErrorAwareObserver<SplashNativeAdvData>() {

                @Override
                public void onFailure(String code, String msg) {
                    goToMain();
                }

                @Override
                public void onSuccess(SplashNativeAdvData advData, String msg) {
                    if (advData == null) {
                        goToMain();
                    } else {
                        // The caller's flag reaches the ad data through onlyShowNative; the ad
                        // type and id come straight from the server payload.
                        AdvData splashData = new AdvData.Builder()
                                .setAdvType(advData.adType)
                                .setNativeAdvData(advData)
                                .onlyShowNative(isOnlyShowSelfDefTime)
                                .setAdvId(advData.adId)
                                .build();
                        // finish always navigates, while onClose navigates only when the activity
                        // is not already finishing; goToMain's guard still drops any second call.
                        splashAdView.show(SplashActivity.this, splashData, new SplashFinishListener() {
                            @Override
                            public void finish() {
                                goToMain();
                            }

                            @Override
                            public void onClose() {
                                if (!SplashActivity.this.isFinishing()) {
                                    goToMain();
                                }
                            }
                        });
                    }
                }
            }));
        } else {
            goToMain();
        }
    }

    /**
     * Maps the screen ratio into buckets, using 4/3 ≈ 1.333, 16/10 = 1.6 and 16/9 ≈ 1.778 as
     * boundaries. For example, 1.2 gives 1, 1.5 gives 3, 1.7 gives 2 and 2.0 falls through to the
     * default 4. Each upper bound is inclusive, so exactly 1.6 gives 3.
     */
    public int getAdSizeType(){
        int type = 4;
        float rate = ScreenUtil.getScreenRatio(this);
        if (rate <= (4 / 3f)) {
            type = 1;
        } else if (rate > (4 / 3f) && rate <= (16 / 10f)) {
            type = 3;
        } else if (rate > (16 / 10f) && rate <= (16 / 9f)) {
            type = 2;
        }
        return type;
    }


    /**
     * Only the first call in a given activity instance proceeds. It attaches intentData if
     * present, clears any MainActivity instances above it with CLEAR_TOP, and finishes the splash
     * screen.
     */
    public final void goToMain() {
        if (navigatedToMain)
            return;
        navigatedToMain = true;

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(intentData)) {
            intent.putExtra("data", intentData);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Initialises the bridge before installing the jump handler, which routes every jump URL to
     * openBridgePage.
     */
    public final void registerBridge() {
        BridgeManager.getInstance()
                .init();
        BridgeManager.getInstance().jumpHandler = jumpwebUrl -> openBridgePage(jumpwebUrl);
    }


    /**
     * Static and based on the application context, so the handler installed on the bridge manager
     * holds no reference to this activity.
     */
    public static void openBridgePage(String jumpwebUrl) {
        PublicBridgeTempActivity.start(MagicApplication.getContext(), jumpwebUrl);
    }

    /**
     * 点击后打开用户协议或隐私政策
     *
     */
    public static class PolicyLinkSpan extends ClickableSpan {
        /**
         * Set by setupPrivacyLinks from the span's position: 0 opens the user agreement, and any
         * other value opens the privacy policy.
         */
        public int linkIndex;
        public Context context;

        public PolicyLinkSpan(Context context, int linkIndex) {
            this.linkIndex = linkIndex;
            this.context = context;

        }

        /**
         * Opens the in-app web page with a localized title picked by linkIndex.
         */
        @Override
        public void onClick(@NonNull View widget) {
            if (linkIndex == 0) {
                String title = context.getResources().getString(R.string.user_agreement);
                WebPageActivity.launch(context, title, "https://h5.company.example/app/UserAgreement/");
            } else {
                String title = context.getResources().getString(R.string.policy_privacy_title);
                WebPageActivity.launch(context, title, "https://h5.company.example/app/MainPrivacyPolicy/android/");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.colorPrimary));// 设置颜色
            ds.clearShadowLayer();// 清除阴影
        }
    }

    /**
     * Posts the stored client id with userType "personal". All three callbacks are empty, so the
     * result never affects the splash flow. It is called only from startSplashFlow.
     */
    public final void pushClientId() {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", AppPreferences.getInstance(this).getClientId());
        map.put("userType", "personal");
        String json = ApiUrls.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitClient.getInstance().getApiService().pushCid(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpCallback<HttpResponse>() {


                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(HttpResponse error) {
                    }


                    @Override
                    public void onSuccess(HttpResponse body) {
                    }
                });
    }
}
