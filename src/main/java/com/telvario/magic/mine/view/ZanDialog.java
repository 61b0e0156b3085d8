/*
 * Shows a small centred dialog announcing how many likes a name received; tapping the dialog or
 * outside it closes it. showZanDialog packs the name and count into arguments and shows the dialog
 * under the tag ZanDialog. onCreateView builds the text from those arguments once per inflated
 * view.
 */
package com.telvario.magic.mine.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.mine.R;

public class ZanDialog extends DialogFragment {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         if (rootView == null) {
             getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
             rootView = inflater.inflate(R.layout.dialog_zan, container);
             TextView textView = rootView.findViewById(R.id.textView);
             Bundle args = getArguments();
             if (args != null){
                 // Builds two lines, e.g. name A and number 3 give A, a line break, then 共获得了3个赞;
                 // with no arguments, the layout's own text stays.
                 textView.setText(args.getString("name")+"\n共获得了"+ args.getString("number")+"个赞");
             }
             // Any tap on the content dismisses the dialog.
             rootView.setOnClickListener(v -> onDismissClicked(v));
         }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width follows the content rather than the screen, and the transparent background
        // leaves only the layout visible.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onDismissClicked(View view) {
        dismiss();
    }


    public static void showZanDialog(FragmentManager fragmentManager, String name, String number){
        ZanDialog dialog = new ZanDialog();
        Bundle args = new Bundle();
        args.putString("name",name);
        args.putString("number",number);
        dialog.setArguments(args);
        dialog.show(fragmentManager,"ZanDialog");
    }
}
