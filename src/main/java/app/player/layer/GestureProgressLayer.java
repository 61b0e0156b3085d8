/*
 * Shows a brightness indicator during a gesture and applies the new brightness to the activity
 * window. Showing the layer records the current brightness as a 0–100 base and picks a small or
 * large centred size. adjustBrightness adds a percent offset to that base, clamps it, shows it as
 * text and writes it to the window. The base is read again only when the layer is shown again.
 */
package app.player.layer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvario.lib_player.R;

import app.player.layer2.AbstractPlayerLayer;
import app.display.DensityHelper;
import app.display.DisplayUtils;
import event.PlayerEvents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 手势调节进度显示层
 * 显示亮度/音量调节进度提示
 */
public final class GestureProgressLayer extends AbstractPlayerLayer {

    /** 手势图标 */
    @Nullable
    public ImageView gestureIcon;

    /** 手势提示文字 */
    @Nullable
    public TextView gestureText;

    /** 初始亮度值 */

    public int initialBrightness;

    /**
     * No player events are handled here.
     */
    @Override
    @Nullable
    public PlayerEvents.EventListener createListener() {
        return null;
    }

    /**
     * Inflates without attaching to the container, and sets the brightness icon through bindViews.
     */
    @Override
    @NotNull
    public View createView(@NotNull ViewGroup container) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.gesture_progress_layer, container, false);

        bindViews(view);

        return view;
    }

    /**
     * The base brightness is read after the base show; the cast truncates, so for example 0.456
     * becomes 45.
     */
    @Override
    public void showView() {
        super.showView();

        // 记录初始亮度
        initialBrightness = (int) (readScreenBrightness() * 100);

        View layerView = this.getViewAs();

        // Uses an 80dp box when isNotShowing() is true, and a 120dp box otherwise.
        if (isNotShowing()) {
            applySmallLayout(layerView);
        } else {
            applyLargeLayout(layerView);
        }
    }

    /**
     * percent is an offset from the base captured when the layer was last shown, not from the
     * previous call; this keeps repeated calls during one gesture from adding up.
     */
    public void adjustBrightness(int percent) {
        if(!this.isShowing()){
            this.showView();
        }
        // Clamped to 0–100; for example, a base of 40 with +80 gives 100, and a base of 40 with
        // −60 gives 0.
        int brightness = initialBrightness + percent;
        if (brightness > 100) {
            brightness = 100;
        }
        if (brightness < 0) {
            brightness = 0;
        }
        if(gestureText!=null) {
            gestureText.setText(brightness + "%");
        }
        Activity activity = getActivity();
        if(activity==null){
            return;
        }
        Window window = activity.getWindow();
        if(window==null){
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if(attributes==null){
            return;
        }
        // Converts the percent to the window's 0.0–1.0 scale, so 70 becomes 0.7f; the text is
        // updated even when there is no window to write to.
        attributes.screenBrightness = brightness / 100.0f;
        window.setAttributes(attributes);
    }

    /**
     * 绑定视图
     */
    public void bindViews(@NotNull View rootView) {
        gestureIcon = rootView.findViewById(R.id.gesture_image);
        gestureText = rootView.findViewById(R.id.gesture_text);

        // Only the brightness icon is set; no other gesture type changes it here.
        if (gestureIcon != null) {
            gestureIcon.setImageResource(R.drawable.brightness_icon);
        }
    }

    /**
     * 应用大尺寸布局
     */
    public void applyLargeLayout(@NotNull View rootView) {
        // Size is given in dp and converted to pixels, so the box looks the same size across
        // screen densities.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityHelper.helper.dpToPx(rootView.getContext(), 120.0f),
                DensityHelper.helper.dpToPx(rootView.getContext(), 120.0f)
        );
        params.gravity = Gravity.CENTER;
        rootView.setLayoutParams(params);
    }

    /**
     * 应用小尺寸布局
     */
    public void applySmallLayout(@NotNull View rootView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityHelper.helper.dpToPx(rootView.getContext(), 80.0f),
                DensityHelper.helper.dpToPx(rootView.getContext(), 80.0f)
        );
        params.gravity = Gravity.CENTER;
        rootView.setLayoutParams(params);
    }


    /**
     * Returns 0 when the activity, window or attributes are missing, which makes the base
     * brightness 0.
     */
    public float readScreenBrightness() {
        Activity activity = getActivity();
        if(activity == null){
            return 0.0f;
        }
        Window window = activity.getWindow();
        if(window==null){
            return 0.0f;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if(attributes==null){
            return 0.0f;
        }
        float screenBrightness = attributes.screenBrightness;
        // BRIGHTNESS_OVERRIDE_NONE (a negative value) means the window does not set its own
        // brightness, so the value comes from DisplayUtils instead.
        if (screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            return DisplayUtils.INSTANCE.getActions().getScreenBrightness(activity);
        }
        return screenBrightness;
    }
}
