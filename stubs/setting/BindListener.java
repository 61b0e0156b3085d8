package setting;

import model.BindKey;

/**
 * Stand-in type of the third-party SDK behind sdk.SdkFacade (see core.SdkManager).
 */
public interface BindListener {

    void onBound(BindKey record, int count);

    void onStatusChanged(BindKey record, int code, int retryState);
}
