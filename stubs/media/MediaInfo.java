package media;

/**
 * Stand-in for the media engine SDK (not rebuilt): what the native player knows of the open
 * media. Only what player.core.ImgoMediaPlayerController calls.
 */
public class MediaInfo {
}
