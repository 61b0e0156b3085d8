package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.LoginBean;
import com.telvario.magic.R;
import com.telvario.magic.network.ApiService;
import com.telvario.magic.ui.userInfo.LoginActivity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ArtApiService;
import app.common.AppInfo;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import user.UserSession;

/**
 * Steps the tests share: a fresh start against the stand-in, signing in with the SMS code the
 * stand-in sends (as the login page does), and waiting for the app's background work while the
 * main looper runs.
 */
public final class TestSession {

    private TestSession() {
    }

    /**
     * The stand-in started, quiet, its state fresh, and what the app's start-up tasks do before the first
     * screen: the device values that the request headers carry, the route tables.
     */
    public static Application start() {
        BackendStandIn.start();
        letCallsEnd();
        BackendStandIn.reset();
        Application app = RuntimeEnvironment.getApplication();
        // the screens they started are not this test's
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        AppInfo.init(app);
        ARouter.init(app);
        return app;
    }

    /**
     * Earlier tests' screens may still have calls out, with their account's ticket or, sent after the
     * sign-out before each test, with none: a "login needed" answer handled after this test's sign-in would
     * sign its user out; and an answer that comes after a test has ended runs on the next test's main
     * thread before it has an application. Let them end, and their answers run now, until they ask for
     * nothing more (a list's next page) and start nothing more (the login page that such an answer opens
     * through ARouter a moment later). Run at the end of each test (TestMagicApplication) and here.
     */
    public static void letCallsEnd() {
        long end = System.currentTimeMillis() + 2_000;
        long ran = 0;
        while ((BackendStandIn.answering.get() > 0 || System.currentTimeMillis() - Math.max(BackendStandIn.lastAnswered, ran) < 100
                || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                ran = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the login page's code sign-in does, through the app's API: the account. */
    public static LoginBean signInBySmsCode(String phone) {
        ApiService api = HttpClients.getService(ServerTarget.Java, ApiService.class);
        api.getValidateCode(new JsonRequestBuilder().put("mobile", phone).build()).blockingFirst();
        LoginBean account = api.loginByCode(new JsonRequestBuilder().put("userName", phone)
                .put("smsCode", BackendStandIn.lastSmsCode(phone)).build()).blockingFirst().getBody();
        UserSession.saveUser(account);
        return account;
    }

    /** On the login page: the number, the agreement ticked, the code asked for; the code the stand-in sent. */
    public static String askSmsCode(LoginActivity login, String phone) {
        login.phoneEditText.setText(phone);
        login.findViewById(R.id.ivPwdVisible).performClick();
        login.findViewById(R.id.codeTextView).performClick();
        waitFor(() -> BackendStandIn.lastSmsCode(phone) != null);
        return BackendStandIn.lastSmsCode(phone);
    }

    /** On the login page: {@link #askSmsCode}, the code typed in, sign in. */
    public static void signIn(LoginActivity login, String phone) {
        ((EditText) login.codeEditText).setText(askSmsCode(login, phone));
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** The checkout's calls; here only to put an order in the stand-in. */
    interface OrderCalls {
        @POST("urm/addAddress")
        Observable<HttpResponse<Object>> addAddress(@Body RequestBody body);

        @POST("mer/mallOrder/createOrder")
        Observable<HttpResponse<JsonObject>> createOrder(@Body RequestBody body);

        @POST("mer/mallOrder/updateOrderStatus")
        Observable<HttpResponse<Object>> updateOrderStatus(@Body RequestBody body);
    }

    /** The signed-in user's order of goods 301, to a new address on their number, not paid: its id. */
    public static String unpaidOrder(String phone) {
        OrderCalls calls = HttpClients.getService(ServerTarget.Java, OrderCalls.class);
        calls.addAddress(new JsonRequestBuilder().put("name", "王五").put("mobileNum", phone)
                .put("region", "湖南省-长沙市-开福区").put("address", "一号").build()).blockingFirst();
        return calls.createOrder(new JsonRequestBuilder().put("mallGoodsId", "301").put("skuId", "3011")
                .put("mallGoodsAmount", "1").build()).blockingFirst().getBody().get("mallOrderId").getAsString();
    }

    /** {@link #unpaidOrder}, then paid and shipped: its id. */
    public static String shippedOrder(String phone) {
        String orderId = unpaidOrder(phone);
        BackendStandIn.markOrderPaid(orderId);
        BackendStandIn.shipOrder(orderId);
        return orderId;
    }

    /** {@link #shippedOrder}, then received, as the orders page's confirm sends it: its id. */
    public static String finishedOrder(String phone) {
        String orderId = shippedOrder(phone);
        HttpClients.getService(ServerTarget.Java, OrderCalls.class).updateOrderStatus(new JsonRequestBuilder()
                .put("mallOrderId", orderId).put("orderStatus", "SUCCESS").build()).blockingFirst();
        return orderId;
    }

    /** The signed-in user's order of course 7101, paid: its id. */
    public static String paidCourseOrder() {
        String orderId = ArtApiService.getInstance().createPayOrder(new JsonRequestBuilder().put("courseId", "7101").build())
                .blockingFirst().getBody().orderId;
        BackendStandIn.markOrderPaid(orderId);
        return orderId;
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, Duration.ofMillis(20));
    }

    /**
     * Runs the main looper until the condition holds, for up to 30 s (the suite may run beside other
     * builds), moving the app's clock on by {@code step} a round. A zero step keeps the clock still:
     * for an answer that must land before the app's own timers run.
     */
    public static void waitFor(BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app started, once it has started one. */
    public static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The newest confirm dialog (dialog.AlertDialogBuilder's), which shows its two buttons: its confirm tapped. */
    public static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = dialog.findViewById(R.id.btn_neg);
        View confirm = dialog.findViewById(R.id.btn_pos);
        if (!cancel.isShown() || !confirm.isShown()) {
            throw new AssertionError("the confirm dialog does not show its two buttons");
        }
        confirm.performClick();
    }

    /** A finger's tap on {@code view}: the first clickable view from it up takes the click. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether the screen, laid out at 1080 x 1920, shows exactly {@code text}. */
    public static boolean shows(Activity activity, String text) {
        return withText(activity, text) != null;
    }

    /** The first text view of the screen, laid out at 1080 x 1920, that shows exactly {@code text}, or null. */
    public static View withText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return withText(root, text);
    }

    /**
     * The text view under {@code part} of the screen, laid out at 1080 x 1920, that shows exactly {@code text}
     * and is on screen (shown, with a height), or null.
     */
    public static View seenIn(Activity activity, View part, String text) {
        withText(activity, text);
        View view = part == null ? null : withText(part, text);
        return view != null && view.isShown() && view.getHeight() > 0 ? view : null;
    }

    /**
     * Whether {@code view} is seen whole in its window laid out at the phone's screen size: shown, with a height, cut by
     * no edge of the window or of a parent. With {@code scrollTo}, its scrolling parents first bring it into view, as a
     * finger scrolling the page does.
     */
    public static boolean seenWhole(View view, boolean scrollTo) {
        View root = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        if (scrollTo) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        Rect seen = new Rect();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /**
     * A spec sheet's option that shows {@code text}, once its picture ({@code pictureId}) has come: seen whole in its
     * window at the phone's screen size, the picture 40 dp square (the size the sheets' loader asks the picture server
     * for); then a finger down and up at its centre, through the window as the screen hands a touch on.
     */
    public static void touchOption(View window, String text, int pictureId) {
        waitFor(() -> {
            View shown = withText(window, text);
            return shown != null && ((ImageView) ((View) shown.getParent()).findViewById(pictureId)).getDrawable() != null;
        });
        seenWhole(window, false);
        View option = (View) withText(window, text).getParent();
        View picture = option.findViewById(pictureId);
        int side = Math.round(40 * option.getResources().getDisplayMetrics().density);
        if (!seenWhole(option, false) || picture.getWidth() != side || picture.getHeight() != side) {
            throw new AssertionError(text + " is not seen whole with its picture at 40 dp: " + option.getHeight() + " tall, picture "
                    + picture.getWidth() + "x" + picture.getHeight());
        }
        touch(option);
    }

    /** A finger down and up at the middle of {@code view}, through its window, as the screen hands a touch on. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that {@code view} is in: its ancestor that is a RecyclerView's child. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The page (its HTML) that the screen's web view with this id is given as text, once it is given one. */
    public static String pageGiven(Activity activity, int webViewId) {
        waitFor(() -> activity.findViewById(webViewId) != null
                && shadowOf((android.webkit.WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((android.webkit.WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    /** What the stand-in serves at this address (an upload's stored file): its bytes. */
    public static byte[] bytesAt(String url) throws java.io.IOException {
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(com.telvario.base.network.ServerConfig.resolve(url)).build()).execute()) {
            return served.body().bytes();
        }
    }

    /** The window that {@code view} is in, drawn as the screen shows it. */
    public static Bitmap drawn(View view) {
        View root = view.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** Whether a text view under {@code view} shows exactly {@code text}. */
    public static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first text view under {@code view} that shows exactly {@code text}, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
