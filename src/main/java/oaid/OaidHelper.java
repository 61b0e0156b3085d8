package oaid;

import android.content.Context;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device-id SDK (MSA) for the advertising id (OAID) and hands the supplier to the
 * listener. The SDK is a stand-in here (stubs/com/bun/miitmdid) with no supplier, so no answer
 * comes and AppInfo.oaid stays unset.
 */
public final class OaidHelper {

    public interface OaidListener {
        void onOaid(IdSupplier supplier);
    }

    private static final OaidHelper INSTANCE = new OaidHelper();

    public IdSupplier supplier;

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public void requestOaid(Context context, OaidListener listener) {
        if (supplier != null) {
            listener.onOaid(supplier);
        }
    }
}
