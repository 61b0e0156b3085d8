package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The notice shown after a member benefit is claimed: one confirm button, which runs the caller's
 * action and closes the dialog.
 */
public class ActionDialog extends CommonDialog {

    public ActionDialog(Context context, Runnable action) {
        super(context);
        setMessage("领取成功");
        setSingleButton(true);
        setListener(new ButtonListener() {
            @Override
            public void onPositive(Dialog dialog) {
                action.run();
                dialog.dismiss();
            }

            @Override
            public void onNegative(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }
}
