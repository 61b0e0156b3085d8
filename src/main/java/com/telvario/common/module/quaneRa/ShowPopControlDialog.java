/*
 * Shows a full-screen dialog with two random single-digit factors and checks, on every edit, that
 * the typed text is the start of their product. Typing the whole product posts an EventMessage
 * with MJ_CONTROL on the default EventBus, hides the keyboard and dismisses. A mismatch clears the
 * field, and the fifth mismatch in one showing dismisses without posting. The keyboard is
 * requested once the dialog is shown, and any configuration change closes the dialog.
 */
package com.telvario.common.module.quaneRa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telvario.common.R;
import com.telvario.common.entity.EventMessage;

import java.util.Random;

import io.reactivex.disposables.CompositeDisposable;

import skin.SkinManager;

public class ShowPopControlDialog extends DialogFragment {
	public CompositeDisposable disposable;

	/**
	 * Hides the keyboard from the answer field before dismissing, the same as both exit paths in
	 * the text watcher.
	 */
	private void onCloseClick(View v) {
		KeyboardUtils.hideSoftInput(rootView.findViewById(R.id.result));
		dismiss();
	}

	public static void showPopControl(FragmentManager fragmentManager) {
		ShowPopControlDialog dialog = new ShowPopControlDialog();
		dialog.show(fragmentManager, "ShowPopControlDialog");
	}
	/**
	 * Counts wrong entries in the current showing; onCreateView resets it to zero, and the text
	 * watcher compares it with 5.
	 */
	public int errorCount = 0;

	/**
	 * @description: 获取焦点并显示软键盘
	 */
	public void focusAndShowKeyboard(EditText edit) {
		if (edit != null) {
			edit.setFocusable(true);
			edit.setFocusableInTouchMode(true);
			edit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) edit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 1 is InputMethodManager.SHOW_IMPLICIT.
			inputManager.showSoftInput(edit, 1);
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		// Dismisses before passing the change on, so a rotation or other configuration change ends
		// the puzzle.
		dismiss();
		super.onConfigurationChanged(newConfig);
	}

	public View rootView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated only on the first call for this instance; later calls reuse the
		// same view.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.layout_custom_dialog, container);
		}
		SkinManager.getInstance().apply(rootView);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		errorCount = 0;
		rootView.findViewById(R.id.close).setOnClickListener(this::onCloseClick);
		((TextView) rootView.findViewById(R.id.num1)).setText((new Random(SystemClock.currentThreadTimeMillis() / 3L).nextInt(7)+3)+"");
		((TextView) rootView.findViewById(R.id.num2)).setText((new Random(SystemClock.currentThreadTimeMillis() / 7L).nextInt(6)+4)+"");
		// From the two Random calls above, num1 is 3 to 9 and num2 is 4 to 9; the expected product
		// is parsed back from their text, so 7 and 8 give "56".
		String expectedResult = Integer.valueOf(((TextView) rootView.findViewById(R.id.num1)).getText().toString().trim()) * Integer.valueOf(((TextView) rootView.findViewById(R.id.num2)).getText().toString().trim())+"";
		((EditText) rootView.findViewById(R.id.result)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Takes the start of the expected result with the same length as the input, capped
				// at its full length: with "56", "5" passes, "4" fails, and "567" is compared with
				// "56" and fails.
				String input = expectedResult.substring(0, Math.min(s.length(), expectedResult.length()));
				if (input.equals(s.toString())) {
					// 输入正确，继续
					if (input.length() == expectedResult.length()){
						// 最终解锁成功
						org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>().setMsgId(EventMessage.MsgId.MJ_CONTROL));
						KeyboardUtils.hideSoftInput(rootView.findViewById(R.id.result));
						ShowPopControlDialog.this.dismiss();
					}
				} else {
					// Clearing the field runs this watcher again with empty text, which matches
					// the empty prefix and is not counted, so only real mismatches raise the count
					// and the fifth one closes the dialog.
					errorCount++;
					if (errorCount < 5){
						((EditText) rootView.findViewById(R.id.result)).setText("");
					}else{
						KeyboardUtils.hideSoftInput(rootView.findViewById(R.id.result));
						ShowPopControlDialog.this.dismiss();
					}
				}
			}
		});
		// Focus and the keyboard are requested from the show callback, after the dialog window is
		// on screen.
		getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				focusAndShowKeyboard(rootView.findViewById(R.id.result));
			}
		});

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != disposable){
			disposable.dispose();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		// Stretches the window over the whole screen on a transparent background and allows
		// cancelling by a touch outside the content.
		getDialog().setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity= Gravity.CENTER;
		params.width= ViewGroup.LayoutParams.MATCH_PARENT;
		params.height= ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
