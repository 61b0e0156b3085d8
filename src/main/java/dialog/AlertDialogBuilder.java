/*
 * Assembles a dialog from one inflated layout through chained setters. build must run first: it
 * inflates the views, hides every optional part and creates the Dialog, since each setter writes
 * straight into those views and sets a has-flag. show then calls applyVisibility, which turns the
 * flags into visible views and picks button backgrounds for the one- or two-button case before
 * showing the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvario.common.R;

public class AlertDialogBuilder {
    public LinearLayout background;
    public Button negativeButton;
    public Context context;
    public Dialog dialog;
    public Display display;
    public EditText input;
    public Button positiveButton;
    public TextView titleView;
    public LinearLayout buttonGroup;
    public TextView messageView;
    public ImageView dividerImage;
    public ImageView bottomMargin;
    public boolean hasButtonGroup = false;

    /**
     * Set by the setters and read only in applyVisibility at show time, so they record which
     * optional parts the caller filled in.
     */
    public boolean hasTitle = false;
    public boolean hasMessage = false;
    public boolean hasInput = false;
    public boolean hasPositive = false;
    public boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The default display is read once here, and its width sizes the dialog box in build.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Must be called before any setter, because the setters use the views assigned here. Calling
     * it again inflates a new layout and dialog but keeps the has-flags.
     */
    public AlertDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view_alertdialog, null);
        background = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        input = view.findViewById(R.id.edittxt_result);
        input.setVisibility(View.GONE);
        buttonGroup = view.findViewById(R.id.dialog_Group);
        buttonGroup.setVisibility(View.GONE);
        bottomMargin = view.findViewById(R.id.dialog_marBottom);
        negativeButton = view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerImage = view.findViewById(R.id.img_line);
        dividerImage.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The box is 85% of the display width, truncated to int. On a display 1080 pixels wide it
        // is 918 pixels, and its height follows its content.
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public final void applyVisibility() {
        // A dialog with neither title nor message still gets a title, using a default text.
        if (!(hasTitle || hasMessage)) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasInput) {
            input.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        if (hasButtonGroup) {
            buttonGroup.setVisibility(View.VISIBLE);
            bottomMargin.setVisibility(View.GONE);
        }

        // With no buttons set, the positive button shows a default label and only dismisses, so
        // the dialog can always be closed.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Two buttons get left and right backgrounds with the divider between them. A single
        // button of either kind gets the single background.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            dividerImage.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * An empty text shows a default label. The listener runs before the dialog is dismissed and
     * must not be null, since the click calls it unchecked.
     */
    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same rules as setNegativeButton, applied to the positive button.
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setTitleText(String title) {
        hasTitle = true;
        // An empty title shows a default placeholder text instead.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        hasMessage = true;
        messageView.setText(message);
        return this;
    }

    public void show() {
        // Visibility is applied only here, so setters called anywhere between build and show all
        // take effect.
        applyVisibility();
        dialog.show();
    }
}
