/*
 * Shows a full-width notice with two buttons: one dismisses and opens QuaneRaOpenActivity, the
 * other only dismisses. Touching outside does not cancel it, so the user has to pick a button.
 */
package com.telvario.common.module.quaneRa.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telvario.common.R;
import com.telvario.common.module.quaneRa.QuaneRaOpenActivity;

public class QuaneRaNoticeDialog extends DialogFragment {
	/**
	 * Closes the notice first, then opens QuaneRaOpenActivity through its static launch method.
	 */
	private void onGoToSettingClick(View v) {
		dismiss();
		QuaneRaOpenActivity.launch();
	}

	private void onKnowClick(View v) {
		dismiss();
	}

	/**
	 * Uses the simple class name as the fragment tag.
	 */
	public static void show(FragmentManager fragmentManager) {
		new QuaneRaNoticeDialog().show(fragmentManager, QuaneRaNoticeDialog.class.getSimpleName());
	}

	public View rootView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated only on the first call for this instance; later calls reuse the same view.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.dialog_parent_guard_notice, container);
		}
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView.findViewById(R.id.tv_to_pg).setOnClickListener(this::onGoToSettingClick);
		rootView.findViewById(R.id.tv_know).setOnClickListener(this::onKnowClick);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		// Outside touches are ignored. The window spans the screen width, keeps its own height and
		// has a transparent background.
		getDialog().setCanceledOnTouchOutside(false);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}
}
