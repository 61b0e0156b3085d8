package media;

import player.core.PlayerCore;
import player.core.PlayerProxy;

/**
 * Stand-in for the media engine SDK (not rebuilt): a player wrapped for software-decoding
 * switches. Only what player.core.ImgoMediaPlayerController calls.
 */
public class WrappedPlayer extends PlayerProxy {
    public WrappedPlayer(PlayerCore inner) {
        super(inner);
    }
}
