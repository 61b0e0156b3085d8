/*
 * Bottom-sheet dialog base that keeps one instance of each subclass on screen and adds itself
 * through a commit that tolerates state loss. showIfNotShown is the guarded entry point. It calls
 * the overridden show, which sets DialogFragment's internal show flags by reflection before adding
 * the fragment.
 */
package com.telvario.open.share.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

public class BaseShareSheet extends BottomSheetDialogFragment {

    public boolean isDialogShowing(){
        return getDialog()!=null&&getDialog().isShowing();
    }

    public void showIfNotShown(FragmentManager manager){
        // The simple class name is the tag, so all instances of one subclass share it and only one
        // of them is added at a time.
        String tag = this.getClass().getSimpleName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if(!isDialogShowing()&&(fragment==null||!fragment.isAdded()))
            show(manager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Update DialogFragment's private show flags so the sheet can be committed with state loss allowed
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field is missing, the stack trace is printed and the transaction below
            // still runs.
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
