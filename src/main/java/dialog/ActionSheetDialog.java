package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of choices at the bottom of the screen with a cancel row under them. Tapping a choice
 * closes the sheet and hands its index to the listener.
 */
public class ActionSheetDialog extends Dialog {

    public interface ItemClickListener {
        void onItemClick(int which);
    }

    private String[] items = new String[0];
    private ItemClickListener listener;
    private int itemTextColor = Color.parseColor("#333333");

    /**
     * The style argument is accepted as the callers pass it; the sheet has one look.
     */
    public ActionSheetDialog(Context context, int style) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ActionSheetDialog setItemTextColor(String color) {
        itemTextColor = Color.parseColor(color);
        return this;
    }

    public ActionSheetDialog setItems(String[] items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void show() {
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            TextView row = row(items[i], itemTextColor);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(which);
                }
            });
            sheet.addView(row);
        }
        TextView cancel = row("取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> dismiss());
        sheet.addView(cancel);
        setContentView(sheet);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
