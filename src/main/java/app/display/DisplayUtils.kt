/*
 * Gives screen width, screen brightness and window attributes from a context or view. Brightness
 * is the raw system setting divided by the maximum from getMaxBrightness. For example, a setting
 * of 128 over the fallback 255 gives about 0.50.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager

object DisplayUtils {
    class DisplayActions {
        fun getScreenWidth(context: Context):Int{
            return context.resources.displayMetrics.widthPixels
        }

        fun getScreenBrightness(context: Context):Float{
            var rawBrightness: Int = 0
            try {
                // If the setting is missing, rawBrightness stays 0, so the result is 0.
                rawBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return rawBrightness / getMaxBrightness()
        }

        fun getMaxBrightness(): Float {
            try {
                val resources: Resources = Resources.getSystem()
                // An identifier of 0 means the framework has no such resource, so the fixed
                // fallback is used.
                val identifier = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                if (identifier != 0) {
                    return resources.getInteger(identifier).toFloat()
                }
            } catch (e: Exception) {
                // Fall back to the default maximum below
            }
            return 255.0f
        }

        fun getWindowAttributes(view: View): WindowManager.LayoutParams? {
            val context = view.context
            // Only a context that is itself an Activity yields attributes; any other context
            // returns null.
            if (context is Activity){
                return context.window?.attributes
            }
            return null
        }

        // The cutout inset is read but not used; the result is always true
        fun checkDisplayCutout(window: Window):Boolean{
            val decorView = window.decorView
            // Returns true early when the decor view has no insets yet, for example before it is
            // attached.
            val rootWindowInsets = decorView.rootWindowInsets ?: return true
            // displayCutout exists only from API level P, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                rootWindowInsets.displayCutout?.let { displayCutout ->
                    if(displayCutout.boundingRects.size > 0){
                        displayCutout.safeInsetTop
                    }
                }
            }
            return true
        }
    }

    val actions = DisplayActions()
}
