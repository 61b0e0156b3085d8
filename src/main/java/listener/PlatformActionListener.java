package listener;

import app.share.OpenResponse;

/**
 * Result of a share, sign-in or payment request sent through OpenSdk.
 */
public interface PlatformActionListener {
    void onComplete(OpenResponse response);
}
