// Stand-in for Android-PickerView's options picker (the library is not served): a dialog with a
// title, cancel and confirm, and up to three columns (platform NumberPickers) of the items' texts.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消", builder.cancelColor);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextColor(builder.titleColor);
        title.setTextSize(builder.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button("确定", builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new NumberPicker(builder.context);
            columns[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                if (builder.changeListener != null) {
                    builder.changeListener.onOptionsSelectChanged(selected(0), selected(1), selected(2));
                }
            });
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(v);
            }
            dialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            if (builder.selectListener != null) {
                builder.selectListener.onOptionsSelect(selected(0), selected(1), selected(2), v);
            }
            dialog.dismiss();
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(builder.buttonTextSize);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    private int selected(int column) {
        return columns[column].getValue();
    }

    /** Three independent columns; an empty or missing list hides its column. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        fill(columns[0], options1);
        fill(columns[1], options2);
        fill(columns[2], options3);
        setSelectOptions(builder.option1, 0, 0);
    }

    private static void fill(NumberPicker column, List<?> items) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        if (items == null || items.isEmpty()) {
            column.setMaxValue(0);
            column.setVisibility(android.view.View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setVisibility(android.view.View.VISIBLE);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < columns.length; i++) {
            columns[i].setValue(Math.min(options[i], columns[i].getMaxValue()));
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
