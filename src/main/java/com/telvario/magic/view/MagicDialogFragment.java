package com.telvario.magic.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.R;
import com.telvario.magic.bean.MagicDialogItemBean;

import callback.EventListener;

/**
 * The answer dialog of a programme page's quiz: the item's picture and title and, when it has a
 * button text, a button that hands the item to the action listener and closes the dialog.
 */
public class MagicDialogFragment extends DialogFragment {
    public MagicDialogItemBean item;
    public EventListener actionListener;

    public void setItem(MagicDialogItemBean item) {
        this.item = item;
    }

    public void setActionListener(EventListener actionListener) {
        this.actionListener = actionListener;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "MagicDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system (the screen recreated, e.g. turned) it has no item: it closes.
        if (item == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_magic, container, false);
        ImageView image = view.findViewById(R.id.magic_dialog_image);
        TextView title = view.findViewById(R.id.magic_dialog_title);
        TextView button = view.findViewById(R.id.magic_dialog_button);
        view.findViewById(R.id.magic_dialog_close).setOnClickListener(v -> dismiss());
        if (item.getImgResId() != 0) {
            image.setImageResource(item.getImgResId());
        }
        title.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getBtnTx())) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(item.getBtnTx());
            button.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onEvent(item);
                }
                dismiss();
            });
        }
        return view;
    }
}
