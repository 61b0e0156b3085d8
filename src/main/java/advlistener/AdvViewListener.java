package advlistener;

import org.jetbrains.annotations.NotNull;

/**
 * What an ad view reports to the ad manager: shown, clicked, closed, skipped to a target, its
 * countdown started, finished (next ad). Full screen has no handler in the manager.
 */
public interface AdvViewListener {

    void onClick();

    void onShow();

    void onClose();

    void onSkip(@NotNull String skipType, @NotNull String skipTarget);

    void onCountStart();

    void onNext();

    default void onFullScreen() {
    }
}
