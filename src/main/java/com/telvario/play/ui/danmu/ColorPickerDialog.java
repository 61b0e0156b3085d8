/*
 * A modal color picker dialog fragment whose owner reads the chosen color itself; the color is not
 * passed in the callback. onCreateView removes the title, blocks outside touches and the back key,
 * and then runs initViews and bindListeners. initViews sets up the ColorPickerView and seeds the
 * swatch and hex label. During a drag, every color update refreshes the swatch and the ARGB hex
 * label. OK calls OnColorConfirmListener and then dismisses, so the owner has to call getColor
 * inside that callback, while Cancel only dismisses.
 */
package com.telvario.play.ui.danmu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.play.R;
import com.telvario.play.widget.colorPicker.ColorPickerView;

import java.util.Locale;

/**
 * 自定义颜色选择弹窗
 */
public class ColorPickerDialog extends DialogFragment {

    public ColorPickerView colorPickerView;
    public TextView cancelButton;
    public TextView okButton;
    public View colorIndicator;
    public TextView colorHexLabel;
    public OnColorConfirmListener confirmListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.top_defaults_view_color_picker_popup, container);
        Dialog dialog = getDialog();
        // The title feature is removed here, before the fragment's view is put into the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // With outside touches and the back key both ignored, the cancel and ok buttons are the
        // only ways to close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Swallow the back key
                    return true;
                }
                return false;
            }
        });

        initViews(rootView);
        bindListeners();

        return rootView;
    }

    public final void initViews(View rootView) {
        colorPickerView = rootView.findViewById(R.id.colorPickerView);
        // The same starting color seeds the picker, the swatch and the label, so all three agree
        // before any touch.
        int initialColor = 0xffff00ff;
        colorPickerView.setInitialColor(initialColor);
        //是否启用亮度
        colorPickerView.setEnabledBrightness(true);
        //是否启用透明度
        colorPickerView.setEnabledAlpha(false);
        // update color while the touch moves
        colorPickerView.setOnlyUpdateOnTouchEventUp(false);

        cancelButton = rootView.findViewById(R.id.cancel);
        okButton = rootView.findViewById(R.id.ok);
        cancelButton.setText("取消");
        okButton.setText("确定");
        colorIndicator = rootView.findViewById(R.id.colorIndicator);
        colorHexLabel = rootView.findViewById(R.id.colorHex);
        colorIndicator.setVisibility(View.VISIBLE);
        colorHexLabel.setVisibility(View.VISIBLE);
        // The indicator and hex label show initialColor until the first observer update arrives.
        colorIndicator.setBackgroundColor(initialColor);
        colorHexLabel.setText(formatHex(initialColor));
    }

    public final void bindListeners() {
        // Because setOnlyUpdateOnTouchEventUp is false, updates arrive while the touch moves; fr
        // and fromUser are not used.
        colorPickerView.addColorObserver((colorI, fr, fromUser) -> {
            onColorChanged(colorI, fr, fromUser);
        });
        cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });
        okButton.setOnClickListener(v -> {
            onOkClick(v);
        });
    }

    private void onColorChanged(int color, boolean fr, boolean fromUser) {
        colorIndicator.setBackgroundColor(color);
        colorHexLabel.setText(formatHex(color));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        // The listener runs before dismiss, so it can still read colorPickerView through getColor.
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    public int getColor() {
        // Reads the live picker view, so initViews must have run first; otherwise colorPickerView
        // is null.
        return colorPickerView.getColor();
    }

    public interface OnColorConfirmListener {
        void onConfirm();
    }

    /**
     * Returns this so calls can be chained.
     */
    public ColorPickerDialog setOnColorConfirmListener(OnColorConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public final String formatHex(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Gives 0xAARRGGBB with two uppercase hex digits per channel: initialColor 0xffff00ff
        // becomes "0xFFFF00FF".
        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * The tag is the simple class name, so a second show is skipped while one is added or showing.
     * The picker is added at once, so a second tap before the app's next turn finds it added.
     */
    public void showIfNotShown(FragmentManager fragmentManager) {
        String tag = this.getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (!isDialogShowing() && (fragment == null || !fragment.isAdded())) {
            showNow(fragmentManager, tag);
        }
    }

}
