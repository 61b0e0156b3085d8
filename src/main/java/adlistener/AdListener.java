package adlistener;

/**
 * Told how a provider's pop-up advert went: shown on screen (onShown), its exposure counted
 * (onSuccess), closed (onClose).
 */
public interface AdListener {
    void onShown();

    void onSuccess();

    void onClose();
}
