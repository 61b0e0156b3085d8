/*
 * Shows a home-screen advert as a dialog fragment. A caller builds it with newInstance, supplies
 * the picture either as a module model or as an advert card, attaches click and dismiss callbacks
 * through the chained setters, and opens it with showIfNotShowing. onCreateView inflates the
 * layout, makes the window transparent and untitled, blocks outside touches and the back key, then
 * loads the cover and wires the two image buttons. Tapping the cover reports an advert click and
 * closes the dialog; the close button just closes it, and closing through this class's dismiss
 * also runs the dismiss listener.
 */
package com.telvario.magic.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.R;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.magic.bean.MJTVModuleDataModel;

import app.image.ImageLoader2;

import callback.DismissListener;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;

import skin.SkinManager;

/**
 * 首页弹窗广告
 * */
public class MainAdDialog extends DialogFragment {

    public static MainAdDialog newInstance() {
        return new MainAdDialog();
    }

    /**
     * The listener runs after the fragment's own dismiss, and only for closes that go through this
     * method; a route such as dismissAllowingStateLoss bypasses it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public DismissListener dismissListener;

    public MainAdDialog setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
        return this;
    }

    public OnAdClickListener confirmListener;

    public MainAdDialog setConfirmListener(OnAdClickListener onAdClickListener){
        this.confirmListener = onAdClickListener;
        return this;
    }

    /**
     * The simple class name serves as the tag, so a call is ignored while this instance's dialog
     * is visible or any fragment with that tag is already added, and repeated calls do not stack a
     * second advert.
     */
    public void showIfNotShowing(FragmentManager fragmentManager) {
        String tag = getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (isShowing3() || fragment != null && fragment.isAdded()) {
            return;
        }

        show(fragmentManager, tag);
    }

    /**
     * False before the dialog has been created or after it is torn down, since getDialog is null
     * then.
     */
    public boolean isShowing3() {
        return getDialog() != null && getDialog().isShowing();
    }

    public MainAdDialog setModuleData(MJTVModuleDataModel moduleData) {
        this.moduleData = moduleData;
        return this;
    }

    public MJTVModuleDataModel moduleData;

    /** A home advert card from the advert server: its picture is the dialog's cover. */
    public MainAdDialog setAdCards(AdCardsBean adCards) {
        // Only the image URL is copied into a fresh model, which replaces any module data set
        // earlier; the card's other fields are dropped.
        MJTVModuleDataModel cover = new MJTVModuleDataModel();
        cover.coverUrl = adCards.image;
        return setModuleData(cover);
    }

    public View rootView;

    public ImageView coverImage;
    public ImageView closeButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before skinning and before initViews and bindListeners, which
        // both read it.
        rootView = inflater.inflate(R.layout.view_dialog_ad_main, container, false);

        Dialog dialog = getDialog();
        // getDialog is non-null here because DialogFragment creates its dialog before
        // onCreateView, and the title feature can still be requested because the content has not
        // yet been attached to the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // Returning true for the back key on both down and up consumes it, so back never closes
        // the dialog; with outside touches disabled, the two images are the user's way out.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }
                return false;
            }
        });

        // The skin is applied to the inflated tree before the views are looked up and the cover is
        // loaded.
        SkinManager.getInstance().applySkin(rootView);

        initViews();
        bindListeners();

        return rootView;
    }

    public final void initViews() {
        coverImage = rootView.findViewById(R.id.image);
        closeButton = rootView.findViewById(R.id.image_close);

        // Without module data the cover stays blank, and taps on it are ignored by the click
        // handler below.
        if(moduleData!=null){
            ImageLoader2.loadRoundedPng(getContext(), coverImage, moduleData.coverUrl, 500, 588);
        }

    }

    public final void bindListeners() {
        // The dialog reports the click and closes only when both the model and the confirm
        // listener are present; otherwise the tap does nothing and the dialog stays open.
        coverImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if(moduleData!=null){
                    if(confirmListener!=null){
                        confirmListener.onAdClick("", "");
                        dismiss();
                    }
                }
            }
        });
        // Closes without calling the confirm listener; the dismiss listener still runs through the
        // overridden dismiss.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });

    }


}
