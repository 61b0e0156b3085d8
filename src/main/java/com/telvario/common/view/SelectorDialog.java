package com.telvario.common.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of choices at the bottom of the screen with a cancel row. Tapping a choice closes
 * the dialog and hands its position and text to the listener.
 */
public class SelectorDialog extends DialogFragment {

    public interface OnSelectorItemListener {
        void onItemSelected(int selectedPos, String selectedItem);
    }

    public String title;
    public List<String> items = new ArrayList<>();
    public OnSelectorItemListener listener;

    private static final String KEY_TITLE = "title";
    private static final String KEY_ITEMS = "items";
    private boolean restored;

    public static SelectorDialog show(FragmentManager manager, String title, List<String> items, OnSelectorItemListener listener) {
        SelectorDialog dialog = new SelectorDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.listener = listener;
        dialog.show(manager, "SelectorDialog");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            ArrayList<String> saved = savedInstanceState.getStringArrayList(KEY_ITEMS);
            items = saved != null ? saved : new ArrayList<>();
            restored = true;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putStringArrayList(KEY_ITEMS, new ArrayList<>(items));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout sheet = new LinearLayout(inflater.getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.addView(row(title, Color.parseColor("#999999")));
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = row(items.get(i), Color.parseColor("#333333"));
            row.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onItemSelected(position, items.get(position));
                }
            });
            sheet.addView(row);
        }
        TextView cancel = row("取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        sheet.addView(cancel);
        return sheet;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (restored && listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
