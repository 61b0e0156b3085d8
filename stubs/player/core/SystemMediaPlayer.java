package player.core;

import android.os.Bundle;

/**
 * Stand-in for the media engine SDK (not rebuilt): its player on the system's decoders. Only what
 * player.core.ImgoMediaPlayerController calls; it plays nothing (see PlayerCore).
 */
public class SystemMediaPlayer implements PlayerCore {
    public SystemMediaPlayer() {}

    public SystemMediaPlayer(Bundle options) {}
}
