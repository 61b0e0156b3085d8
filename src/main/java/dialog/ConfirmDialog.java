package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A confirmation over {@link CommonDialog}: the member-video ticket prompts, with the tickets left
 * as title, what the tap costs as message, and a sure button that runs the caller's listener.
 */
public class ConfirmDialog extends CommonDialog {

    private View.OnClickListener sureListener;

    public ConfirmDialog(Context context, String ticketCount, String message) {
        super(context);
        setTitleText("观影券 " + ticketCount + " 张");
        setMessage(message);
        setListener(new ButtonListener() {
            @Override
            public void onPositive(Dialog dialog) {
                if (sureListener != null) {
                    sureListener.onClick(rightButton);
                }
            }

            @Override
            public void onNegative(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public void setOnSureClickListener(View.OnClickListener listener) {
        this.sureListener = listener;
    }
}
