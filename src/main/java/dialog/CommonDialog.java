/*
 * Shows a two-button message dialog configured through chained setters that only store values. The
 * views are looked up in onCreate. refreshViews copies the stored title, message, button texts,
 * icon and button mode into them there, and again after every show, so values set before a show
 * take effect. The buttons only call the ButtonListener, which gets this dialog and decides
 * whether to dismiss it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvario.common.R;

public class CommonDialog extends Dialog {
    public ImageView icon;
    public String message;
    public TextView messageView;
    public Button leftButton;
    public String title;
    public TextView titleView;
    /**
     * -1 means no icon. Any other value is shown as an image resource by refreshViews.
     */
    public int iconRes = -1;
    public ButtonListener listener;
    public Button rightButton;
    public String positiveText;
    public String negativeText;
    public boolean singleButton = false;
    public View dividerLine;

    public interface ButtonListener {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }

    public CommonDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    /**
     * A click does nothing when no listener is set, and the dialog is not dismissed here.
     */
    public final void bindListeners() {
        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositive(this);
            }
        });
        leftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegative(this);
            }
        });
    }

    public final void findViews() {
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        icon = findViewById(R.id.image);
        dividerLine = findViewById(R.id.column_line);
    }

    /**
     * Needs findViews to have run first. An empty message leaves the message view's text as it
     * was, while empty button texts fall back to default labels.
     */
    public final void refreshViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            rightButton.setText(positiveText);
        } else {
            rightButton.setText("确定");
        }
        if (!TextUtils.isEmpty(negativeText)) {
            leftButton.setText(negativeText);
        } else {
            leftButton.setText("取消");
        }
        if (iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        // Single-button mode hides the left button and the divider, leaving only the right,
        // positive button.
        if (singleButton) {
            dividerLine.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            return;
        }
        leftButton.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CommonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CommonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog, null));
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        findViews();
        refreshViews();
        bindListeners();
    }

    @Override
    public void show() {
        // On first use super.show creates the dialog, so onCreate has found the views before this
        // refresh. The refresh also applies setter calls made since an earlier show.
        super.show();
        refreshViews();
    }
}
