/*
 * A bottom-anchored dialog fragment where the user types a danmu, picks its text color and hands
 * both to a listener. onCreateView finds the views through initViews and then wires the clicks
 * through bindListeners. onStart stretches the window to full width at the bottom with a
 * transparent background. The color goes through the nested ColorPickerDialog: its confirm
 * callback copies the picked color into danmuColor and repaints the swatch. Sending leaves the
 * dialog open, and dismiss clears the text and hides the keyboard, so the next show starts empty.
 */
package com.telvario.play.ui.danmu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.play.R;

import app.util.ThreadHelper;

import app.util2.ToastUtil;

/**
 * 弹幕发送弹窗
 */
public class AddDanmuDialog extends DialogFragment {

    /**
     * These view fields stay null until onCreateView runs initViews, and dismiss and hideKeyboard
     * both read et_content, so both expect the view to have been created.
     */
    public EditText et_content;
    public TextView tv_send;
    public LinearLayout layout_color;
    public ImageView iv_color_select;
    public ImageView iv_close;
    public ImageView iv_current_color;
    /**
     * ARGB color sent with every danmu; it keeps this starting value until the user confirms a
     * pick in the color dialog.
     */
    public int danmuColor = 0xFFFFF5FE;

    /**
     * One picker per dialog, shown through the child fragment manager so it sits under this
     * dialog.
     */
    public final ColorPickerDialog selectColorDialog = new ColorPickerDialog();

    /**
     * When this is null, sendDanmu drops the content without any message.
     */
    public OnSendListener onSendListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_send_danmu, container);
        // initViews has to run before bindListeners, because the listeners are set on the views
        // that initViews finds.
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window's layout parameters are changed here rather than in onCreateView, once the
        // dialog and its window exist.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        //底部弹出框
        wlp.gravity = Gravity.BOTTOM;
        //宽度填满父窗口
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void initViews(View view) {
        et_content = view.findViewById(R.id.et_content);
        tv_send = view.findViewById(R.id.tv_send);
        layout_color = view.findViewById(R.id.layout_color);
        iv_color_select = view.findViewById(R.id.iv_color_select);
        iv_current_color = view.findViewById(R.id.iv_current_color);
        iv_close = view.findViewById(R.id.iv_close);

        iv_color_select.setVisibility(View.VISIBLE);
        // Focus is taken at once, but the keyboard request is posted 200 ms later through
        // scheduleShowKeyboard.
        et_content.requestFocus();

        scheduleShowKeyboard();
    }


    public final void bindListeners() {
        layout_color.setOnClickListener(v -> {
            showColorPicker(v);
        });
        iv_color_select.setOnClickListener(v -> {
            toggleColorPanel(v);
        });
        tv_send.setOnClickListener(v -> {
            sendDanmu(v);
        });
        iv_close.setOnClickListener(v -> {
            onCloseClick(v);
        });
        // The picker calls this before it dismisses, so getColor still reads the live picker view.
        selectColorDialog.setOnColorConfirmListener(() -> {
            applyPickedColor();
        });
    }

    private void showColorPicker(View v) {
        // The picker skips this call while it is showing or already added, so repeated taps open a
        // single picker.
        selectColorDialog.showIfNotShown(getChildFragmentManager());
    }

    private void toggleColorPanel(View v) {
        // Hiding the panel also takes focus away from the text field.
        if (layout_color.isShown()) {
            layout_color.setVisibility(View.GONE);
            et_content.clearFocus();
        } else {
            layout_color.setVisibility(View.VISIBLE);
        }
    }

    private void sendDanmu(View v) {
        // Trimming first makes whitespace-only input count as empty: "   " becomes "" and shows
        // the toast.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showTextToast(getContext(), Toast.LENGTH_SHORT, "请输入弹幕的内容");
            return;
        }
        if (onSendListener != null) {
            // The text and the dialog are both left as they are, so the listener decides whether
            // to dismiss.
            onSendListener.onSend(content, danmuColor);
        }
    }


    private void onCloseClick(View v) {
        dismiss();
    }

    private void applyPickedColor() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The large radius rounds the swatch into a pill or circle, depending on the view's size.
        shape.setCornerRadius(300);
        danmuColor = selectColorDialog.getColor();
        shape.setColor(danmuColor);
        iv_current_color.setImageDrawable(shape);
        // The keyboard is brought back after the picker has closed.
        scheduleShowKeyboard();
    }

    private void showKeyboard() {
        Context context = getContext();
        // The delayed task can run after the fragment has detached; getContext then returns null
        // and nothing is shown.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et_content, 0);
        }
    }


    public interface OnSendListener {
        void onSend(String content, int textColor);
    }

    public void setOnDialogListener(OnSendListener listener) {
        onSendListener = listener;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Shows the dialog unless it is already showing or added under its tag.
     *
     * @param fragmentManager FragmentManager
     */
    public void showIfNotShownByTag(@NonNull FragmentManager fragmentManager) {
        // The tag is the simple class name. The dialog is added at once, so the fragment check
        // also covers a show whose dialog is not yet set.
        String tag = this.getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (!isDialogShowing() && (fragment == null || !fragment.isAdded())) {
            showNow(fragmentManager, tag);
        }
    }

    /**
     * Acts as a toggle: a showing dialog is dismissed, which clears the text and the keyboard;
     * otherwise the tag-checked show runs.
     */
    public void showIfNotShown(FragmentManager fragmentManager) {
        if (isDialogShowing()) {
            dismiss();
        } else {
            showIfNotShownByTag(fragmentManager);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The input is reset after super.dismiss so the next show starts blank; this needs
        // et_content to be set.
        et_content.setText("");
        et_content.clearFocus();
        hideKeyboard();
    }

    public final void hideKeyboard() {
        // This calls getContext directly, so it expects the fragment to still be attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        }
    }

    public final void scheduleShowKeyboard() {
        // Each call queues one more showKeyboard run on ThreadHelper, 200 ms later.
        ThreadHelper.postDelayed(this::showKeyboard, 200L);
    }

}
