package listener;

/**
 * Told how a provider's advert went: shown (onSuccess), closed or skipped (onClose), or not had
 * (onFailure, after which the caller shows the app's own advert).
 */
public interface AdActionListener {
    void onSuccess();

    void onClose();

    void onFailure();
}
