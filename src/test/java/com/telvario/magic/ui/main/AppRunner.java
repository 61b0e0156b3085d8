package com.telvario.magic.ui.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start the app"): runs the app in Robolectric from its launcher
 * activity, through the splash (consent given) to the main tabs, against the backend stand-in.
 * Its name matches no surefire pattern, so it runs only when asked:
 *
 * mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dapp.open=/route/path|fully.qualified.Class] [-Dapp.extras=key=value,key:int=3,...]
 *     [-Dapp.tap=step;...] [-Dapp.png=target/app-screen.png] [-Dapp.wait=3000]
 *     [-Dapp.data=URI (app.open's intent data; alone, a link as a browser hands it)] [-Dapp.consent=false]
 *
 * A step taps a view by id name ({@code idName#N}: the N-th shown with that id) or text, types into a text field ({@code idName=text}, where
 * {@code {sms:PHONE}} is the last SMS code the stand-in sent to PHONE, {@code {product:idA,idB}} or {@code {product:idName}}
 * the product of the numbers views show, as the parental checks ask, and {@code {text:idName}} a view's text), or is {@code back},
 * {@code enter:idName} (the keyboard's action key on a text field),
 * {@code wait:MS}, {@code scroll} (the largest list, or {@code scroll:idName}, up by two thirds of its height)
 * {@code js:Interface.method(arg|arg)} (a shown page's script calling what the app gave its web view),
 * {@code allow} or {@code deny} (the system's permission prompt), {@code pick:FILE} (the picture picker open hands back FILE, a video by its extension),
 * {@code touch:idName} (a finger down and up at its centre; two in a row are a double tap), {@code drag:idName:x1,y1,x2,y2}
 * (fractions of its size), {@code press:idName:MS} (held MS ms)
 * or {@code open:TARGET} (as app.open, or a link scheme:...). It prints the texts on screen (topmost
 * window last; before each tap, back or open and at the end) and the toasts shown meanwhile to
 * target/app-screen.txt and writes a PNG of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = AppRunner.PhoneApps.class)
public class AppRunner {

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;
    /** A screen started for a result, and the screen that asked for it. */
    private final Map<Activity, Activity> askedBy = new HashMap<>();
    private int toastsPrinted;
    /** Screens covered by a newer one: stopped until they come back to the front. */
    private final Set<Activity> stopped = new HashSet<>();
    /** Those of them covered by a see-through screen: paused only. */
    private final Set<Activity> pausedOnly = new HashSet<>();
    /** The step after this one is a touch too (two in a row make a double tap). */
    private boolean touchNext;
    /** A picture picker of the system that a screen asked for (no screen of the app answers it), and that screen. */
    private ShadowActivity.IntentForResult picker;
    private Activity pickerBy;
    /** The services the app started, by class name, each created once as on a device. */
    private final Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new HashMap<>();
    private int startId;
    /** The frame the shown windows are drawn into between steps, as a phone draws each frame; reused while the size holds. */
    private Canvas frame;

    @Test
    public void run() throws Exception {
        OUT.setLength(0);
        // a taller screen (e.g. -Dapp.qualifiers=+h2400dp) shows rows further down without scrolling
        if (!System.getProperty("app.qualifiers", "").isEmpty()) RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers"));
        startBackend();
        // as on a device, each clip plays for its length: a stream of the stand-in's a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(source), 10));
        // and the microphone gives its samples at their rate: a read waits for them (silence)
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(record -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // and, as a device's player, a call in a wrong state (start once stopped) reports an error, not play
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Application app = RuntimeEnvironment.getApplication();
        // as a device does, a bound service is created and its binder goes to the screen that binds it (PollService, control.BaseActivity)
        System.setProperty("robolectric.bindRealServices", "true");
        // the phone's shared storage is mounted (a previewed picture is saved under DCIM)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // an album save goes into the media store as on a phone (MediaStoreHost)
        MediaStoreHost.store = org.robolectric.shadows.ShadowContentResolver.getProvider(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Robolectric.setupContentProvider(MediaStoreHost.class, "media");
        // the media scanner a saved file is handed to puts it in the album, as a phone's does
        android.content.IntentFilter scan = new android.content.IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override public void onReceive(android.content.Context context, Intent intent) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, intent.getData().getLastPathSegment());
                values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_DCIM);
                android.net.Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (java.io.OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    java.nio.file.Files.copy(java.nio.file.Paths.get(intent.getData().getPath()), out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                say("album " + uri + " " + intent.getData().getLastPathSegment());
            }
        }, scan);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        launch.setClassName(app, found.get(0).activityInfo.name);
        try {
            startActivity(launch);
        } catch (ClassNotFoundException e) {
            say("launcher not in the build: " + e.getMessage());
            // as on a later launch, after consent given on the splash: the application itself
            // starts the SDKs (router among them) when it sees the consent
            prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
            app.onCreate();
            say("consent as given on an earlier launch; the application started the SDKs");
        }
        settle();
        // first run: the privacy panel; its agree button gives consent (app.consent=false leaves it to the steps)
        View agree = find("home_splash_skip");
        if (agree != null && agree.isShown() && Boolean.parseBoolean(System.getProperty("app.consent", "true"))) {
            say("consent: tap home_splash_skip");
            agree.performClick();
            settle();
        }
        // the splash hands over to the main screen once its ad (or the stand-in's answer that there is none) is done, whatever
        // app.wait is: opened or tapped before, it would come up over them (none comes while the privacy panel waits for the steps)
        for (long end = System.currentTimeMillis() + 60_000; current != null && current.getClass().getName().equals(launch.getComponent().getClassName())
                && find("home_splash_skip") == null && System.currentTimeMillis() < end; ) settle(100);
        String open = System.getProperty("app.open", ""), data = System.getProperty("app.data", "");
        if (!open.isEmpty() || !data.isEmpty()) open(open.isEmpty() ? data : open, parseExtras(System.getProperty("app.extras", "")), data);
        String[] steps = System.getProperty("app.tap", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            touchNext = i + 1 < steps.length && steps[i + 1].trim().startsWith("touch:");
            if (!steps[i].trim().isEmpty()) step(steps[i].trim());
        }
        printScreen();
        writePng(new File(System.getProperty("app.png", "target/app-screen.png")));
    }

    /** A sound file on the device (a WAV, as the game's pack holds) plays as long as its samples; anything else a minute. */
    private static int length(org.robolectric.shadows.util.DataSource source) {
        File file = new File(String.valueOf((Object) ReflectionHelpers.getField(source, "dataSource")));
        byte[] head = new byte[44];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            if (in.read(head) < 44 || !new String(head, 0, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("RIFF")) return 60_000;
        } catch (java.io.IOException e) {
            return 60_000;
        }
        int byteRate = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(28);
        return (int) ((file.length() - 44) * 1000 / byteRate);
    }

    /** One step of app.tap: back, enter:idName, wait:MS, scroll[:idName], js:..., allow, deny, notice:TYPE:BODY, pick:FILE, open:TARGET, touch:, drag:, press:, idName=text (typed), else a tap on an id name or text. */
    private void step(String step) throws Exception {
        if (step.equals("back")) {
            printScreen();
            say("back");
            // the key goes to the topmost window, as a device sends it
            List<View> roots = windows();
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("wait:")) {
            say(step);
            settle(Long.parseLong(step.substring(5)));
            return;
        } else if (step.startsWith("enter:")) {
            // the keyboard's action key on a text field: the action its imeOptions ask for (search, done...)
            View v = find(step.substring(6));
            if (!(v instanceof TextView)) { say(step + ": no text field on screen"); return; }
            printScreen();
            say(step);
            ((TextView) v).onEditorAction(((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (step.equals("scroll") || step.startsWith("scroll:")) {
            // as a finger drags the list (or the one of this id name) up by most of its height
            View list = step.equals("scroll") ? scrollable(windows().get(windows().size() - 1)) : find(step.substring(7));
            if (list == null) { say(step + ": nothing to scroll"); return; }
            printScreen();
            say(step);
            // (two thirds, through the window: a list flings on as under a finger)
            finger(list, .5f, 5 / 6f, .5f, 1 / 6f, 0);
        } else if (step.equals("allow") || step.equals("deny")) {
            // the system's prompt for the permissions the shown screen asked for, answered as a user taps it
            ShadowActivity.PermissionsRequest asked = current == null ? null : shadowOf(current).getLastRequestedPermission();
            if (asked == null) { say(step + ": no permission asked"); return; }
            say(step + " " + String.join(",", asked.requestedPermissions));
            if (step.equals("allow")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(results, step.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // as the system's prompt hands its answer back, which ends the request (the next one gets its own prompt)
            shadowOf(current).receiveResult(current.getPackageManager().buildRequestPermissionsIntent(asked.requestedPermissions), Activity.RESULT_OK,
                    new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        } else if (step.startsWith("js:")) {
            // as the page's script calls what the app gave its web view: js:Interface.method(arg|arg|...)
            java.util.regex.Matcher m = Pattern.compile("js:(\\w+)\\.(\\w+)\\((.*)\\)").matcher(step);
            Object bridge = null;
            for (View root : windows()) if (bridge == null && m.matches()) bridge = jsInterface(root, m.group(1));
            if (bridge == null) { say(step + ": no page on screen has it"); return; }
            printScreen();
            say(step);
            String[] args = m.group(3).split("\\|", -1);
            for (Method method : bridge.getClass().getMethods()) {
                if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.length) { method.invoke(bridge, (Object[]) args); break; }
            }
        } else if (step.startsWith("notice:")) {
            // as the server's operator sends an app notice to the open notices sockets: notice:TYPE:BODY
            String[] notice = step.split(":", 3);
            say(step);
            backend.BackendStandIn.notice(Integer.parseInt(notice[1]), notice[2]);
        } else if (step.startsWith("pick:")) {
            if (!pick(new File(step.substring(5)).getAbsoluteFile())) { say(step + ": no picture picker open"); return; }
        } else if (step.startsWith("open:")) {
            printScreen();
            open(step.substring(5), new HashMap<>(), "");
            return;
        } else if (step.startsWith("touch:") || step.startsWith("drag:") || step.startsWith("press:")) {
            // a finger on the screen over the view: down and up at its centre, a drag (fractions of its size) or a hold
            String[] p = step.split(":");
            View v = find(p[1]);
            if (v == null) { say(step + ": not on screen"); return; }
            printScreen();
            say(step);
            String[] f = (p[0].equals("drag") ? p[2] : ".5,.5,.5,.5").split(",");
            finger(v, Float.parseFloat(f[0]), Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3]),
                    p[0].equals("press") ? Long.parseLong(p[2]) : 0);
            // a touch right before another is a double tap: the app gets a moment between them, not a settle
            if (touchNext) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); return; }
        } else if (step.contains("=")) {
            String id = step.substring(0, step.indexOf('='));
            String text = Pattern.compile("\\{sms:([^}]*)}").matcher(step.substring(step.indexOf('=') + 1))
                    .replaceAll(m -> String.valueOf(backend.BackendStandIn.lastSmsCode(m.group(1))));
            text = Pattern.compile("\\{product:([^}]*)}").matcher(text).replaceAll(m -> String.valueOf(product(m.group(1))));
            text = Pattern.compile("\\{text:([^}]*)}").matcher(text)
                    .replaceAll(m -> java.util.regex.Matcher.quoteReplacement(shownText(m.group(1))));
            View v = find(id);
            if (!(v instanceof TextView)) { say("type " + id + ": no text field on screen"); return; }
            say("type " + id + "=" + text);
            // into the field a finger put the keyboard on
            v.requestFocus();
            ((TextView) v).setText(text);
        } else {
            View v = find(step);
            if (v == null) { say("tap " + step + ": not on screen"); return; }
            printScreen();
            say("tap " + step);
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
            if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                // a row of a list (a dialog's items): the list's item click, as a touch on the row gives
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
            } else {
                v.performClick();
            }
        }
        settle();
    }

    /**
     * A finger on the screen over the view: down at (x1,y1) of its size, held, moved to (x2,y2) in ten steps, up. As a phone
     * hands it on, each event goes to the topmost window (a dialog's over the screen, else the activity's own), whose root
     * gives it to the dialog's or activity's dispatchTouchEvent first, in that window's coordinates.
     */
    private void finger(View v, float x1, float y1, float x2, float y2, long hold) throws Exception {
        List<View> shown = windows();
        View window = shown.get(shown.size() - 1);
        int[] at = new int[2], in = origin(v.getRootView()), of = origin(window);
        v.getLocationInWindow(at);
        at[0] += in[0] - of[0];
        at[1] += in[1] - of[1];
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at[0] + x1 * v.getWidth(), at[1] + y1 * v.getHeight(), 0));
        if (hold > 0) settle(hold);
        for (int i = 1; i <= 10 && (x1 != x2 || y1 != y2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE,
                    at[0] + (x1 + (x2 - x1) * i / 10) * v.getWidth(), at[1] + (y1 + (y2 - y1) * i / 10) * v.getHeight(), 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP,
                at[0] + x2 * v.getWidth(), at[1] + y2 * v.getHeight(), 0));
    }

    /** The product of the numbers that views on screen show (one each, or "A x B =" in one), as a user reads them. */
    private int product(String idNames) {
        int product = 1;
        for (String id : idNames.split(",")) {
            java.util.regex.Matcher m = Pattern.compile("\\d+").matcher(((TextView) find(id)).getText());
            while (m.find()) product *= Integer.parseInt(m.group());
        }
        return product;
    }

    /**
     * The picture picker open hands back the file, as a user picks it there: PictureSelector's screen through its own
     * result path (its listener, else its result), a system picker (ACTION_PICK, GET_CONTENT) as the album's entry.
     */
    private boolean pick(File file) throws Exception {
        if (!(current instanceof com.luck.picture.lib.PictureBaseActivity) && picker == null) return false;
        printScreen();
        say("pick " + file);
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        boolean video = type != null && type.startsWith("video/");
        if (video) {
            // the host's part: Robolectric's decoder reads no video, so the picked video's first frame is a plain one, as a phone's decoder gives
            Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(40, 110, 170));
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, frame);   // the time its getFrameAtTime() asks for
        }
        if (current instanceof com.luck.picture.lib.PictureBaseActivity) {
            Method hand = com.luck.picture.lib.PictureBaseActivity.class.getDeclaredMethod("handlerResult", List.class);
            hand.setAccessible(true);
            com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.parseLocalMedia(file.getPath(), 0,
                    video ? com.luck.picture.lib.config.PictureMimeType.ofVideo() : com.luck.picture.lib.config.PictureMimeType.ofImage());
            if (video) media.setMimeType(type);
            hand.invoke(current, new ArrayList<>(java.util.Collections.singletonList(media)));
            return true;
        }
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        android.net.Uri uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (java.io.OutputStream out = resolver.openOutputStream(uri)) {
            java.nio.file.Files.copy(file.toPath(), out);
        }
        shadowOf(pickerBy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        picker = null;
        return true;
    }

    /** What a view shows after its label (兑换码：CODE gives CODE), on the screen shown or, as a user keeps it in mind, one under it. */
    private String shownText(String idName) {
        View v = find(idName);
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (int i = controllers.size() - 1; v == null && i >= 0; i--) v = controllers.get(i).get().findViewById(id);
        return String.valueOf(((TextView) v).getText()).replaceFirst("^[^：:]*[：:]", "").trim();
    }

    /** The backend stand-in (stubs/backend), started before any app class builds its HTTP clients. */
    private static void startBackend() {
        int port = backend.BackendStandIn.start();
        say("backend stand-in on 127.0.0.1:" + port + " (magic.server=" + System.getProperty("magic.server") + ")");
    }

    // ---- starting screens ----

    private void startActivity(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // as on a phone, a singleTask screen that runs comes to the front with the new intent: the screens above it finish
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        boolean singleTask = info != null && info.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        for (int i = 0; singleTask && i < controllers.size(); i++) {
            if (controllers.get(i).get().getClass() != cls || controllers.get(i).get().isFinishing()) continue;
            say("to front " + cls.getName() + extrasText(intent.getExtras()));
            for (int j = i + 1; j < controllers.size(); j++) controllers.get(j).get().finish();
            controllers.get(i).newIntent(intent);
            closeFinished();
            return;
        }
        say("start " + cls.getName() + extrasText(intent.getExtras()));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (c.get() instanceof ComponentActivity) {
            // as on a device, a back press that nothing else takes ends the screen through its own
            // finish() (Robolectric's Activity.onBackPressed marks it finished without calling it)
            Activity a = c.get();
            ((ComponentActivity) a).getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    a.finishAfterTransition();
                }
            });
        }
        ActivityController<? extends Activity> covered = coverCurrent();
        controllers.add(c);
        current = c.get();
        // as on a phone, the new screen starts and is laid out before the answers it asked for come back over the
        // network: they wait behind a barrier until it shows
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        int barrier = ReflectionHelpers.callInstanceMethod(queue, "postSyncBarrier");
        c.create().start().postCreate(null).resume().visible();
        ReflectionHelpers.callInstanceMethod(queue, "removeSyncBarrier", ReflectionHelpers.ClassParameter.from(int.class, barrier));
        // a see-through screen (a permission prompt's) leaves the one under it paused, not stopped
        if (covered != null && translucent(current)) pausedOnly.add(covered.get());
        else if (covered != null) covered.stop();
    }

    private static boolean translucent(Activity a) {
        android.content.res.TypedArray t = a.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = t.getBoolean(0, false);
        t.recycle();
        return translucent;
    }

    /**
     * A route (ARouter path, looked up in the app's route tables) or a class name, Activity or Fragment; ?key=value&... adds
     * extras, data (a URI) is the intent's data. A link (scheme:...) opens the screen it takes, as a browser hands it on.
     */
    private void open(String target, Map<String, Object> extras, String data) throws Exception {
        if (target.matches("[a-z][a-z0-9+.-]*:.*")) {
            // settle() hands it to the screen of the app that takes it, as any intent without a class
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(target))
                    .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
            return;
        }
        String className = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        if (target.contains("?")) {
            for (String kv : target.substring(target.indexOf('?') + 1).split("&")) {
                String[] p = kv.split("=", 2);
                extras.put(p[0], p.length > 1 ? p[1] : "");
            }
        }
        if (className.startsWith("/")) {
            String path = className;
            String group = path.split("/")[1];
            Map<String, Object> atlas = new HashMap<>();
            Object table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).getConstructor().newInstance();
            table.getClass().getMethod("loadInto", Map.class).invoke(table, atlas);
            Object meta = atlas.get(path);
            if (meta == null) throw new IllegalArgumentException("no route " + path + " in group " + group);
            className = ((Class<?>) meta.getClass().getMethod("getDestination").invoke(meta)).getName();
        }
        Class<?> cls = Class.forName(className);
        Bundle bundle = toBundle(extras);
        if (Activity.class.isAssignableFrom(cls)) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className).putExtras(bundle);
            startActivity(data.isEmpty() ? intent : intent.setData(android.net.Uri.parse(data)));
        } else if (Fragment.class.isAssignableFrom(cls)) {
            say("show fragment " + className + extrasText(bundle));
            ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
            ActivityController<? extends Activity> covered = coverCurrent();
            controllers.add(c);
            current = c.get();
            current.setTheme(current.getResources().getIdentifier("AppTheme", "style", current.getPackageName()));
            c.setup();
            if (covered != null) covered.stop();
            Fragment f = (Fragment) cls.getConstructor().newInstance();
            f.setArguments(bundle);
            // a dialog screen shows as a dialog over the host, as the app shows it
            if (f instanceof androidx.fragment.app.DialogFragment) ((androidx.fragment.app.DialogFragment) f).show(((FragmentActivity) current).getSupportFragmentManager(), cls.getSimpleName());
            else ((FragmentActivity) current).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, f).commitNow();
        } else {
            throw new IllegalArgumentException(className + " is neither an Activity nor a Fragment");
        }
        settle();
    }

    private void settle() throws Exception {
        settle(Long.getLong("app.wait", 3000L));
    }

    /**
     * Runs the main looper and background work until quiet for this long, following every activity
     * started meanwhile and handing each result back to the screen that asked for it.
     */
    private void settle(long quiet) throws Exception {
        long until = System.currentTimeMillis() + quiet, ran = System.currentTimeMillis();
        while (System.currentTimeMillis() < until) {
            // the app's clock keeps up with the wall clock (a timer of a minute fires after a minute's wait), before what
            // it started is followed: a screen started on the last tick is not left to come up over the next step's
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(System.currentTimeMillis() - ran));
            ran = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            drawFrame();
            handBackResults();
            closeFinished();
            runServices();
            // what the app started, the oldest first as a phone starts them (Robolectric hands out the newest first),
            // and the same start in the list that keeps request codes
            Object starts = Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
            List<Intent> started = ReflectionHelpers.getField(starts, "startedActivities");
            List<ShadowActivity.IntentForResult> startedFor = ReflectionHelpers.getField(starts, "startedActivitiesForResults");
            Intent next = started.isEmpty() ? null : started.remove(0);
            ShadowActivity.IntentForResult asked = startedFor.isEmpty() ? null : startedFor.remove(0);
            if (next != null && next.getComponent() == null) {
                // an intent that no screen of the app takes (a web address, a number to call) goes to the phone's other apps
                ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (screen == null) say("intent act=" + next.getAction() + " data=" + next.getDataString());
                else next.setClassName(RuntimeEnvironment.getApplication(), screen.activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                Activity by = current;
                startActivity(next);
                if (asked != null && asked.requestCode >= 0) askedBy.put(current, by);
                until = System.currentTimeMillis() + Long.getLong("app.wait", 3000L);
                continue;
            }
            if (next != null && asked != null && asked.requestCode >= 0 && java.util.Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
                    Intent.ACTION_CHOOSER).contains(next.getAction())) { picker = asked; pickerBy = current; say("picture picker open (pick:FILE)"); }
        }
        closeFinished();
    }

    /** The shown windows drawn, as each frame on a phone: what the app moves on in a draw (a ViewPager's scroll to a tab's page) moves on. */
    private void drawFrame() {
        List<View> roots = windows();
        if (roots.isEmpty() || roots.get(0).getWidth() == 0 || roots.get(0).getHeight() == 0) return;
        if (frame == null || frame.getWidth() != roots.get(0).getWidth() || frame.getHeight() != roots.get(0).getHeight()) {
            frame = new Canvas(Bitmap.createBitmap(roots.get(0).getWidth(), roots.get(0).getHeight(), Bitmap.Config.ARGB_8888));
        }
        for (View r : roots) r.draw(frame);
    }

    /** Each service the app started runs as on a device: created once, each start handed to it; one stopped is destroyed. */
    @SuppressWarnings("unchecked")
    private void runServices() throws ClassNotFoundException {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // stops first: the app stops a service to start it afresh (QuaneRaSettingActivity)
        Set<String> stop = new HashSet<>();
        for (Intent s; (s = app.getNextStoppedService()) != null; ) stop.add(s.getComponent().getClassName());
        for (String name : new ArrayList<>(services.keySet())) {
            if (stop.contains(name) || shadowOf(services.get(name).get()).isStoppedBySelf()) {
                say("stop service " + name);
                services.remove(name).destroy();
            }
        }
        // Robolectric lists a bind among the starts; the bound ones it runs itself (robolectric.bindRealServices)
        Map<?, ?> bound = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        for (Intent s; (s = app.getNextStartedService()) != null; ) {
            String name = s.getComponent().getClassName();
            if (bound.containsKey(s.getComponent())) continue;
            if (!services.containsKey(name)) {
                say("start service " + name);
                services.put(name, Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), s).create());
            }
            services.get(name).withIntent(s).startCommand(0, ++startId);
        }
    }

    /** As a new screen starts over it, the screen shown is paused (and stopped once the new one shows, unless see-through). */
    private ActivityController<? extends Activity> coverCurrent() {
        if (current == null || current.isFinishing() || !stopped.add(current)) return null;
        for (ActivityController<? extends Activity> c : controllers) if (c.get() == current) return c.pause();
        return null;
    }

    /** Finished screens are destroyed; the newest one left is the screen shown, back at the front (restarted, resumed); none left, the app has ended. */
    private void closeFinished() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
            if (!stopped.remove(c.get())) c.pause().stop();
            else if (pausedOnly.remove(c.get())) c.stop();
            c.destroy();
        }
        if (!controllers.isEmpty()) current = null;
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (a.isFinishing()) continue;
            current = a;
            if (stopped.remove(a)) {
                if (pausedOnly.remove(a)) controllers.get(i).resume();
                else controllers.get(i).restart().resume();
            }
            break;
        }
    }

    /** A screen started for a result that has finished hands it to the screen that asked, as a device does. */
    private void handBackResults() {
        for (Iterator<Map.Entry<Activity, Activity>> i = askedBy.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<Activity, Activity> e = i.next();
            if (!e.getKey().isFinishing()) continue;
            i.remove();
            ShadowActivity done = shadowOf(e.getKey());
            say("result " + done.getResultCode() + (done.getResultIntent() == null ? "" : extrasText(done.getResultIntent().getExtras()))
                    + " to " + e.getValue().getClass().getName());
            shadowOf(e.getValue()).receiveResult(e.getKey().getIntent(), done.getResultCode(), done.getResultIntent());
        }
    }

    // ---- windows, views, texts ----

    /** Every window's root view, the activity's first and the topmost last. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Method m = wmg.getDeclaredMethod("getWindowViews");
            m.setAccessible(true);
            for (View v : (List<View>) m.invoke(global)) {
                if (v.getContext() != null && v.isShown() && belongsToCurrent(v)) roots.add(v);
            }
        } catch (ReflectiveOperationException e) {
            say("window list: " + e);
        }
        if (roots.isEmpty() && current != null) roots.add(current.getWindow().getDecorView());
        // as a device orders them, the activity's own window lies under its dialogs, whenever they were added
        roots.sort(java.util.Comparator.comparing(v -> !(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)
                || ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        return roots;
    }

    private boolean belongsToCurrent(View root) {
        // an activity's own window (its decor's context leads to the application, not to it)
        for (ActivityController<? extends Activity> a : controllers) {
            if (a.get().getWindow() != null && a.get().getWindow().peekDecorView() == root) return a.get() == current;
        }
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) return c == current;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return true;
    }

    /** A view by id name (idName#N: the N-th shown with that id), else by its text (exact, then contained) or class name, topmost window first. */
    private View find(String spec) {
        List<View> roots = windows();
        java.util.regex.Matcher nth = Pattern.compile("(\\w+)#(\\d+)").matcher(spec);
        boolean numbered = nth.matches();
        int[] left = {numbered ? Integer.parseInt(nth.group(2)) : 1};
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(numbered ? nth.group(1) : spec, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (id != 0) {
                View v = shownWithId(roots.get(i), id, left);
                if (v != null) return v;
            }
            View v = findText(roots.get(i), spec, true);
            if (v == null) v = findText(roots.get(i), spec, false);
            if (v != null) return v;
        }
        return null;
    }

    /** The left[0]-th shown view with this id, in layout order (rows of a list repeat ids, and a hidden one may come first). */
    private View shownWithId(View v, int id, int[] left) {
        if (!v.isShown()) return null;
        if (v.getId() == id && --left[0] == 0) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = shownWithId(((ViewGroup) v).getChildAt(i), id, left);
            if (r != null) return r;
        }
        return null;
    }

    /** The object a shown web view gives its pages under this name. */
    private Object jsInterface(View v, String name) {
        if (!v.isShown()) return null;
        if (v instanceof android.webkit.WebView) return shadowOf((android.webkit.WebView) v).getJavascriptInterface(name);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Object r = jsInterface(((ViewGroup) v).getChildAt(i), name);
            if (r != null) return r;
        }
        return null;
    }

    /** The largest shown view that can scroll further down. */
    private View scrollable(View v) {
        if (!v.isShown()) return null;
        View best = v.canScrollVertically(1) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = scrollable(((ViewGroup) v).getChildAt(i));
                if (r != null && (best == null || r.getHeight() * r.getWidth() > best.getHeight() * best.getWidth())) best = r;
            }
        }
        return best;
    }

    private View findText(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        // a view with no id or words (the game's flying characters) by its class
        if (exact && v.getClass().getSimpleName().equals(text)) return v;
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text, exact);
                if (r != null) return r;
            }
        }
        return null;
    }

    private void printScreen() {
        say("screen: " + (current == null ? "- (none left: the app has ended)" : current.getClass().getName()));
        for (View root : windows()) {
            say("  window " + root.getClass().getSimpleName());
            printTexts(root, "    ");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) say("  toast " + toastText(toasts.get(toastsPrinted)));
    }

    /** A toast's text: in its own view where the app gives it one (android.R.id.message), else as made. */
    private static String toastText(Toast toast) {
        View v = toast.getView();
        if (v == null) return ReflectionHelpers.getField(Shadow.extract(toast), "text");
        TextView message = v instanceof TextView ? (TextView) v : v.findViewById(android.R.id.message);
        return message == null ? "" : String.valueOf(message.getText());
    }

    private void printTexts(View v, String indent) {
        if (!v.isShown()) return;
        // a web view shows the page it was last asked to load (Robolectric draws none)
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
            line(indent + "[" + idName(v) + "] page " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        } else if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL() != null) {
            // a page given as text: its words, without the markup
            String html = shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL().data;
            line(indent + "[" + idName(v) + "] page text " + html.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                line(indent + "[" + idName(v) + "] " + t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    private void writePng(File file) throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // a first frame starts the views' animations (a list's layout animation), a second shows them run to their end
        for (View r : roots) r.draw(canvas);
        for (View r : roots) endAnimations(r);
        for (View r : roots) r.draw(canvas);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < roots.size(); i++) {
            View r = roots.get(i);
            int save = canvas.save();
            if (i > 0) {
                canvas.drawColor(0x66000000);
                int[] at = origin(r);
                canvas.translate(at[0], at[1]);
            }
            r.draw(canvas);
            canvas.restoreToCount(save);
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("png: " + file.getAbsolutePath() + " (" + w + "x" + h + ")");
    }

    /** Where a window lies on the screen: where it was placed, else (a dialog's, left at 0,0) centred over the activity's, as it shows. */
    private int[] origin(View root) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        View base = windows().get(0);
        if (root != base && at[0] == 0 && at[1] == 0) return new int[] {(base.getWidth() - root.getWidth()) / 2, (base.getHeight() - root.getHeight()) / 2};
        return at;
    }

    /** Each view's animation, as if begun long ago: the next frame draws it ended. */
    private static void endAnimations(View v) {
        if (v.getAnimation() != null) v.getAnimation().setStartTime(Long.MIN_VALUE / 4);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) endAnimations(((ViewGroup) v).getChildAt(i));
    }

    /**
     * The media store as a phone's takes an insert: a kind's wildcard type (image/*, as utilcode's ImageUtils.save2Album
     * gives) is taken there, where Robolectric's fake store finds no file extension for it and refuses; the file's own
     * type (from its name) goes in its place. All else is the fake store's.
     */
    public static class MediaStoreHost extends android.content.ContentProvider {
        static android.content.ContentProvider store;

        @Override public boolean onCreate() { return true; }

        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) { return store.query(uri, p, s, a, o); }

        @Override public String getType(android.net.Uri uri) { return store.getType(uri); }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (String.valueOf(values.getAsString("mime_type")).endsWith("/*")) values.remove("mime_type");
            return store.insert(uri, values);
        }

        @Override public int delete(android.net.Uri uri, String s, String[] a) { return store.delete(uri, s, a); }

        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return store.update(uri, v, s, a); }

        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException { return store.openFile(uri, mode); }
    }

    // ---- extras ----

    /** key=value pairs split by commas; key:int=, key:long=, key:bool= give typed values, else a String. */
    private static Map<String, Object> parseExtras(String text) {
        Map<String, Object> extras = new HashMap<>();
        for (String kv : text.split(",")) {
            if (!kv.contains("=")) continue;
            String key = kv.substring(0, kv.indexOf('=')).trim(), value = kv.substring(kv.indexOf('=') + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int": extras.put(key, Integer.parseInt(value)); break;
                case "long": extras.put(key, Long.parseLong(value)); break;
                case "bool": extras.put(key, Boolean.parseBoolean(value)); break;
                default: extras.put(key, value);
            }
        }
        return extras;
    }

    private static Bundle toBundle(Map<String, Object> extras) {
        Bundle b = new Bundle();
        for (Map.Entry<String, Object> e : extras.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) b.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) b.putLong(e.getKey(), (Long) v);
            else if (v instanceof Boolean) b.putBoolean(e.getKey(), (Boolean) v);
            else b.putString(e.getKey(), String.valueOf(v));
        }
        return b;
    }

    private static String extrasText(Bundle b) {
        if (b == null || b.isEmpty()) return "";
        StringBuilder s = new StringBuilder(" {");
        for (String k : b.keySet()) s.append(' ').append(k).append('=').append(b.get(k));
        return s.append(" }").toString();
    }

    /** As a phone without that app: a screen of another app, named by class, is not found (the caller gets ActivityNotFoundException). */
    @org.robolectric.annotation.Implements(android.app.Instrumentation.class)
    public static class PhoneApps extends org.robolectric.shadows.ShadowInstrumentation {
        @Override
        @org.robolectric.annotation.Implementation
        protected android.app.Instrumentation.ActivityResult execStartActivity(android.content.Context who, android.os.IBinder thread,
                android.os.IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            if (intent.getComponent() != null && !intent.getComponent().getPackageName().equals(who.getPackageName())) {
                say("intent " + intent.getComponent().flattenToShortString() + ": no such app on the phone");
                throw new android.content.ActivityNotFoundException("No Activity found to handle " + intent);
            }
            return super.execStartActivity(who, thread, token, target, intent, requestCode, options);
        }
    }

    static final StringBuilder OUT = new StringBuilder();

    private static void say(String text) {
        line("[app] " + text);
    }

    /** Printed, and kept for target/app-screen.txt (surefire sends a test's output to its report file). */
    private static void line(String text) {
        System.out.println(text);
        OUT.append(text).append('\n');
        try (FileOutputStream out = new FileOutputStream(System.getProperty("app.txt", "target/app-screen.txt"))) {
            out.write(OUT.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException ignored) {
            // the text still went to the test's output
        }
    }
}
