package player.core;

/**
 * Stand-in for the media engine SDK (not rebuilt): a player that wraps another one. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class PlayerProxy implements PlayerCore {
    private final PlayerCore inner;

    public PlayerProxy(PlayerCore inner) {
        this.inner = inner;
    }

    public PlayerCore getInnerPlayer() {
        return inner;
    }
}
