/*
 * Shows an app upgrade prompt whose upgrade button opens a download link in another app.
 * showUpgradeDialog puts the back-key flag and URL into the fragment arguments and keeps the
 * dismiss listener in a field. initView reads the arguments back, then bindActions decides which
 * buttons appear and what they do. With the flag set, the close and cancel buttons are hidden, so
 * upgrading is the only button offered.
 */
package com.telvario.magic.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.telvario.common.base.BaseDialog;
import com.telvario.magic.mine.R;

/**
 * 更新版本
 */
public class UpgradeVersionDialog extends BaseDialog {

    /**
     * Filled from the arguments in initView; it stays false when none were supplied.
     */
    public boolean backKeyDisabled;
    public String downloadUrl;
    /**
     * Held only in this field, not in the arguments, so it is lost if the system re-creates the
     * fragment.
     */
    public View.OnClickListener dismissListener;


    private void openDownloadUrl(View v) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts whichever app handles the link in its own task; the dialog closes once
        // the intent is sent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(downloadUrl));
        startActivity(intent);
        dismiss();
    }


    public static void showUpgradeDialog(FragmentManager fragmentManager, boolean backKeyDisabled, String downUrl, @Nullable View.OnClickListener dismissListener){
        UpgradeVersionDialog dialog = new UpgradeVersionDialog();
        dialog.dismissListener = dismissListener;
        Bundle bundle = new Bundle();
        bundle.putBoolean("disableBackKey",backKeyDisabled);
        bundle.putString("downUrl",downUrl);
        dialog.setArguments(bundle);
        dialog.showDialog(fragmentManager);
    }

    /**
     * The form MainActivity and AboutActivity call: no dismiss listener.
     */
    public static void show(FragmentManager fragmentManager, boolean backKeyDisabled, String downUrl) {
        showUpgradeDialog(fragmentManager, backKeyDisabled, downUrl, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            backKeyDisabled = args.getBoolean("disableBackKey", false);
            downloadUrl = args.getString("downUrl");
        }

        bindActions();
    }

    public final void bindActions() {
        // Only the close paths are hidden here; the upgrade button keeps its layout visibility.
        if (backKeyDisabled) {
            rootView.findViewById(R.id.iv_cancel).setVisibility(View.GONE);
            rootView.findViewById(R.id.iv_main_pop_close).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.iv_cancel).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_upgrade).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_main_pop_close).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.iv_main_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses first and then passes the tapped view to the listener; the
                // upgrade button does not notify it.
                dismiss();
                if(dismissListener!=null){
                    dismissListener.onClick(view);
                }
            }
        });
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(dismissListener!=null){
                    dismissListener.onClick(view);
                }
            }
        });
        rootView.findViewById(R.id.iv_upgrade).setOnClickListener(v -> openDownloadUrl(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version;
    }
}
