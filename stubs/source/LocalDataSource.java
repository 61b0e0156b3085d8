package source;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

/**
 * Stand-in for the media engine SDK (not rebuilt): a file on the device read by the native
 * player. Only what player.core.ImgoMediaPlayerController calls.
 */
public class LocalDataSource implements IMGTVMediaDataSource {
    public LocalDataSource(String path, int videoSourceType) {}

    @Override
    public void setLogTag(String tag) {}

    @Override
    public void setInfoListener(IInfoListener listener) {}

    @Override
    public void release() {}
}
