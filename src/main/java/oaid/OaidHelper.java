package oaid;

import android.content.Context;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA SDK for the device's advertising id (OAID) and hands its supplier to the listener
 * once the SDK has it. Only the SDK's IdSupplier type stands in this build (stubs/); its entry
 * point is not served, so no id comes and the listener is not called.
 */
public final class OaidHelper {

    public interface OnOaidListener {
        void onOaid(IdSupplier supplier);
    }

    private static final OaidHelper INSTANCE = new OaidHelper();

    private OaidHelper() {
    }

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public void requestOaid(Context context, OnOaidListener listener) {
    }
}
