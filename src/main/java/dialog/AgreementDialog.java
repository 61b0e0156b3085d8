package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Two-button agreement prompt: the {@link CommonDialog} with a {@link Callback} that is told
 * whether the user confirmed or cancelled.
 */
public class AgreementDialog extends CommonDialog {

    public interface Callback {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public AgreementDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AgreementDialog setNegativeText(String negativeText) {
        super.setNegativeText(negativeText);
        return this;
    }

    @Override
    public AgreementDialog setPositiveText(String positiveText) {
        super.setPositiveText(positiveText);
        return this;
    }

    public AgreementDialog setCallback(Callback callback) {
        setListener(new ButtonListener() {
            @Override
            public void onPositive(Dialog dialog) {
                callback.onConfirm(dialog);
            }

            @Override
            public void onNegative(Dialog dialog) {
                callback.onCancel(dialog);
            }
        });
        return this;
    }
}
