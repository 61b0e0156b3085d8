/*
 * Shows the end of the guide in a DialogFragment: a score text, a row of material icons, and left,
 * right and centre buttons. Callers set score, materials and listener through the chained setters
 * before showIfNotShowing, because initViews reads them once when the view is created. The back
 * key and outside touches are blocked, so the user leaves by pressing a button. Each button
 * dismisses and then calls the matching GuideActionListener method. showIfNotShowing sets the
 * shown flag and the overridden dismiss clears it.
 */
package com.telvario.magic.game.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.game.R;

import java.io.File;
import java.util.List;

import guide.GuideActionListener;
import app.game.GameResourceManager;
import app.util.DensityUtils;

public class GuideOverDialog extends DialogFragment {
    
    public View rootView;
    
    public GuideActionListener listener;
    
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView centerButton;
    
    public LinearLayout materialContainer;
    
    public TextView scoreText;
    
    public List<String> materials;
    
    /**
     * Raw score; the text shows it multiplied by ten.
     */
    public int score = 0;
    
    public static GuideOverDialog newInstance() {
        return new GuideOverDialog();
    }
    
    public boolean shown = false;
    
    @Override
    public void dismiss() {
        // Proceeds for an instance that showIfNotShowing marked as shown. It also proceeds for one
        // the fragment manager holds as added while shown is false, as with a recreated instance.
        if (shown || isAdded()) {
            super.dismiss();
            shown = false;
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.dialog_guide_over, container, false);
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike GuideDialog, this class has no onCancel reset for shown. Blocking outside touches
        // here and the back key below keeps the user from cancelling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        initViews();
        return rootView;
    }
    
    public final void initViews () {
        leftButton = rootView.findViewById(R.id.iv_left_btn);
        rightButton = rootView.findViewById(R.id.iv_right_btn);
        centerButton = rootView.findViewById(R.id.iv_btn);
        scoreText = rootView.findViewById(R.id.tv_score);
        materialContainer = rootView.findViewById(R.id.ll_material);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so shown is already false when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCenterClick();
                }
            }
        });
        // For example, score 7 gives the text "70" followed by the unit suffix.
        scoreText.setText(score * 10 + "分");
    
        if (materials != null) {
            for (String material : materials) {
                ImageView imageView = new ImageView(getContext());
                // One 50dp square ImageView per material with 9dp on each side, so each takes 68dp
                // of row width; 4 materials need 272dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(50.0F), DensityUtils.dp2px(50.0F));
                layoutParams.setMargins(DensityUtils.dp2px(9.0F), 0, DensityUtils.dp2px(9.0F), 0);
                imageView.setLayoutParams(layoutParams);
                
                // The png is looked up at the material path. A missing file leaves that slot as an
                // empty view of the same size.
                File file = new File(GameResourceManager.getMaterialPath(material) + ".png");
                if (file.exists()) {
                    imageView.setImageURI(Uri.fromFile(file));
                }
                // materialContainer comes from a freshly inflated rootView, so icons are not added
                // twice when the view is recreated.
                materialContainer.addView(imageView);
            }
        }
    }
    
    public GuideOverDialog setMaterials(List<String> materials) {
        this.materials = materials;
        return this;
    }
    
    public GuideOverDialog setListener(GuideActionListener listener) {
        this.listener = listener;
        return this;
    }
    
    public GuideOverDialog setScore(int score) {
        this.score = score;
        return this;
    }
    
    public void showIfNotShowing(@NonNull FragmentManager manager) {
        String tag = getClass().getSimpleName();
        Fragment newInstance = manager.findFragmentByTag(tag);
        // Skips if this instance set shown or if a fragment tagged "GuideOverDialog" is already
        // added.
        if (!shown) {
            if (newInstance == null || !newInstance.isAdded()) {
                show(manager, tag);
                shown = true;
            }
        }
    }
}
