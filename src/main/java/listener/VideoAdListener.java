package listener;

import android.view.View;

/**
 * Told how a provider's video advert went: not had (onAdFailed), its view ready to show (onAdReady),
 * played to its end (onVideoAdComplete).
 */
public interface VideoAdListener {
    void onAdFailed();

    void onAdReady(View adView);

    void onVideoAdComplete();
}
