package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * A bottom list of choices with an optional title: callers build it with setItems and show it,
 * and get the picked item's index back.
 */
public class ActionSheetBuilder {

    public interface OnSheetItemClickListener {
        void onClick(int index);
    }

    public final Context context;
    public final int style;
    public String title;
    public String titleColor;
    public String textColor;
    public String[] items = new String[0];
    public OnSheetItemClickListener listener;

    public ActionSheetBuilder(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    public ActionSheetBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetBuilder setTitleColor(String color) {
        this.titleColor = color;
        return this;
    }

    public ActionSheetBuilder setTextColor(String color) {
        this.textColor = color;
        return this;
    }

    public ActionSheetBuilder setItems(String[] items, OnSheetItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        return this;
    }

    public AlertDialog show() {
        CharSequence[] shown = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            shown[i] = colored(items[i], textColor);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(shown, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(which);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        if (title != null) builder.setTitle(colored(title, titleColor));
        return builder.show();
    }

    private static CharSequence colored(String text, String color) {
        if (color == null || text == null) return text;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), 0);
        return span;
    }
}
