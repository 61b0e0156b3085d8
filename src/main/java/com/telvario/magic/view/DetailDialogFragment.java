/*
 * Shows one image in a full-screen, frameless dialog with a close button. The caller sets the
 * image address with setSrc and then calls showDialog. The image loads in onCreateView when the
 * view is built, or in showDialog when the view already exists.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telvario.magic.R;
import app.image.ImageLoader2;

/**
 * 描述：附件详情展示
 */
public class DetailDialogFragment extends DialogFragment {

    /**
     * 取消按钮
     */
    private ImageView cancelImage;
    /**
     * 文件显示
     */
    private ImageView contentImage;

    /**
     * Image address. When it is null or empty, onCreateView skips loading.
     */
    private String src;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        setImmersiveWindow();
        View view = inflater.inflate(R.layout.dialog_detail, container);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancelImage = view.findViewById(R.id.img_cancel);
        contentImage = view.findViewById(R.id.img_content);
        if (!TextUtils.isEmpty(src)) {
            ImageLoader2.loadDefault(getContext(), contentImage, src);
        }
        // Closing only dismisses the dialog; src is kept for the next showing.
        cancelImage.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * 显示Dialog
     *
     * @param fragmentManager FragmentManager
     */
    public void showDialog(FragmentManager fragmentManager) {
        // contentImage is null until onCreateView has run, so a first showing loads there. Showing
        // the same instance again reloads the current src here.
        if (contentImage != null) {
            ImageLoader2.loadDefault(getContext(), contentImage, src);
        }
        show(fragmentManager, "tag");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void setImmersiveWindow() {
        // From Lollipop, the window lays out behind a transparent status bar. Older versions fall
        // back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
