package reporter;

/**
 * Stand-in for the media engine SDK (not rebuilt): the play reporter handed to the controller.
 * Only what player.core.ImgoMediaPlayerController calls.
 */
public interface PlayReporter {
    String getSessionId();
}
