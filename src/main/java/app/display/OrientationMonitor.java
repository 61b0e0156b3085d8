/*
 * Turns sensor angles from OrientationEventListener into portrait, landscape and reverse-landscape
 * callbacks for an activity held weakly. onOrientationChanged records each known angle in
 * lastAngle and sorts it into narrow angle bands. It calls the listener only when the band differs
 * from orientationState, which it then updates. Angles between bands leave the state unchanged.
 * enable and disable forward to the base class and mirror its state in the enabled flag that
 * isListening reads. The companion AutoRotateChecker separately reads the system auto-rotate
 * setting.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationMonitor extends OrientationEventListener {
    /**
     * Starts at 1, the value written after a portrait callback, so a first portrait reading
     * produces no onPortrait call.
     */
    public int orientationState = 1;
    /**
     * Stays -1 until the first known angle arrives.
     */
    public int lastAngle = -1;
    @Nullable
    public WeakReference<Activity> activityRef;
    @Nullable
    public OrientationMonitor.OrientationListener listener;
    @NotNull
    public static final OrientationMonitor.AutoRotateChecker companion = new OrientationMonitor.AutoRotateChecker((DefaultConstructorMarker) null);

    public final int getLastAngle() {
        return this.lastAngle;
    }

    public final boolean isListening() {
        return this.enabled;
    }

    @Override
    public void disable() {
        super.disable();
        if (this.enabled) {
            this.enabled = false;
        }

    }

    @Override
    public void enable() {
        super.enable();
        if (!this.enabled) {
            this.enabled = true;
        }

    }

    @Override
    public void onOrientationChanged(final int orientation) {
        WeakReference<Activity> ref = this.activityRef;
        // activityRef is set in the constructor; if it is ever set to null, this check throws
        // instead of skipping the event.
        Intrinsics.checkNotNull(ref);
        Activity activity = ref.get();
        // Events are ignored, and lastAngle is not updated, once the activity is collected or
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            // The orientation is unknown, for example, for a device lying flat. lastAngle keeps its
            // previous value.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }

            this.lastAngle = orientation;
            // Bands are about 20 degrees wide around 0, 90, 180 and 270. An angle such as 45 or
            // 135 matches none of them, so nothing is called. 180 also falls in the portrait band,
            // so upside down reports onPortrait.
            boolean isPortrait = orientation < 10 || orientation > 350 || (orientation >= 171 && orientation < 190);
            boolean isLandscape = orientation >= 81 && orientation < 100 || orientation >= 261 && orientation < 280;
            if (isLandscape) {
                if (orientation >= 81 && orientation < 100) {
                    // For example, angles 90 then 95 both map here, but only the first calls
                    // onReverseLandscape, because the state is already 8 afterwards.
                    if (this.orientationState != 8) {
                        // The listener field is public and nullable, so each call is guarded; the
                        // state is still updated when it is null.
                        if (listener != null) {
                            this.listener.onReverseLandscape();
                        }

                        this.orientationState = 8;
                    }
                } else if (orientation >= 261 && orientation < 280) {
                    if ( this.orientationState != 0 ) {
                        if (listener != null) {
                            this.listener.onLandscape();
                        }

                        this.orientationState = 0;
                    }
                }
            } else if (isPortrait && this.orientationState != 1) {
                if (listener != null) {
                    this.listener.onPortrait();
                }

                this.orientationState = 1;
            }
        }

    }

    public boolean enabled;


    /**
     * constructor
     *
     * @param activity the activity
     * @param listener the listener
     */
    public OrientationMonitor(@NotNull Activity activity, @NotNull OrientationMonitor.OrientationListener listener) {
        // Sensor events are requested at the normal rate, but none arrive until enable is called.
        super(activity, SensorManager.SENSOR_DELAY_NORMAL);
        this.activityRef = new WeakReference<Activity>(activity);
        this.listener = listener;
    }

    /**
     * 屏幕方向切换回调
     */
    public interface  OrientationListener{
        /**
         * 左翻转
         */
        void  onReverseLandscape();

        /**
         * 竖向
         */
        void onPortrait();

        /**
         * 右翻转
         */
        void  onLandscape();
    }


    public static final class AutoRotateChecker {
        public final boolean isAutoRotateOn(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int autoRotateOn = 0;

            try {
                // Reads the system auto-rotate flag; if the setting is missing, the exception is
                // logged and the value stays 0, so the method returns false.
                autoRotateOn = Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // Only the exact value 1 counts as on.
            return autoRotateOn == 1;
        }

        public AutoRotateChecker() {
        }

        public AutoRotateChecker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
